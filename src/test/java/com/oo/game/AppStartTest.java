/*
 * Runs the app's start path end to end. It resolves the launcher intent from the package manager,
 * builds that activity, and answers its permission request with all four permissions granted. It
 * then lets the splash show for 1 s, checks its texts, and waits for the hand-off to GameActivity.
 * Native graphics mode makes drawing produce real pixels, so the saved screenshots show the actual
 * screens.
 */
package com.oo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start job, and the README's start command: from the launch intent through the splash to the
 * game screen, with a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launchIntentReachesTheGameScreenThroughTheSplash() throws Exception {
        // The splash proxy outlives a single test, so its jump flag and pending-permission list
        // are reset before the splash is built.
        Screen.newProcessSplash();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // Robolectric records requestPermissions as a started activity with this action, so this
        // shows the splash asked before doing anything else.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(4, asked.length);
        // Granting in the shadow application makes later permission checks pass. The all-zero
        // result array means every permission is PERMISSION_GRANTED, whose value is 0.
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        splash.onRequestPermissionsResult(100, asked, granted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(splash, "splash");
        assertNotNull(Screen.find(splash.getWindow().getDecorView(), "OO Game"));
        assertNotNull(Screen.find(splash.getWindow().getDecorView(), "A game of the oo sdk"));

        // Three more seconds let the splash time out and start the game screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so Back from the game does not return to it.
        assertTrue(splash.isFinishing());

        Activity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screenshot(game, "game");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Draws the decor view at its laid-out size. A view that was never laid out has zero
        // width, and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates the folder on the
        // first run.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
