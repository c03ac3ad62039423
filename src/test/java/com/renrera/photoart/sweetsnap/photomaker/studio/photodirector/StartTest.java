/*
 * Exercises Splash under Robolectric. startSplash answers its permission request as a user would,
 * and nextStarted runs the main looper until an activity with a component is started. The tests
 * check the frames laid out in the cache on a first start, a second start skipping the copy, a
 * denied permission leaving a rationale dialog, and Home creating the saved-photos folder. The
 * @Before step empties the cache, so every Splash start is a first start unless a test starts it
 * twice.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.HomeActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Splash;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ChangeConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The start: Splash asks for the permissions, lays the frames out in the cache and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The app's cache folder, which Robolectric makes anew for each test. */
    static String cache() {
        // The trailing slash lets callers append relative paths such as "frames/01.data".
        return RuntimeEnvironment.getApplication().getCacheDir() + "/";
    }
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void clearCache() {
        // Empties the cache before each test so that no frames from an earlier run are in place.
        delete(new File(cache()));
    }

    /** Starts Splash and answers its permission request as a user would. */
    static Activity startSplash(boolean grant) {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // If Splash asked for nothing, there is no result to deliver and it is returned as it is.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request == null) {
            return splash;
        }
        // A fresh int array is all zeros, which equals PERMISSION_GRANTED; the grant path also
        // grants in the shadow application so that later permission checks agree.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Robolectric shows no system dialog, so the callback is called directly with the
        // request's own code and permissions.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return splash;
    }

    /**
     * Runs the main looper until the activity starts another screen of the app (the platform's
     * permission request is passed over), for at most ten seconds.
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time plus a 100 ms real sleep, so that background
        // copying can progress between rounds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Started intents are drained in order; those without a component, such as the
            // platform's permission request, are passed over.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    return next;
                }
            }
            Thread.sleep(100);
        }
        // Null means no screen of the app was started within the rounds.
        return null;
    }

    @Test
    public void firstStartCopiesAndUnzipsTheFramesThenOpensHome() throws Exception {
        Activity splash = startSplash(true);
        Intent next = nextStarted(splash);

        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The frames are unzipped (the marker file exists) and the copied archive is gone.
        assertTrue(new File(cache() + "frames/01.data").isFile());
        assertFalse(new File(cache() + "frames.zip").exists());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondStartWithTheFramesInPlaceGoesStraightToHome() throws Exception {
        assertNotNull(nextStarted(startSplash(true)));
        File marker = new File(cache() + "frames/01.data");
        // The marker's time is set back 60 s; any new copy on the second start would change it.
        long firstCopy = marker.lastModified();
        marker.setLastModified(firstCopy - 60_000);

        Activity again = startSplash(true);
        Intent next = nextStarted(again);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(firstCopy - 60_000, marker.lastModified());
    }

    @Test
    public void deniedPermissionKeepsSplashAndExplainsWhy() throws Exception {
        Activity splash = startSplash(false);
        // Gives Splash two seconds of looper time to start anything it would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next;
        // Every intent Splash started must lack a component, so no screen of the app was opened.
        while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
        // With the permission denied, no frames folder is made.
        assertFalse(new File(cache() + "frames").exists());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
    }

    @Test
    public void homeMakesTheSavedPhotosFolder() {
        // Removes the folder first, so that only Home's setup can make it again.
        delete(new File(ChangeConstants.Dir_saved_path));
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(new File(ChangeConstants.Dir_saved_path).isDirectory());
    }

    /**
     * Depth-first, because a folder must be empty before File.delete removes it.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
