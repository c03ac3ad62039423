/*
 * Robolectric tests of the collage screen, driven through its views with synthetic touches.
 * Helpers write solid-colour 60x40 PNGs to external storage and start CollageEditingActivity with
 * their URIs under "image_array". They find the template fragment on screen by its "Collage_n_m"
 * tag and check each cell by sampling fl_Main's cached bitmap at the cell's layout centre. reset
 * clears the activity's static fields and the saved folder before each test. The tests cover every
 * template for each photo count, the four sliders, the backgrounds, a cell round trip through the
 * editor, a drag swap and activity recreation.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditerActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EmojiActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.SharePhoto;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ChangeConstants;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Collage: every template for 2 to 9 photos filled and saved, the spacing, rotation and corner
 * sliders, the four backgrounds, a cell edited in the editor and two cells swapped by a drag.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    /**
     * One distinct opaque colour per photo, in picker order; photos(n) uses the first n, and photo
     * k is expected in cell k when a template fills.
     */
    static final int[] PHOTOS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA,
            0xFF00ACC1, 0xFFFB8C00, 0xFF6D4C41, 0xFF3949AB};
    /**
     * Cell view ids in photo order; cell(f, k) looks up the k-th of them inside a template
     * fragment's view, and a template for n photos uses the first n.
     */
    static final int[] CELLS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3, R.id.iv_Image4,
            R.id.iv_Image5, R.id.iv_Image6, R.id.iv_Image7, R.id.iv_Image8, R.id.iv_Image9};
    // Templates per photo count, as the screen's thumbnail lists hold them.
    static final int[] TEMPLATES = {0, 10, 6, 18, 28, 16, 18, 8, 8, 8};

    /**
     * isChanged and SelectedImg are static, so they would carry values over from an earlier test.
     * Emptying Dir_saved_path removes PNGs left by earlier saves. listFiles returns null when the
     * folder does not exist yet.
     */
    @Before
    public void reset() {
        CollageEditingActivity.isChanged = false;
        CollageEditingActivity.SelectedImg = "";
        File[] saved = new File(ChangeConstants.Dir_saved_path).listFiles();
        if (saved != null) {
            for (File f : saved) {
                f.delete();
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    static void idle() {
        // Runs 50 ms of fake time on the paused main looper, executing whatever is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Polls up to 150 times, each round advancing the looper 50 ms and sleeping 10 ms of real time
     * so that background threads can progress. It fails with "timed out: " plus what if the
     * condition is still false after the last round.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out: " + what, condition.getAsBoolean());
    }

    /** A one-colour 60x40 picture on external storage, as the picker hands the collage its files. */
    static Uri photo(String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "collage_photos");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        // A 60x40 bitmap filled with one colour.
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so every decoded pixel equals color exactly.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static ArrayList<Uri> photos(int n) throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Files are named photo0 up to photo(n-1); n above 9 would run past the end of PHOTOS.
            uris.add(photo("photo" + i, PHOTOS[i]));
        }
        return uris;
    }

    /** Opens the collage the way EditorList does, with the picked photos under "image_array". */
    static CollageEditingActivity open(ArrayList<Uri> uris) {
        // setup takes the activity through create, start, resume and visible. idle then runs the
        // work those steps posted.
        CollageEditingActivity activity = start(uris).get();
        idle();
        return activity;
    }

    static ActivityController<CollageEditingActivity> start(ArrayList<Uri> uris) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageEditingActivity.class);
        intent.putParcelableArrayListExtra("image_array", uris);
        // Returns the controller rather than the activity, so a test can recreate the screen
        // later.
        return Robolectric.buildActivity(CollageEditingActivity.class, intent).setup();
    }

    static Fragment template(Activity a, int n, int m) {
        // n is the photo count and m the 1-based template number, matching the tags under which
        // the screen adds its template fragments.
        Fragment f = a.getFragmentManager().findFragmentByTag("Collage_" + n + "_" + m);
        assertNotNull("Collage_" + n + "_" + m, f);
        // Requires the fragment's view to be attached, so a fragment that was replaced and is no
        // longer on screen fails here.
        assertTrue("Collage_" + n + "_" + m + " on screen", f.getView().isAttachedToWindow());
        return f;
    }

    static CollageTouchImageView cell(Fragment f, int k) {
        return f.getView().findViewById(CELLS[k]);
    }

    static Bitmap screen(Activity a) {
        // Draws fl_Main through the app's own Utils.getCacheBitMap; everyTemplate compares this
        // picture with the saved PNG.
        return Utils.getCacheBitMap((FrameLayout) a.findViewById(R.id.fl_Main));
    }

    /** The layout centre of v in fl_Main's pixels (a rotation about the centre leaves it there). */
    static int[] centre(Activity a, View v) {
        View main = a.findViewById(R.id.fl_Main);
        int x = v.getWidth() / 2, y = v.getHeight() / 2;
        // Adds the layout offsets of v and each ancestor below fl_Main, so v must lie inside
        // fl_Main. Example: a cell 100 wide at left 10, in a container at left 20, gives x = 50 +
        // 10 + 20 = 80. Translation and rotation are not included.
        for (View p = v; p != main; p = (View) p.getParent()) {
            x += p.getLeft();
            y += p.getTop();
        }
        return new int[]{x, y};
    }

    static boolean near(int a, int b, int tolerance) {
        // Each of the four channels is compared on its own. Example: red 0xE5 against 0xE8 passes
        // with tolerance 3.
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance && Math.abs(Color.alpha(a) - Color.alpha(b)) <= tolerance;
    }

    /** Whether each cell of f shows its colour at its centre in the picture of fl_Main. */
    static boolean shows(Activity a, Bitmap picture, Fragment f, int[] colors) {
        // Stops at the first cell that does not match. Only the centre pixel is read, so margins,
        // rotation and rounded corners cutting a cell's edges do not affect the result.
        for (int k = 0; k < colors.length; k++) {
            int[] c = centre(a, cell(f, k));
            if (!near(picture.getPixel(c[0], c[1]), colors[k], 3)) {
                return false;
            }
        }
        return true;
    }

    static void touch(Activity a, View target, int action, float fx, float fy, long down, long at) {
        int[] loc = new int[2];
        // getLocationInWindow gives the target's top-left in window coordinates. fx and fy are
        // fractions of the target's size, added to that corner.
        target.getLocationInWindow(loc);
        // Sending to the decor view lets normal dispatch, including any parent's interception,
        // decide which view receives the event.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, at, action,
                loc[0] + target.getWidth() * fx, loc[1] + target.getHeight() * fy, 0));
    }

    /** A finger tap on the middle of target. */
    static void tap(Activity a, View target) {
        long t = SystemClock.uptimeMillis();
        touch(a, target, MotionEvent.ACTION_DOWN, 0.5f, 0.5f, t, t);
        // DOWN and UP 40 ms apart form a short tap.
        touch(a, target, MotionEvent.ACTION_UP, 0.5f, 0.5f, t, t + 40);
        idle();
    }

    /** Drags the slider's thumb from its left end to fraction of its width. */
    static int slide(Activity a, SeekBar bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        // The DOWN lands at 1% of the width so that it falls on the bar itself. The progress this
        // gives depends on the bar's max and padding, so slide returns it rather than assuming a
        // value.
        touch(a, bar, MotionEvent.ACTION_DOWN, 0.01f, 0.5f, t, t);
        touch(a, bar, MotionEvent.ACTION_MOVE, fraction, 0.5f, t, t + 50);
        touch(a, bar, MotionEvent.ACTION_UP, fraction, 0.5f, t, t + 100);
        idle();
        return bar.getProgress();
    }

    /** Taps the thumbnail at position in the template strip. */
    static void pickTemplate(Activity a, int position) {
        RecyclerView strip = a.findViewById(R.id.recyclerView_collage);
        // Scrolling first makes the holder exist; findViewHolderForAdapterPosition returns null
        // for a position that is not laid out.
        strip.scrollToPosition(position);
        // Past the double-tap timeout, so the tap is not taken for the second half of a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        tap(a, strip.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Asserts that v's outline is rounded as the corner slider's progress asks (doubled, at most half its side). */
    static void assertCorners(String name, View v, int progress) {
        Outline outline = new Outline();
        v.getOutlineProvider().getOutline(v, outline);
        // Example: progress 20 on a 100x60 cell expects min(40, 60 / 2) = 30.
        assertEquals(name, Math.min(progress * 2, Math.min(v.getWidth(), v.getHeight()) / 2f), outline.getRadius(), 0.01f);
    }

    /** The cells' layout boxes, as a text that differs between arrangements. */
    static String arrangement(Activity a, Fragment f, int n) {
        List<String> boxes = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            View v = cell(f, k);
            int[] c = centre(a, v);
            // Each box is written as centre x, centre y, width and height.
            boxes.add(c[0] + "," + c[1] + "," + v.getWidth() + "," + v.getHeight());
        }
        // Sorting makes the text depend only on the geometry, not on which photo sits in which
        // box.
        boxes.sort(null);
        return boxes.toString();
    }

    // ---------------------------------------------------------------- every template per count

    /**
     * Opens the collage with n photos and walks the template strip: each template shows every
     * photo in its own cell, in an arrangement of its own, every cell clipped to its outline, and
     * the four sliders reach the template on screen. Next saves fl_Main and opens SharePhoto.
     */
    void everyTemplate(int n) throws Exception {
        CollageEditingActivity a = open(photos(n));
        int[] colors = Arrays.copyOf(PHOTOS, n);
        SeekBar outer = a.findViewById(R.id.sb_Outer_Spacing), inner = a.findViewById(R.id.sb_inner_Spacing),
                rotation = a.findViewById(R.id.sb_Rotation), corners = a.findViewById(R.id.sb_Corners);
        RecyclerView strip = a.findViewById(R.id.recyclerView_collage);
        // TEMPLATES gives the strip's expected size for n photos.
        assertEquals(TEMPLATES[n], strip.getAdapter().getItemCount());

        Set<String> arrangements = new HashSet<>();
        Fragment f = null;
        // Template 1 is shown on opening; each later template m is picked at adapter position m -
        // 1.
        for (int m = 1; m <= TEMPLATES[n]; m++) {
            if (m > 1) {
                pickTemplate(a, m - 1);
            }
            f = template(a, n, m);
            final Fragment shown = f;
            // Polls until every cell shows its photo's colour at its centre, since a template may
            // not be filled on the first frame.
            waitFor("Collage_" + n + "_" + m + " filled", () -> shows(a, screen(a), shown, colors));
            // Collects each template's geometry; the check after the loop requires as many
            // distinct arrangements as templates.
            arrangements.add(arrangement(a, f, n));

            // step alternates between 16 (odd m) and 8 (even m), so a slider effect left from the
            // previous template cannot pass for the new one. Example: m = 3 sets outer 16, inner
            // 18, rotation 46 and corners 20.
            int step = m % 2 == 0 ? 8 : 16;
            outer.setProgress(step);
            inner.setProgress(step + 2);
            // Rotation progress 30 means no turn, so 30 + step should turn each cell by step
            // degrees, as checked below.
            rotation.setProgress(30 + step);
            corners.setProgress(step + 4);
            idle();
            screen(a);
            View container = f.getView().findViewById(R.id.fl_Container_Fragment);
            // The outer slider's progress is halved into the container's top margin: 16 gives 8
            // and 8 gives 4.
            assertEquals(step / 2, ((FrameLayout.LayoutParams) container.getLayoutParams()).topMargin);
            for (int k = 0; k < n; k++) {
                CollageTouchImageView c = cell(f, k);
                String name = "Collage_" + n + "_" + m + " iv_Image" + (k + 1);
                // Over a full-bleed base photo (a FrameLayout container) only the small ones turn.
                boolean base = k == 0 && container instanceof FrameLayout;
                // The base photo keeps rotation 0; every other cell takes step degrees.
                assertEquals(name, base ? 0 : step, c.getRotation(), 0.01f);
                assertTrue(name + " clips to its outline", c.getClipToOutline());
                assertCorners(name, c, step + 4);
            }
        }
        assertEquals(TEMPLATES[n], arrangements.size());
        // The sliders go back to their neutral values (rotation 30 means no turn) before the save,
        // so the saved picture shows the plain last template.
        outer.setProgress(0);
        inner.setProgress(0);
        rotation.setProgress(30);
        corners.setProgress(0);
        idle();

        View main = a.findViewById(R.id.fl_Main);
        // Captured before Next, so the PNG can be compared pixel for pixel with what fl_Main
        // draws.
        Bitmap before = screen(a);
        a.findViewById(R.id.ll_next).performClick();
        waitFor("SharePhoto", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(SharePhoto.class.getName(), share.getComponent().getClassName());
        File png = new File(share.getStringExtra("image_uri"));
        assertEquals(new File(ChangeConstants.Dir_saved_path), png.getParentFile());
        // The saved name is Brite_Editor_ followed by digits and .png.
        assertTrue(png.getName(), png.getName().matches("Brite_Editor_\\d+\\.png"));
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(main.getWidth(), saved.getWidth());
        assertEquals(main.getHeight(), saved.getHeight());
        assertTrue(shows(a, saved, f, colors));
        // Same size and same pixels as the earlier picture of fl_Main, so the save writes exactly
        // what the screen draws.
        assertTrue(before.sameAs(saved));
        // Next starts SharePhoto and finishes the collage screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void twoPhotos() throws Exception {
        // Each photo count from 2 to 9 runs as its own test, so each count passes or fails
        // separately.
        everyTemplate(2);
    }

    @Test
    public void threePhotos() throws Exception {
        everyTemplate(3);
    }

    @Test
    public void fourPhotos() throws Exception {
        everyTemplate(4);
    }

    @Test
    public void fivePhotos() throws Exception {
        everyTemplate(5);
    }

    @Test
    public void sixPhotos() throws Exception {
        everyTemplate(6);
    }

    @Test
    public void sevenPhotos() throws Exception {
        everyTemplate(7);
    }

    @Test
    public void eightPhotos() throws Exception {
        everyTemplate(8);
    }

    @Test
    public void ninePhotos() throws Exception {
        everyTemplate(9);
    }

    // ---------------------------------------------------------------- sliders

    @Test
    public void spacingRotationAndCornerSlidersChangeTheCollage() throws Exception {
        CollageEditingActivity a = open(photos(4));
        int[] colors = Arrays.copyOf(PHOTOS, 4);
        Fragment f = template(a, 4, 1);
        waitFor("filled", () -> shows(a, screen(a), f, colors));

        // The spacing button shows the slider panel in place of the template strip.
        tap(a, a.findViewById(R.id.ll_space));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_Space_Panel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_collage_template).getVisibility());
        // Collage_4_1 is a 2x2 grid: iv_Image1 top left, iv_Image3 top right.
        CollageTouchImageView topLeft = cell(f, 0), topRight = cell(f, 2);

        // Dragging to 0.4 of the width must give at least 20. Example: outer 24 makes the pixels 6
        // in from the top-left and bottom-right corners white.
        int outer = slide(a, a.findViewById(R.id.sb_Outer_Spacing), 0.4f);
        assertTrue(outer >= 20);
        Bitmap s = screen(a);
        assertEquals(Color.WHITE, s.getPixel(outer / 4, outer / 4));
        assertEquals(Color.WHITE, s.getPixel(s.getWidth() - 1 - outer / 4, s.getHeight() - 1 - outer / 4));
        assertTrue(shows(a, s, f, colors));

        int inner = slide(a, a.findViewById(R.id.sb_inner_Spacing), 0.5f);
        assertTrue(inner >= 20);
        s = screen(a);
        // Only x of the top-left centre is needed for right; y is reused for the gap pixel.
        int[] c = centre(a, topLeft);
        int right = c[0] - topLeft.getWidth() / 2 + topLeft.getWidth();
        // The gap between the two top cells equals inner rounded down to an even number. Example:
        // inner 25 gives 24, half taken from each side.
        assertEquals(inner / 2 * 2, centre(a, topRight)[0] - topRight.getWidth() / 2 - right);
        // A pixel a quarter of inner past the left cell's right edge lies in that gap and must be
        // white.
        assertEquals(Color.WHITE, s.getPixel(right + inner / 4, c[1]));
        assertTrue(shows(a, s, f, colors));

        // Dragging to the far end gives progress 60, which is 30 past the neutral 30, so every
        // cell turns 30 degrees.
        assertEquals(60, slide(a, a.findViewById(R.id.sb_Rotation), 1f));
        s = screen(a);
        c = centre(a, topLeft);
        for (int k = 0; k < 4; k++) {
            assertEquals(30f, cell(f, k).getRotation(), 0.01f);
        }
        // Part of the cell box's top row now lies outside the turned photo.
        int whites = 0;
        // Scans the row just inside the top edge of the top-left cell's unturned box, counting
        // white pixels.
        for (int x = c[0] - topLeft.getWidth() / 2; x < c[0] + topLeft.getWidth() / 2; x++) {
            whites += s.getPixel(x, c[1] - topLeft.getHeight() / 2 + 1) == Color.WHITE ? 1 : 0;
        }
        assertTrue(whites > 0);
        assertTrue(shows(a, s, f, colors));

        // Any positive progress rounds the corners; assertCorners checks the radius it should
        // give.
        int corners = slide(a, a.findViewById(R.id.sb_Corners), 0.5f);
        assertTrue(corners > 0);
        screen(a);
        for (int k = 0; k < 4; k++) {
            assertTrue(cell(f, k).getClipToOutline());
            assertCorners("iv_Image" + (k + 1), cell(f, k), corners);
        }
    }

    // ---------------------------------------------------------------- backgrounds

    static Set<Integer> marginColors(Activity a, int margin) {
        // Samples every third pixel along two rows, a quarter of the margin in from the top and
        // bottom. A one-colour back yields a set with a single entry.
        Bitmap s = screen(a);
        Set<Integer> seen = new HashSet<>();
        for (int x = 0; x < s.getWidth(); x += 3) {
            seen.add(s.getPixel(x, margin / 4));
            seen.add(s.getPixel(x, s.getHeight() - 1 - margin / 4));
        }
        return seen;
    }

    static List<Integer> marginRow(Activity a, int margin) {
        // Every second pixel down a column a quarter of the margin in from the left. The list
        // keeps order, so any change in the pattern shows.
        Bitmap s = screen(a);
        List<Integer> row = new ArrayList<>();
        for (int y = 0; y < s.getHeight(); y += 2) {
            row.add(s.getPixel(margin / 4, y));
        }
        return row;
    }

    static ColorPickerView picker(View v) {
        // A depth-first search returning the first ColorPickerView under v, or null if there is
        // none.
        if (v instanceof ColorPickerView) {
            return (ColorPickerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ColorPickerView p = picker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void pictureColourGradientAndTrianglifyBacksShowBehindTheCells() throws Exception {
        CollageEditingActivity a = open(photos(2));
        int[] colors = Arrays.copyOf(PHOTOS, 2);
        Fragment f = template(a, 2, 1);
        waitFor("filled", () -> shows(a, screen(a), f, colors));
        tap(a, a.findViewById(R.id.ll_space));
        int margin = slide(a, a.findViewById(R.id.sb_Outer_Spacing), 0.4f);
        // Before any background is chosen, the margins are plain white.
        assertEquals(Set.of(Color.WHITE), marginColors(a, margin));

        // A picture from the background picker.
        tap(a, a.findViewById(R.id.ll_background));
        // The background button closes the spacing panel and starts EmojiActivity for a result,
        // after storing "background" under the EMOJI_TYPE preference.
        assertEquals(View.GONE, a.findViewById(R.id.ll_Space_Panel).getVisibility());
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EmojiActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(777, pick.requestCode);
        assertEquals("background", Utils.getPref(a, "EMOJI_TYPE", ""));
        int picture = 0xFF26A69A;
        String path = photo("background", picture).getPath();
        // Delivers the picker's reply by hand: an emoji_path extra naming a new one-colour
        // picture.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("emoji_path", path));
        // Polls until both margin rows show only that picture's colour.
        waitFor("picture back", () -> marginColors(a, margin).equals(Set.of(picture)));
        assertTrue(shows(a, screen(a), f, colors));

        // The colour wheel: the outer dot at the right is pure red; OK colours the back.
        tap(a, a.findViewById(R.id.ll_color));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idle();
        ColorPickerView wheel = picker(dialog.getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        // Presses the wheel's rightmost pixel at half height.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        // Touching the wheel alone leaves the back unchanged; only OK applies the colour.
        assertEquals(Set.of(picture), marginColors(a, margin));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK sets ll_Grad's background to a plain red ColorDrawable and hides img_background, the
        // picture.
        assertEquals(Color.RED, ((ColorDrawable) a.findViewById(R.id.ll_Grad).getBackground()).getColor());
        assertEquals(View.GONE, a.findViewById(R.id.img_background).getVisibility());
        assertEquals(Set.of(Color.RED), marginColors(a, margin));

        // Six bars: start colour at the top, end colour at the bottom.
        tap(a, a.findViewById(R.id.ll_gradiant));
        // The gradient button shows the six-slider controller.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_gradiant_controller).getVisibility());
        // seekr, seekg and seekb set the start colour; seek_er, seek_eg and seek_eb set the end
        // colour. Each returned progress is used directly as a channel value.
        int sr = slide(a, a.findViewById(R.id.seekr), 0.1f), sg = slide(a, a.findViewById(R.id.seekg), 0.2f),
                sb = slide(a, a.findViewById(R.id.seekb), 0.95f), er = slide(a, a.findViewById(R.id.seek_er), 0.9f),
                eg = slide(a, a.findViewById(R.id.seek_eg), 0.8f), eb = slide(a, a.findViewById(R.id.seek_eb), 0.05f);
        Bitmap s = screen(a);
        // The top row must match the start colour and the bottom row the end colour, within 4 per
        // channel.
        assertTrue(near(s.getPixel(s.getWidth() / 2, 0), Color.rgb(sr, sg, sb), 4));
        assertTrue(near(s.getPixel(s.getWidth() / 2, s.getHeight() - 1), Color.rgb(er, eg, eb), 4));
        assertTrue(shows(a, s, f, colors));

        // Trianglify: many colours at the margins; each control redraws them.
        tap(a, a.findViewById(R.id.ll_trianglify));
        // Trianglify shows its own controls and hides the gradient controller.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tragnigyview_control).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_gradiant_controller).getVisibility());
        // More than three distinct colours along the margins.
        assertTrue(marginColors(a, margin).size() > 3);
        assertTrue(shows(a, screen(a), f, colors));
        List<Integer> last = marginRow(a, margin);
        slide(a, a.findViewById(R.id.cellSizeControl), 0.9f);
        // Java evaluates the left argument first, so the previous row is compared with a new one
        // and last then holds the new row for the next check.
        assertNotEquals(last, last = marginRow(a, margin));
        slide(a, a.findViewById(R.id.varianceControl), 0.9f);
        assertNotEquals(last, last = marginRow(a, margin));
        ((Spinner) a.findViewById(R.id.colorControl)).setSelection(3);
        idle();
        assertNotEquals(last, last = marginRow(a, margin));
        ((Spinner) a.findViewById(R.id.pointsControl)).setSelection(1);
        idle();
        assertNotEquals(last, marginRow(a, margin));
    }

    // ---------------------------------------------------------------- editing and swapping cells

    @Test
    public void aCellEditedInTheEditorComesBackIntoItsCellAndBackLeaves() throws Exception {
        ArrayList<Uri> uris = photos(3);
        CollageEditingActivity a = open(uris);
        int[] colors = Arrays.copyOf(PHOTOS, 3);
        Fragment f = template(a, 3, 1);
        waitFor("filled", () -> shows(a, screen(a), f, colors));

        // Tapping the second cell starts EditerActivity with request code 20. It also sets the
        // statics SelectedImg to "img2" and selectedUri to that cell's photo.
        tap(a, cell(f, 1));
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EditerActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(20, edit.requestCode);
        assertEquals("img2", CollageEditingActivity.SelectedImg);
        assertEquals(uris.get(1), CollageEditingActivity.selectedUri);

        // What the editor does when it saves a collage cell.
        int edited = 0xFF009688;
        Uri result = photo("edited", edited);
        // The test plays the editor's part: it sets the statics as the editor would, then delivers
        // the result with ToHome.
        CollageEditingActivity.selectedUri = result;
        CollageEditingActivity.isChanged = true;
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("ToHome", true));
        int[] now = {colors[0], edited, colors[2]};
        waitFor("edited cell", () -> shows(a, screen(a), f, now));
        // Handling the result resets isChanged and tags the cell with the new URI.
        assertFalse(CollageEditingActivity.isChanged);
        assertEquals(result, cell(f, 1).getTag());

        // Another template keeps the edited photo.
        pickTemplate(a, 1);
        // Template 2 must show the edited photo in the second cell as well.
        Fragment next = template(a, 3, 2);
        waitFor("edited photo in the next template", () -> shows(a, screen(a), next, now));

        // Back finishes the collage screen.
        tap(a, a.findViewById(R.id.ll_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLongPressedCellDroppedOnAnotherSwapsTheirPhotos() throws Exception {
        ArrayList<Uri> uris = photos(2);
        CollageEditingActivity a = open(uris);
        Fragment f = template(a, 2, 1);
        waitFor("filled", () -> shows(a, screen(a), f, new int[]{PHOTOS[0], PHOTOS[1]}));
        CollageTouchImageView first = cell(f, 0), second = cell(f, 1);
        Uri secondPhoto = uris.get(1);

        List<View> pressed = new ArrayList<>();
        // Records every view on which a long click is performed.
        ShadowView.addGlobalPerformLongClickListener(v -> pressed.add(v));
        long t = SystemClock.uptimeMillis();
        touch(a, first, MotionEvent.ACTION_DOWN, 0.5f, 0.5f, t, t);
        // Holding past the long-press timeout makes the first cell's long click fire before the
        // UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(a, first, MotionEvent.ACTION_UP, 0.5f, 0.5f, t, SystemClock.uptimeMillis());
        idle();
        assertEquals(List.of(first), pressed);
        // The long press alone changes no photo.
        assertTrue(shows(a, screen(a), f, new int[]{PHOTOS[0], PHOTOS[1]}));

        // The drag carries the pressed cell as its local state to the cell it is dropped on.
        Constructor<?> pass = Class.forName(f.getClass().getName() + "$PassObject").getDeclaredConstructor(f.getClass(), View.class);
        // Builds the fragment's nested PassObject; its constructor takes the fragment as outer
        // instance and the pressed view. setAccessible lets the test call it.
        pass.setAccessible(true);
        // A drop carrying that object as local state is dispatched straight to the second cell.
        DragEvent drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(pass.newInstance(f, first)).build();
        second.dispatchDragEvent(drop);
        idle();
        // After the drop the two cells show each other's photos.
        assertTrue(shows(a, screen(a), f, new int[]{PHOTOS[1], PHOTOS[0]}));

        // The cells' photos went with them: tapping the first edits the second photo, and the edit
        // replaces that photo alone, in the next template too.
        tap(a, first);
        // Tapping the first cell now sets selectedUri to the second photo, since the photo moved
        // with the swap.
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(secondPhoto, CollageEditingActivity.selectedUri);
        int edited = 0xFF009688;
        CollageEditingActivity.selectedUri = photo("edited", edited);
        CollageEditingActivity.isChanged = true;
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("ToHome", true));
        pickTemplate(a, 1);
        Fragment next = template(a, 2, 2);
        // In template 2 the edit replaced only that photo: the first cell shows the edit, the
        // second shows the first photo.
        waitFor("the edit and the first photo", () -> shows(a, screen(a), next, new int[]{edited, PHOTOS[0]}));
    }

    @Test
    public void onlyTheChosenLayoutIsShownAgainWhenTheScreenIsRebuilt() throws Exception {
        // start rather than open keeps the controller, which recreate needs.
        ActivityController<CollageEditingActivity> controller = start(photos(2));
        idle();
        // Picks templates 2 and 3 in turn before the rebuild.
        pickTemplate(controller.get(), 1);
        pickTemplate(controller.get(), 2);
        controller.recreate();
        idle();
        Activity a = controller.get();
        // After recreation the fragment container holds a single child.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fl_Collage_Fragment)).getChildCount());
        // The template found on screen after the rebuild is Collage_2_1, filled with both photos.
        Fragment f = template(a, 2, 1);
        waitFor("filled", () -> shows(a, screen(a), f, new int[]{PHOTOS[0], PHOTOS[1]}));
    }
}
