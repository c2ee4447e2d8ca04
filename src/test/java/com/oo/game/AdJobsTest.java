/*
 * Drives the game screen the way a player would and checks what each ad kind does. Every test
 * builds a fresh GameActivity, presses its labelled buttons through Screen.click, and reads back
 * toasts, the view tree, dialogs and the ready flags of the ad objects reached through
 * ProxyAd.getInstance(). Time moves only when idle runs the paused main looper for a given number
 * of milliseconds. Any load, refresh or callback that is posted therefore lands only after an idle
 * call, and the one-minute refresh checks depend on idle(60_000).
 */
package com.oo.game;

import static com.oo.game.Screen.click;
import static com.oo.game.Screen.dialog;
import static com.oo.game.Screen.find;
import static com.oo.game.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.yd.sdk.oppo.ProxyAd;
import com.yd.sdk.oppo.ProxyFullVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The seven ad jobs, each pressed on the game screen, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * Rebuilt before every test, so no view or toast state carries from one test to the next.
     */
    private Activity game;

    @Before
    public void openGameScreen() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // setup() runs create, start and resume. idle(0) then runs the main-looper tasks those
        // steps queued, so the tests below begin with the ads already loaded.
        idle(0);
    }

    private View screen() {
        return game.getWindow().getDecorView();
    }

    private void press(String button) {
        click(screen(), button);
    }

    /**
     * Replaces the running-process list of the shadow ActivityManager with one entry for this
     * package. Code that reads that list then sees the app as cached (background) or foreground.
     */
    private void inBackground(boolean background) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = game.getPackageName();
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void bannerShowsAtTheBottomCentreClosesComesBackAndHides() {
        press("Banner");
        View banner = find(screen(), "Ad: 100001");
        assertTrue(ShadowToast.showedToast("showBanner"));
        // The banner text view sits two levels below the container whose FrameLayout gravity
        // places it.
        View container = (View) banner.getParent().getParent();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        click(screen(), "X");
        assertEquals("closeBanner", ShadowToast.getTextOfLatestToast());
        assertNull(find(screen(), "Ad: 100001"));
        // A minute after the close, the refresh puts a banner back.
        idle(60_000);
        assertNotNull(find(screen(), "Ad: 100001"));

        // A second press on a shown banner hides it rather than showing another.
        press("Banner");
        assertNull(find(screen(), "Ad: 100001"));
    }

    @Test
    public void bannerIsRebuiltEveryMinuteInTheForegroundOnly() {
        press("Banner");
        View first = find(screen(), "Ad: 100001");
        inBackground(true);
        idle(60_000);
        // In the background the refresh keeps the very same view object.
        assertSame(first, find(screen(), "Ad: 100001"));
        inBackground(false);
        idle(60_000);
        View second = find(screen(), "Ad: 100001");
        assertNotNull(second);
        // In the foreground the refresh builds a new view object, so an equal text alone would not
        // prove a rebuild.
        assertNotSame(first, second);
    }

    /** Presses an interstitial kind's button and goes through show, click and close. */
    private void playsFullScreen(String button, String label, String prefix) {
        // Toasts are the prefix plus an event name. For the prefix "onInsert" the test expects
        // "onInsertShow", "onInsertClick" and then "onInsertClose" as the latest toast.
        press(button);
        assertTrue(ShadowToast.showedToast(prefix + "Show"));
        click(dialog(), label);
        assertTrue(ShadowToast.showedToast(prefix + "Click"));
        click(dialog(), "Close");
        assertEquals(prefix + "Close", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialShowsAndReloadsAfterClose() {
        assertTrue(ProxyAd.getInstance().getInsertProxyAd().isReady());
        playsFullScreen("Interstitial", "Ad: 100002", "onInsert");
        // Runs the reload that closing the ad posted, so the second isReady check sees the new
        // load.
        idle(0);
        assertTrue(ProxyAd.getInstance().getInsertProxyAd().isReady());
    }

    @Test
    public void interstitialVideoShowsAndReloadsAfterClose() {
        assertTrue(ProxyAd.getInstance().getgetInsertVideoProxyAd().isReady());
        playsFullScreen("Interstitial video", "Ad: 100003", "onInsertVideo");
        idle(0);
        assertTrue(ProxyAd.getInstance().getgetInsertVideoProxyAd().isReady());
    }

    @Test
    public void rewardedVideoLoadsThenPlaysAndRewards() {
        int dialogs = ShadowDialog.getShownDialogs().size();
        press("Rewarded video");
        // The first press only loads, so the dialog count does not change.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(ProxyAd.getInstance().getRewardProxyAd().isReady());

        press("Rewarded video");
        assertEquals("onAdShow", ShadowToast.getTextOfLatestToast());
        // The ad stops being ready as soon as it shows.
        assertFalse(ProxyAd.getInstance().getRewardProxyAd().isReady());
        click(dialog(), "Close");
        assertTrue(ShadowToast.showedToast("onAdReward"));
        // Closing gives the reward toast and then the close toast, so "onAdClose" is the latest
        // toast.
        assertEquals("onAdClose", ShadowToast.getTextOfLatestToast());
        assertTrue(ProxyAd.getInstance().getRewardProxyAd().isReady());
    }

    @Test
    public void fullScreenVideoPlaysOnlyWhenReadyAndCooledDown() {
        ProxyFullVideo fullVideo = (ProxyFullVideo) ProxyAd.getInstance().getFullVideoProxyAd();
        // A last show time of 0 puts the cool time well in the past, so only readiness decides
        // whether the video plays.
        ReflectionHelpers.setField(fullVideo, "lastShowFullVideoTime", 0L);
        int dialogs = ShadowDialog.getShownDialogs().size();
        press("Full-screen video");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(fullVideo.isReady());

        press("Full-screen video");
        assertEquals("onAdShow", ShadowToast.getTextOfLatestToast());
        click(dialog(), "Close");
        assertEquals("onAdClose", ShadowToast.getTextOfLatestToast());
        idle(0);
        assertTrue(fullVideo.isReady());

        press("Full-screen video");
        // Only the second press opened a dialog. The third comes right after a show, inside the
        // cool time, so the count rises by one only.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void coolTimeFromTheConfigMustBePassed() {
        ProxyFullVideo fullVideo = (ProxyFullVideo) ProxyAd.getInstance().getFullVideoProxyAd();
        // Shown 29 s ago does not pass the configured cool time, while 31 s ago does, so that cool
        // time lies between 29 and 31 seconds.
        ReflectionHelpers.setField(fullVideo, "lastShowFullVideoTime", System.currentTimeMillis() - 29_000);
        assertFalse(fullVideo.isCanPlayFullScreen());
        ReflectionHelpers.setField(fullVideo, "lastShowFullVideoTime", System.currentTimeMillis() - 31_000);
        assertTrue(fullVideo.isCanPlayFullScreen());
    }

    @Test
    public void nativeAdLoadsThenFillsItsLayoutClosesAndReportsClicks() throws InterruptedException {
        View container = screen().findViewById(game.getResources().getIdentifier("native_ad_container", "id", game.getPackageName()));
        press("Native ad");
        // The first press only loads, so the container stays hidden.
        assertEquals(View.GONE, container.getVisibility());

        press("Native ad");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull(find(container, "Ad: 100006"));
        assertNotNull(find(container, "Stand-in ad for 100006"));
        ImageView image = container.findViewById(game.getResources().getIdentifier("img_iv", "id", game.getPackageName()));
        // The image arrives from another thread. The loop polls up to 50 times at 100 ms, about 5
        // s of real time at most, and idles the main looper each round so a posted result can
        // reach the ImageView.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertNotNull(image.getDrawable());

        click(container, "Open 100006");
        // Clicking the call-to-action text reaches the ad data's click report, which logs under
        // the MobAdStandIn tag.
        assertTrue(ShadowLog.getLogsForTag("MobAdStandIn").stream().anyMatch(log -> log.msg.contains("clicked")));
        container.findViewById(game.getResources().getIdentifier("close_iv", "id", game.getPackageName())).performClick();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void nativeBannerShowsRefreshesHidesAndClosesOnTheSdksWord() {
        press("Native banner");
        View banner = find(screen(), "Ad: 100007");
        View template = (View) banner.getParent();
        // The template is asked for 320 dp, so its width in pixels is round(320 × density). At
        // density 1.0 that is 320 px, and at 2.0 it is 640 px.
        assertEquals(Math.round(320 * game.getResources().getDisplayMetrics().density), template.getLayoutParams().width);
        View container = (View) template.getParent();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        inBackground(true);
        idle(60_000);
        assertSame(banner, find(screen(), "Ad: 100007"));
        inBackground(false);
        idle(60_000);
        assertNotSame(banner, find(screen(), "Ad: 100007"));

        press("Native banner");
        // As with the banner, a press while shown hides it, and the next press shows it again.
        assertNull(find(screen(), "Ad: 100007"));
        press("Native banner");
        click(screen(), "X");
        // The X closes the ad on the SDK's word, and the container is hidden along with it.
        assertNull(find(screen(), "Ad: 100007"));
        assertEquals(View.GONE, container.getVisibility());
    }

    /** A game whose placements lack every ad id. */
    public static class NoIdsActivity extends Activity {
        /**
         * Static so that the instance Robolectric builds sees it. It must be set before
         * buildActivity.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    @Test
    public void missingPlacementIdFailureReachesTheGamesListener() throws Exception {
        // The placements section holds no ids at all, so the reward ad gets an empty placement id.
        NoIdsActivity.assets = Screen.placements("{\"oppo\": {}}");
        Activity noIds = Robolectric.buildActivity(NoIdsActivity.class).setup().get();
        ProxyAd.getInstance().getRewardProxyAd().initReward(noIds);
        List<String> heard = new ArrayList<>();
        ProxyAd.getInstance().getRewardProxyAd().showReward(new IRewardProxyListener() {
            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdReward() {
                heard.add("reward");
            }

            @Override
            public void onAdClose() {
                heard.add("close");
            }

            @Override
            public void onAdShowFailed(int code, String message) {
                heard.add(code + " " + message);
            }
        });
        idle(0);
        // Exactly one event is expected, the failure with code 1001. There is no show, reward or
        // close.
        assertEquals(Collections.singletonList("1001 empty placement id"), heard);
    }
}
