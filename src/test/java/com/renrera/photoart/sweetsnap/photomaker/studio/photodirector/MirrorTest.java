/*
 * Robolectric tests for the mirror screen. The screen is opened on a generated photo whose four
 * quadrants have different colours. Each of the 19 layouts is picked from the thumbnail strip, and
 * the rendered frame is sampled to check every pane shows the photo with its expected flip. Drag
 * and pinch gestures go through the decor view, and the untouched partner pane must follow in
 * mirror image. A shape and an overlay are fed in as faked picker results, and the PNG handed to
 * SharePhoto is decoded and checked. A layout counts as shown only when the fragment in the mirror
 * container has the class name "MirrorFragment" plus its index and has been laid out.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EmojiActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.TouchImageView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.SharePhoto;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Mirror: the 19 layouts from the thumbnail strip, their panes' flips on pixels, panes following a
 * drag and a pinch, and a picked shape and overlay in the saved PNG handed to SharePhoto.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {

    // The photo's quadrants, top-left, top-right, bottom-left, bottom-right.
    static final int[] QUADRANTS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    // What each quadrant of a pane shows for a picture as given (N), flipped left to right (H) or
    // upside down (V).
    static final String ORDER_N = "0123", ORDER_H = "1032", ORDER_V = "2301";

    /**
     * Layout N's panes and each one's flip, as the fragments' comments describe them.
     */
    static final Object[][] LAYOUTS = {
            {"N", R.id.center},
            {"NH", R.id.left, R.id.right},
            {"HN", R.id.left, R.id.right},
            {"VN", R.id.left, R.id.right},
            {"NV", R.id.left, R.id.right},
            {"NV", R.id.top, R.id.bottom},
            {"VN", R.id.top, R.id.bottom},
            {"NNN", R.id.left3, R.id.middle3, R.id.right3},
            {"NHN", R.id.left3, R.id.middle3, R.id.right3},
            {"HNH", R.id.left3, R.id.middle3, R.id.right3},
            {"NVN", R.id.left3, R.id.middle3, R.id.right3},
            {"NNNVVV", R.id.top1, R.id.top2, R.id.top3, R.id.bottom1, R.id.bottom2, R.id.bottom3},
            {"VVVNNN", R.id.top1, R.id.top2, R.id.top3, R.id.bottom1, R.id.bottom2, R.id.bottom3},
            {"NNNN", R.id.left4, R.id.middle4, R.id.right4, R.id.right41},
            {"NHNH", R.id.left4, R.id.middle4, R.id.right4, R.id.right41},
            {"HNHN", R.id.left4, R.id.middle4, R.id.right4, R.id.right41},
            {"NVNV", R.id.left4, R.id.middle4, R.id.right4, R.id.right41},
            {"NNNNVVVV", R.id.top41, R.id.top42, R.id.top43, R.id.top44,
                    R.id.bottom41, R.id.bottom42, R.id.bottom43, R.id.bottom44},
            {"VVVVNNNN", R.id.top41, R.id.top42, R.id.top43, R.id.top44,
                    R.id.bottom41, R.id.bottom42, R.id.bottom43, R.id.bottom44},
    };

    /**
     * Checks once before looping, then runs up to 150 rounds. Each round advances the looper clock
     * 50 ms and sleeps 10 ms of real time, then checks again. If the condition never holds, it
     * fails with what as the message.
     */
    static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 150 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            ok = done.getAsBoolean();
        }
        assertTrue(what, ok);
    }

    /**
     * Each pixel takes quadrants[(top half ? 0 : 2) + (left half ? 0 : 1)]. With w 60 and h 40,
     * pixel (45, 10) gives 0 + 1, the second colour (green for QUADRANTS).
     */
    static File png(String name, int w, int h, int[] quadrants) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                b.setPixel(x, y, quadrants[(y < h / 2 ? 0 : 2) + (x < w / 2 ? 0 : 1)]);
            }
        }
        return save(name, b);
    }

    static File save(String name, Bitmap b) throws Exception {
        // Written to the app's cache directory as PNG. Lossless output keeps the quadrant colours
        // exact.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Opens the screen as the editor does and waits for layout 1 to show. */
    static MirrorActivity open() throws Exception {
        return start().get();
    }

    /**
     * Opens on a 60x40 photo given by absolute path in image_uri and waits for layout 1, the one
     * the screen shows first. The controller is returned so a test can recreate the activity.
     */
    static ActivityController<MirrorActivity> start() throws Exception {
        File photo = png("mirror_photo.png", 60, 40, QUADRANTS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorActivity.class);
        intent.putExtra("image_uri", photo.getAbsolutePath());
        ActivityController<MirrorActivity> controller = Robolectric.buildActivity(MirrorActivity.class, intent).setup();
        waitForLayout(controller.get(), 1);
        return controller;
    }

    static Fragment shown(MirrorActivity activity) {
        // The layout fragment lives in the fl_mirrorEffect container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_mirrorEffect);
    }

    static void waitForLayout(MirrorActivity activity, int n) throws InterruptedException {
        idleUntil("layout " + n + " shows", () -> {
            Fragment f = shown(activity);
            // A width above zero means the fragment's views are laid out, so the pixel offsets
            // sampled later are meaningful.
            return f != null && f.getClass().getSimpleName().equals("MirrorFragment" + n)
                    && f.getView() != null && f.getView().getWidth() > 0;
        });
    }

    /** Opens the strip, scrolls it to thumbnail n and taps it. */
    static void pickLayout(MirrorActivity activity, int n) throws InterruptedException {
        // Opens the strip. scrollToPosition makes item n get bound, and the wait holds until that
        // item's thumbnail image has loaded.
        activity.findViewById(R.id.ll_mirror_types).performClick();
        RecyclerView strip = activity.findViewById(R.id.recyclerView_2);
        strip.scrollToPosition(n);
        idleUntil("thumbnail " + n + " is laid out", () -> strip.getLayoutManager().findViewByPosition(n) != null
                && ((ImageView) strip.getLayoutManager().findViewByPosition(n).findViewById(R.id.img_shape)).getDrawable() != null);
        View item = strip.getLayoutManager().findViewByPosition(n);
        // The item's centre in the strip's own coordinates, because the events are dispatched to
        // the strip directly.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitForLayout(activity, n);
        // Past the double-tap timeout, so the next tap is a single tap again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static Bitmap draw(View view) {
        // Renders the whole view hierarchy into a bitmap of the view's size. The view must already
        // be laid out, since createBitmap rejects a zero size.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** Where view's top-left corner is inside ancestor. */
    static int[] offset(View view, View ancestor) {
        // Both views' window positions are subtracted to get view's top-left relative to ancestor.
        int[] a = new int[2], b = new int[2];
        view.getLocationInWindow(a);
        ancestor.getLocationInWindow(b);
        return new int[]{a[0] - b[0], a[1] - b[1]};
    }

    static void assertColor(String what, int expected, int actual) {
        // Each colour channel must differ by less than 12. Alpha is not compared.
        boolean near = Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
        assertTrue(what + ": expected " + Integer.toHexString(expected) + " got " + Integer.toHexString(actual), near);
    }

    /**
     * Depth first, collects every TouchImageView under root. It does not look inside a
     * TouchImageView it has found.
     */
    static List<TouchImageView> panes(View root) {
        List<TouchImageView> out = new ArrayList<>();
        if (root instanceof TouchImageView) {
            out.add((TouchImageView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(panes(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void everyLayoutShowsItsPanesWithTheirFlips() throws Exception {
        // Layouts are picked one after another on the same screen, so each pick starts from the
        // previous layout.
        MirrorActivity activity = open();
        View frame = activity.findViewById(R.id.frm_main);
        for (int n = 0; n < LAYOUTS.length; n++) {
            pickLayout(activity, n);
            View root = shown(activity).getView();
            String flips = (String) LAYOUTS[n][0];
            int filled = 0;
            for (TouchImageView pane : panes(root)) {
                filled += pane.getDrawable() != null ? 1 : 0;
            }
            // Only as many panes as the layout has flips may hold a drawable.
            assertEquals("layout " + n + " fills only its own panes", flips.length(), filled);
            Bitmap shot = draw(frame);
            for (int p = 0; p < flips.length(); p++) {
                // Pane id p + 1 in the row matches flip character p.
                View pane = root.findViewById((Integer) LAYOUTS[n][p + 1]);
                int[] at = offset(pane, frame);
                char flip = flips.charAt(p);
                // The order string maps a pane quadrant to a photo quadrant. For H, quadrant 0
                // reads '1', so a left-right flipped pane shows green at its top-left.
                String order = flip == 'N' ? ORDER_N : flip == 'H' ? ORDER_H : ORDER_V;
                for (int q = 0; q < 4; q++) {
                    // Samples at the quarter points: q 0 at (w/4, h/4), 1 at (3w/4, h/4), 2 at
                    // (w/4, 3h/4), 3 at (3w/4, 3h/4), offset by the pane's position in the frame.
                    int x = at[0] + pane.getWidth() * (q % 2 == 0 ? 1 : 3) / 4;
                    int y = at[1] + pane.getHeight() * (q < 2 ? 1 : 3) / 4;
                    assertColor("layout " + n + " pane " + p + " (" + flip + ") quadrant " + q,
                            QUADRANTS[order.charAt(q) - '0'], shot.getPixel(x, y));
                }
            }
        }
    }

    /**
     * xy holds (x, y) pairs, one per pointer. Pointer ids run 0 to count − 1, and an odd trailing
     * value is ignored.
     */
    static MotionEvent touch(long downTime, long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(downTime, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Entry 0 of the image matrix is its x scale factor, which the test compares before and after
     * a pinch.
     */
    static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[0];
    }

    @Test
    public void dragAndPinchOnOnePaneMoveItsMirroredPartner() throws Exception {
        // Layout 1: left shows the photo as given, right flipped left to right.
        MirrorActivity activity = open();
        View root = shown(activity).getView();
        TouchImageView left = root.findViewById(R.id.left), right = root.findViewById(R.id.right);
        View decor = activity.getWindow().getDecorView();
        View frame = activity.findViewById(R.id.frm_main);

        // Drag the left pane 30 px to the right, then hold still before lifting.
        int[] at = offset(left, decor);
        // The left pane's centre in decor, that is window, coordinates.
        float x = at[0] + left.getWidth() / 2f, y = at[1] + left.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, x, y));
        for (int i = 1; i <= 3; i++) {
            // Three moves of 10 px each, 20 ms apart, reaching x + 30.
            decor.dispatchTouchEvent(touch(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + 10 * i, y));
        }
        // A final move at the same point 380 ms later, then the lift.
        decor.dispatchTouchEvent(touch(t, t + 400, MotionEvent.ACTION_MOVE, x + 30, y));
        decor.dispatchTouchEvent(touch(t, t + 420, MotionEvent.ACTION_UP, x + 30, y));
        // Runs whatever the gesture posted to the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        PointF l = left.getScrollPosition(), r = right.getScrollPosition();
        // The drag must move the left pane's x below 0.48.
        assertTrue("the dragged pane moved: " + l.x, l.x < 0.48f);
        // Mirroring reflects x only: r.x = 1 − l.x, so l.x 0.4 means r.x 0.6, while y stays
        // shared.
        assertEquals("the partner scrolls mirrored", 1 - l.x, r.x, 1e-4);
        assertEquals(l.y, r.y, 1e-4);
        // The red quadrant now reaches past the seam side of each pane's centre, mirrored.
        Bitmap shot = draw(frame);
        int[] lAt = offset(left, frame), rAt = offset(right, frame);
        // Sampled 15 px from each pane's centre toward the seam at quarter height, in the photo's
        // top half where red lies.
        assertColor("left pane right of its centre", Color.RED,
                shot.getPixel(lAt[0] + left.getWidth() / 2 + 15, lAt[1] + left.getHeight() / 4));
        assertColor("right pane left of its centre", Color.RED,
                shot.getPixel(rAt[0] + right.getWidth() / 2 - 15, rAt[1] + right.getHeight() / 4));

        // Pinch the right pane open vertically: both panes zoom alike and stay mirrored.
        float before = scale(left);
        at = offset(right, decor);
        x = at[0] + right.getWidth() / 2f;
        y = at[1] + right.getHeight() / 2f;
        t = SystemClock.uptimeMillis();
        // The first finger goes down 30 px above the pane's centre, and the second goes down 30 px
        // below as pointer 1.
        decor.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, x, y - 30));
        decor.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 30, x, y + 30));
        int step = 0;
        // The fingers spread from 50 to 120 px each side of centre, 20 ms apart. A span of 60
        // growing to 240 needs only to give more than 1.2 times the zoom.
        for (int d : new int[]{50, 90, 100, 110, 120}) {
            step++;
            decor.dispatchTouchEvent(touch(t, t + 10 + 20 * step, MotionEvent.ACTION_MOVE, x, y - d, x, y + d));
        }
        // Pointer 1 lifts, then pointer 0.
        decor.dispatchTouchEvent(touch(t, t + 400, MotionEvent.ACTION_POINTER_UP
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 120, x, y + 120));
        decor.dispatchTouchEvent(touch(t, t + 420, MotionEvent.ACTION_UP, x, y - 120));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue("the pinched pane zoomed in: " + scale(right) / before, scale(right) > before * 1.2f);
        // The partner takes the same zoom and stays mirrored in x.
        assertEquals("the partner takes its zoom", scale(right), scale(left), 1e-3);
        l = left.getScrollPosition();
        r = right.getScrollPosition();
        assertEquals(1 - r.x, l.x, 1e-4);
        assertEquals(r.y, l.y, 1e-4);
    }

    @Test
    public void pickedShapeAndOverlayAreInTheSavedPngSharePhotoGets() throws Exception {
        MirrorActivity activity = open();
        // A 40x40 magenta circle on a transparent background. The overlay is 20x20 solid cyan,
        // since all four of its quadrants are cyan.
        Bitmap circle = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.MAGENTA);
        new Canvas(circle).drawCircle(20, 20, 20, paint);
        File shape = save("mirror_shape.png", circle);
        File overlay = png("mirror_overlay.png", 20, 20, new int[]{Color.CYAN, Color.CYAN, Color.CYAN, Color.CYAN});
        ImageView imgShape = activity.findViewById(R.id.img_shape), imgOverlay = activity.findViewById(R.id.img_overlaying);

        // The shape button opens EmojiActivity and stores EMOJI_TYPE "shape". receiveResult then
        // fakes the picker returning the circle's path.
        activity.findViewById(R.id.ll_shape).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("shape", Utils.getPref(activity, "EMOJI_TYPE", ""));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("emoji_path", shape.getAbsolutePath()));
        idleUntil("the shape shows", () -> imgShape.getDrawable() != null);

        // The background button stores EMOJI_TYPE "blend", and the faked result returns the
        // overlay's path.
        activity.findViewById(R.id.ll_background).performClick();
        pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("blend", Utils.getPref(activity, "EMOJI_TYPE", ""));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("emoji_path", overlay.getAbsolutePath()));
        idleUntil("the overlay shows", () -> imgOverlay.getDrawable() != null);

        View frame = activity.findViewById(R.id.frm_main);
        activity.findViewById(R.id.ll_next).performClick();
        // A one-slot array, because the lambda can only capture effectively final variables. It
        // keeps the intent because reading it consumes it.
        Intent[] share = new Intent[1];
        idleUntil("SharePhoto starts", () -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SharePhoto.class.getName(), share[0].getComponent().getClassName());
        File saved = new File(share[0].getStringExtra("image_uri"));
        // The output file must be Brite_Editor_ followed by digits and .png.
        assertTrue(saved.getName(), saved.getName().matches("Brite_Editor_\\d+\\.png"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved)) {
            png = BitmapFactory.decodeStream(in);
        }
        assertEquals(frame.getWidth(), png.getWidth());
        assertEquals(frame.getHeight(), png.getHeight());
        // The shape, a circle, sits on top in the middle; outside it the overlay lies at 150/255
        // over the photo's red top-left quadrant of the left pane.
        assertColor("shape", Color.MAGENTA, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        // Cyan (0, 255, 255) at 150/255 over red (255, 0, 0) gives red 255·105/255 = 105, green
        // 150 and blue 150. The pixel at a tenth of the width and height lies in the left pane's
        // red quadrant, outside the centred circle.
        assertColor("overlay over red", Color.rgb(105, 150, 150), png.getPixel(png.getWidth() / 10, png.getHeight() / 10));
    }

    @Test
    public void aRebuiltScreenShowsTheFirstLayoutAgain() throws Exception {
        ActivityController<MirrorActivity> controller = start();
        // Layout 11 is picked before the rebuild, so returning to layout 1 shows that the pick is
        // not restored.
        pickLayout(controller.get(), 11);
        // Destroys and rebuilds the activity. controller.get() then returns the new instance.
        controller.recreate();
        waitForLayout(controller.get(), 1);
    }
}
