package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EmojiActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.TextArt;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.DownloadData.DownloadingDialog;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import ir.mahdi.mzip.zip.ZipArchive;
import stubs.server.PackServer;

/**
 * The art picker (EmojiActivity) for every EMOJI_TYPE, its download from the stand-in server and
 * the no-connection dialog; TextArt's text sticker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {

    static final String CACHE = "/data/user/0/com.renrera.photoart.sweetsnap.photomaker.studio.photodirector/cache/";
    static final String[] BUNDLED = {"emojis", "MEN", "women", "frame", "blend", "shape", "background"};
    static final String DOWNLOADED = "tattoo";

    @After
    public void stopServer() {
        PackServer.stop();
    }

    /** Lays the bundled art out in the cache as Splash does: frames.zip from the assets, unzipped. */
    static void layOutCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File zip = new File(CACHE + "frames.zip");
        zip.getParentFile().mkdirs();
        try (java.io.InputStream in = app.getAssets().open("frames/frames.zip")) {
            java.nio.file.Files.copy(in, zip.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        ZipArchive.unzip(zip.getPath(), CACHE, "");
        zip.delete();
    }

    static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The cache paths of a type's pictures as the bundle (src/main/frames) or a pack holds them. */
    static List<String> expected(File source, String cachePath) {
        List<String> paths = new ArrayList<>();
        File[] files = source.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                paths.addAll(expected(f, cachePath + f.getName() + "/"));
            } else if (f.getName().endsWith(".data")) {
                paths.add(cachePath + f.getName());
            }
        }
        Collections.sort(paths);
        return paths;
    }

    static EmojiActivity openPicker(String type) {
        Utils.setPref(RuntimeEnvironment.getApplication(), "EMOJI_TYPE", type);
        EmojiActivity picker = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return picker;
    }

    static RecyclerView grid(Activity picker) {
        return picker.findViewById(R.id.recyclerView_emoji);
    }

    /** Taps the grid's item at the given position with a finger down and up. */
    static void tapItem(RecyclerView grid, int position) throws InterruptedException {
        idleUntil("item " + position + " laid out", () -> grid.findViewHolderForAdapterPosition(position) != null);
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void noConnection() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    @Test
    public void eachBundledTypeListsItsPicturesAndReturnsTheTappedPath() throws Exception {
        layOutCache();
        for (String type : BUNDLED) {
            List<String> pictures = expected(new File("src/main/frames/" + type), CACHE + type + "/");
            EmojiActivity picker = openPicker(type);
            RecyclerView grid = grid(picker);

            assertEquals(type, pictures.size(), grid.getAdapter().getItemCount());
            tapItem(grid, pictures.size() - 1);

            assertTrue(type, picker.isFinishing());
            assertEquals(type, Activity.RESULT_OK, shadowOf(picker).getResultCode());
            String path = shadowOf(picker).getResultIntent().getStringExtra("emoji_path");
            assertEquals(type, pictures.get(pictures.size() - 1), path);
            assertNotNull(type, decode(path));
        }
        // EchoActivity's default background.
        assertNotNull(decode(CACHE + "background/00_Background/21.data"));
    }

    @Test
    public void missingTypeIsDownloadedFromTheServerThenListed() throws Exception {
        layOutCache();
        deleteTree(new File(CACHE + DOWNLOADED));
        assertFalse(new File("src/main/frames/" + DOWNLOADED).exists());
        PackServer.start();
        List<String> pictures = expected(new File("stubs/server/packs/downloads.example/app/Emoji/" + DOWNLOADED),
                CACHE + DOWNLOADED + "/");

        EmojiActivity picker = openPicker(DOWNLOADED);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadingDialog);
        RecyclerView grid = grid(picker);
        idleUntil("pack listed", () -> grid.getAdapter().getItemCount() == pictures.size());

        assertFalse(progress.isShowing());
        tapItem(grid, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra("emoji_path");
        assertEquals(pictures.get(0), path);
        assertNotNull(decode(path));
    }

    @Test
    public void missingTypeWithNoConnectionShowsTheSettingsDialog() throws Exception {
        layOutCache();
        deleteTree(new File(CACHE + DOWNLOADED));
        noConnection();

        EmojiActivity picker = openPicker(DOWNLOADED);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(picker.getString(R.string.connection_not_available), message.getText().toString());
        assertEquals(0, grid(picker).getAdapter().getItemCount());
        assertFalse(new File(CACHE + DOWNLOADED).exists());
    }

    @Test
    public void backFromEitherPickerReturnsCanceled() {
        EmojiActivity picker = openPicker("emojis");
        picker.findViewById(R.id.ll_back).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        TextArt text = Robolectric.buildActivity(TextArt.class).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("Hi");
        text.findViewById(R.id.ll_back).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
    }

    @Test
    public void textDoneWritesTheTextOnATransparentPngTheSizeOfTheText() {
        TextArt text = Robolectric.buildActivity(TextArt.class).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("Hello");
        text.findViewById(R.id.ll_next).performClick();

        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        Bitmap b = decode(shadowOf(text).getResultIntent().getStringExtra("text_path"));
        assertNotNull(b);
        assertTrue(b.getWidth() > b.getHeight());
        int inked = 0, clear = 0;
        int ink = text.getColor(R.color.picker_text);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                if (p == ink) inked++;
                if (Color.alpha(p) == 0) clear++;
            }
        }
        assertTrue("text drawn", inked > 0);
        assertTrue("background transparent", clear > inked);
        // The text reaches (all but its side bearings) both sides: no margin beyond it.
        assertTrue(columnHasInk(b, 0, 6) && columnHasInk(b, b.getWidth() - 6, b.getWidth()));
    }

    @Test
    public void textDoneWithNothingTypedStaysAndSaysSo() {
        TextArt text = Robolectric.buildActivity(TextArt.class).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("   ");
        text.findViewById(R.id.ll_next).performClick();

        assertFalse(text.isFinishing());
        assertEquals(text.getString(R.string.picker_text_empty), ShadowToast.getTextOfLatestToast());
    }

    /** Decodes a picture file (BitmapFactory.decodeFile needs java.io opened to Robolectric). */
    static Bitmap decode(String path) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    static boolean columnHasInk(Bitmap b, int from, int to) {
        for (int x = from; x < to; x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (Color.alpha(b.getPixel(x, y)) > 0) return true;
            }
        }
        return false;
    }
}
