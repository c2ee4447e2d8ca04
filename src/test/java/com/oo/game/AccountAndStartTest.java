/*
 * Robolectric tests that drive the app through its real start path. Before each test, Screen
 * resets the splash state for a fresh process and ShellHelper's static context is cleared. The
 * tests then build activities, pass time with Screen.idle, and read outcomes from Toasts, the
 * newest AlertDialog, started intents and static fields. Timing matters throughout: the asserted
 * delays (10 s splash fallback, 3 s before the ball appears, 5 s between login retries) are
 * checked on both sides of each boundary.
 */
package com.oo.game;

import static com.oo.game.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gxfc.shell.ShellHelper;
import com.oo.sdk.config.RGlobal;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.utils.PlacementIdUtil;
import com.yd.YD;
import com.yd.sdk.oppo.ProxyAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** App start, splash, game screen start, floating menu, login and exit, and the device check. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test. Clearing sContext lets a test that checks it being set see only its
     * own attach.
     */
    @Before
    public void newProcess() {
        Screen.newProcessSplash();
        ReflectionHelpers.setStaticField(ShellHelper.class, "sContext", null);
    }

    /**
     * This is the newest dialog shown by any screen, so assertSame against an older reference
     * tells whether a new dialog appeared.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * idle(0) right after the click lets the callbacks the click posted run before the next
     * assertion.
     */
    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(0);
    }

    @Test
    public void appStartInitsTheServicesOnlyPastTheDeviceCheck() {
        // Lets the start-up work posted by the application run; its init listener is the toasting
        // proxy, so success shows up as a Toast.
        idle(0);
        assertEquals("onInitSuccess", ShadowToast.getTextOfLatestToast());
        assertSame(app, RGlobal.getContext());


        // Calls attach directly on a fresh GameApp to rerun it; on a normal device it must store
        // the application as ShellHelper's context.
        new GameApp().attachBaseContext(app.getBaseContext());
        assertSame(app, ReflectionHelpers.getStaticField(ShellHelper.class, "sContext"));

        ReflectionHelpers.setStaticField(ShellHelper.class, "sContext", null);
        // Test-keys build tags mark the device as abnormal; attach must then leave sContext unset.
        ShadowBuild.setTags("test-keys");
        new GameApp().attachBaseContext(app.getBaseContext());
        assertNull(ReflectionHelpers.getStaticField(ShellHelper.class, "sContext"));
    }

    @Test
    public void adSdkInitWithoutAppIdFailsWithCode500() throws Exception {
        List<String> heard = new ArrayList<>();
        // The oppo entry is an empty object, so there is no app id. The listener must hear exactly
        // one failure, code 500, and no success.
        ProxyAd.getInstance().getFormProxy().applicationInit(
                Screen.withAssets(app, Screen.placements("{\"oppo\": {}, \"umeng\": {\"app_key\": \"k\"}}")), new IInitSDKListener() {
                    @Override
                    public void onInitSuccess() {
                        heard.add("success");
                    }

                    @Override
                    public void onInitFailed(int code, String message) {
                        heard.add(code + " " + message);
                    }
                });
        idle(0);
        assertEquals(List.of("500 empty app id"), heard);
        // An unknown channel yields an empty map, not null and not an exception.
        assertTrue(PlacementIdUtil.getPlacements(app, "no-such-channel").isEmpty());
    }

    @Test
    public void splashDismissedWhilePausedHandsOffOnResumeEvenWhenPermissionsAreDenied() {
        // setup runs create, start and resume; the first activity started is the permission
        // request.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash.get()).getNextStartedActivity().getAction());
        String[] asked = shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions;
        // Request code 100 with four denials (-1 is PERMISSION_DENIED), one for each permission
        // asked.
        splash.get().onRequestPermissionsResult(100, asked, new int[]{-1, -1, -1, -1});
        splash.pause();
        // 4000 ms pass while paused, and no hand-off may happen before resume.
        idle(4000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Resume alone triggers the pending hand-off to the game screen.
        splash.resume();
        idle(0);
        assertEquals(GameActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashAdDismissedWhileItsPageIsOpenHandsOffOnceOnReturnNotFromTheFallback() {
        // Granting all four permissions up front means no permission request is started before the
        // splash.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause();
        // Skip is clicked while paused, and 10.5 s passes, beyond the 10 s fallback, yet nothing
        // starts.
        Screen.click(splash.get().getWindow().getDecorView(), "Skip");
        idle(10_500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        splash.resume();
        idle(0);
        // The second poll being null proves exactly one start: resume and the fallback did not
        // both hand off.
        assertEquals(GameActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashWithNoAdAnswerHandsOffAfterTenSeconds() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // 9000 ms shows no hand-off yet; 1200 more (10.2 s in total) shows it, so the fallback
        // fires between those points.
        idle(9_000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1_200);
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Returns the first ImageView directly under the content frame, or null before the floating
     * ball is added.
     */
    private static ImageView ball(Activity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) {
                return (ImageView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void gameScreenStartRetriesACancelledLoginThreeTimesAfterAPauseAndShowsTheBallLater() {
        // Lets the application start-up finish and resets Toasts, so only the Toasts from the game
        // screen's start are checked.
        idle(0);
        ShadowToast.reset();
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("onInitSuccess"));
        AlertDialog login = latestAlert();
        // Cancelling login adds no ball at once. After 3000 ms the ball sits at the right edge,
        // vertically centred, and no new login has appeared yet.
        answer(login, DialogInterface.BUTTON_NEGATIVE);
        assertNull(ball(game));
        idle(3000);
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) ball(game).getLayoutParams()).gravity);
        assertSame(login, latestAlert());

        // Retries come at 5 s after the cancel (3000 + 2000), then every 5000 ms, each as a new
        // showing dialog. After the third cancel, 5000 ms more brings none.
        for (int retry = 1; retry <= 3; retry++) {
            idle(retry == 1 ? 2000 : 5000);
            assertNotSame(login, latestAlert());
            assertTrue(latestAlert().isShowing());
            login = latestAlert();
            answer(login, DialogInterface.BUTTON_NEGATIVE);
        }
        idle(5000);
        assertSame(login, latestAlert());
    }

    @Test
    public void floatingMenuOpensHelpPrivacyAndMoreGames() {
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle(3000);
        // The menu is the sibling just before the ball in the ball's parent.
        ViewGroup menu = (ViewGroup) ((ViewGroup) ball(game).getParent()).getChildAt(((ViewGroup) ball(game).getParent()).indexOfChild(ball(game)) - 1);
        String[] texts = {"service_text", "privacy_text"};
        // Items 0 and 1 open the help and privacy dialogs. Each ball tap shows the menu, each item
        // click hides it, and the message equals the string resolved by name.
        for (int item = 0; item < 2; item++) {
            ball(game).performClick();
            assertEquals(View.VISIBLE, menu.getVisibility());
            menu.getChildAt(item).performClick();
            assertEquals(View.GONE, menu.getVisibility());
            int text = app.getResources().getIdentifier(texts[item], "string", app.getPackageName());
            assertEquals(app.getString(text), shadowOf(latestAlert()).getMessage().toString());
        }
        ball(game).performClick();
        // The third item hides the menu and starts an ACTION_VIEW intent through the application.
        menu.getChildAt(2).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void loginFailureReachesTheListenerAsCodeThenMessage() {
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // Calls login directly with a recording listener; cancelling must deliver code 1004, then
        // the message.
        ProxyAd.getInstance().getAccountProxy().login(game, new ILoginProxyListener() {
            @Override
            public void onLoginSuccess() {
                heard.add("success");
            }

            @Override
            public void onLoginFailed(int errorCode, String result) {
                heard.add(errorCode + " " + result);
            }
        });
        answer(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("1004 login cancelled"), heard);
    }

    @Test
    public void backAsksToExitAndOnlyConfirmShutsDownAdsAndFinishes() {
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle(0);
        // The first back is cancelled, and the screen must keep running.
        game.onBackPressed();
        answer(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());

        game.onBackPressed();
        // Confirming toasts onExitSuccess and finishes. After that, loading an interstitial never
        // makes it ready, which shows the ads were shut down.
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("onExitSuccess", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
        ProxyAd.getInstance().getInsertProxyAd().loadInsert();
        idle(0);
        assertFalse(ProxyAd.getInstance().getInsertProxyAd().isReady());
    }

    @Test
    public void abnormalDeviceGetsTheBlockingDialogWhoseButtonEndsTheProcess() {
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // On a normal device checkRoot returns false and shows no new dialog.
        AlertDialog before = latestAlert();
        assertFalse(ProxyAd.getInstance().getAccountProxy().checkRoot(game));
        assertSame(before, latestAlert());

        ShadowBuild.setTags("test-keys");
        // With test-keys it returns true and shows a dialog titled "异常设备". Its positive button
        // kills this process, which Robolectric records.
        assertTrue(ProxyAd.getInstance().getAccountProxy().checkRoot(game));
        assertEquals("异常设备", shadowOf(latestAlert()).getTitle().toString());
        answer(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Calling YD.init directly still sets ShellHelper's context while the test-keys tags
        // remain.
        YD.init(app);
        assertNotNull(ReflectionHelpers.getStaticField(ShellHelper.class, "sContext"));
    }
}
