/*
 * Robolectric tests with native graphics that run the colour feature: ColorGenrator turns a photo
 * into an outline file, and ColorEditor fills that outline with a gradient or trianglify pattern,
 * saves it and starts SharePhoto. Each screen gets the previous screen's file path through the
 * "image_uri" extra. Work runs off the main thread, so waitFor keeps idling the main looper until
 * a condition holds. drag, slide and click send input the way a user would, and the pixel helpers
 * (assertNear, tinted, colours, faces, differing) check bitmaps captured by EditorTest's render.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.manolovn.colorbrewer.ColorBrewer;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.ColorEditor;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.ColorGenrator;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.SharePhoto;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.PointGeneratorFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Color: the photo from the editor's "color" hand-on turned into an outline, and ColorEditor's
 * gradient and trianglify drawn inside that outline, saved and handed to SharePhoto.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorTest {

    /**
     * Opacity of the gradient layer, about 0.196, used by gradientOverWhite to predict what the
     * gradient looks like over white.
     */
    static final float GRAD_ALPHA = 50 / 255f;

    /**
     * Checks once before idling, so a condition that already holds passes at once. Otherwise it
     * tries up to 300 rounds of 50 ms of looper time each, then asserts with the given message.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 300 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // idleFor only moves the looper clock forward; the real sleep gives background threads
            // time to finish and post their results.
            Thread.sleep(10);
            ok = done.getAsBoolean();
        }
        assertTrue(what, ok);
    }

    /**
     * Writes a lossless PNG to the app's cache directory and returns its absolute path, which the
     * tests pass as the "image_uri" extra.
     */
    static String save(String name, Bitmap bmp) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** A finger put down at (x, y) in view, moved by dx in steps, and lifted, through the window. */
    static void drag(Activity activity, View view, float x, float y, float dx, int steps) {
        // The coordinates are relative to the view, but the events go to the decor view, so the
        // view's offset in the window is added and the events reach the view through normal hit
        // testing.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View decor = activity.getWindow().getDecorView();
        // Every event shares one down time and events are 20 ms apart. For example, steps = 4 and
        // dx = 100 move to x+25, x+50, x+75 and x+100, and the finger lifts at down+100.
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        for (int i = 1; i <= steps; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, at[0] + x + dx * i / steps, at[1] + y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 20 + 20, MotionEvent.ACTION_UP, at[0] + x + dx, at[1] + y, 0));
        // Runs any callbacks the gesture posted before the caller makes its checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending layout and posted work are done, and asserts that performClick
     * returned true, meaning a click listener handled it.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Slides the bar's thumb to progress as a finger would. */
    static void slide(Activity activity, SeekBar bar, int progress) {
        // Thumb positions are worked out on the track without padding. For example, width 500,
        // padding 20 on each side and max 255 give available = 460; going from progress 0 to 255
        // drags from x = 20 to x = 480.
        int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + available * (float) bar.getProgress() / bar.getMax();
        float to = bar.getPaddingLeft() + available * (float) progress / bar.getMax();
        drag(activity, bar, from, bar.getHeight() / 2f, to - from, 4);
        // The drag must leave the bar at exactly the requested progress.
        assertEquals(progress, bar.getProgress());
    }

    /**
     * Alpha must match exactly, while each of red, green and blue may differ by up to tolerance,
     * which allows for rounding in the blend.
     */
    static void assertNear(String what, int expected, int actual, int tolerance) {
        boolean near = Color.alpha(actual) == Color.alpha(expected)
                && Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance;
        assertTrue(what + ": expected " + Integer.toHexString(expected) + " got " + Integer.toHexString(actual), near);
    }

    /** An outline as ColorGenrator leaves it: transparent, with an opaque black middle block. */
    static String outline() throws Exception {
        // A new ARGB_8888 bitmap starts fully transparent, so only the 20x20 black block at x
        // 20..39, y 10..29 is opaque; it covers the middle half of each side.
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int y = 10; y < 30; y++) {
            for (int x = 20; x < 40; x++) {
                bmp.setPixel(x, y, Color.BLACK);
            }
        }
        return save("color_outline", bmp);
    }

    static ColorEditor openEditor() throws Exception {
        // The extra holds a plain file path, not a content Uri.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorEditor.class).putExtra("image_uri", outline());
        ColorEditor editor = Robolectric.buildActivity(ColorEditor.class, intent).setup().get();
        View grad = editor.findViewById(R.id.ll_Grad);
        // ll_Grad gets a background only once the outline has loaded off the main thread, so that
        // is the signal that the editor is ready.
        waitFor("the gradient is drawn once the outline is in", () -> grad.getBackground() != null);
        return editor;
    }

    /** The composed colour at row y of the gradient over white, for start and end colours. */
    static int gradientOverWhite(int start, int end, float f) {
        int[] c = new int[3];
        int[] s = {Color.red(start), Color.green(start), Color.blue(start)};
        int[] e = {Color.red(end), Color.green(end), Color.blue(end)};
        for (int i = 0; i < 3; i++) {
            c[i] = Math.round(255 * (1 - GRAD_ALPHA) + (s[i] + (e[i] - s[i]) * f) * GRAD_ALPHA);
        }
        return Color.rgb(c[0], c[1], c[2]);
    }

    @Test
    public void photoTurnsIntoOutlineWithItsWhiteGoneAndColorEditorOpens() throws Exception {
        // White with a light grey band (white after the contrast), a red band (black after the
        // grey step) and a black disc of radius 9 around (28.5, 20.5).
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 10; x++) photo.setPixel(x, y, Color.rgb(0xDD, 0xDD, 0xDD));
            // Red band at x 45..54 and grey band at x 0..9, full height.
            for (int x = 45; x < 55; x++) photo.setPixel(x, y, Color.RED);
            for (int x = 19; x < 38; x++) {
                // Pixels whose integer offset from (28, 20) is at most 9 form the disc, which
                // spans x 19..37.
                if ((x - 28) * (x - 28) + (y - 20) * (y - 20) <= 81) photo.setPixel(x, y, Color.BLACK);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorGenrator.class).putExtra("image_uri", save("color_photo", photo));
        ColorGenrator generator = Robolectric.buildActivity(ColorGenrator.class, intent).setup().get();

        // A one-element array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the loop stores the first one
        // it sees instead of polling again for it.
        waitFor("ColorEditor opens", () -> (next[0] = shadowOf(generator).getNextStartedActivity()) != null);
        assertEquals(ColorEditor.class.getName(), next[0].getComponent().getClassName());
        // The generator closes itself after handing the outline on.
        assertTrue(generator.isFinishing());
        Bitmap out = BitmapFactory.decodeFile(next[0].getStringExtra("image_uri"));
        assertNotNull(out);

        // The photo sits fitCenter in the saved frame.
        float scale = Math.min(out.getWidth() / 60f, out.getHeight() / 40f);
        // Centres the scaled photo. For example, a 120x120 frame gives scale = min(2, 3) = 2, left
        // = 0 and top = (120 - 80) / 2 = 20.
        float left = (out.getWidth() - 60 * scale) / 2, top = (out.getHeight() - 40 * scale) / 2;
        Map<String, int[]> at = new HashMap<>();
        at.put("white", new int[]{15, 5});
        at.put("light grey", new int[]{5, 20});
        at.put("black", new int[]{28, 20});
        at.put("red", new int[]{50, 20});
        Map<String, Integer> seen = new HashMap<>();
        for (Map.Entry<String, int[]> e : at.entrySet()) {
            // Samples the centre of each source pixel: column 15 at scale 2 maps to left + 31.
            seen.put(e.getKey(), out.getPixel((int) (left + (e.getValue()[0] + 0.5f) * scale), (int) (top + (e.getValue()[1] + 0.5f) * scale)));
        }
        // Both white and light grey must end up fully transparent, so anything light is dropped
        // from the outline.
        assertEquals("white is gone", 0, Color.alpha(seen.get("white")));
        assertEquals("light grey went white, then gone", 0, Color.alpha(seen.get("light grey")));
        assertEquals("black stays", Color.BLACK, (int) seen.get("black"));
        assertEquals("red went grey, then black", Color.BLACK, (int) seen.get("red"));

        // ColorEditor takes that outline as its mask: tinted inside it, white outside.
        ColorEditor editor = Robolectric.buildActivity(ColorEditor.class, next[0]).setup().get();
        View grad = editor.findViewById(R.id.ll_Grad);
        waitFor("the outline is in", () -> grad.getBackground() != null);
        View frame = editor.findViewById(R.id.frm_main);
        View mask = editor.findViewById(R.id.masklayout);
        Bitmap shown = render(frame);
        // sx and sy map saved-frame pixels to the mask's size; adding getLeft and getTop places
        // the point inside the frame's render.
        float sx = mask.getWidth() / (float) out.getWidth(), sy = mask.getHeight() / (float) out.getHeight();
        // The in-point is the disc centre, (28.5, 20.5) in photo pixels; the out-point is (15.5,
        // 5.5) in the white area.
        int inX = mask.getLeft() + (int) ((left + 28.5f * scale) * sx), inY = mask.getTop() + (int) ((top + 20.5f * scale) * sy);
        int outX = mask.getLeft() + (int) ((left + 15.5f * scale) * sx), outY = mask.getTop() + (int) ((top + 5.5f * scale) * sy);
        assertNotEquals(Color.WHITE, shown.getPixel(inX, inY));
        assertEquals(Color.WHITE, shown.getPixel(outX, outY));
        // Equal width and height of the tinted run, within 2 pixels, show the mask was not
        // stretched along one axis.
        int[] disc = tinted(shown, inX, inY);
        assertEquals("the disc stays round", disc[0], disc[1], 2);

        // Under the trianglify panel, and in the file that Next saves, too.
        click(editor.findViewById(R.id.ll_trianglify));
        // Recomputed after the panel switch from the mask's current size, because the saved file
        // is sampled at these frame coordinates.
        inX = mask.getLeft() + (int) ((left + 28.5f * scale) * mask.getWidth() / out.getWidth());
        inY = mask.getTop() + (int) ((top + 20.5f * scale) * mask.getHeight() / out.getHeight());
        click(editor.findViewById(R.id.ll_next));
        waitFor("SharePhoto opens", () -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        disc = tinted(BitmapFactory.decodeFile(next[0].getStringExtra("image_uri")), inX, inY);
        assertEquals("the saved disc stays round", disc[0], disc[1], 2);
        // A width over 20 pixels shows the disc survived into the saved file at a real size.
        assertTrue(disc[0] > 20);
    }

    /** The width and height of the run of non-white pixels through (x, y). */
    static int[] tinted(Bitmap bmp, int x, int y) {
        // Walks out from (x, y) along the row and the column while pixels are not opaque white,
        // stopping at the bitmap edges. Transparent pixels count as non-white. For example, a run
        // from l = 40 to r = 59 gives width 20.
        int l = x, r = x, t = y, b = y;
        while (l > 0 && bmp.getPixel(l - 1, y) != Color.WHITE) l--;
        while (r < bmp.getWidth() - 1 && bmp.getPixel(r + 1, y) != Color.WHITE) r++;
        while (t > 0 && bmp.getPixel(x, t - 1) != Color.WHITE) t--;
        while (b < bmp.getHeight() - 1 && bmp.getPixel(x, b + 1) != Color.WHITE) b++;
        return new int[]{r - l + 1, b - t + 1};
    }

    @Test
    public void gradientBarsColourTheOutlineTopToBottomAndNextSharesIt() throws Exception {
        ColorEditor editor = openEditor();
        View frame = editor.findViewById(R.id.frm_main);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_gradiant_controller).getVisibility());
        int w = frame.getWidth(), h = frame.getHeight();
        // The outline's block spans rows h/4 to 3h/4, so these rows sit a few pixels inside its
        // top and bottom edges; for h = 400, top = 102 and bottom = 297.
        int x = w / 2, top = h / 4 + 2, bottom = h * 3 / 4 - 3;

        Bitmap before = render(frame);
        // The editor's starting gradient colours.
        int start = Color.rgb(255, 126, 75), end = Color.rgb(210, 45, 102);
        // The gradient fraction is the pixel centre's share of the whole frame height, (row + 0.5)
        // / h.
        assertNear("top of the outline", gradientOverWhite(start, end, (top + 0.5f) / h), before.getPixel(x, top), 6);
        assertNear("bottom of the outline", gradientOverWhite(start, end, (bottom + 0.5f) / h), before.getPixel(x, bottom), 6);
        assertEquals(Color.WHITE, before.getPixel(w / 10, h / 10));

        // Start red down to 0 and end blue up to 255.
        slide(editor, (SeekBar) editor.findViewById(R.id.seekr), 0);
        slide(editor, (SeekBar) editor.findViewById(R.id.seek_eb), 255);
        Bitmap after = render(frame);
        // Only start red and end blue change; the other channels keep their starting values.
        start = Color.rgb(0, 126, 75);
        end = Color.rgb(210, 45, 255);
        assertNear("top after", gradientOverWhite(start, end, (top + 0.5f) / h), after.getPixel(x, top), 6);
        assertNear("bottom after", gradientOverWhite(start, end, (bottom + 0.5f) / h), after.getPixel(x, bottom), 6);
        // At f ≈ 0.25, red before is about 205 + 0.196 * 244 ≈ 253 and after about 205 + 0.196 *
        // 53 ≈ 215, a drop well over 20.
        assertTrue(Color.red(after.getPixel(x, top)) < Color.red(before.getPixel(x, top)) - 20);
        // Points near the corners and edges lie outside the middle block, so the outline keeps
        // them white.
        for (int[] p : new int[][]{{w / 10, h / 10}, {w - 2, h / 2}, {w / 2, h - 2}, {2, 2}}) {
            assertEquals("outside the outline", Color.WHITE, after.getPixel(p[0], p[1]));
        }

        click(editor.findViewById(R.id.ll_next));
        Intent[] next = new Intent[1];
        waitFor("SharePhoto opens", () -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(SharePhoto.class.getName(), next[0].getComponent().getClassName());
        String path = next[0].getStringExtra("image_uri");
        // Saved names are "Brite_Editor_" followed by digits and ".png".
        assertTrue(path, new File(path).getName().matches("Brite_Editor_\\d+\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved image has the frame's size, so frame coordinates address its pixels directly.
        assertEquals(w, saved.getWidth());
        assertEquals(h, saved.getHeight());
        // A tolerance of 2 allows for small colour changes between the on-screen render and the
        // saved PNG.
        assertNear("saved inside", after.getPixel(x, top), saved.getPixel(x, top), 2);
        assertEquals("saved outside", Color.WHITE, saved.getPixel(w / 10, h / 10));
        assertTrue(editor.isFinishing());
    }

    /** The colours covering the bitmap, each counted by pixels. */
    static Map<Integer, Integer> colours(Bitmap bmp) {
        Map<Integer, Integer> count = new HashMap<>();
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // merge starts each colour at 1 and adds 1 for each further pixel of that colour.
                count.merge(bmp.getPixel(x, y), 1, Integer::sum);
            }
        }
        return count;
    }

    /** Colours that fill a real area, not only antialiased edges: about one per triangle. */
    static int faces(Bitmap bmp) {
        int n = 0;
        // Only colours covering at least 12 pixels count, which leaves out the thin blended
        // colours along triangle edges.
        for (int c : colours(bmp).values()) n += c >= 12 ? 1 : 0;
        return n;
    }

    /**
     * Counts positions whose colours differ; b must be at least as large as a.
     */
    static int differing(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                n += a.getPixel(x, y) != b.getPixel(x, y) ? 1 : 0;
            }
        }
        return n;
    }

    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling lets the spinner's selection listener run before the next render.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trianglifyPalettesPointTypesAndBarsDrawDifferentTriangles() throws Exception {
        ColorEditor editor = openEditor();
        View triangles = editor.findViewById(R.id.trianglifyView);
        // The trianglify view stays hidden until its panel is chosen, and the gradient controls
        // are hidden once it is.
        assertEquals(View.GONE, triangles.getVisibility());
        click(editor.findViewById(R.id.ll_trianglify));
        assertEquals(View.VISIBLE, triangles.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_tragnigyview_control).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.ll_gradiant_controller).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        Spinner palettes = editor.findViewById(R.id.colorControl);
        Spinner points = editor.findViewById(R.id.pointsControl);
        // The palette spinner lists the ColorBrewer enum names in declaration order, so position i
        // selects palette values()[i].
        assertEquals(ColorBrewer.values().length, palettes.getCount());
        for (int i = 0; i < palettes.getCount(); i++) {
            assertEquals(ColorBrewer.values()[i].name(), palettes.getItemAtPosition(i));
        }
        assertEquals(PointGeneratorFactory.Type.values().length, points.getCount());
        assertEquals(2, points.getCount());

        Bitmap first = render(triangles);
        int area = first.getWidth() * first.getHeight();
        // Every colour being opaque means the triangles leave no transparent gaps.
        for (int c : colours(first).keySet()) {
            assertEquals("the triangles fill the view", 255, Color.alpha(c));
        }
        int firstFaces = faces(first);
        assertTrue("many triangles: " + firstFaces, firstFaces > 20);

        // Another palette: the same triangles in other colours.
        select(palettes, 1);
        Bitmap second = render(triangles);
        // More than 90% of pixels change while the face count stays within 10%: new colours on the
        // same triangles.
        assertTrue(differing(first, second) > area * 0.9);
        assertTrue(Math.abs(faces(second) - firstFaces) <= firstFaces / 10);
        // Back to the first palette gives the first picture: only a setting changes the picture.
        select(palettes, 0);
        // Zero changed pixels shows the same settings give the same picture, with no randomness
        // between renders.
        assertEquals(0, differing(first, render(triangles)));

        // The other point pattern: other triangles.
        select(points, 1);
        Bitmap circular = render(triangles);
        // Changing the point pattern must change more than a quarter of the pixels.
        assertTrue(differing(first, circular) > area / 4);
        select(points, 0);
        assertEquals(0, differing(first, render(triangles)));

        // Cell size 20 (progress 2) on release: smaller cells, more triangles.
        SeekBar cell = editor.findViewById(R.id.cellSizeControl);
        slide(editor, cell, 2);
        int smaller = faces(render(triangles));
        // More than three times as many faces must appear with the smaller cells.
        assertTrue(smaller + " vs " + firstFaces, smaller > firstFaces * 3);
        // Progress 0 is ignored: the picture stays.
        Bitmap kept = render(triangles);
        slide(editor, cell, 0);
        // Sliding to 0 must leave every pixel unchanged.
        assertEquals(0, differing(kept, render(triangles)));

        // Variance on release moves the points.
        slide(editor, (SeekBar) editor.findViewById(R.id.varianceControl), 30);
        // More than a tenth of the pixels change once the variance is set.
        assertTrue(differing(kept, render(triangles)) > area / 10);

        // Gradient hides the triangles again.
        click(editor.findViewById(R.id.ll_gradiant));
        // Choosing the gradient panel hides the triangles again.
        assertEquals(View.GONE, triangles.getVisibility());
    }
}
