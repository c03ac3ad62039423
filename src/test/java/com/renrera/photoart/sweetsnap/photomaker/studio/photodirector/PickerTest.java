/*
 * Drives the art picker, the text screen and the photo editor under Robolectric with native
 * graphics, by setting preferences, building activities, dispatching made-up touch events and
 * reading back the results each activity sets. Each picker test first rebuilds the cache through
 * Splash, then checks the picker's list and returned path against a sorted walk of the source
 * folder that fills that cache. The editor tests chain activities by hand: a button click records
 * an intent for result, the test builds that activity from the recorded intent, works it, and
 * hands its result code and intent back to the editor. Colour helpers render views or decode saved
 * PNGs, then count or average the pixels near known colours to find where stickers, handles, frame
 * and overlay ended up.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.render;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.MirrorTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditerActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EmojiActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.TextArt;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.DownloadData.DownloadingDialog;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.PackServer;

/**
 * The art picker (EmojiActivity) for every EMOJI_TYPE, its download from the stand-in server and
 * the no-connection dialog; TextArt's text sticker; in the editor, picked stickers, text, frame and
 * overlay in the saved PNG and the stickers' handles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {

    /**
     * The first test walks these types in order, each expected under src/main/frames; DOWNLOADED
     * is a type that folder lacks (the download test asserts this), so the picker has to fetch it.
     */
    static final String[] BUNDLED = {"emojis", "MEN", "women", "frame", "blend", "shape", "background"};
    static final String DOWNLOADED = "tattoo";

    /**
     * Runs after every test, so a server started in one test does not outlive it.
     */
    @After
    public void stopServer() {
        PackServer.stop();
    }

    /** Lays the bundled art out in the cache from an empty cache, through Splash. */
    static void layOutCache() throws Exception {
        // Deleting first means the test sees only what Splash writes, not files left by an earlier
        // test; the assertion requires Splash to go on to a next screen.
        StartTest.delete(new File(StartTest.cache()));
        assertNotNull(StartTest.nextStarted(StartTest.startSplash(true)));
    }

    /** The cache paths of a type's pictures as the bundle (src/main/frames) or a pack holds them. */
    static List<String> expected(File source, String cachePath) {
        // Recurses through the source tree: each subfolder appends its name and "/" to cachePath,
        // and only ".data" files count, so frame/00_A/1.data becomes cachePath + "00_A/1.data".
        // Source must be an existing directory.
        List<String> paths = new ArrayList<>();
        File[] files = source.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                paths.addAll(expected(f, cachePath + f.getName() + "/"));
            } else if (f.getName().endsWith(".data")) {
                paths.add(cachePath + f.getName());
            }
        }
        // A plain string sort, so "10.data" comes before "2.data"; the tests compare grid
        // positions with positions in this list, so the picker must list in the same order.
        Collections.sort(paths);
        return paths;
    }

    static EmojiActivity openPicker(String type) {
        // The picker reads its type from this preference when it is created, so the preference has
        // to be set before the activity is built.
        Utils.setPref(RuntimeEnvironment.getApplication(), "EMOJI_TYPE", type);
        EmojiActivity picker = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        // Lets work posted during setup run before the caller inspects the grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return picker;
    }

    static RecyclerView grid(Activity picker) {
        return picker.findViewById(R.id.recyclerView_emoji);
    }

    /** Taps the grid's item at the given position with a finger down and up. */
    static void tapItem(RecyclerView grid, int position) throws InterruptedException {
        // A holder exists only once the RecyclerView has bound that position; without the wait,
        // the next line could get null.
        idleUntil("item " + position + " laid out", () -> grid.findViewHolderForAdapterPosition(position) != null);
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        // The item's centre in the grid's own coordinates, because the touch goes to the grid,
        // which routes it to the child under that point.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after it goes down, at the same point, so the gesture reads as a
        // tap rather than a drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the posted click handling, so the picker has set its result and begun finishing
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void noConnection() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the network info for both the mobile and the Wi-Fi types, so the app finds no
        // connection when it checks.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    @Test
    public void eachBundledTypeListsItsPicturesAndReturnsTheTappedPath() throws Exception {
        layOutCache();
        for (String type : BUNDLED) {
            // For every type, the expected paths map each bundled source file onto the cache
            // folder named after the type.
            List<String> pictures = expected(new File("src/main/frames/" + type), StartTest.cache() + type + "/");
            EmojiActivity picker = openPicker(type);
            RecyclerView grid = grid(picker);

            assertEquals(type, pictures.size(), grid.getAdapter().getItemCount());
            // Taps the last item, the far end of the sorted list, where an order mismatch would
            // show.
            tapItem(grid, pictures.size() - 1);

            assertTrue(type, picker.isFinishing());
            assertEquals(type, Activity.RESULT_OK, shadowOf(picker).getResultCode());
            // The picker returns the chosen picture's cache path in the "emoji_path" extra.
            String path = shadowOf(picker).getResultIntent().getStringExtra("emoji_path");
            assertEquals(type, pictures.get(pictures.size() - 1), path);
            // A non-null decode proves the file at that path holds an image BitmapFactory can
            // read.
            assertNotNull(type, BitmapFactory.decodeFile(path));
        }
        // EchoActivity's default background.
        assertNotNull(BitmapFactory.decodeFile(StartTest.cache() + "background/00_Background/21.data"));
    }

    @Test
    public void missingTypeIsDownloadedFromTheServerThenListed() throws Exception {
        layOutCache();
        // Guards the premise: a bundled copy of the type would make the download needless.
        assertFalse(new File("src/main/frames/" + DOWNLOADED).exists());
        // The server must be up before the picker opens, because the picker starts the download
        // while it is being created.
        PackServer.start();
        // The expected list comes from the server's pack folder for the type, mapped onto the
        // cache.
        List<String> pictures = expected(new File("stubs/server/packs/downloads.example/app/Emoji/" + DOWNLOADED),
                StartTest.cache() + DOWNLOADED + "/");

        EmojiActivity picker = openPicker(DOWNLOADED);
        // The latest dialog at this moment is the one the picker opened for the download.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadingDialog);
        RecyclerView grid = grid(picker);
        // The list fills only after the download finishes, so the test polls until the count
        // matches.
        idleUntil("pack listed", () -> grid.getAdapter().getItemCount() == pictures.size());

        // The progress dialog has to be gone once the pack is listed.
        assertFalse(progress.isShowing());
        tapItem(grid, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra("emoji_path");
        assertEquals(pictures.get(0), path);
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    @Test
    public void missingTypeWithNoConnectionShowsTheSettingsDialog() throws Exception {
        layOutCache();
        noConnection();

        EmojiActivity picker = openPicker(DOWNLOADED);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog keeps its text in the platform's standard message view, so the message is
        // read from android.R.id.message.
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(picker.getString(R.string.connection_not_available), message.getText().toString());
        // Nothing is listed, and no cache folder is created for the type, when it cannot be
        // fetched.
        assertEquals(0, grid(picker).getAdapter().getItemCount());
        assertFalse(new File(StartTest.cache() + DOWNLOADED).exists());
    }

    @Test
    public void backFromEitherPickerReturnsCanceled() throws Exception {
        layOutCache();
        EmojiActivity picker = openPicker("emojis");
        // Back on the picker, before any tap, must finish it with RESULT_CANCELED and no path.
        picker.findViewById(R.id.ll_back).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        TextArt text = Robolectric.buildActivity(TextArt.class).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("Hi");
        text.findViewById(R.id.ll_back).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
    }

    @Test
    public void textDoneWritesTheTextOnATransparentPngTheSizeOfTheText() {
        TextArt text = Robolectric.buildActivity(TextArt.class).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("Hello");
        text.findViewById(R.id.ll_next).performClick();

        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        Bitmap b = BitmapFactory.decodeFile(shadowOf(text).getResultIntent().getStringExtra("text_path"));
        assertNotNull(b);
        // A single line of "Hello" is wider than it is tall, so the PNG is cut to the text and not
        // to the screen.
        assertTrue(b.getWidth() > b.getHeight());
        int inked = 0, clear = 0;
        // An exact match counts only the fully inked pixels; anti-aliased edge pixels blend toward
        // transparent and are left out.
        int ink = text.getColor(R.color.picker_text);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                if (p == ink) inked++;
                // Fully transparent pixels are counted separately; more clear pixels than inked
                // ones means the ground was left empty.
                if (Color.alpha(p) == 0) clear++;
            }
        }
        assertTrue("text drawn", inked > 0);
        assertTrue("background transparent", clear > inked);
        // The text reaches (all but its side bearings) both sides: no margin beyond it.
        assertTrue(columnHasInk(b, 0, 6) && columnHasInk(b, b.getWidth() - 6, b.getWidth()));
    }

    @Test
    public void textDoneWithNothingTypedStaysAndSaysSo() {
        TextArt text = Robolectric.buildActivity(TextArt.class).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("   ");
        text.findViewById(R.id.ll_next).performClick();

        assertFalse(text.isFinishing());
        assertEquals(text.getString(R.string.picker_text_empty), ShadowToast.getTextOfLatestToast());
    }

    // ---- The editor: picked art on the photo, and the stickers' handles ----

    static final int GREY = Color.rgb(128, 128, 128);

    /** Opens the editor as Crop does, on a plain grey 60x40 photo, and waits for the photo. */
    static EditerActivity openEditor() throws Exception {
        layOutCache();
        // A plain 60x40 photo gives a uniform ground, so any other colour in a render or the saved
        // PNG comes from the art.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(GREY);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picker_photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditerActivity.class)
                .putExtra("image_uri", photo.getPath()).putExtra("editortype", "mirror");
        EditerActivity editor = Robolectric.buildActivity(EditerActivity.class, intent).setup().get();
        ImageView main = editor.findViewById(R.id.img_main_background);
        // The photo loads after setup, so the test waits until the image has a drawable and a
        // laid-out height.
        idleUntil("photo shown", () -> main.getDrawable() != null && main.getHeight() > 0);
        return editor;
    }

    /** What a tap on an editor button started for a result (taken off both started lists). */
    static ShadowActivity.IntentForResult startedBy(EditerActivity editor, int button) {
        // The click records the started activity on both Robolectric lists; taking it off the
        // plain list keeps saved() from meeting it later when it polls that list.
        editor.findViewById(button).performClick();
        shadowOf(editor).getNextStartedActivity();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** Taps an editor button, picks the item at position in the picker it opens, hands the result back. */
    static void pick(EditerActivity editor, int button, int position) throws Exception {
        ShadowActivity.IntentForResult started = startedBy(editor, button);
        assertEquals(EmojiActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker is built from the exact intent the editor started, as the system would build
        // it.
        EmojiActivity picker = Robolectric.buildActivity(EmojiActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapItem(grid(picker), position);
        // Delivers the picker's result to the editor's result handling, under the intent the
        // editor started.
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void pickSticker(EditerActivity editor, int button, int position) throws Exception {
        RelativeLayout canvas = editor.findViewById(R.id.canvasView);
        // The new sticker is appended as the child at index before; a width above zero means it
        // has been laid out, so the caller can drag and render it.
        int before = canvas.getChildCount();
        pick(editor, button, position);
        idleUntil("sticker added", () -> canvas.getChildCount() == before + 1 && canvas.getChildAt(before).getWidth() > 0);
    }

    /** A finger down at (x0, y0), moved in steps to (x1, y1) and lifted, on the sticker layer. */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Four moves at quarter steps, 20 ms apart: from (100, 50) to (20, 50), x goes 80, 60, 40,
        // 20, then the finger lifts at t + 100.
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The centre of the pixels of the given colour in the rendered view, or null. */
    static PointF find(View v, int colour) {
        // Renders the view with EditorTest's render, so the pixels match what is on screen,
        // handles included.
        Bitmap b = render(v);
        float sx = 0, sy = 0;
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // Matches on RGB within 2 per channel and ignores alpha.
                if (near(colour, b.getPixel(x, y), 2)) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        // The mean of the matching pixels: pixels at (10, 5) and (12, 5) give (11, 5); null when
        // no pixel matches.
        return n == 0 ? null : new PointF(sx / n, sy / n);
    }

    /**
     * Each colour channel must lie within tol; alpha is not compared.
     */
    static boolean near(int expected, int actual, int tol) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= tol
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tol
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tol;
    }

    static void assertNear(int expected, int actual) {
        // The wider tolerance of 4 allows for the rounding of blending and compression; the
        // message shows the expected RGB and the actual ARGB.
        assertTrue(String.format("expected #%06X, got #%08X", expected & 0xFFFFFF, actual), near(expected, actual, 4));
    }

    static int count(Bitmap b, int colour) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (near(colour, b.getPixel(x, y), 2)) n++;
            }
        }
        return n;
    }

    /** Next, as a user would; returns the saved PNG handed on to the next screen. */
    static Bitmap saved(EditerActivity editor) throws Exception {
        editor.findViewById(R.id.ll_next).performClick();
        // A one-element array, because the lambda below can only capture effectively final
        // variables and must still record the path.
        String[] path = new String[1];
        // Other screens started earlier (Splash's Home) are passed over.
        idleUntil("saved", () -> {
            // Takes started intents off the list one poll at a time until one carries "image_uri";
            // once the path is set, no more are taken.
            Intent next = path[0] == null ? shadowOf(editor).getNextStartedActivity() : null;
            if (next != null) {
                path[0] = next.getStringExtra("image_uri");
            }
            return path[0] != null;
        });
        return BitmapFactory.decodeFile(path[0]);
    }

    /**
     * Colours the tests expect on screen: the first sticker yellow, the men sticker blue, the
     * frame's edge green, and the delete and scale handles.
     */
    static final int YELLOW = 0xFFFFEB3B, BLUE = 0xFF1E88E5, GREEN = 0xFF43A047, DELETE = 0xFFFF1744, SCALE = 0xFF2979FF;

    @Test
    public void stickerTextFrameAndOverlayPickedAsAUserWouldAreInTheSavedPng() throws Exception {
        EditerActivity editor = openEditor();
        RelativeLayout canvas = editor.findViewById(R.id.canvasView);

        pickSticker(editor, R.id.img_sticker, 0);
        // The opacity bar shows once a sticker is added and selected.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_opacity_sticker).getVisibility());
        float w = canvas.getWidth(), h = canvas.getHeight();
        // A new sticker sits at the canvas centre; dragging it to a fifth of the width clears the
        // middle for the text sticker.
        drag(canvas, w / 2, h / 2, w / 5, h / 2);

        ShadowActivity.IntentForResult started = startedBy(editor, R.id.img_textplus);
        // 444 is the request code the editor uses when it starts the text screen.
        assertEquals(444, started.requestCode);
        TextArt text = Robolectric.buildActivity(TextArt.class, started.intent).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("Hi");
        text.findViewById(R.id.ll_next).performClick();
        shadowOf(editor).receiveResult(started.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        // Two children: the yellow sticker and the text sticker.
        idleUntil("text sticker added", () -> canvas.getChildCount() == 2);

        ImageView frame = editor.findViewById(R.id.frame);
        pick(editor, R.id.img_framings, 0);
        idleUntil("frame shown", () -> frame.getDrawable() != null);
        ImageView overlay = editor.findViewById(R.id.img_belanding);
        pick(editor, R.id.img_overly, 0);
        idleUntil("overlay shown", () -> overlay.getDrawable() != null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_overlay).getVisibility());

        Bitmap png = saved(editor);
        // The saved PNG is offset from the canvas by the canvas's position in its parent, so every
        // probe adds left and top.
        int left = canvas.getLeft(), top = canvas.getTop();
        assertNear(YELLOW, png.getPixel(left + (int) (w / 5), top + (int) (h / 2)));
        // Two pixels in from the corner, the frame's green edge covers the photo.
        assertNear(GREEN, png.getPixel(left + 2, top + 2));
        // The overlay: cyan at alpha 0x99 over the grey photo.
        assertNear(Color.rgb(51, 164, 178), png.getPixel(left + (int) (w * 0.8f), top + (int) (h / 2)));
        // An 80x60 crop centred on the canvas, where the text sticker lands.
        Bitmap middle = Bitmap.createBitmap(png, left + (int) (w / 2) - 40, top + (int) (h / 2) - 30, 80, 60);
        assertTrue("text in the middle", count(middle, editor.getColor(R.color.picker_text)) > 20);
        assertEquals("sticker moved off the middle", 0, count(middle, YELLOW));
        // Handles appear only on screen, so neither handle colour may reach the PNG.
        assertEquals("no handles saved", 0, count(png, DELETE) + count(png, SCALE));
    }

    @Test
    public void aTouchBesideTheTopStickerReachesTheOneBeneathAndItsDeleteHandleRemovesIt() throws Exception {
        EditerActivity editor = openEditor();
        RelativeLayout canvas = editor.findViewById(R.id.canvasView);
        pickSticker(editor, R.id.img_sticker, 0);
        pickSticker(editor, R.id.img_men, 0);
        float w = canvas.getWidth(), h = canvas.getHeight();

        // The men sticker lies on top: the drag takes it, not the one beneath.
        drag(canvas, w / 2, h / 2, w * 0.8f, h / 2);
        // Yellow is still visible after the top sticker moves away, so the drag moved only the men
        // sticker.
        assertNotNull(find(canvas, YELLOW));
        // Where it no longer covers, the yellow one beneath gets the finger and is selected.
        drag(canvas, w / 2, h / 2, w / 4, h / 2);
        PointF yellow = find(canvas, YELLOW);
        // The yellow sticker's centre must land within 2 px of a quarter of the width, where the
        // second drag ended.
        assertEquals(w / 4, yellow.x, 2);
        PointF delete = find(canvas, DELETE);
        assertTrue("delete handle at the yellow one's top left", delete.x < yellow.x && delete.y < yellow.y);

        // A drag with no movement is a tap on the delete handle.
        drag(canvas, delete.x, delete.y, delete.x, delete.y);
        assertEquals(1, canvas.getChildCount());
        Bitmap png = saved(editor);
        assertEquals("deleted sticker not saved", 0, count(png, YELLOW));
        // The blue men sticker stays where the first drag left it, at 0.8 of the width.
        assertNear(BLUE, png.getPixel(canvas.getLeft() + (int) (w * 0.8f), canvas.getTop() + (int) (h / 2)));
    }

    @Test
    public void scaleHandleEnlargesTheStickerAndTheBarsTintAndFadeIt() throws Exception {
        EditerActivity editor = openEditor();
        RelativeLayout canvas = editor.findViewById(R.id.canvasView);
        pickSticker(editor, R.id.img_sticker, 0);
        float w = canvas.getWidth(), h = canvas.getHeight();
        int before = count(render(canvas), YELLOW);
        PointF handle = find(canvas, SCALE);
        // A new sticker's scale handle sits at its bottom right, below and right of the canvas
        // centre.
        assertTrue("scale handle at the bottom right", handle.x > w / 2 && handle.y > h / 2);

        // Twice as far from the centre, along the same diagonal: twice the size, not turned.
        drag(canvas, handle.x, handle.y, 2 * handle.x - w / 2, 2 * handle.y - h / 2);
        float grown = count(render(canvas), YELLOW) / (float) before;
        assertTrue("area x" + grown, grown > 3.5f && grown < 4.5f);

        ((SeekBar) editor.findViewById(R.id.seek_hue)).setProgress(180);
        int tinted = render(canvas).getPixel((int) (w / 2), (int) (h / 2));
        assertFalse(near(YELLOW, tinted, 30));
        ((SeekBar) editor.findViewById(R.id.seek_opacity)).setProgress(0);
        Bitmap png = saved(editor);
        assertNear(GREY, png.getPixel(canvas.getLeft() + (int) (w / 2), canvas.getTop() + (int) (h / 2)));
    }

    static boolean columnHasInk(Bitmap b, int from, int to) {
        // Scans column by column over the half-open range from to to, and returns at the first
        // pixel with any alpha.
        for (int x = from; x < to; x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (Color.alpha(b.getPixel(x, y)) > 0) return true;
            }
        }
        return false;
    }
}
