/*
 * Robolectric tests that drive the editor's magic-brush panel through its real views, using the
 * shared EditorTest helpers on a photo whose left and right halves differ in colour. pick opens
 * the panel and taps one brush in its list. stroke sends a synthetic finger drag across
 * layout_main_frame. assertPainted samples a rendered or saved bitmap along that drag's row. A
 * stroke paints only after pick has armed a brush. The tests check that strokes reach the saved
 * PNG, that undo and delete take them back, and that drags paint nothing without a picked brush or
 * after Done.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.assertColor;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.idle;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.open;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.photo;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.render;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.EditorTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditerActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Brusheffect.OverlayBrushView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The magic brush: pick a brush, paint strokes over the photo, undo, delete, done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushTest {

    /**
     * The colour the brush at list position 2 is expected to lay down; painted pixels are compared
     * to it with a tolerance of 6 per channel.
     */
    static final int B3 = Color.rgb(0xFF, 0xEA, 0x00);

    /** Opens the brush panel and taps the brush at position, as a user would. */
    static void pick(EditerActivity a, int position) {
        // The click must make the ll_bursh panel visible at once, which the next assertion checks
        // before the list is touched.
        a.findViewById(R.id.img_magic_brush).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bursh).getVisibility());
        RecyclerView rv = a.findViewById(R.id.brush_effects_layout);
        // The brush list fills after the click, so this polls until the adapter exists and the row
        // at position is laid out; findViewByPosition returns null for a row that is not bound
        // yet.
        waitFor(() -> rv.getAdapter() != null && rv.getLayoutManager().findViewByPosition(position) != null);
        // Fixes the brush list at ten entries, so only positions 0 to 9 can be picked.
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.getLayoutManager().findViewByPosition(position).performClick();
        // Advances the main looper by 600 ms of fake time so that delayed work started by the tap
        // finishes before the caller strokes.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A finger drawn across the photo at height fy, from x 0.2 to 0.8; true if it was taken. */
    static boolean stroke(EditerActivity a, float fy) {
        ViewGroup frame = a.findViewById(R.id.layout_main_frame);
        // fy is a fraction of the frame's height, so 0.5 is the vertical middle whatever size the
        // frame has.
        float y = frame.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        // Only the DOWN event's result is returned: true means some view under the frame consumed
        // it. The results of the later MOVE and UP events are ignored.
        boolean taken = frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, frame.getWidth() * 0.2f, y, 0));
        // Each of the six moves comes 20 ms later and a tenth of the width further right (0.3,
        // 0.4, up to 0.8). With the DOWN at 0.2 and the UP at 0.8, the drag covers its span in
        // even steps.
        for (int i = 1; i <= 6; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, frame.getWidth() * (0.2f + 0.1f * i), y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, frame.getWidth() * 0.8f, y, 0));
        // Lets posted redraws run, so a render made straight after the stroke already includes it.
        idle();
        return taken;
    }

    /** Along height fy, away from the photo's middle seam: the brush colour, or else the photo. */
    static void assertPainted(Bitmap b, float fy, int color, boolean painted) {
        int y = (int) (b.getHeight() * fy);
        // The samples lie inside the stroke's 0.2 to 0.8 span and skip 0.45 to 0.55, where the
        // photo turns from its LEFT to its RIGHT colour.
        for (float fx : new float[]{0.25f, 0.3f, 0.35f, 0.4f, 0.6f, 0.65f, 0.7f, 0.75f}) {
            // Example: with painted false, fx 0.3 expects EditorTest.LEFT and fx 0.7 expects
            // EditorTest.RIGHT.
            int expected = painted ? color : fx < 0.5f ? EditorTest.LEFT : EditorTest.RIGHT;
            // Unpainted pixels must match the photo within 2 per channel; painted ones may differ
            // from the brush colour by up to 6.
            assertColor(expected, b.getPixel((int) (b.getWidth() * fx), y), painted ? 6 : 2);
        }
    }

    @Test
    public void aPickedBrushStampsItsPicturesAlongTheStrokeIntoTheSavedPng() throws Exception {
        EditerActivity a = open(photo(), "mirror");
        pick(a, 2);
        assertTrue(stroke(a, 0.5f));
        a.findViewById(R.id.ll_next).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        // Next starts another activity whose image_uri extra holds the path of the saved PNG,
        // which is decoded from disk.
        Bitmap png = EditorTest.decode(new java.io.File(next.getStringExtra("image_uri")));
        assertPainted(png, 0.5f, B3, true);
        // A pixel a quarter across and an eighth down lies well above the stroke at half height,
        // so it must still show the photo's left colour.
        assertColor(EditorTest.LEFT, png.getPixel(png.getWidth() / 4, png.getHeight() / 8), 2);
    }

    @Test
    public void undoTakesBackTheLastStrokeAndDeleteClearsThemAll() throws Exception {
        EditerActivity a = open(photo(), "mirror");
        pick(a, 2);
        stroke(a, 0.3f);
        // A second brush, position 5, paints a second row, so the two strokes can be told apart by
        // colour.
        pick(a, 5);
        stroke(a, 0.7f);
        View frame = a.findViewById(R.id.layout_main_frame);
        Bitmap both = render(frame);
        assertPainted(both, 0.3f, B3, true);
        assertPainted(both, 0.7f, Color.rgb(0x29, 0x62, 0xFF), true);

        // Undo removes only the latest stroke: row 0.7 goes back to the photo while row 0.3 keeps
        // the first brush's colour.
        a.findViewById(R.id.layMagicBrushUndo).performClick();
        idle();
        Bitmap undone = render(frame);
        assertPainted(undone, 0.3f, B3, true);
        assertColor(EditorTest.LEFT, undone.getPixel(frame.getWidth() / 4, (int) (frame.getHeight() * 0.7f)), 2);

        // Delete clears the remaining stroke as well. Only row 0.3 is checked, since row 0.7 was
        // already undone.
        a.findViewById(R.id.layMagicBrushDelete).performClick();
        idle();
        assertPainted(render(frame), 0.3f, B3, false);
    }

    @Test
    public void withoutAPickedBrushOrAfterDoneADragDoesNotPaint() throws Exception {
        // A brush left armed by an earlier editor (the flag is static) must not paint here.
        OverlayBrushView.ontouchoverlayWhenBrushView = false;
        EditerActivity a = open(photo(), "mirror");
        // With no brush picked, no view consumes the DOWN event, so stroke reports false.
        assertFalse(stroke(a, 0.5f));
        assertPainted(render(a.findViewById(R.id.layout_main_frame)), 0.5f, B3, false);

        pick(a, 2);
        // Done hides the panel and disarms the brush, so the following drag is neither taken nor
        // painted.
        a.findViewById(R.id.layMagicBrushDone).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_bursh).getVisibility());
        assertFalse(stroke(a, 0.5f));
        assertPainted(render(a.findViewById(R.id.layout_main_frame)), 0.5f, B3, false);
    }
}
