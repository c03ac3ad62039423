/*
 * Robolectric tests drive the home screen's share, rate and privacy entries, the photo share
 * screen's buttons and the shape-crop screen through clicks and synthetic touches. They then check
 * the intents started, the toast, the wait dialog, the view transforms and the PNG written to the
 * saved folder. Shared helpers save a one-colour photo through the app's own save routine, poll
 * the main looper until background loading finishes, and build taps and two-finger pinches.
 * Started intents are read in order from the activity's shadow and each read consumes one, so
 * every click that starts something must be matched by its own nextStarted call before the next
 * click.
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
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.HomeActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MoreActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MyWorkAlbum;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Privacy_policy;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.SharePhoto;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ChangeConstants;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import org.junit.Before;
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
import java.util.function.BooleanSupplier;

/**
 * Home's share, rate and privacy entries (My Work: AlbumTest); SharePhoto's buttons; MoreActivity's shape crop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Application id. The FileProvider authority, the store link and the market URI in the
     * assertions are all built from it.
     */
    static final String PKG = "com.renrera.photoart.sweetsnap.photomaker.studio.photodirector";
    /**
     * A distinctive opaque colour, so the centre pixel of the masked output can be compared with
     * it exactly.
     */
    static final int PHOTO = Color.rgb(200, 60, 30);

    /**
     * Runs before every test. The album test expects exactly one output PNG in this folder, so
     * leftovers from earlier tests would break that count.
     */
    @Before
    public void emptySavedFolder() {
        deleteContents(new File(ChangeConstants.Dir_saved_path));
    }

    /**
     * Recursive, depth first: a directory's children are removed before the directory itself.
     * listFiles returns null for a plain file or a missing folder, which ends the recursion there.
     * Delete failures are ignored.
     */
    static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContents(f);
                f.delete();
            }
        }
    }

    /** Saves a one-colour picture the way the editors do and returns its path. */
    static String savePhoto(String name, int color) {
        // A 60x40 ARGB bitmap filled with one colour, so any pixel of the saved copy should read
        // back as that colour.
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        // Quality 100 in PNG format. A null path means the save failed, and the test stops at once
        // rather than failing later on a missing file.
        String path = Utils.savePicture(RuntimeEnvironment.getApplication(), bmp, name, 100, "png");
        assertNotNull(path);
        return path;
    }

    /** Idles the main looper, with short sleeps for background work, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each round, with at most 200 rounds. Each round advances the
        // main looper's clock by 50 ms, running posted callbacks, and sleeps 20 ms of real time so
        // background threads can progress. That gives up to 10 s of looper time and about 4 s of
        // wall time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last check after the loop, so a condition that never held fails with a "timed out"
        // message.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started activity can be read
     * only once, in start order.
     */
    static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    /** Taps the middle of target as a finger would, through the activity's window. */
    static void tap(Activity activity, View target) {
        // Window coordinates are used because the events go through the decor view, whose origin
        // is the window's.
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The centre of target, e.g. a 100x50 view at window position (10, 20) is tapped at (60,
        // 45).
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        // Down and up at the same point 30 ms apart, short enough to count as a click and not a
        // long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers the touch pipeline posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that a SEND intent shares the file at path as an image through the app's FileProvider
     * (the provider names the file and its size).
     */
    static void assertSharesImage(Intent send, String path) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read-grant flag lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PKG + ".provider", uri.getAuthority());
        // Querying the provider resolves the URI back to a file. Matching its display name and
        // size against the file on disk shows the URI points at that exact file. The cursor is
        // closed by try-with-resources.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(new File(path).getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(path).length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** Decodes PNG bytes (decoding from a file or stream needs java.io opened to the native code). */
    static Bitmap decode(byte[] png) {
        // Returns null if the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** The intent inside a chooser. */
    static Intent chosen(Intent chooser) {
        // A chooser wraps the real intent in EXTRA_INTENT, which is returned for the caller's
        // checks.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static Activity home() {
        // setup() runs create, start, resume and makes the window visible, so views are laid out
        // and clickable.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void homeShareSendsTheStoreLinkAndRateUsOpensTheMarket() {
        Activity home = home();
        // Share goes through a chooser whose inner intent carries the store link as plain text.
        home.findViewById(R.id.ll_share).performClick();
        Intent send = chosen(nextStarted(home));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, send.getStringExtra(Intent.EXTRA_TEXT));

        // Rate opens the market URI directly, with no chooser.
        home.findViewById(R.id.ll_rateus).performClick();
        Intent market = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + PKG), market.getData());
    }

    @Test
    public void homePrivacyPolicyLoadsThePolicyBehindAWaitDialog() {
        Activity home = home();
        home.findViewById(R.id.ll_pp).performClick();
        Intent open = nextStarted(home);
        assertEquals(Privacy_policy.class.getName(), open.getComponent().getClassName());

        // Builds the policy screen from the intent the home screen started, so any extras it set
        // reach the new activity.
        Activity policy = Robolectric.buildActivity(Privacy_policy.class, open).setup().get();
        assertEquals("Privacy Policy", ((TextView) policy.findViewById(R.id.header_name)).getText().toString());
        WebView web = policy.findViewById(R.id.mWebView);
        // The WebView loaded the fixed policy address with JavaScript enabled.
        assertEquals("http://apps-policy.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The most recently created dialog must be a ProgressDialog that is still showing while
        // the page loads.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog && wait.isShowing());

        // The page finishing takes the dialog down.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(wait.isShowing());

        // Back finishes the policy screen.
        policy.findViewById(R.id.ll_back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void sharePhotoHandsTheImageToEachApp() throws Exception {
        // The photo is saved first, and its path is passed as the image_uri extra.
        String path = savePhoto("Brite_Editor_share", PHOTO);
        Activity share = Robolectric.buildActivity(SharePhoto.class,
                new Intent().putExtra("image_uri", path)).setup().get();
        // The preview image loads asynchronously, so the buttons are only used once it has a
        // drawable.
        waitFor(() -> ((ImageView) share.findViewById(R.id.img_share)).getDrawable() != null);

        // buttons and apps are parallel arrays: button i must send to package i, and each send
        // must share the saved file.
        int[] buttons = {R.id.share_facebook, R.id.share_whatup, R.id.share_instagram, R.id.share_gplus, R.id.share_twitter};
        String[] apps = {"com.facebook.katana", "com.whatsapp", "com.instagram.android",
                "com.google.android.apps.plus", "com.twitter.android"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent send = nextStarted(share);
            assertEquals(apps[i], send.getPackage());
            assertSharesImage(send, path);
        }

        share.findViewById(R.id.share_other).performClick();
        Intent send = chosen(nextStarted(share));
        // No package is set on the chooser's inner intent, so any app can take it.
        assertNull(send.getPackage());
        assertSharesImage(send, path);

        // "More effects" passes the same path on to MoreActivity and finishes the share screen.
        share.findViewById(R.id.ll_more_effect).performClick();
        Intent more = nextStarted(share);
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(path, more.getStringExtra("image_uri"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void sharePhotoToAnAppThatIsNotInstalledSaysSoAndBackCloses() {
        String path = savePhoto("Brite_Editor_share", PHOTO);
        // With checkActivities on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException. No apps are installed here, so the screen must handle the
        // failure itself and show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity share = Robolectric.buildActivity(SharePhoto.class,
                new Intent().putExtra("image_uri", path)).setup().get();
        share.findViewById(R.id.share_whatup).performClick();
        assertEquals("App not installed.", ShadowToast.getTextOfLatestToast());
        // The failed start leaves nothing recorded as started.
        assertNull(shadowOf(share).getNextStartedActivity());

        share.findViewById(R.id.ll_back).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void sharePhotoWithoutAnImageCloses() {
        // Without an image_uri extra the screen finishes during setup.
        Activity share = Robolectric.buildActivity(SharePhoto.class).setup().get();
        assertTrue(share.isFinishing());
    }

    /**
     * Opens the shape-crop screen on the given photo and returns once its image view has a
     * drawable.
     */
    static Activity moreWithPhoto(String path) throws InterruptedException {
        Activity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent().putExtra("image_uri", path)).setup().get();
        ImageView image = more.findViewById(R.id.img_shape_crop);
        waitFor(() -> image.getDrawable() != null);
        return more;
    }

    @Test
    public void moreMovesAndPinchScalesThePhoto() throws Exception {
        Activity more = moreWithPhoto(savePhoto("Brite_Editor_src", PHOTO));
        ImageView image = more.findViewById(R.id.img_shape_crop);
        View.OnTouchListener drag = shadowOf(image).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        // Down at (50, 50) and move to (70, 40), a delta of (+20, −10), which the listener must
        // apply as the view's translation.
        drag.onTouch(image, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        drag.onTouch(image, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 70, 40, 0));
        drag.onTouch(image, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 70, 40, 0));
        assertEquals(20f, image.getTranslationX(), 0.01f);
        assertEquals(-10f, image.getTranslationY(), 0.01f);

        // Two fingers spreading from 40 to 80 px apart double the size.
        pinch(drag, image, t + 100, 40, 80);
        assertEquals(2f, image.getScaleX(), 0.01f);
        assertEquals(2f, image.getScaleY(), 0.01f);
    }

    /**
     * Five events in order: first finger down, second finger down, both spread to span to, second
     * finger up, first finger up. With from 40 and to 80 the span ratio is 80/40 = 2, which the
     * test expects as the scale.
     */
    static void pinch(View.OnTouchListener listener, View view, long t, float from, float to) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - from / 2, cy, 0));
        // OR-ing the index shifted by ACTION_POINTER_INDEX_SHIFT marks pointer 1 as the finger
        // going down.
        listener.onTouch(view, twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, from));
        listener.onTouch(view, twoFingers(t, t + 30, MotionEvent.ACTION_MOVE, cx, cy, to));
        // Pointer 1 lifts while pointer 0 stays down.
        listener.onTouch(view, twoFingers(t, t + 50, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, to));
        // The last finger lifts where pointer 0 ended, at cx − to/2.
        listener.onTouch(view, MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, cx - to / 2, cy, 0));
    }

    /** Two fingers on a horizontal line, span apart, centred on (cx, cy). */
    static MotionEvent twoFingers(long down, long t, int action, float cx, float cy, float span) {
        // Pointer ids 0 and 1 sit at cx − span/2 and cx + span/2; e.g. cx 100 and span 40 give x
        // 80 and 120. The trailing obtain arguments set meta state, button state, device, edge
        // flags, source and flags to 0, and both precisions to 1.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void moreMasksThePhotoWithTheTappedShapeAndSavesItToTheAlbum() throws Exception {
        Activity more = moreWithPhoto(savePhoto("src_photo", PHOTO));
        RecyclerView strip = more.findViewById(R.id.shape_crop_list_recyclerView);
        // The strip is filled asynchronously. It must hold one item per entry in the "shape"
        // assets folder, and the first entry is the circle.
        waitFor(() -> strip.getChildCount() > 0);
        assertEquals(more.getAssets().list("shape").length, strip.getAdapter().getItemCount());
        assertEquals("shape_01_circle.png", more.getAssets().list("shape")[0]);

        View frame = more.findViewById(R.id.layout_main_frame);
        // A real touch dispatch, so the item's own touch handling decides what the tap does.
        tap(more, strip.getChildAt(0));
        // The circle's corners come out transparent once the mask has loaded.
        waitFor(() -> Color.alpha(Utils.getCacheBitMap((android.widget.RelativeLayout) frame).getPixel(1, 1)) == 0);

        // Next saves the masked frame, opens the album and finishes this screen.
        more.findViewById(R.id.ll_next).performClick();
        // peekNextStartedActivity does not consume the intent, so nextStarted can still read it on
        // the next line.
        waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        assertEquals(MyWorkAlbum.class.getName(), nextStarted(more).getComponent().getClassName());
        assertTrue(more.isFinishing());

        // Only files named Brite_Editor_*.png are counted, in a folder emptied before the test.
        File[] saved = new File(ChangeConstants.Dir_saved_path).listFiles((d, n) -> n.startsWith("Brite_Editor_") && n.endsWith(".png"));
        assertEquals(1, saved.length);
        // Decoded from bytes, as the decode helper requires.
        Bitmap png = decode(java.nio.file.Files.readAllBytes(saved[0].toPath()));
        // The output has the frame's size, transparent corners from the circle mask, and the
        // untouched photo colour at its centre.
        assertEquals(frame.getWidth(), png.getWidth());
        assertEquals(frame.getHeight(), png.getHeight());
        assertEquals(0, Color.alpha(png.getPixel(1, 1)));
        assertEquals(0, Color.alpha(png.getPixel(png.getWidth() - 2, png.getHeight() - 2)));
        assertEquals(PHOTO, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }
}
