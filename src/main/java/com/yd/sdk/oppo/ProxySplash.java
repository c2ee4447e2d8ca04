/*
 * Runs an ad-network splash screen inside a host activity, then hands off to the app's main
 * activity. initSplash inflates the splash layout and a branded footer. It then either checks
 * runtime permissions or goes straight to fetchSplashAd; the permission result comes back through
 * onRequestPermissionsResult, which the host must forward. Every ad outcome, a denied permission
 * and the ten-second fallback in showSplash all end in actionHome. The canJump and isResumed flags,
 * toggled by onPause, onResume and actionHome itself, stop the hand-off from running while the
 * activity is in the background.
 */
package com.yd.sdk.oppo;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.oo.sdk.proxy.ISplashAd;
import com.oo.sdk.proxy.listener.ISplashProxyListener;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProxySplash implements ISplashAd {
    /**
     * Held weakly so this object does not keep the activity alive; every method dereferences it
     * through get() and relies on the activity still existing.
     */
    private WeakReference<Activity> weakReference;
    private SplashAd mSplashAd;
    /**
     * Gate for actionHome: false means the next actionHome call only arms it, true means the
     * launch may go ahead.
     */
    private boolean canJump = false;
    /**
     * True between onResume and onPause; actionHome launches only while it is set.
     */
    private boolean isResumed = false;
    private FrameLayout adContainer;
    private View bottomArea;
    private int SPLASH_AD_TIME = 3;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final String APP_TITLE = "HEYTAP广告联盟";
    private static final String APP_DESC = "让天下没有难做的广告";
    /**
     * Filled by checkAndRequestPermissions with each permission that is not yet granted.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    private ISplashProxyListener splashProxyListener;
    /**
     * Fetch timeout in milliseconds, passed to SplashAdParams.
     */
    private static final int FETCH_TIME_OUT = 3000;
    private FrameLayout mContainerView;

    @Override
    public void initSplash(Activity activity) {
        weakReference = new WeakReference<>(activity);
        LayoutInflater inflater = (LayoutInflater) weakReference.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layouts and view ids are looked up by resource name at runtime, so these names must
        // exist in the host app's resources.
        View decorView = inflater.inflate(IdentifierGetter.getLayoutIndentifier(weakReference.get(), "oppo_activity_splash"), null);
        bottomArea = inflater.inflate(IdentifierGetter.getLayoutIndentifier(weakReference.get(), "splash_bottom_area"), null);

        ImageView iconArea = bottomArea.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(), "icon_iv"));
        TextView titleArea = bottomArea.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(), "tv_app_name"));
        TextView descArea = bottomArea.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(), "tv_app_desc"));

        // Title and description come from the placement map for the oppo channel, under the keys
        // app_name and app_desc.
        titleArea.setText(PlacementIdUtil.getPlacements(weakReference.get(), "oppo").get("app_name"));
        descArea.setText(PlacementIdUtil.getPlacements(weakReference.get(), "oppo").get("app_desc"));
        // If the package lookup fails, the icon keeps whatever the footer layout defines.
        try {
            PackageManager packageManager = weakReference.get().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(weakReference.get().getPackageName(), 0);
            Drawable image = packageManager.getApplicationIcon(applicationInfo);
            iconArea.setImageDrawable(image);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        activity.setContentView(decorView);
        // Runtime permissions exist only from API 23, so older devices fetch the ad at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }

    }

    /**
     * 申请必要的权限
     */
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(weakReference.get(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(weakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(weakReference.get(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (ActivityCompat.checkSelfPermission(weakReference.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With nothing missing, the ad is requested directly. Otherwise the request is
        // asynchronous, and fetchSplashAd runs only after onRequestPermissionsResult sees code
        // 100.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(weakReference.get(), temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 请求开屏广告
     */
    private void fetchSplashAd() {
        try {
            // The footer view built in initSplash is passed as the bottom area, so initSplash must
            // run before this.
            SplashAdParams mSplashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setShowPreLoadPage(false)
                    .setBottomArea(bottomArea)
                    .build();
            String placementId = PlacementIdUtil.getPlacements(weakReference.get(), "oppo").get("splash_id");
            // The placement id comes from the same map under splash_id; building the SplashAd with
            // this listener is the only request step in this class.
            mSplashAd = new SplashAd(weakReference.get(), placementId, new ISplashAdListener() {
                @Override
                public void onAdShow(String s) {
                    LogUtil.d("oppo开屏展示");
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdDismissed() {
                    LogUtil.d("oppo开屏关闭");
                    // Dismissal and failure both route to actionHome with no extra delay.
                    actionHome(0L);
                }

                @Override
                public void onAdFailed(int errCode, String failedReason) {
                    LogUtil.e(String.format("oppo开屏广告失败，渠道错误码: %1d,渠道错误信息: %2s", errCode, failedReason));
                    actionHome(0L);
                }

                @Override
                public void onAdFailed(String msg) {

                }

                @Override
                public void onAdClick() {

                }
            }, mSplashAdParams);
        } catch (Exception e) {
            // Any exception while building the params or the ad also falls through to the
            // hand-off.
            actionHome(0L);
        }
    }

    @Override
    public void setSplashContainer(ViewGroup mContainer, ViewGroup.LayoutParams params) {
    }

    @Override
    public void setSplashListener(ISplashProxyListener listener) {
        this.splashProxyListener = listener;
    }

    @Override
    public void loadSplash() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 2000);
    }

    @Override
    public void showSplash() {
        // Fallback: after ten seconds, if the activity is still alive and not finishing, the
        // hand-off is attempted with a 100 ms delay. This keeps the user from staying on the
        // splash when no ad callback arrives.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (weakReference.get() != null && !weakReference.get().isFinishing()) {
                    actionHome(100L);
                }
            }
        }, 10 * 1000);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only hasNecessaryPMSGranted decides whether the ad is fetched; a denial sends the
            // user on after 10 ms.
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                actionHome(10L);
            }
        }
    }

    private boolean hasNecessaryPMSGranted() {
        // From API 29 the check is skipped and always passes. Below that, only READ_PHONE_STATE
        // must be granted, and the other three requested permissions are optional.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            return ActivityCompat.checkSelfPermission(weakReference.get(), Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onPause() {
        // Disarms the hand-off, so an ad callback or the fallback that arrives while in the
        // background, such as after an ad click opens another screen, only re-arms it.
        isResumed = false;
        canJump = false;
    }

    /**
     * 返回首页操作。
     *
     * @param timeout 预留的加载时间
     */
    private void actionHome(final long timeout) {
        // Example: the ad is dismissed while the activity is in front, after onResume set canJump
        // to true, so the launch is posted. If onPause ran first, this call, and any later one
        // before the activity is back, instead sets canJump to true and returns; the next onResume
        // then sees true and calls actionHome(0) again, which now proceeds.
        if (!canJump || !isResumed) {
            canJump = true;
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer = null;
                }
                try {
                    // The main activity's class name is read from the manifest meta-data key
                    // game_main and launched as a launcher intent in this package, after which the
                    // splash activity finishes.
                    ApplicationInfo ai = weakReference.get().getPackageManager()
                            .getApplicationInfo(weakReference.get().getPackageName(), PackageManager.GET_META_DATA);
                    if (ai == null) {
                        return;
                    } else {
                        String main = String.valueOf(ai.metaData.getString("game_main"));
                        ComponentName cn = new ComponentName(weakReference.get().getPackageName(), main);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setComponent(cn);
                        weakReference.get().startActivity(intent);
                        weakReference.get().finish();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, timeout);
    }

    @Override
    public void onDestroy() {
        // Releases the SDK ad only if fetchSplashAd created one.
        if (null != mSplashAd) {
            mSplashAd.destroyAd();
        }
    }

    @Override
    public void onResume() {
        // Completes a hand-off that was deferred while paused; the first onResume only arms
        // canJump.
        isResumed = true;
        if (canJump) {
            actionHome(0L);
        }
        canJump = true;
    }

}
