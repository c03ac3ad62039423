package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import gun0912.tedbottompicker.TedBottomPicker;
import gun0912.tedbottompicker.TedBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CropScratchTest {
    File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) b.setPixel(x, y, 0xFF000080 | (x * 4 << 16) | (y * 5 << 8));
        File f = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        return f;
    }

    static void snap(View v, String path) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void picker() throws Exception {
        File a = photo("a.png"); photo("b.png");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Uri> got = new ArrayList<>();
        TedBottomPicker.with(act).setSelectMinCount(2).setSelectMaxCount(9).showMultiImage(got::addAll);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " showing " + (d != null && d.isShowing()));
        View decor = d.getWindow().getDecorView();
        System.out.println("decor " + decor.getWidth() + "x" + decor.getHeight());
        ArrayList<View> out = new ArrayList<>();
        decor.findViewsWithText(out, "a.png", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        System.out.println("found " + out.size());
        out.get(0).performClick();
        out.clear();
        decor.findViewsWithText(out, "b.png", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        out.get(0).performClick();
        out.clear();
        shadowOf(Looper.getMainLooper()).idle();
        snap(decor, "/tmp/crop-picker.png");
        decor.findViewsWithText(out, "Done", View.FIND_VIEWS_WITH_TEXT);
        out.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("got " + got);
        assertEquals(2, got.size());
    }

    static androidx.recyclerview.widget.RecyclerView grid(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView r = grid(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
    static void tapPhoto(Dialog picker, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = picker.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView grid = grid(decor);
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> out = new ArrayList<>();
        int i = 0;
        for (; i < 20 && out.isEmpty(); i++) {
            grid.findViewsWithText(out, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (out.isEmpty()) {
                grid.scrollBy(0, grid.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println(name + " after " + i + " grid h " + grid.getHeight() + " children " + grid.getChildCount());
        assertFalse("no thumbnail of " + name, out.isEmpty());
        out.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void many() throws Exception {
        for (int i = 0; i < 30; i++) photo("p" + i + ".png");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Uri> got = new ArrayList<>();
        TedBottomPicker.with(act).setPeekHeight(1600).showTitle(false).setSelectedForeground(R.drawable.ic_seleted).setDeSelectIcon(R.drawable.close).setSelectMinCount(2).setSelectMaxCount(9).showMultiImage(got::addAll);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        for (int i : new int[]{29, 0, 15, 2, 28, 3, 4, 5, 6, 7}) tapPhoto(d, "p" + i + ".png");
        snap(d.getWindow().getDecorView(), "/tmp/crop-picker2.png");
        ArrayList<View> out = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(out, "Done", View.FIND_VIEWS_WITH_TEXT);
        out.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("got " + got);
        assertEquals(9, got.size());
    }

    @Test
    public void crop() throws Exception {
        File a = photo("a.png");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CropImageView v = new CropImageView(act);
        act.setContentView(v);
        v.setCropMode(CropImageView.CropMode.SQUARE);
        boolean[] ok = {false};
        v.startLoad(Uri.fromFile(a), new LoadCallback() {
            public void onSuccess() { ok[0] = true; }
            public void onError(Throwable e) { e.printStackTrace(); }
        });
        for (int i = 0; i < 100 && !ok[0]; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        assertTrue(ok[0]);
        System.out.println("view " + v.getWidth() + "x" + v.getHeight());
        snap(v, "/tmp/crop-view.png");
        Bitmap c = v.getCroppedBitmap();
        System.out.println(c.getWidth() + "x" + c.getHeight() + " " + Integer.toHexString(c.getPixel(0, 0)));
    }
}
