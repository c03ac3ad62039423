/*
 * Robolectric tests of EditerActivity opened with Crop's extras, or from a collage cell through
 * static fields on CollageEditingActivity. They cover the filter strip, adjustments with save and
 * cancel, the temperature bar, where Next goes for each editortype and the return to a collage.
 * Helpers write a two-tone photo, open the editor and wait until its main image is laid out, then
 * sample the middles of the left and right halves. Expected colours come from the halves' known
 * values, compared within a per-channel tolerance. render is shared with other tests.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.ColorGenrator;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EchoActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditerActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.PIPActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.PixelActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.ShapeBlur;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ChangeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The editor: open from Crop's intent, filters, adjustments, Next and the collage cell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * The two halves' colours. Adjustments are worked out from LEFT, and RIGHT, a light grey, is
     * what full contrast must turn white.
     */
    static final int LEFT = Color.rgb(160, 70, 50);
    static final int RIGHT = Color.rgb(200, 200, 200);

    /** A 60x40 PNG as Crop writes it: the left half LEFT, the right half light grey. */
    static File photo() throws Exception {
        return photo(60, 40);
    }

    /**
     * Columns below w/2 get LEFT: for 60 wide, x 0 to 29. The size in the name keeps the wide and
     * upright files apart.
     */
    static File photo(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                b.setPixel(x, y, x < w / 2 ? LEFT : RIGHT);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cropped_" + w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Starts the editor with Crop's extras and waits until the photo shows. */
    static EditerActivity open(File photo, String editortype) {
        // image_uri is the photo path and editortype chooses the screen Next opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditerActivity.class)
                .putExtra("image_uri", photo.getPath()).putExtra("editortype", editortype);
        return shown(Robolectric.buildActivity(EditerActivity.class, intent).setup().get());
    }

    static EditerActivity shown(EditerActivity a) {
        ImageView main = a.findViewById(R.id.img_main_background);
        // Height above zero means layout has run, which render and the pixel samples need.
        waitFor(() -> main.getDrawable() != null && main.getHeight() > 0);
        return a;
    }

    /** Runs the main looper (and gives background work time) until cond holds, at most 10 s. */
    static void waitFor(BooleanSupplier cond) {
        // Each round advances the looper 50 ms, so 200 rounds give 10 s of looper time. The 20 ms
        // real sleep lets background threads finish, then the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    static void idle() {
        // 100 ms of looper time, enough for work the last action posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Bitmap decode(File f) throws Exception {
        try (FileInputStream in = new FileInputStream(f)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static Bitmap render(View v) {
        // The view must be laid out: a zero width or height makes createBitmap throw. The bitmap
        // holds what the view draws, background and drawable included.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The pixel in the middle of the left (x = 0.25) or right (x = 0.75) half. */
    static int at(Bitmap b, float fx) {
        // For a 60x40 bitmap, 0.25 samples (15, 20) and 0.75 samples (45, 20).
        return b.getPixel((int) (b.getWidth() * fx), b.getHeight() / 2);
    }

    static void assertColor(int expected, int actual, int tol) {
        // Each channel may differ by tol, but alpha must be exactly 255, so a transparent or
        // blended pixel always fails.
        String msg = String.format("expected #%08X, got #%08X", expected, actual);
        assertTrue(msg, Math.abs(Color.red(expected) - Color.red(actual)) <= tol
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tol
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tol
                && Color.alpha(actual) == 255);
    }

    static void tap(View v, float x, float y) {
        // Coordinates are the view's own; the tap is sent straight to v without window routing.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A user's next tap comes later than a double tap would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the filter strip item at the given adapter position. */
    static void tapFilter(RecyclerView rv, int position) {
        // Null unless the item is laid out, so callers wait for the strip's children first.
        View item = rv.getLayoutManager().findViewByPosition(position);
        tap(rv, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    /** Clicks Next and returns the saved PNG named by the intent the editor started. */
    static Intent next(EditerActivity a) {
        // Waits until an activity is started or the editor finishes. When it finishes without
        // starting one, as from a collage cell, this returns null.
        a.findViewById(R.id.ll_next).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    /** Picks an adjustment tab, moves the bar as a user would and returns the preview. */
    static Bitmap adjust(EditerActivity a, int tab, int progress) {
        // Sets progress in code, so the bar's change listener is what applies the preview; idling
        // lets it redraw.
        a.findViewById(tab).performClick();
        ((SeekBar) a.findViewById(R.id.seekbar_adjust)).setProgress(progress);
        idle();
        return render(a.findViewById(R.id.img_main_background));
    }

    @Test
    public void filterStripShowsEachFilterAndATapShowsThePhotoWithThatFilterAlone() throws Exception {
        EditerActivity a = open(photo(), "mirror");
        a.findViewById(R.id.img_insta).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.effects_hor).getVisibility());
        RecyclerView rv = a.findViewById(R.id.recyclerView_insta);
        // Two seconds of looper time for the strip's adapter and thumbnails before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 2);
        assertEquals(7, rv.getAdapter().getItemCount());

        View normal = rv.getLayoutManager().findViewByPosition(0);
        View mono = rv.getLayoutManager().findViewByPosition(1);
        assertEquals("Normal", ((TextView) normal.findViewById(R.id.txt_filter_name)).getText().toString());
        assertEquals("Mono", ((TextView) mono.findViewById(R.id.txt_filter_name)).getText().toString());
        Bitmap monoThumb = ((BitmapDrawable) ((ImageView) mono.findViewById(R.id.img_thumb)).getDrawable()).getBitmap();
        // A mono thumbnail has equal red, green and blue.
        int t = at(monoThumb, 0.25f);
        assertTrue(Color.red(t) == Color.green(t) && Color.green(t) == Color.blue(t));

        ImageView main = a.findViewById(R.id.img_main_background);
        tapFilter(rv, 1);
        int grey = at(render(main), 0.25f);
        assertEquals(Color.red(grey), Color.green(grey), 1);
        assertEquals(Color.green(grey), Color.blue(grey), 1);
        // 95 matches 0.299×160 + 0.587×70 + 0.114×50 ≈ 94.6 for LEFT.
        assertColor(Color.rgb(95, 95, 95), grey, 3);

        tapFilter(rv, 2);
        int sepia = at(render(main), 0.25f);
        // Sepia keeps red above green and green above blue, each by more than 8.
        assertTrue(Color.red(sepia) > Color.green(sepia) + 8 && Color.green(sepia) > Color.blue(sepia) + 8);
        tapFilter(rv, 0);
        // Normal gives LEFT back, so filters replace each other and do not stack.
        assertColor(LEFT, at(render(main), 0.25f), 2);
    }

    @Test
    public void savedBrightnessBecomesPartOfThePhotoAndTheNextAdjustmentBuildsOnIt() throws Exception {
        EditerActivity a = open(photo(), "mirror");
        ImageView main = a.findViewById(R.id.img_main_background);
        a.findViewById(R.id.img_adj).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_adj).getVisibility());

        Bitmap preview = adjust(a, R.id.ll_img_brightness, 150);
        // LEFT plus 64 in each channel: 160, 70, 50 becomes 224, 134, 114.
        assertColor(Color.rgb(224, 134, 114), at(preview, 0.25f), 3);
        a.findViewById(R.id.img_saveEffect).performClick();
        idle();
        // After saving, no colour filter remains on the view, yet it still shows the brighter
        // colour, so the change is now in the bitmap.
        assertNull(main.getColorFilter());
        assertEquals(View.GONE, a.findViewById(R.id.ll_adjustSeekbar).getVisibility());
        assertColor(Color.rgb(224, 134, 114), at(render(main), 0.25f), 3);

        a.findViewById(R.id.img_adj).performClick();
        adjust(a, R.id.ll_img_brightness, 150);
        a.findViewById(R.id.img_saveEffect).performClick();
        idle();
        // Another +64 on the saved colours gives 288 clamped to 255, then 198 and 178, proving the
        // second step starts from the saved result.
        assertColor(Color.rgb(255, 198, 178), at(render(main), 0.25f), 4);
    }

    @Test
    public void cancelDropsOnlyThePreviewAndKeepsWhatWasSaved() throws Exception {
        EditerActivity a = open(photo(), "mirror");
        ImageView main = a.findViewById(R.id.img_main_background);
        a.findViewById(R.id.img_adj).performClick();
        adjust(a, R.id.ll_img_brightness, 150);
        a.findViewById(R.id.img_saveEffect).performClick();
        idle();

        a.findViewById(R.id.img_adj).performClick();
        Bitmap preview = adjust(a, R.id.ll_img_contrast, 40);
        // Each channel moves toward about 128: 224 to 166, 134 to 130, 114 to 122.
        assertColor(Color.rgb(166, 130, 122), at(preview, 0.25f), 4);
        a.findViewById(R.id.img_cancel).performClick();
        idle();
        // Cancel puts the bar back at 100, its neutral middle, and drops only the contrast
        // preview.
        assertEquals(100, ((SeekBar) a.findViewById(R.id.seekbar_adjust)).getProgress());
        assertColor(Color.rgb(224, 134, 114), at(render(main), 0.25f), 3);
    }

    @Test
    public void temperatureTakesItsTintFromWhereTheColourBarIsDragged() throws Exception {
        EditerActivity a = open(photo(), "mirror");
        ImageView main = a.findViewById(R.id.img_main_background);
        a.findViewById(R.id.img_adj).performClick();
        a.findViewById(R.id.ll_img_temp).performClick();
        idle();
        View bar = a.findViewById(R.id.seekbar_adjustTemp);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.seekbar_adjust).getVisibility());
        // Choosing the temperature tab alone leaves the photo unchanged.
        assertColor(LEFT, at(render(main), 0.25f), 2);

        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Down at the middle, then dragged to the left end: the tint comes from the touch
        // position.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 0, y, 0));
        idle();
        int cool = at(render(main), 0.25f);
        // Against LEFT's 160 red and 50 blue, the cool end lowers red below 115 and keeps blue at
        // 48 or more.
        assertTrue("cool " + Integer.toHexString(cool), Color.red(cool) < 115 && Color.blue(cool) >= 48);
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        // At the right end red stays at 158 or more and blue drops below 30.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
        idle();
        int warm = at(render(main), 0.25f);
        assertTrue("warm " + Integer.toHexString(warm), Color.red(warm) >= 158 && Color.blue(warm) < 30);
    }

    /** ColorGenrator relies on these two ends of the bars. */
    @Test
    public void lowestSaturationIsGreyAndHighestContrastTurnsLightGreyWhite() throws Exception {
        EditerActivity a = open(photo(), "color");
        a.findViewById(R.id.img_adj).performClick();
        // Saturation 0 makes the channels equal within 1.
        int grey = at(adjust(a, R.id.ll_img_saturation, 0), 0.25f);
        assertEquals(Color.red(grey), Color.green(grey), 1);
        assertEquals(Color.green(grey), Color.blue(grey), 1);
        // Contrast 200 turns RIGHT's 200 grey into pure white with no tolerance.
        assertColor(Color.WHITE, at(adjust(a, R.id.ll_img_contrast, 200), 0.75f), 0);
    }

    @Test
    public void nextSavesTheFrameAndOpensTheScreenOfEachEditorType() throws Exception {
        // Even indexes use the 60x40 photo, odd ones the 40x60.
        File[] photos = {photo(), photo(40, 60)};
        String[] types = {"mirror", "blur", "color", "echo", "pixels", "pip"};
        Class<?>[] screens = {MirrorActivity.class, ShapeBlur.class, ColorGenrator.class,
                EchoActivity.class, PixelActivity.class, PIPActivity.class};
        for (int i = 0; i < types.length; i++) {
            // Wide and upright photos in turn.
            EditerActivity a = open(photos[i % 2], types[i]);
            Intent started = next(a);
            assertNotNull(types[i], started);
            assertEquals(types[i], screens[i].getName(), started.getComponent().getClassName());
            File saved = new File(started.getStringExtra("image_uri"));
            // Compared as canonical paths so a relative or linked form of the folder still
            // matches.
            assertEquals(new File(ChangeConstants.Dir_saved_path).getCanonicalPath(),
                    saved.getParentFile().getCanonicalPath());
            assertTrue(saved.getName().endsWith(".png"));
            Bitmap png = decode(saved);
            View frame = a.findViewById(R.id.layout_main_frame);
            assertEquals(frame.getWidth(), png.getWidth());
            assertEquals(frame.getHeight(), png.getHeight());
            // The photo alone, fitted to the area: its aspect, and no empty band at an edge.
            assertEquals(types[i], png.getWidth() * (i % 2 == 0 ? 40 / 60f : 60 / 40f), png.getHeight(), 1);
            // Opaque corners show the photo fills the frame with no empty band.
            for (int[] corner : new int[][]{{0, 0}, {1, 0}, {0, 1}, {1, 1}}) {
                int x = corner[0] * (png.getWidth() - 1), y = corner[1] * (png.getHeight() - 1);
                assertEquals(types[i], 255, Color.alpha(png.getPixel(x, y)));
            }
            assertColor(LEFT, at(png, 0.25f), 2);
            assertColor(RIGHT, at(png, 0.75f), 2);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void fromACollageCellTheEditGoesBackToTheCell() throws Exception {
        // With no extras the editor reads its photo from selectedUri; isChanged is cleared so the
        // later check shows this run set it.
        CollageEditingActivity.selectedUri = Uri.fromFile(photo());
        CollageEditingActivity.isChanged = false;
        EditerActivity a = shown(Robolectric.buildActivity(EditerActivity.class).setup().get());
        a.findViewById(R.id.img_adj).performClick();
        adjust(a, R.id.ll_img_brightness, 150);
        a.findViewById(R.id.img_saveEffect).performClick();
        idle();

        // Nothing is started: the editor finishes with RESULT_OK and points selectedUri at a new
        // temp_ file.
        assertNull(next(a));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(CollageEditingActivity.isChanged);
        File saved = new File(CollageEditingActivity.selectedUri.getPath());
        assertTrue(saved.getName(), saved.getName().startsWith("temp_") && saved.exists());
        // The file carries the saved brightness, LEFT plus 64 per channel.
        assertColor(Color.rgb(224, 134, 114), at(decode(saved), 0.25f), 3);
    }
}
