/*
 * Drives the picture-in-picture screen under Robolectric with native graphics. Each test opens it
 * through the editor hand-on with an edge photo, then reads pixels to check the blurred back, the
 * sharp front photo, the frame overlay and the mask. Before each test, only the snow/ entries of
 * the bundled frames.zip are copied into the cache, so two categories are local and the third has
 * to come from PackServer. To reach a frame, call open(), then category(), then frame(). Each of
 * them waits on the asynchronous loads before it returns.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.DARK;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.LIGHT;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.bitmapOf;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.drag;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.edgePhoto;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.BlurTest.edgeWidth;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EmojiActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.PIPActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.DownloadData.DownloadingDialog;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubs.server.PackServer;

/**
 * PIPActivity from the editor's "pip" hand-on: bundled and downloaded frames, blur, background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipTest {

    /** Overlay colours of the frames the tests use: snow/pip_01/01, pip_02/02, pip_03/01. */
    static final int ORANGE = 0xFFFF9800, CYAN = 0xFF00BCD4, PURPLE = 0xFF9C27B0;

    /** The snow/ part of the bundled frames.zip, unzipped into the cache as Splash does. */
    @Before
    public void bundledFramesInTheCache() throws Exception {
        // Starts from an empty snow folder so that the unzip below gives exactly what the bundle
        // holds, with no pip_03 folder left over.
        deleteTree(new File(StartTest.cache() + "snow"));
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("frames/frames.zip");
             ZipInputStream zip = new ZipInputStream(in)) {
            // getNextEntry positions the stream at the next entry's bytes and gives null after the
            // last one, which ends the loop.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File f = new File(StartTest.cache(), e.getName());
                // Entries outside snow/ are skipped, so the rest of the archive never reaches the
                // cache.
                if (!e.getName().startsWith("snow/")) {
                    continue;
                }
                // A file entry may come before its folder's entry, so the parent folders are made
                // before the file is written.
                if (e.isDirectory()) {
                    f.mkdirs();
                } else {
                    f.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        // transferTo copies only the current entry, because the zip stream reports
                        // its end at the entry boundary.
                        zip.transferTo(out);
                    }
                }
            }
        }
        // These checks pin the precondition: pip_01 is unpacked, while pip_03 exists only as a
        // .data file with no folder, which sends the third category down the download path.
        assertTrue(new File(StartTest.cache() + "snow/pip_01/black/01.data").isFile());
        assertTrue(new File(StartTest.cache() + "snow/pip_03.data").isFile());
        assertFalse(new File(StartTest.cache() + "snow/pip_03").exists());
    }

    /**
     * Deletes depth-first, because File.delete fails on a folder that still has children;
     * listFiles gives null for a plain file or a missing path, which ends the recursion.
     */
    static void deleteTree(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /**
     * The back and the overlay load asynchronously, so open() returns only once both image views
     * hold a bitmap.
     */
    static PIPActivity open() throws InterruptedException {
        PIPActivity pip = Robolectric.buildActivity(PIPActivity.class,
                editorHandOn(PIPActivity.class, edgePhoto("Brite_Editor_pip_src"))).setup().get();
        ImageView back = pip.findViewById(R.id.img_main_blur), overlay = pip.findViewById(R.id.img_main_pip);
        waitFor(() -> bitmapOf(back) != null && bitmapOf(overlay) != null);
        return pip;
    }

    /** Opens the category at position and waits for its frames. */
    static RecyclerView category(PIPActivity pip, int position, int frames) throws InterruptedException {
        // Tapping the pip button shows the category list; the list then fills later, so its three
        // rows are awaited before one is tapped.
        tap(pip, pip.findViewById(R.id.ll_pip));
        assertEquals(View.VISIBLE, pip.findViewById(R.id.ll_pip_main_list).getVisibility());
        RecyclerView categories = pip.findViewById(R.id.recyclerView_pip_main);
        waitFor(() -> categories.getChildCount() == 3);
        tap(pip, categories.getChildAt(position));
        RecyclerView list = pip.findViewById(R.id.recyclerView_pip);
        // The frame panel turns visible and its adapter fills separately, so both conditions are
        // polled together with the expected frame count.
        waitFor(() -> pip.findViewById(R.id.frm_pip).getVisibility() == View.VISIBLE
                && list.getChildCount() == frames);
        return list;
    }

    /** Taps a frame and waits until its overlay lies over the photo. */
    static void frame(PIPActivity pip, RecyclerView list, int position, int colour) throws InterruptedException {
        // Tapping a frame closes the panel at once, but the overlay bitmap changes later; pixel
        // (2,2) lies in the frame's corner, so it is polled until it shows the frame's colour.
        ImageView overlay = pip.findViewById(R.id.img_main_pip);
        tap(pip, list.getChildAt(position));
        assertEquals(View.GONE, pip.findViewById(R.id.frm_pip).getVisibility());
        waitFor(() -> bitmapOf(overlay).getPixel(2, 2) == colour);
    }

    @Test
    public void bundledFrameHoldsThePhotoInItsShapeInTheSavedPicture() throws Exception {
        PIPActivity pip = open();
        ImageView back = pip.findViewById(R.id.img_main_blur), sharp = pip.findViewById(R.id.img_main_background);
        View mask = pip.findViewById(R.id.frm_mask_animated);

        // Default frame snow/pip_01/01: an orange frame round a circle, over a blurred back.
        assertEquals(ORANGE, bitmapOf((ImageView) pip.findViewById(R.id.img_main_pip)).getPixel(2, 2));
        // The circle leaves the mask's corner transparent; the mask is rendered again on each poll
        // until that shows.
        waitFor(() -> Color.alpha(render(mask).getPixel(2, 2)) == 0);
        // Blur spreads the light/dark edge of the photo, so the back's edge is wider than 30 px on
        // the middle row while the sharp copy stays under 8 px.
        int mid = bitmapOf(back).getHeight() / 2;
        assertTrue(edgeWidth(bitmapOf(back), mid) > 30);
        assertTrue(edgeWidth(bitmapOf(sharp), mid) < 8);

        // Second category, second frame: a cyan frame round a plus.
        frame(pip, category(pip, 1, 2), 1, CYAN);
        // The plus's arm reaches where the circle left the corner clear.
        waitFor(() -> Color.alpha(render(mask).getPixel(120, 1)) == 255 && Color.alpha(render(mask).getPixel(2, 2)) == 0);

        // The sharp photo follows a finger.
        drag(pip, sharp, 100, 100, 10, 0, 1);
        // The 10 px drag should move the sharp photo by 10 px, within half a pixel.
        assertEquals(10f, sharp.getTranslationX(), 0.5f);

        // Next saves the picture, and sharedPicture gives back the bitmap that was handed on.
        pip.findViewById(R.id.ll_next).performClick();
        Bitmap saved = sharedPicture(pip);
        View frame = pip.findViewById(R.id.layout_main_frame);
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        // The saved picture has the frame's size, so view coordinates of the mask map 1:1 onto its
        // pixels; cx, cy is the mask's centre.
        int cx = mask.getLeft() + mask.getWidth() / 2, cy = mask.getTop() + mask.getHeight() / 2;
        // Inside the plus: the sharp photo, its edge moved 10 px right.
        assertTrue(near(DARK, saved.getPixel(cx + 10 - 8, cy)));
        // The edge has moved 10 px right, so it sits at cx + 10; 8 px to its left (cx + 2) is dark
        // and 8 px to its right (cx + 18) is light.
        assertTrue(near(LIGHT, saved.getPixel(cx + 10 + 8, cy)));
        // Outside the plus: the frame.
        assertEquals(CYAN, saved.getPixel(mask.getLeft() + 10, mask.getTop() + 10));
        // The opposite inner corner is checked as well, so the frame colour is proven at both ends
        // of the mask.
        assertEquals(CYAN, saved.getPixel(mask.getRight() - 10, mask.getBottom() - 10));
        // Outside the frame: the blurred back, its edge spread wide.
        int[] row = new int[saved.getWidth()];
        // Takes one row halfway between the picture's top and the mask's top, where only the
        // blurred back shows.
        saved.getPixels(row, 0, saved.getWidth(), 0, mask.getTop() / 2, saved.getWidth(), 1);
        // The row is wrapped as a 1-pixel-high bitmap so that edgeWidth can measure it at row 0.
        assertTrue(edgeWidth(Bitmap.createBitmap(row, row.length, 1, Bitmap.Config.ARGB_8888), 0) > 30);
    }

    @Test
    public void aMissingCategoryIsDownloadedListedAndUsedOrSaysThereIsNoConnection() throws Exception {
        // The server starts first; the finally block stops it and puts the network back even when
        // an assertion fails.
        PackServer.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network infos are kept so they can be restored after being set to null.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        try {
            PIPActivity pip = open();
            RecyclerView categories = pip.findViewById(R.id.recyclerView_pip_main);

            // No connection: the settings dialog, and nothing fetched.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
            tap(pip, pip.findViewById(R.id.ll_pip));
            waitFor(() -> categories.getChildCount() == 3);
            tap(pip, categories.getChildAt(2));
            // With no network, the tap on the third category shows an alert whose title is read
            // through appcompat's alertTitle id.
            Dialog noNet = ShadowDialog.getLatestDialog();
            assertTrue(noNet.isShowing());
            TextView title = noNet.findViewById(androidx.appcompat.R.id.alertTitle);
            assertEquals(pip.getString(R.string.connection_title), title.getText().toString());
            // No pip_03 folder means nothing was fetched or unzipped.
            assertFalse(new File(StartTest.cache() + "snow/pip_03").exists());
            noNet.dismiss();

            // Back online: downloaded from the host behind a progress dialog, unzipped, listed.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
            // Confirms that the app's own check sees the restored network before the second tap.
            assertTrue(Utils.isInternetConnected(pip));
            tap(pip, categories.getChildAt(2));
            // The download dialog is the latest one as soon as the tap returns.
            assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadingDialog);
            RecyclerView frames = pip.findViewById(R.id.recyclerView_pip);
            waitFor(() -> pip.findViewById(R.id.frm_pip).getVisibility() == View.VISIBLE && frames.getChildCount() == 2);
            // The download must unpack all three parts (thumb, black and original) for the first
            // frame.
            for (String part : new String[]{"thumb", "black", "original"}) {
                assertTrue(part, new File(StartTest.cache() + "snow/pip_03/" + part + "/01.data").isFile());
            }
            // Once the frames are listed, the download dialog is closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The first downloaded frame carries the purple overlay.
            frame(pip, frames, 0, PURPLE);
        } finally {
            // Restores both networks and stops the server, then removes what the download added.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
            PackServer.stop();
            // The cache goes back to what the bundle holds.
            deleteTree(new File(StartTest.cache() + "snow/pip_03"));
            new File(StartTest.cache() + "snow/snow.zip").delete();
        }
    }

    @Test
    public void theBlurBarAndAPickedBackgroundChangeTheBack() throws Exception {
        PIPActivity pip = open();
        ImageView back = pip.findViewById(R.id.img_main_blur);
        int mid = bitmapOf(back).getHeight() / 2;
        // The default blur's edge width is the baseline for the later comparison at radius 40.
        int start = edgeWidth(bitmapOf(back), mid);

        // Opening the blur control shows the panel that holds the seek bar.
        tap(pip, pip.findViewById(R.id.ll_blur_control));
        assertEquals(View.VISIBLE, pip.findViewById(R.id.ll_blur).getVisibility());
        SeekBar bar = pip.findViewById(R.id.seekblur);
        // Each release blurs the photo afresh at the bar's radius.
        assertEquals(1, slide(pip, bar, 1));
        // At radius 1 the edge stays narrow, under 10 px.
        assertTrue(edgeWidth(bitmapOf(back), mid) < 10);
        assertEquals(40, slide(pip, bar, 40));
        // At radius 40 the edge grows by more than 40 px over the default.
        assertTrue(edgeWidth(bitmapOf(back), mid) > start + 40);

        // A background picked in EmojiActivity becomes the back, blurred.
        tap(pip, pip.findViewById(R.id.ll_background));
        assertEquals(View.GONE, pip.findViewById(R.id.ll_blur).getVisibility());
        assertEquals("background", Utils.getPref(pip, "EMOJI_TYPE", ""));
        ShadowActivity.IntentForResult pick = shadowOf(pip).getNextStartedActivityForResult();
        assertEquals(EmojiActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(777, pick.requestCode);
        // The art is light on its left half and dark from x = 30, the reverse of the edge photo,
        // whose left side is dark.
        Bitmap art = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        art.eraseColor(LIGHT);
        for (int y = 0; y < 40; y++) {
            for (int x = 30; x < 60; x++) {
                art.setPixel(x, y, DARK);
            }
        }
        String picked = save("Brite_Editor_pip_background", art);
        // The picked file's path goes back through the emoji_path extra, as EmojiActivity's result
        // would carry it.
        shadowOf(pip).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("emoji_path", picked));
        // A light top-left pixel shows that the art has replaced the dark-left photo in the back.
        waitFor(() -> near(LIGHT, bitmapOf(back).getPixel(0, 0)));
        Bitmap picture = bitmapOf(back);
        assertTrue(near(DARK, picture.getPixel(picture.getWidth() - 1, mid)));
        // The new back is blurred too: dark at the right end and an edge wider than 30 px.
        assertTrue(edgeWidth(picture, mid) > 30);
    }

    @Test
    public void withoutAnImageTheScreenClosesAndBackLeaves() throws Exception {
        // Without the hand-on extras there is no image, so the activity is already finishing after
        // setup.
        assertTrue(Robolectric.buildActivity(PIPActivity.class).setup().get().isFinishing());

        PIPActivity pip = open();
        // Back finishes the screen.
        pip.findViewById(R.id.ll_back).performClick();
        assertTrue(pip.isFinishing());
    }
}
