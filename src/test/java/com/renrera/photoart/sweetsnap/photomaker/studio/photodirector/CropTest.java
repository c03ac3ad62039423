/*
 * Robolectric tests that follow photos from Home's Start through EditorList's picker dialog into
 * Crop, and check the intents each screen sends on. photo writes PNGs with a known pixel pattern
 * into the public Pictures folder, and ScannerShadow answers media scans so those files get Uris.
 * tapPhoto finds thumbnails by content description in the dialog's RecyclerView, scrolling as
 * needed. startCrop waits for the crop view to load, and done waits for Crop to finish and reads
 * back the cropped file it passed on.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Crop;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditerActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditorList;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Picking photos from Home's Start (EditorList with the picker dialog) and cropping them (Crop),
 * up to the intents for Crop, CollageEditingActivity and EditerActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CropTest.ScannerShadow.class)
public class CropTest {

    /**
     * Does the media scanner's part: a shared file gets its file Uri, the app's own files none, as
     * the scanner makes no entry for them.
     */
    @Implements(MediaScannerConnection.class)
    public static class ScannerShadow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // A scan with no listener has no one to report to, so it returns at once.
            if (callback == null) return;
            // The parent of the files directory is taken as the app's own data directory.
            String appDir = context.getFilesDir().getParentFile().getAbsolutePath();
            for (String p : paths) {
                // For example, a file in the Pictures folder gets a file Uri, while a file under
                // the app's data directory gets a null Uri.
                callback.onScanCompleted(p, p.startsWith(appDir) ? null : Uri.fromFile(new File(p)));
            }
        }
    }

    /**
     * Photo size; with pixel's scaling, the largest channel values are 4 * 63 = 252 and 5 * 47 =
     * 235, so neither goes past 255.
     */
    private static final int W = 64, H = 48;

    /** A 64x48 PNG in the public Pictures folder; pixel (x, y) is rgb(4x, 5y, 128). */
    private static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the Pictures folder if it does not exist.
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) b.setPixel(x, y, pixel(x, y));
        }
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static int pixel(int x, int y) {
        // The blue byte is 0x80, red is 4x and green is 5y, with full alpha. For example,
        // pixel(16, 0) = 0xFF400080.
        return 0xFF000080 | (x * 4 << 16) | (y * 5 << 8);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks up to 250 rounds with a 20 ms real sleep between them, then idles once more. It
        // never fails by itself, so callers assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    private static View find(View root, String text, int flag) {
        ArrayList<View> out = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given string, ignoring case,
        // and the first match is used.
        root.findViewsWithText(out, text, flag);
        assertFalse("no view showing " + text, out.isEmpty());
        return out.get(0);
    }

    private static RecyclerView grid(View v) {
        // Depth-first search that returns the first RecyclerView found under v, or null if there
        // is none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = grid(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Scrolls the picker's grid from the top until the named photo shows, and taps it. */
    private static void tapPhoto(Dialog picker, String name) {
        idle();
        View decor = picker.getWindow().getDecorView();
        RecyclerView grid = grid(decor);
        // Starts from the top each time, so earlier taps and scrolls do not affect the search.
        grid.scrollToPosition(0);
        idle();
        ArrayList<View> out = new ArrayList<>();
        for (int i = 0; i < 20 && out.isEmpty(); i++) {
            // A RecyclerView only holds views for items on screen, so thumbnails further down are
            // found only after the half-page scrolls below, up to 20 of them.
            grid.findViewsWithText(out, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (out.isEmpty()) {
                grid.scrollBy(0, grid.getHeight() / 2);
                idle();
            }
        }
        assertFalse("no thumbnail of " + name, out.isEmpty());
        out.get(0).performClick();
        idle();
    }

    private static Dialog openPicker(Activity list, int tile) {
        // Clears earlier dialogs so getLatestDialog returns the one this click opened.
        ShadowDialog.reset();
        list.findViewById(tile).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        assertTrue(picker.isShowing());
        return picker;
    }

    /** Home's Start opens EditorList; the intent it sends starts the next EditorList here. */
    private static Intent startFromHome() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_start).performClick();
        // The intent is returned so each EditorList can be built from exactly what Home sent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorList.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void singlePickerSendsEachTypeToCrop() throws Exception {
        File photo = photo("beach.png");
        Intent toList = startFromHome();
        // tiles and types line up by index; ll_pixel sends "pixels".
        int[] tiles = {R.id.ll_mirror, R.id.ll_blur, R.id.ll_color, R.id.ll_echo, R.id.ll_pixel, R.id.ll_pip};
        String[] types = {"mirror", "blur", "color", "echo", "pixels", "pip"};
        for (int i = 0; i < tiles.length; i++) {
            // A fresh EditorList each round, because each pick closes the previous one.
            Activity list = Robolectric.buildActivity(EditorList.class, toList).setup().get();
            tapPhoto(openPicker(list, tiles[i]), "beach.png");
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(Crop.class.getName(), next.getComponent().getClassName());
            assertEquals(photo.getAbsolutePath(), next.getStringExtra("image_uri"));
            assertEquals(types[i], next.getStringExtra("editortype"));
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void collagePickerSendsChosenPhotos() throws Exception {
        File a = photo("a.png"), b = photo("b.png");
        // c.png is in the grid but never tapped, so it must not appear in the result.
        photo("c.png");
        Activity list = Robolectric.buildActivity(EditorList.class, startFromHome()).setup().get();
        Dialog picker = openPicker(list, R.id.ll_collage);
        tapPhoto(picker, "a.png");
        tapPhoto(picker, "b.png");
        find(picker.getWindow().getDecorView(), "Done", View.FIND_VIEWS_WITH_TEXT).performClick();
        idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CollageEditingActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Uri> uris = next.getParcelableArrayListExtra("image_array");
        // Only the tapped photos are sent, as file Uris, in the order they were tapped.
        assertEquals(Arrays.asList(Uri.fromFile(a), Uri.fromFile(b)), uris);
        assertTrue(list.isFinishing());
    }

    /** EditorList's collage rules: "No Select" on an empty Done, at least 2 and at most 9 photos. */
    @Test
    public void collagePickerKeepsCounts() throws Exception {
        for (int i = 0; i < 10; i++) photo("p" + i + ".png");
        // Started without Home's intent.
        Activity list = Robolectric.buildActivity(EditorList.class).setup().get();
        Dialog picker = openPicker(list, R.id.ll_collage);
        View done = find(picker.getWindow().getDecorView(), "Done", View.FIND_VIEWS_WITH_TEXT);

        done.performClick();
        idle();
        // Done with nothing picked shows the "No Select" toast.
        assertEquals("No Select", ShadowToast.getTextOfLatestToast());
        tapPhoto(picker, "p0.png");
        done.performClick();
        idle();
        // With a single photo, Done starts nothing and the picker stays open.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(picker.isShowing());

        // Taps ten photos in total, one more than the limit of nine.
        for (int i = 1; i < 10; i++) tapPhoto(picker, "p" + i + ".png");
        done.performClick();
        idle();
        ArrayList<Uri> uris = shadowOf(list).getNextStartedActivity().getParcelableArrayListExtra("image_array");
        assertEquals(9, uris.size());
        // The tenth tap, p9.png, is not added once nine are chosen.
        assertFalse(uris.contains(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "p9.png"))));
    }

    @Test
    public void pickedPhotoWhoseFileIsGoneShowsNotFound() throws Exception {
        File photo = photo("gone.png");
        Activity list = Robolectric.buildActivity(EditorList.class).setup().get();
        Dialog picker = openPicker(list, R.id.ll_blur);
        // Deleted after the picker listed it, so the thumbnail is still there but the file is
        // gone.
        assertTrue(photo.delete());
        tapPhoto(picker, "gone.png");
        assertEquals("Picture Not Found.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(list.isFinishing());
    }

    /** Crop as EditorList starts it, with the photo loaded into the crop view. */
    private static Crop startCrop(File photo, String type) throws Exception {
        // Uses the same extras EditorList puts on the intent it sends to Crop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Crop.class)
                .putExtra("image_uri", photo.getAbsolutePath()).putExtra("editortype", type);
        Crop crop = Robolectric.buildActivity(Crop.class, intent).setup().get();
        ImageView view = crop.findViewById(R.id.cropimageview);
        waitFor(() -> view.getDrawable() != null);
        // waitFor gives up silently on timeout, so the load is asserted here.
        assertNotNull("photo not loaded", view.getDrawable());
        return crop;
    }

    /** Done: waits for the crop to be written and EditerActivity to be started, and checks both. */
    private static Bitmap done(Crop crop, String type) throws Exception {
        crop.findViewById(R.id.btn_done).performClick();
        // Crop finishes only after the crop has been written and the next screen started, so this
        // is the wait for both.
        waitFor(crop::isFinishing);
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EditerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("editortype"));
        File out = new File(next.getStringExtra("image_uri"));
        // The cropped file goes to the app's files directory, under a name of "cropped_", digits
        // and ".png".
        assertEquals(crop.getFilesDir(), out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("cropped_\\d+\\.png"));
        try (InputStream in = new FileInputStream(out)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            assertNotNull(b);
            return b;
        }
    }

    @Test
    public void cropSixteenByNineWritesThatRatio() throws Exception {
        Crop crop = startCrop(photo("wide.png"), "echo");
        crop.findViewById(R.id.crop_169_btn).performClick();
        Bitmap out = done(crop, "echo");
        // 16:9 at full width 64 gives height 64 * 9 / 16 = 36, centred from y = (48 - 36) / 2 = 6,
        // so the first output pixel is pixel(0, 6).
        assertEquals(64, out.getWidth());
        assertEquals(36, out.getHeight());
        assertEquals(pixel(0, 6), out.getPixel(0, 0));
    }

    @Test
    public void cropSquareAfterDragWritesMovedFrame() throws Exception {
        Crop crop = startCrop(photo("square.png"), "pip");
        // Free crop is chosen before 1:1, and the square takes the photo's full height of 48.
        crop.findViewById(R.id.free_crop_btn).performClick();
        crop.findViewById(R.id.crop_11_btn).performClick();
        View view = crop.findViewById(R.id.cropimageview);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Grabs the frame at the view centre and drags it right by a whole view width in two
        // moves, more than the 16-pixel gap to the right edge.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, cx + 40, cy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, cx + view.getWidth(), cy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, cx + view.getWidth(), cy, 0));
        Bitmap out = done(crop, "pip");
        assertEquals(48, out.getWidth());
        assertEquals(48, out.getHeight());
        // Centred the square starts at x = 8; dragged right it ends at the photo's right edge.
        assertEquals(pixel(16, 0), out.getPixel(0, 0));
        assertEquals(pixel(63, 47), out.getPixel(47, 47));
    }

    @Test
    public void photoThatCannotLoadShowsFailToast() throws Exception {
        // The expected text comes from the string resource rather than a literal.
        String message = RuntimeEnvironment.getApplication().getString(R.string.Fail_to_load_image);
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.png");
        broken.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Text bytes with a .png name, so decoding the picture fails.
            out.write("not a picture".getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Crop.class)
                .putExtra("image_uri", broken.getAbsolutePath()).putExtra("editortype", "color");
        Robolectric.buildActivity(Crop.class, intent).setup();
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        // Started without a photo path at all.
        ShadowToast.reset();
        // Started with no intent extras, Crop shows the same failure toast.
        Robolectric.buildActivity(Crop.class).setup();
        idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesCrop() throws Exception {
        ActivityController<Crop> c = Robolectric.buildActivity(Crop.class, new Intent(
                RuntimeEnvironment.getApplication(), Crop.class)
                .putExtra("image_uri", photo("back.png").getAbsolutePath()).putExtra("editortype", "mirror")).setup();
        // Back only closes Crop; no next screen is started.
        c.get().findViewById(R.id.ll_back).performClick();
        idle();
        assertTrue(c.get().isFinishing());
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
