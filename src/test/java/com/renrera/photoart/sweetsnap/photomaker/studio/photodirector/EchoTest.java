/*
 * Robolectric tests that drive EchoActivity and the EraseActivity it launches with real touches,
 * clicks and seek bar drags, then check rendered pixels, saved files, toasts and activity results.
 * Static helpers build a known photo, write PNGs, route touches through the window and run the
 * main looper. Each test calls openEcho first and then eraserFrom, which takes the request-123
 * intent Echo started and builds a fresh EraseActivity from it. Robolectric never starts that
 * activity itself, and results go back to Echo only through receiveResult. Pixel positions in the
 * eraser checks follow from the photo being shown 320x213.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.ColorTest.waitFor;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EchoActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EmojiActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EraseActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.SharePhoto;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.EchoEffectsClass;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Echo from the editor's "echo" hand-on: the eraser it opens (strokes, undo, redo, reset, brush
 * size and ring offset), the echo shapes with spacing and opacity, the background and the save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EchoTest {

    /**
     * The opaque orange that fills most of the test photo. Assertions compare pixels for exact
     * equality with it, so a PHOTO pixel marks a spot the eraser left alone.
     */
    static final int PHOTO = 0xFFFF8800;

    /**
     * Creates the parent folders, then writes a PNG, which is lossless, so decoding gives back the
     * same pixels; the absolute path is what the tests pass as extras.
     */
    static String save(File file, Bitmap bmp) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * An ARGB_8888 bitmap of one colour, used for the photo's base, the default background and the
     * picked background.
     */
    static Bitmap solid(int w, int h, int colour) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(colour);
        return bmp;
    }

    /** The photo: orange with a dark blue corner block, so echoes of it show where they land. */
    static Bitmap photo() {
        // The block covers columns 0 to 19 and rows 0 to 14, the top-left third of the width and a
        // little over a third of the height.
        Bitmap bmp = solid(60, 40, PHOTO);
        for (int y = 0; y < 15; y++) {
            for (int x = 0; x < 20; x++) bmp.setPixel(x, y, 0xFF102080);
        }
        return bmp;
    }

    /**
     * Null while the view has no drawable or holds a non-bitmap one, so waitFor conditions can
     * poll on it.
     */
    static Bitmap bitmapOf(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /**
     * The private folder where the eraser is expected to read and write image.png; its path also
     * comes back as the eraser_path extra.
     */
    static File imageDir() {
        return RuntimeEnvironment.getApplication().getDir("imageDir", Context.MODE_PRIVATE);
    }

    /** A finger put down at (x, y) in view, moved by (dx, dy) in steps, and lifted, through the window. */
    static void drag(Activity activity, View view, float x, float y, float dx, float dy, int steps) {
        // View-local points are shifted by the view's window position and sent to the decor view,
        // so normal dispatch picks the target. Move i is at fraction i/steps and 20 ms later than
        // the one before: with 10 steps and dx 200 the finger advances 20 px per event. Idling
        // afterwards runs work the touch posted.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View decor = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        for (int i = 1; i <= steps; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    at[0] + x + dx * i / steps, at[1] + y + dy * i / steps, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 20 + 20, MotionEvent.ACTION_UP, at[0] + x + dx, at[1] + y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        // Idling first lets pending layout and posted work finish; performClick returns true only
        // when a click listener is set, so the assert proves the button is wired.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Slides the bar's thumb to progress as a finger would; returns where it landed, one off at most. */
    static int slide(Activity activity, SeekBar bar, int progress) {
        shadowOf(Looper.getMainLooper()).idle();
        // Maps progress to an x inside the padded track: x = paddingLeft + available * progress /
        // max. The drag starts at the current progress so the finger lands on the thumb, and pixel
        // rounding allows the landed value to be one off.
        int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + available * (float) bar.getProgress() / bar.getMax();
        float to = bar.getPaddingLeft() + available * (float) progress / bar.getMax();
        drag(activity, bar, from, bar.getHeight() / 2f, to - from, 0, 4);
        assertEquals(progress, bar.getProgress(), 1);
        return bar.getProgress();
    }

    /** Opens Echo as the editor does, with the default background in the cache as Splash leaves it. */
    static EchoActivity openEcho() throws Exception {
        // Written only when absent, so a file already put there by earlier setup is kept.
        File background = new File(StartTest.cache() + "background/00_Background/21.data");
        if (!background.exists()) {
            save(background, solid(30, 30, 0xFF00C0C0));
        }
        // The photo goes to the cache as a PNG, and its path becomes the image_uri extra Echo
        // reads.
        String path = save(new File(RuntimeEnvironment.getApplication().getCacheDir(), "echo_photo.png"), photo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EchoActivity.class).putExtra("image_uri", path);
        EchoActivity echo = Robolectric.buildActivity(EchoActivity.class, intent).setup().get();
        ImageView img = echo.findViewById(R.id.img_echo);
        waitFor("the photo shows", () -> bitmapOf(img) != null);
        return echo;
    }

    /** Waits for the eraser Echo opens for request 123 and starts it. */
    static EraseActivity eraserFrom(EchoActivity echo, ShadowActivity.IntentForResult[] request) throws Exception {
        // The condition also stores the started request into request[0], an array because a lambda
        // cannot assign a local. The caller keeps it to answer Echo later, and reading it also
        // takes it off the started-activity queue.
        waitFor("the eraser opens", () -> (request[0] = shadowOf(echo).getNextStartedActivityForResult()) != null);
        assertEquals(EraseActivity.class.getName(), request[0].intent.getComponent().getClassName());
        assertEquals(123, request[0].requestCode);
        return startEraser(request[0].intent);
    }

    static EraseActivity startEraser(Intent intent) {
        // setup drives the activity through create, start and resume, so the eraser is laid out
        // before it is drawn.
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drawn once, as the screen shows it, before a finger touches it.
        render(erase.findViewById(R.id.eraserviewLayout));
        return erase;
    }

    /** A finger drawn across the eraser at height fingerY, from x 60 to 260. */
    static Bitmap stroke(EraseActivity erase, float fingerY) {
        // The drag runs from x 60 to 260 at a fixed height in 10 steps of 20 px. With the default
        // offset the erased line sits 150 above fingerY, so fingerY 250 erases along y 100.
        View layout = erase.findViewById(R.id.eraserviewLayout);
        drag(erase, layout, 60, fingerY, 200, 0, 10);
        return render(layout);
    }

    static Bitmap shown(EraseActivity erase) {
        return render(erase.findViewById(R.id.eraserviewLayout));
    }

    /**
     * Accepts an opaque pixel whose blue is above 200 with red and green below 60. The photo's
     * dark block (blue 0x80, 128) fails it, so a hit means a ring is drawn there.
     */
    static boolean blue(int c) {
        return Color.blue(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60 && Color.alpha(c) > 200;
    }

    @Test
    public void echoOpensTheEraserAndTheErasedStrokeComesBackToEcho() throws Exception {
        EchoActivity echo = openEcho();
        ImageView img = echo.findViewById(R.id.img_echo);
        ImageView back = echo.findViewById(R.id.img_background);
        waitFor("the default background shows", () -> back.getDrawable() != null);
        // The image view holds the photo's own pixels, not a scaled copy.
        assertTrue(bitmapOf(img).sameAs(photo()));

        // The photo moves with a finger.
        drag(echo, img, img.getWidth() / 2f, img.getHeight() / 2f, 30, 20, 5);
        // Only lower bounds are checked, not the full 30 and 20 dragged.
        assertTrue(img.getTranslationX() > 10 && img.getTranslationY() > 5);

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // No click is needed: opening Echo starts the eraser, and by then the photo is already
        // written unchanged into imageDir as image.png.
        EraseActivity erase = eraserFrom(echo, request);
        assertTrue(BitmapFactory.decodeFile(new File(imageDir(), "image.png").getPath()).sameAs(photo()));

        // The photo is shown at the screen's width: 320x213.
        Bitmap before = shown(erase);
        assertEquals(PHOTO, before.getPixel(160, 100));
        // At 320/60 ≈ 5.33 the 20x15 block shows about 107x80, so (20, 20) lies inside it.
        assertEquals(0xFF102080, before.getPixel(20, 20));

        // The erase point is 150 above the finger, and shows live with both rings.
        Bitmap live = stroke(erase, 250);
        // Samples from 80 to 240 stay inside the 60 to 260 stroke, away from its rounded ends.
        for (int x = 80; x <= 240; x += 20) {
            assertEquals("erased at " + x, 0, Color.alpha(live.getPixel(x, 100)));
        }
        // Rows 30 and 170 are 70 from the stroke at y 100, beyond half the 50 brush, so they stay
        // orange.
        assertEquals(PHOTO, live.getPixel(160, 30));
        assertEquals(PHOTO, live.getPixel(160, 170));
        // The eraser ring circles the erase point at the stroke's end (260, 100); 285 is 260 plus
        // 25, the brush radius. The finger ring stays at the finger's end, (260, 250).
        assertTrue("eraser ring", blue(live.getPixel(285, 100)));
        assertTrue("finger ring", blue(live.getPixel(260, 250)));

        // Next finishes with RESULT_OK and writes the erased photo back over image.png.
        click(erase, R.id.ll_next);
        assertTrue(erase.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        Intent result = shadowOf(erase).getResultIntent();
        assertEquals(imageDir().getAbsolutePath(), result.getStringExtra("eraser_path"));
        Bitmap saved = BitmapFactory.decodeFile(new File(imageDir(), "image.png").getPath());
        // The saved image uses the same coordinates as the screen.
        assertEquals(0, Color.alpha(saved.getPixel(160, 100)));
        assertEquals(PHOTO, saved.getPixel(160, 30));
        // Below the photo's 213 rows, at the finger ring's spot, the file is transparent, so rings
        // are not drawn into it.
        assertEquals("no rings in the saved photo", 0, Color.alpha(saved.getPixel(260, 250)));

        // Answers the request captured in eraserFrom; Echo then shows the erased image.
        shadowOf(echo).receiveResult(request[0].intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bitmapOf(img).sameAs(saved));
    }

    @Test
    public void undoRedoAndResetAndANewSessionStartClean() throws Exception {
        EchoActivity echo = openEcho();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        EraseActivity erase = eraserFrom(echo, request);

        // With no strokes yet, undo and redo only show a toast each.
        click(erase, R.id.ll_undo);
        assertEquals("Please Draw Something.", ShadowToast.getTextOfLatestToast());
        click(erase, R.id.ll_redo);
        assertEquals("Nothing For ReDraw.", ShadowToast.getTextOfLatestToast());

        // Stroke, undo and redo in turn toggle the same pixel between erased and orange.
        assertEquals(0, Color.alpha(stroke(erase, 250).getPixel(160, 100)));
        click(erase, R.id.ll_undo);
        assertEquals(PHOTO, shown(erase).getPixel(160, 100));
        click(erase, R.id.ll_redo);
        assertEquals(0, Color.alpha(shown(erase).getPixel(160, 100)));

        // Reset: the same screen again, on the photo as it came, answering Echo's request.
        click(erase, R.id.ll_reset);
        assertTrue(erase.isFinishing());
        Intent again = shadowOf(erase).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), again.getComponent().getClassName());
        // FORWARD_RESULT hands Echo's pending request to the new eraser, so the result of the
        // reset screen still reaches Echo.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        EraseActivity reset = startEraser(again);
        assertEquals(PHOTO, shown(reset).getPixel(160, 100));
        // The undo toast shows the reset screen has an empty history.
        click(reset, R.id.ll_undo);
        assertEquals("Please Draw Something.", ShadowToast.getTextOfLatestToast());

        // A stroke, then back: Echo's request is cancelled and its photo stays.
        stroke(reset, 250);
        click(reset, R.id.ll_back);
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reset).getResultCode());
        // Delivered by hand; Robolectric does not send it to Echo.
        shadowOf(echo).receiveResult(request[0].intent, Activity.RESULT_CANCELED, null);

        // The next session, from Erase, starts with none of those strokes.
        click(echo, R.id.ll_earse);
        EraseActivity next = eraserFrom(echo, request);
        // The orange centre and the redo toast show no strokes from earlier sessions survive.
        assertEquals(PHOTO, shown(next).getPixel(160, 100));
        click(next, R.id.ll_redo);
        assertEquals("Nothing For ReDraw.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeBarSetsTheBrushAndOffsetBarTheRingsDistance() throws Exception {
        EchoActivity echo = openEcho();
        EraseActivity erase = eraserFrom(echo, new ShadowActivity.IntentForResult[1]);
        SeekBar size = erase.findViewById(R.id.seekbar_eraser_size);
        SeekBar offset = erase.findViewById(R.id.seekbar_cursor_offset);
        // The bars start at the eraser's own defaults: brush 50, erase point 150 above the finger.
        assertEquals(35, size.getProgress());
        // Brush is progress + 15, so 35 gives 50; the erase point is progress - 300 above the
        // finger, so 450 gives 150.
        assertEquals(450, offset.getProgress());

        // Brush about 100 (progress 85), erase point about 50 above the finger (max 600: the
        // middle, 300, is on the finger).
        int brush = slide(erase, size, 85) + 15;
        int above = slide(erase, offset, 350) - 300;
        // With the erase point about 50 above the finger, a finger at about 150 erases along y 100
        // again.
        Bitmap wide = stroke(erase, 100 + above);
        assertEquals(0, Color.alpha(wide.getPixel(160, 100)));
        // With a 100 brush, y 138 falls inside the stroke and 162 and 38 outside it; 12 px margins
        // absorb edge smoothing.
        assertEquals("wider than 50", 0, Color.alpha(wide.getPixel(160, 100 + brush / 2 - 12)));
        assertEquals(PHOTO, wide.getPixel(160, 100 + brush / 2 + 12));
        assertEquals(PHOTO, wide.getPixel(160, 100 - brush / 2 - 12));
        assertTrue("eraser ring", blue(wide.getPixel(260 + brush / 2, 100)));
        assertTrue("finger ring", blue(wide.getPixel(260, 100 + above)));
        // Where the finger ring sat at the default 150 offset there is no ring now.
        assertFalse(blue(wide.getPixel(260, 100 + 150)));
    }

    static void tapThumbnail(EchoActivity echo, int n) throws InterruptedException {
        // Scrolling first makes the layout manager create the item's view; without it
        // findViewByPosition stays null.
        RecyclerView strip = echo.findViewById(R.id.recyclerView_2);
        strip.scrollToPosition(n);
        waitFor("thumbnail " + n + " is laid out", () -> strip.getLayoutManager().findViewByPosition(n) != null);
        View item = strip.getLayoutManager().findViewByPosition(n);
        // Item coordinates are relative to the RecyclerView, so the events go straight to it
        // rather than through the window.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Past the double-tap timeout, so the next tap is a single tap again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Compares bitmap references, so it waits until the view holds a new bitmap object, even one
     * equal in pixels, and returns it.
     */
    static Bitmap rendered(EchoActivity echo, Bitmap before) throws InterruptedException {
        ImageView img = echo.findViewById(R.id.img_echo);
        waitFor("the effect shows", () -> bitmapOf(img) != before);
        return bitmapOf(img);
    }

    @Test
    public void echoShapesRenderEffectNAndReleasedBarsRenderAgain() throws Exception {
        EchoActivity echo = openEcho();
        // The eraser request is left unanswered, so Echo keeps showing the photo it opened with.
        eraserFrom(echo, new ShadowActivity.IntentForResult[1]);
        ImageView img = echo.findViewById(R.id.img_echo);
        Bitmap original = bitmapOf(img);
        // Used as the reference: the same input, spacing and opacity must give the same pixels
        // Echo shows.
        EchoEffectsClass effects = new EchoEffectsClass();

        click(echo, R.id.ll_echo_shape);
        assertEquals(View.VISIBLE, echo.findViewById(R.id.ll_echo_shape_list).getVisibility());
        RecyclerView strip = echo.findViewById(R.id.recyclerView_2);
        // 25 thumbnails in the shape strip.
        assertEquals(25, strip.getAdapter().getItemCount());

        tapThumbnail(echo, 1);
        Bitmap one = rendered(echo, original);
        // Before any bar moves, Echo renders with spacing 30 and opacity 30.
        assertTrue(one.sameAs(effects.EchoEffect1(original, 30, 30)));
        assertEquals(View.VISIBLE, echo.findViewById(R.id.ll_echo_controller).getVisibility());

        tapThumbnail(echo, 2);
        Bitmap two = rendered(echo, one);
        assertTrue(two.sameAs(effects.EchoEffect2(original, 30, 30)));
        assertFalse(two.sameAs(one));

        // Released bars render the chosen effect again with the new spacing, then opacity.
        int space = slide(echo, (SeekBar) echo.findViewById(R.id.seek_space), 70);
        Bitmap spaced = rendered(echo, two);
        assertTrue(spaced.sameAs(effects.EchoEffect2(original, space, 30)));
        assertFalse(spaced.sameAs(two));
        int opacity = slide(echo, (SeekBar) echo.findViewById(R.id.seek_trans), 80);
        Bitmap opaque = rendered(echo, spaced);
        assertTrue(opaque.sameAs(effects.EchoEffect2(original, space, opacity)));
        assertFalse(opaque.sameAs(spaced));

        // Thumbnail 0 is the photo itself.
        tapThumbnail(echo, 0);
        // Choosing 0 puts back the original pixels, so effects do not build on each other.
        assertTrue(rendered(echo, opaque).sameAs(original));
    }

    @Test
    public void pickedBackgroundAndSavedPictureReachSharePhoto() throws Exception {
        EchoActivity echo = openEcho();
        eraserFrom(echo, new ShadowActivity.IntentForResult[1]);

        click(echo, R.id.ll_background);
        // The background button opens the picker for request 777 and records EMOJI_TYPE as
        // background.
        ShadowActivity.IntentForResult pick = shadowOf(echo).getNextStartedActivityForResult();
        assertEquals(EmojiActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(777, pick.requestCode);
        assertEquals("background", Utils.getPref(echo, "EMOJI_TYPE", ""));

        String green = save(new File(RuntimeEnvironment.getApplication().getCacheDir(), "echo_back.png"), solid(40, 40, Color.GREEN));
        // The picker's answer names the picked image through emoji_path.
        shadowOf(echo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("emoji_path", green));
        ImageView back = echo.findViewById(R.id.img_background);
        // The wait also checks a rendered pixel, since the default background already gives the
        // view a drawable.
        waitFor("the picked background shows", () -> back.getDrawable() != null && render(back).getPixel(3, 3) == Color.GREEN);

        View frame = echo.findViewById(R.id.frm_main);
        // Drains the eraser and picker intents so the next intent read is the one Next starts.
        while (shadowOf(echo).getNextStartedActivity() != null) {
            // the eraser and the picker, started before
        }
        click(echo, R.id.ll_next);
        Intent[] share = new Intent[1];
        waitFor("SharePhoto opens", () -> (share[0] = shadowOf(echo).getNextStartedActivity()) != null);
        assertEquals(SharePhoto.class.getName(), share[0].getComponent().getClassName());
        String path = share[0].getStringExtra("image_uri");
        // Saved under a name of Brite_Editor_ followed by digits and .png.
        assertTrue(path, new File(path).getName().matches("Brite_Editor_\\d+\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        // The saved picture has the frame's size, background included.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        assertEquals(Color.GREEN, saved.getPixel(2, 2));
        // A point right of and below the centre falls in the photo's orange part, away from its
        // dark corner.
        assertEquals(PHOTO, saved.getPixel(saved.getWidth() / 2 + 40, saved.getHeight() / 2 + 20));
        assertTrue(echo.isFinishing());
    }
}
