/*
 * Robolectric checks, with native graphics, of ShapeBlur opened the way the editor opens it, and
 * of Blurer.fastblur on tiny bitmaps. The photo used has a hard vertical edge between two colours
 * whose reds lie far apart, so blur is measured as the count of in-between pixels across a row.
 * The touch helpers turn view-local points into window points and feed the decor view, so events
 * pass through the whole view tree. waitFor alternates idling the main looper with real sleeps,
 * for work done on other threads. The main case ends by rendering the frame without the mask and
 * without its shape, then checks each saved pixel against the reference that its shape coverage
 * calls for.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.SharePhoto;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.ShapeBlur;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Blurer;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.MaskableFrameLayout;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * ShapeBlur from the editor's "blur" hand-on, and Blurer's rules. The static helpers here serve
 * PixelTest and PipTest too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurTest {

    /**
     * Reds of 20 and 240 lie far apart, which edgeWidth and the Blurer checks rely on.
     */
    static final int DARK = Color.rgb(20, 20, 160), LIGHT = Color.rgb(240, 230, 60);

    /** A 60x40 photo, DARK left of x = 30 and LIGHT from there, saved as the editor saves it. */
    static String edgePhoto(String name) {
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(DARK);
        for (int y = 0; y < 40; y++) {
            for (int x = 30; x < 60; x++) {
                bmp.setPixel(x, y, LIGHT);
            }
        }
        // Saved through Utils.savePicture as PNG at quality 100, the same path a real edit takes.
        return save(name, bmp);
    }

    static String save(String name, Bitmap bmp) {
        String path = Utils.savePicture(RuntimeEnvironment.getApplication(), bmp, name, 100, "png");
        assertNotNull(path);
        return path;
    }

    static Intent editorHandOn(Class<?> screen, String path) {
        // The extra holds the saved file's path itself.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("image_uri", path);
    }

    /** Idles the main looper, with short sleeps for background work, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, 15 s of looper time and about 6 s of real time, then fails with "timed
        // out".
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static Bitmap bitmapOf(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    static void touch(Activity activity, int action, long down, float x, float y) {
        activity.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** A finger put down at (x, y) in view, moved by (dx, dy) in that many steps, and lifted. */
    static void drag(Activity activity, View view, float x, float y, float dx, float dy, int steps) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow turns the view-local point into window coordinates for the decor
        // view.
        float x0 = at[0] + x, y0 = at[1] + y;
        long t = SystemClock.uptimeMillis();
        // Every event shares the down time t, and each takes the current clock as its event time.
        touch(activity, MotionEvent.ACTION_DOWN, t, x0, y0);
        for (int i = 1; i <= steps; i++) {
            // Example: dx 60 in 1 step moves straight to +60. With steps 0 there are no moves,
            // only a down and an up.
            touch(activity, MotionEvent.ACTION_MOVE, t, x0 + dx * i / steps, y0 + dy * i / steps);
        }
        touch(activity, MotionEvent.ACTION_UP, t, x0 + dx, y0 + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A single tap: the clock first moves past the double-tap timeout. */
    static void tap(Activity activity, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        drag(activity, view, view.getWidth() / 2f, view.getHeight() / 2f, 0, 0, 0);
    }

    /** Drags the bar's thumb to progress, as a finger would, and returns where it landed. */
    static int slide(Activity activity, SeekBar bar, int progress) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Where the thumb sits now, in bar pixels. With a 500 px bar, 20 px padding each side and
        // max 100, progress 15 is at 20 + 69 = 89 and 45 is at 20 + 207 = 227, a 138 px drag in
        // four moves.
        float from = bar.getPaddingLeft() + Math.round(available * (float) bar.getProgress() / bar.getMax());
        float to = bar.getPaddingLeft() + Math.round(available * (float) progress / bar.getMax());
        drag(activity, bar, from, bar.getHeight() / 2f, to - from, 0, 4);
        // Returns what the bar reports, so a caller can see whether rounding made the drag land
        // off target.
        return bar.getProgress();
    }

    static Bitmap decode(String path) throws Exception {
        try (InputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Pixels of row y whose red lies well between DARK's and LIGHT's: the width of the edge. */
    static int edgeWidth(Bitmap bmp, int y) {
        int n = 0;
        for (int x = 0; x < bmp.getWidth(); x++) {
            int r = Color.red(bmp.getPixel(x, y));
            // Counts only reds from 29 to 231, leaving out pixels that are nearly pure DARK or
            // LIGHT.
            if (r > Color.red(DARK) + 8 && r < Color.red(LIGHT) - 8) {
                n++;
            }
        }
        return n;
    }

    static boolean near(int a, int b) {
        // All four channels, alpha included, within 3, which absorbs small rounding differences.
        return Math.abs(Color.alpha(a) - Color.alpha(b)) <= 3 && Math.abs(Color.red(a) - Color.red(b)) <= 3
                && Math.abs(Color.green(a) - Color.green(b)) <= 3 && Math.abs(Color.blue(a) - Color.blue(b)) <= 3;
    }

    /** The saved picture the started SharePhoto was handed. */
    static Bitmap sharedPicture(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePhoto.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("image_uri");
        // The saved file must be named Brite_Editor_ followed by digits, with a .png extension.
        assertTrue(path, new File(path).getName().matches("Brite_Editor_\\d+\\.png"));
        return decode(path);
    }

    @Test
    public void blurredBackSharpShapedCopyRadiusAndSave() throws Exception {
        ShapeBlur blur = Robolectric.buildActivity(ShapeBlur.class,
                editorHandOn(ShapeBlur.class, edgePhoto("Brite_Editor_blur_src"))).setup().get();
        ImageView back = blur.findViewById(R.id.img_main_blur);
        ImageView sharp = blur.findViewById(R.id.img_main_background);
        // The blurred back is made in the background, so wait until it is set.
        waitFor(() -> bitmapOf(back) != null);

        // The back is the photo at the screen's width, blurred at the bar's start radius (15).
        Bitmap sharpPhoto = bitmapOf(sharp);
        Bitmap blurred = bitmapOf(back);
        int mid = blurred.getHeight() / 2;
        // The back is scaled to the display width, not left at the photo's 60 px.
        assertEquals(blur.getWindowManager().getDefaultDisplay().getWidth(), blurred.getWidth());
        // The sharp copy keeps a hard edge, with fewer than 8 in-between pixels after scaling.
        assertTrue(edgeWidth(sharpPhoto, mid) < 8);
        int width15 = edgeWidth(blurred, mid);
        assertTrue("edge " + width15, width15 > 30);

        // The first shape (the circle) masks the sharp copy.
        RecyclerView strip = blur.findViewById(R.id.shape_crop_list_recyclerView);
        waitFor(() -> strip.getChildCount() > 0);
        // The first name under assets/shape, which this test takes to match the first strip item;
        // it is read again below as the reference art.
        String shape = blur.getAssets().list("shape")[0];
        tap(blur, strip.getChildAt(0));
        MaskableFrameLayout mask = blur.findViewById(R.id.frm_mask_animated);
        // A corner pixel of the mask turns clear once the shape applies.
        waitFor(() -> Color.alpha(render(mask).getPixel(2, 2)) == 0);

        // A wider radius widens the blurred edge.
        SeekBar bar = blur.findViewById(R.id.seekblur);
        // Drags the thumb from its start value to 45 and requires the bar to land exactly there.
        int radius = slide(blur, bar, 45);
        assertEquals(45, radius);
        Bitmap blurredMore = bitmapOf(back);
        // A new bitmap replaces the old one rather than being drawn into it.
        assertNotSame(blurred, blurredMore);
        assertTrue(edgeWidth(blurredMore, mid) > width15 + 40);

        // The sharp copy follows a finger.
        drag(blur, sharp, 100, 100, 60, 0, 1);
        // Moving the sharp copy 60 px to the right sets its translation to 60.
        assertEquals(60f, sharp.getTranslationX(), 0.5f);

        blur.findViewById(R.id.ll_next).performClick();
        Bitmap saved = sharedPicture(blur);
        View frame = blur.findViewById(R.id.layout_main_frame);
        // The saved picture is the frame at its laid-out size, not the photo's 60x40.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());

        // References: the back alone, and the sharp copy unmasked over it.
        mask.setVisibility(View.INVISIBLE);
        Bitmap backOnly = render(frame);
        mask.setVisibility(View.VISIBLE);
        mask.setMask(null);
        Bitmap sharpOnly = render(frame);
        Bitmap shapeArt = BitmapFactory.decodeStream(blur.getAssets().open("shape/" + shape));

        int inside = 0, outside = 0;
        for (int y = 0; y < saved.getHeight(); y += 3) {
            for (int x = 0; x < saved.getWidth(); x += 3) {
                // Turns the saved pixel into a mask-local position; the shape art is then sampled
                // by scaling that position to the art's size.
                int mx = x - mask.getLeft(), my = y - mask.getTop();
                boolean in = true, out = true;
                // A 3x3 grid of samples 3 px apart. Only an all-opaque grid counts as inside and
                // only an all-clear grid as outside, so pixels on the shape's soft border are
                // skipped.
                for (int d = -3; d <= 3; d += 3) {
                    for (int e = -3; e <= 3; e += 3) {
                        int u = mx + d, v = my + e;
                        // Points beyond the mask count as clear.
                        int a = u < 0 || v < 0 || u >= mask.getWidth() || v >= mask.getHeight() ? 0
                                : Color.alpha(shapeArt.getPixel(u * shapeArt.getWidth() / mask.getWidth(),
                                v * shapeArt.getHeight() / mask.getHeight()));
                        in &= a == 255;
                        out &= a == 0;
                    }
                }
                int s = saved.getPixel(x, y);
                if (in) {
                    assertTrue("inside at " + x + "," + y, near(s, sharpOnly.getPixel(x, y)));
                    // Counts inside points where sharp and back differ, so passing cannot rest on
                    // pixels where the two look the same.
                    inside += near(s, backOnly.getPixel(x, y)) ? 0 : 1;
                } else if (out) {
                    assertTrue("outside at " + x + "," + y, near(s, backOnly.getPixel(x, y)));
                    outside += near(s, sharpOnly.getPixel(x, y)) ? 0 : 1;
                }
            }
        }
        // Both kinds of pixel were told apart in many places.
        assertTrue("inside " + inside, inside > 50);
        assertTrue("outside " + outside, outside > 50);
    }

    @Test
    public void withoutAnImageTheScreenClosesAndBackLeaves() throws Exception {
        // With no image_uri the screen finishes at once.
        assertTrue(Robolectric.buildActivity(ShapeBlur.class).setup().get().isFinishing());

        ShapeBlur blur = Robolectric.buildActivity(ShapeBlur.class,
                editorHandOn(ShapeBlur.class, edgePhoto("Brite_Editor_blur_src"))).setup().get();
        assertTrue(!blur.isFinishing());
        blur.findViewById(R.id.ll_back).performClick();
        assertTrue(blur.isFinishing());
    }

    @Test
    public void blurerMakesANewBitmapAndKeepsItsInputForAnyRadius() {
        Bitmap in = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        in.eraseColor(DARK);
        in.setPixel(5, 3, LIGHT);
        Bitmap copy = in.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap clear = in.copy(Bitmap.Config.ARGB_8888, true);
        clear.eraseColor(DARK);
        clear.setPixel(0, 0, Color.TRANSPARENT);
        for (int radius : new int[]{1, 3, 50}) {
            // Radius 50 is far wider than the 6x4 picture.
            Bitmap out = Blurer.fastblur(RuntimeEnvironment.getApplication(), in, radius);
            assertNotSame(in, out);
            // The input must be left unchanged.
            assertTrue("input changed", in.sameAs(copy));
            assertEquals(6, out.getWidth());
            assertEquals(4, out.getHeight());
            // (4,3) sits beside the lone LIGHT pixel at (5,3) and gains red, while (5,3) itself
            // loses some.
            assertTrue(Color.red(out.getPixel(4, 3)) > Color.red(DARK) + 5);
            assertTrue(Color.red(out.getPixel(5, 3)) < Color.red(LIGHT) - 5);

            // A clear pixel thins the alpha around it but tints no colour.
            Bitmap thinned = Blurer.fastblur(RuntimeEnvironment.getApplication(), clear, radius);
            // The pixel beside the clear one loses alpha.
            assertTrue(Color.alpha(thinned.getPixel(1, 0)) < 255);
            for (int x = 1; x < 6; x++) {
                int p = thinned.getPixel(x, 1);
                // Row 1 keeps DARK's colour within 2, so the clear pixel's colour does not darken
                // its neighbours.
                assertTrue(Math.abs(Color.blue(p) - Color.blue(DARK)) <= 2 && Math.abs(Color.red(p) - Color.red(DARK)) <= 2);
            }
        }
        // A flat picture stays flat up to its edges.
        Bitmap flat = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        flat.eraseColor(LIGHT);
        Bitmap out = Blurer.fastblur(RuntimeEnvironment.getApplication(), flat, 7);
        // Corner and edge pixels stay exact, so borders are not blended with anything outside the
        // picture.
        assertEquals(LIGHT, out.getPixel(0, 0));
        assertEquals(LIGHT, out.getPixel(4, 2));
    }
}
