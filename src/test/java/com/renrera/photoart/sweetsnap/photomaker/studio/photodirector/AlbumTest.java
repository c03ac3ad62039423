/*
 * Robolectric checks that put PNGs in the saved-pictures folder, open MyWorkAlbum through Home's
 * My Work button, and drive the album grid and the ImageListPager it starts. Saving, tapping,
 * reading started intents and waiting come from HomeTest; openAlbum, grid and gridItem here reach
 * the album's RecyclerView cells. Each test begins with an emptied folder, so the counts it waits
 * for are exact. Robolectric only records a started intent, so each step builds the next screen
 * from the intent the previous one sent, after checking what that intent carried.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.HomeTest.PKG;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.HomeTest.assertSharesImage;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.HomeTest.chosen;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.HomeTest.nextStarted;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.HomeTest.savePhoto;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.HomeTest.tap;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.HomeTest.twoFingers;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.HomeActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.ImageListPager;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MyWorkAlbum;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Fragments.SavedImageList;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ChangeConstants;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** My Work: the album grid of saved pictures and the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {

    /**
     * Runs before each test so files left by earlier tests cannot change the counts.
     */
    @Before
    public void emptySavedFolder() {
        HomeTest.deleteContents(new File(ChangeConstants.Dir_saved_path));
    }

    /** Opens the album the way Home's My Work does and waits for the grid to show count images. */
    static ActivityController<MyWorkAlbum> openAlbum(int count) throws InterruptedException {
        // Home's button is clicked instead of building the album directly, so the intent Home
        // sends is checked as well.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_my_work).performClick();
        Intent open = nextStarted(home);
        assertEquals(MyWorkAlbum.class.getName(), open.getComponent().getClassName());
        ActivityController<MyWorkAlbum> album = Robolectric.buildActivity(MyWorkAlbum.class, open).setup();
        // Waits until the list holds count entries, and until cells are laid out exactly when
        // count is above zero; the last test binds as (children > 0) == (count > 0).
        waitFor(() -> grid(album.get()) != null && grid(album.get()).getAdapter() != null
                && grid(album.get()).getAdapter().getItemCount() == count && grid(album.get()).getChildCount() > 0 == (count > 0));
        return album;
    }

    static RecyclerView grid(Activity album) {
        return album.findViewById(R.id.recycler_view);
    }

    static View gridItem(Activity album, int position, int id) {
        // Reaches into the laid-out cell at that adapter position, so callers must first have
        // waited for layout.
        return grid(album).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void fromHomeTheAlbumShowsEverySavedEditorPng() throws Exception {
        String a = savePhoto("Brite_Editor_1", Color.RED);
        String b = savePhoto("Brite_Editor_2", Color.GREEN);
        // A picture in a subfolder must be listed too.
        File sub = new File(ChangeConstants.Dir_saved_path, "sub");
        sub.mkdirs();
        File c = new File(sub, "Brite_Editor_3.png");
        Files.copy(new File(a).toPath(), c.toPath());
        // Neither this name nor the .jpg below is a Brite_Editor PNG, so openAlbum(3) expects both
        // to be left out.
        savePhoto("other", Color.BLUE);
        Files.copy(new File(a).toPath(), new File(ChangeConstants.Dir_saved_path, "Brite_Editor_4.jpg").toPath());

        Activity album = openAlbum(3).get();
        // Compared as sets because the listing order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(a, b, c.getPath())), new HashSet<>(SavedImageList.fileList));
        TabLayout tabs = album.findViewById(R.id.tabs);
        // The album shows a single tab.
        assertEquals(1, tabs.getTabCount());
        assertEquals("My Album", tabs.getTabAt(0).getText().toString());
        // Saved pictures have no download button.
        assertEquals(View.GONE, gridItem(album, 0, R.id.ll_download).getVisibility());
        // Each cell shows its own picture once loaded (a and c are red, b green).
        int first = SavedImageList.fileList.get(0).equals(b) ? Color.GREEN : Color.RED;
        ImageView cell = (ImageView) gridItem(album, 0, R.id.img);
        // Reads the drawn cell rather than its drawable, so this passes only once the picture
        // actually shows.
        waitFor(() -> Utils.getCacheBitMap(cell).getPixel(cell.getWidth() / 2, cell.getHeight() / 2) == first);
    }

    @Test
    public void gridSharesAndDeletesTheTappedImage() throws Exception {
        savePhoto("Brite_Editor_1", Color.RED);
        savePhoto("Brite_Editor_2", Color.GREEN);
        Activity album = openAlbum(2).get();
        // A snapshot, because deleting changes what fileList holds.
        ArrayList<String> listed = new ArrayList<>(SavedImageList.fileList);

        tap(album, gridItem(album, 1, R.id.ll_share));
        // Sharing cell 1 must send that cell's own file, not the first one.
        assertSharesImage(chosen(nextStarted(album)), listed.get(1));

        tap(album, gridItem(album, 0, R.id.ll_delete));
        assertEquals("Successfully Deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(listed.get(0)).exists());
        // The adapter drops the deleted item, and the static list follows it.
        waitFor(() -> grid(album).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(listed.get(1)), SavedImageList.fileList);

        // A file that went away behind the grid's back cannot be deleted.
        new File(listed.get(1)).delete();
        // The file is gone from disk but still listed, so the delete reports failure and the cell
        // stays.
        tap(album, gridItem(album, 0, R.id.ll_delete));
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid(album).getAdapter().getItemCount());
    }

    @Test
    public void pagerOpensAtTheTappedImageSwipesSharesAndSendsToStatus() throws Exception {
        savePhoto("Brite_Editor_1", Color.RED);
        savePhoto("Brite_Editor_2", Color.GREEN);
        savePhoto("Brite_Editor_3", Color.BLUE);
        Activity album = openAlbum(3).get();
        ArrayList<String> listed = new ArrayList<>(SavedImageList.fileList);

        tap(album, gridItem(album, 1, R.id.img));
        Intent open = nextStarted(album);
        assertEquals(ImageListPager.class.getName(), open.getComponent().getClassName());
        // The pager gets the whole list and the tapped position, so it can swipe through every
        // picture.
        assertEquals(listed, open.getStringArrayListExtra("imagepager"));
        assertEquals(1, open.getIntExtra("currentPos", -1));
        // The tabtype the album sends; with it the pager shows delete and hides save, as asserted
        // below.
        assertEquals(2, open.getIntExtra("tabtype", -1));

        Activity pager = Robolectric.buildActivity(ImageListPager.class, open).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.GONE, pager.findViewById(R.id.ll_save).getVisibility());

        pager.findViewById(R.id.ll_share).performClick();
        assertSharesImage(chosen(nextStarted(pager)), listed.get(1));

        // Swiping moves to the next picture, and sharing then follows the page now shown.
        swipeLeft(viewPager);
        assertEquals(2, viewPager.getCurrentItem());
        pager.findViewById(R.id.ll_share).performClick();
        assertSharesImage(chosen(nextStarted(pager)), listed.get(2));
        pager.findViewById(R.id.ll_status).performClick();
        Intent status = nextStarted(pager);
        // The status button targets a single package rather than a chooser, and still shares the
        // same image.
        assertEquals("com.whatsapp", status.getPackage());
        assertSharesImage(status, listed.get(2));
    }

    /** A finger flicking from right to left across the pager. */
    static void swipeLeft(ViewPager pager) {
        // Starts at 80% of the width and moves 30 px every 10 ms, 180 px in 70 ms in all. That is
        // fast and far enough to count as a fling to the next page.
        float y = pager.getHeight() / 2f, x = pager.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x - 180, y, 0));
        // Runs the page-settle animation to its end so getCurrentItem reports the new page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the latest dialog is the Delete confirmation, then presses the given button,
     * e.g. BUTTON_NEGATIVE to keep the file.
     */
    static void answerDelete(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Delete", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagerDeletesOnYesClosesAfterTheLastAndTheAlbumRefreshes() throws Exception {
        savePhoto("Brite_Editor_1", Color.RED);
        savePhoto("Brite_Editor_2", Color.GREEN);
        ActivityController<MyWorkAlbum> albumController = openAlbum(2);
        Activity album = albumController.get();
        ArrayList<String> listed = new ArrayList<>(SavedImageList.fileList);
        tap(album, gridItem(album, 0, R.id.img));
        Intent open = nextStarted(album);
        // Stops the album as if the pager covered it, so restart().resume() below replays the
        // return to it.
        albumController.pause().stop();

        Activity pager = Robolectric.buildActivity(ImageListPager.class, open).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        pager.findViewById(R.id.ll_delete).performClick();
        answerDelete(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(listed.get(0)).exists());
        // Answering no keeps both the file and its page.
        assertEquals(2, viewPager.getAdapter().getCount());

        pager.findViewById(R.id.ll_delete).performClick();
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(listed.get(0)).exists());
        assertEquals("Successfully Deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, viewPager.getAdapter().getCount());
        // With one picture left, the pager stays open and now shows that picture.
        assertFalse(pager.isFinishing());
        pager.findViewById(R.id.ll_share).performClick();
        assertSharesImage(chosen(nextStarted(pager)), listed.get(1));
        pager.findViewById(R.id.ll_back).performClick();
        assertTrue(pager.isFinishing());
        // Leaving after a delete stores "YES" under FLAG_REFRESH_PAGER; the resumed album below
        // then shows one picture.
        assertEquals("YES", Utils.getPref(pager, "FLAG_REFRESH_PAGER", ""));

        // Back in the album, the grid has dropped the deleted picture.
        albumController.restart().resume();
        waitFor(() -> grid(album).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(listed.get(1)), SavedImageList.fileList);

        // Deleting the only picture left closes the pager.
        tap(album, gridItem(album, 0, R.id.img));
        Activity last = Robolectric.buildActivity(ImageListPager.class, nextStarted(album)).setup().get();
        last.findViewById(R.id.ll_delete).performClick();
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(listed.get(1)).exists());
        // Deleting the last picture finishes the pager on its own.
        assertTrue(last.isFinishing());
    }

    @Test
    public void pagerPinchZoomsAndPansThePicture() throws Exception {
        String path = savePhoto("Brite_Editor_1", Color.RED);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(path));
        // Opened directly with the extras the album would send, holding just one picture.
        Activity pager = Robolectric.buildActivity(ImageListPager.class, new Intent()
                .putExtra("imagepager", list).putExtra("currentPos", 0).putExtra("tabtype", 2)).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        // Waits for the single page and its decoded drawable before touching it.
        waitFor(() -> viewPager.getChildCount() == 1
                && ((ImageView) viewPager.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);
        ImageView image = viewPager.getChildAt(0).findViewById(R.id.imageView);
        // The zoom lives in the image's touch listener, which is called here directly rather than
        // through dispatch.
        View.OnTouchListener zoom = shadowOf(image).getOnTouchListener();
        // The fitted scale before any gesture; the zoom is measured relative to it.
        float fit = scale(image);

        long t = SystemClock.uptimeMillis();
        float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
        // Fingers spreading from 180 to 360 px apart (the platform ignores spans under about 27 mm).
        zoom.onTouch(image, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 90, cy, 0));
        // The second finger goes down as pointer index 1, encoded into the action bits.
        zoom.onTouch(image, twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 180));
        for (int i = 1; i <= 6; i++) {
            zoom.onTouch(image, twoFingers(t, t + 10 + i * 10, MotionEvent.ACTION_MOVE, cx, cy, 180 + i * 30));
        }
        zoom.onTouch(image, twoFingers(t, t + 80, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 360));
        // The remaining finger lifts, ending the pinch.
        zoom.onTouch(image, MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, cx - 180, cy, 0));
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        // The platform starts scaling only past a small slop, so a bit under the full 2x.
        float zoomed = scale(image) / fit;
        assertTrue("zoom " + zoomed, zoomed > 1.4f && zoomed < 2.05f);

        // Zoomed in, a drag pans the picture.
        float before = translateX(image);
        t += 200;
        zoom.onTouch(image, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        zoom.onTouch(image, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, cx + 25, cy, 0));
        zoom.onTouch(image, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, cx + 25, cy, 0));
        // A 25 px drag moves the translation by 25 within half a pixel, so panning follows the
        // finger one to one.
        assertEquals(before + 25, translateX(image), 0.5f);
    }

    static float scale(ImageView image) {
        float[] v = new float[9];
        image.getImageMatrix().getValues(v);
        // Reads the x scale entry of the matrix the ImageView draws with.
        return v[Matrix.MSCALE_X];
    }

    static float translateX(ImageView image) {
        float[] v = new float[9];
        image.getImageMatrix().getValues(v);
        return v[Matrix.MTRANS_X];
    }
}
