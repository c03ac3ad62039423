/*
 * Drives the pixel-art screen under Robolectric with native graphics. It uses a 60x40 photo in
 * which each pixel's colour is computed from its position, so the rendered cells can be checked
 * exactly. release() slides a bar and waits for the bitmap its release renders, and assertCells
 * walks the grid of full cells to check each one's centre colour, its difference from the left
 * neighbour, and its corner. Other tests cover refresh recreating the activity, saving through
 * Next, a photo path that does not exist, and the screen closing without an image.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.bitmapOf;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.editorHandOn;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.near;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.save;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.sharedPicture;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.slide;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.tap;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.waitFor;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.PixelActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * PixelActivity from the editor's "pixels" hand-on: shapes, spacing and size, refresh, save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixelTest {

    /** Every pixel of the 60x40 photo has its own colour. */
    static int photo(int x, int y) {
        // x runs 0..59 and y 0..39, so red is 0..236, green 0..234 and blue 255..137; red and
        // green alone identify the pixel, so every colour differs.
        return Color.rgb(x * 4, y * 6, 255 - x * 2);
    }

    /**
     * Writes the gradient photo with save and returns its path for the hand-on intent.
     */
    static String gradientPhoto() {
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                bmp.setPixel(x, y, photo(x, y));
            }
        }
        return save("Brite_Editor_pixel_src", bmp);
    }

    /** Slides a bar and waits for the render its release starts. */
    static Bitmap release(Activity pixel, int bar, int progress) throws InterruptedException {
        // Each render replaces the image's bitmap object, so waiting for a different reference
        // from the one before the slide detects the new result.
        ImageView img = pixel.findViewById(R.id.img_pixel);
        Bitmap before = bitmapOf(img);
        assertEquals(progress, slide(pixel, (SeekBar) pixel.findViewById(bar), progress));
        waitFor(() -> bitmapOf(img) != before);
        return bitmapOf(img);
    }

    /**
     * Cells every res px, each shape size wide, flat in the photo's colour at its centre; with
     * size == res, circles and diamonds leave the cell corners empty while squares fill them.
     */
    static void assertCells(Bitmap out, String shape, int res) {
        assertEquals(60, out.getWidth());
        assertEquals(40, out.getHeight());
        // Half-width of the span checked as flat around the centre: res 12 gives 2 (cx-2..cx+2),
        // and res 20 gives 4.
        int flat = res / 4 - 1;
        // Only full cells are checked: with res 12, x0 is 0..48 in steps of 12 and y0 is 0, 12,
        // 24; with res 20, x0 is 0, 20, 40 and y0 is 0, 20.
        for (int y0 = 0; y0 + res <= 40; y0 += res) {
            for (int x0 = 0; x0 + res <= 60; x0 += res) {
                // For example, res 12 and x0 = 12 give a centre column of 18, so the colour
                // expected there is photo(18, cy).
                int cx = x0 + res / 2, cy = y0 + res / 2;
                int colour = photo(cx, cy);
                for (int d = -flat; d <= flat; d++) {
                    assertEquals(shape + " cell " + x0 + "," + y0, colour, out.getPixel(cx + d, cy));
                    assertEquals(shape + " cell " + x0 + "," + y0, colour, out.getPixel(cx, cy + d));
                }
                // The centre of the cell to the left must differ, which shows the cells are not
                // merged; the first column has no left neighbour.
                if (x0 > 0) {
                    assertNotEquals(colour, out.getPixel(cx - res, cy));
                }
                // Squares fill the cell corner with the centre colour, while circles and diamonds
                // leave it transparent.
                if (shape.equals("Square")) {
                    assertEquals(colour, out.getPixel(x0, y0));
                } else {
                    assertEquals(shape + " corner " + x0 + "," + y0, 0, Color.alpha(out.getPixel(x0, y0)));
                }
            }
        }
    }

    @Test
    public void eachShapeAtTwoSettingsThenRefreshAndSave() throws Exception {
        // The controller is kept because refresh recreates the activity, and only controller.get()
        // then gives the new instance.
        ActivityController<PixelActivity> controller = Robolectric.buildActivity(PixelActivity.class,
                editorHandOn(PixelActivity.class, gradientPhoto())).setup();
        PixelActivity pixel = controller.get();
        ImageView img = pixel.findViewById(R.id.img_pixel);
        waitFor(() -> bitmapOf(img) != null);

        int[] buttons = {R.id.ll_square, R.id.ll_circle, R.id.ll_diamond};
        String[] shapes = {"Square", "Circle", "Diamond"};
        for (int i = 0; i < 3; i++) {
            tap(pixel, pixel.findViewById(buttons[i]));
            // resolution = progress + 1, size = progress + 10: 12 / 12, then 20 / 20.
            release(pixel, R.id.seek_size, 2);
            // A resolution progress of 11 gives 12 px cells, matching the size of 12 set just
            // before.
            assertCells(release(pixel, R.id.seek_resoution, 11), shapes[i], 12);
            // Resolution 20 first, then size 20; the cells are checked after the second release.
            release(pixel, R.id.seek_resoution, 19);
            assertCells(release(pixel, R.id.seek_size, 10), shapes[i], 20);
        }

        // Refresh starts again from the photo.
        tap(pixel, pixel.findViewById(R.id.ll_refresh));
        // Refresh recreates the screen, so the controller now holds a different activity object.
        PixelActivity fresh = controller.get();
        assertTrue(fresh != pixel);
        ImageView freshImg = fresh.findViewById(R.id.img_pixel);
        waitFor(() -> bitmapOf(freshImg) != null);
        Bitmap photo = bitmapOf(freshImg);
        // Pixels equal the original photo at these spots, so no pixelation carries over.
        assertEquals(photo(7, 33), photo.getPixel(7, 33));
        assertEquals(photo(59, 0), photo.getPixel(59, 0));

        // Next saves what the frame shows and hands it to SharePhoto.
        android.view.View frame = fresh.findViewById(R.id.layout_main_frame);
        // The frame is rendered before Next so that the saved bitmap can be compared with what was
        // on screen.
        Bitmap shown = render(frame);
        fresh.findViewById(R.id.ll_next).performClick();
        Bitmap saved = sharedPicture(fresh);
        assertTrue(fresh.isFinishing());
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        // Compares every 7th pixel in both directions, allowing small differences through near.
        for (int y = 0; y < saved.getHeight(); y += 7) {
            for (int x = 0; x < saved.getWidth(); x += 7) {
                assertTrue(near(shown.getPixel(x, y), saved.getPixel(x, y)));
            }
        }
        // The saved picture's centre shows the photo's centre colour.
        assertTrue(near(photo(30, 20), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));
    }

    @Test
    public void aBarReleasedWhileNoPhotoIsLoadedLeavesTheScreenAsItIs() throws Exception {
        // The path does not exist, so no photo loads.
        PixelActivity pixel = Robolectric.buildActivity(PixelActivity.class,
                editorHandOn(PixelActivity.class, "/missing/photo.png")).setup().get();
        slide(pixel, (SeekBar) pixel.findViewById(R.id.seek_size), 5);
        // Runs the looper 20 times for 50 ms each, with short real sleeps, so that any background
        // render started by the slide has time to finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The image stays empty and the screen stays open.
        assertNull(bitmapOf(pixel.findViewById(R.id.img_pixel)));
        assertFalse(pixel.isFinishing());
    }

    @Test
    public void withoutAnImageTheScreenClosesAndBackLeaves() throws Exception {
        // Without hand-on extras the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(PixelActivity.class).setup().get().isFinishing());

        PixelActivity pixel = Robolectric.buildActivity(PixelActivity.class,
                editorHandOn(PixelActivity.class, gradientPhoto())).setup().get();
        // Back finishes the screen.
        pixel.findViewById(R.id.ll_back).performClick();
        assertTrue(pixel.isFinishing());
    }
}
