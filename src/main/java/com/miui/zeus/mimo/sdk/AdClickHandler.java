/*
 * Turns a click on an ad into an action: launching an installed app by deep link or package name,
 * sending the user to a market app or a landing page, or downloading and installing an APK. Taps
 * go through onAreaClick or onAdClick, which debounce and hand the work to a background executor
 * that runs handleClick. handleClick stores the current ad in the adInfo field, which the inner
 * install receiver and download listener later read when their callbacks fire. Broadcast receivers
 * are registered lazily during handling and must be removed with destroy.
 */
package com.miui.zeus.mimo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

public class AdClickHandler<T extends BaseAdInfo> {
    public static final String TAG = "CommonActionHandler";

    /**
     * Lowest version code of the market app package for which isMarketInstalled returns true.
     */
    public static final int MARKET_MIN_VERSION_CODE = 1914670;

    // 点击间隔有1s防抖限制
    public static final long CLICK_INTERVAL_MS = 1000L;

    /**
     * Always the application context, so the handler and its receivers do not keep an activity
     * alive.
     */
    public Context context;
    public long lastClickTime;
    /**
     * The ad from the last handleClick call; receivers and listener callbacks report against
     * whatever this holds when they fire.
     */
    public T adInfo;
    /**
     * Kept across clicks so startDownload can skip a running task or install an already-downloaded
     * file instead of downloading again.
     */
    public DownloadTask downloadTask;
    public PackageInstallReceiver installReceiver;
    public MarketInstallReceiver marketReceiver;
    /**
     * Built with a null delegate, so its forwarding branches are skipped unless the delegate is
     * replaced.
     */
    public DownloadListener2 downloadListener = new AdDownloadListener(null);

    public DeepLinkHandler deepLinkHandler;
    public AdEventReporter<T> eventReporter;

    public AdClickHandler(Context context, AdEventReporter<T> eventReporter) {
        this.context = context.getApplicationContext();
        this.eventReporter = eventReporter;
        this.deepLinkHandler = new DeepLinkHandler(TaskExecutor.get());
    }

    // debounce for click
    public void onAdClick(final T adInfo) {
        // Worked example: lastClickTime 5000 and a tap at 5800 gives 800, at most 1000, so it is
        // dropped; a tap at 6001 passes. Dropped taps do not move lastClickTime, so the window
        // counts from the last accepted tap. The field starts at 0, so the first tap always
        // passes.
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime <= CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = clickTime;

        // All routing, including app launches and package checks, runs on this executor rather
        // than on the caller's thread.
        AdExecutors.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                handleClick(adInfo);
            }
        });

    }

    private void handleClick(final T adInfo) {
        if (adInfo == null) {
            Logger2.error(TAG, "no handle click, adInfo is null");
            return;
        }
        this.adInfo = adInfo;
        // Only the exact jump type "browser" forces external opening; any other value, including
        // null, lets network URLs use the in-app web activity.
        boolean openInBrowser = TextUtils.equals("browser", adInfo.getJumpTargetType());

        // 应用下载类广告
        if (adInfo.isAppDownloadAd()) {
            // An installed app is tried by deep link first and by package name only if that
            // returns false. handleDeepLink is called even when the deep link is empty, so an
            // empty link that still succeeds is reported as a package-name launch.
            if (PackageUtils.isInstalled(context, adInfo.getPackageName())) {
                // 尝试deeplink
                if (handleDeepLink(adInfo)) {
                    if (TextUtils.isEmpty(adInfo.getDeeplink())) {
                        eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
                    } else {
                        eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                    }

                } else {
                    // 尝试打开应用
                    launchApp(adInfo);
                }
            } else {
                String url;
                // 优先使用floatCardData，否则使用落地页地址；按钮点击类型不打开落地页
                if (!TextUtils.isEmpty(adInfo.getFloatCardData())) {
                    url = adInfo.getFloatCardData();
                } else {
                    url = adInfo.getLandingPageUrl();
                }
                Logger2.debug(TAG, "landingPageUrl = \"" + url + "\"");
                // Registered before any market or download step, so the install broadcast for this
                // package is not missed.
                registerInstallReceiver();
                if (!TextUtils.isEmpty(url)) {
                    // Short-circuit: for a button download neither the market nor the landing page
                    // is opened, and only the market receiver is registered. Otherwise the market
                    // app is tried first and the landing page opens only when that returns false.
                    if (adInfo.isButtonDownload() || startMarketDownload(url)) {
                    } else {
                        openLandingPage(adInfo, openInBrowser);
                    }
                    // Registered once; later calls do nothing until destroy clears marketReceiver,
                    // so the first package name stays in use.
                    registerDownloadReceiver(adInfo.getPackageName());
                } else {
                    // download the apk directly
                    startDownload(adInfo);
                }
            }
        } else {
            // 尝试deeplink
            if (!TextUtils.isEmpty(adInfo.getDeeplink()) && handleDeepLink(adInfo)) {
                eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
            } else {
                openLandingPage(adInfo, openInBrowser);
            }
        }
    }

    /**
     * When the ad asks for handling via deepLinkHandler, that path is tried with the validation
     * info and the generic opener is the fallback. Any Throwable, from either path, is logged and
     * counted as failure.
     */
    private boolean handleDeepLink(BaseAdInfo adInfo) {
        try {
            String url = adInfo.getDeeplink();
            if (!adInfo.isHandleDeeplinkViaMsa()) {
                return openDeepLink(adInfo.getDeeplink(), adInfo.getPackageName());
            } else {
                boolean result = deepLinkHandler.openDeepLink(adInfo.getValidationInfo(), adInfo.getPackageName(), url);
                if (!result) {
                    result = openDeepLink(adInfo.getDeeplink(), adInfo.getPackageName());
                }
                return result;
            }
        } catch (Throwable throwable) {
            Logger2.error(TAG, "handleDeepLink e:", throwable);
            return false;
        }
    }

    /**
     * Same disabled-area test as onAreaClick but without side effects; a null type means any area
     * is clickable.
     */
    public boolean isClickable(T adInfo, @Nullable ClickAreaType type) {
        if (adInfo == null) {
            Logger2.error(TAG, "adInfo is null，不可点击");
            return false;
        }
        if (type != null) {
            if (ClickEventType.typeOf(type, adInfo) == ClickEventType.CLICK_DISABLE) {
                if (adInfo.isAppDownloadAd()) {
                    Logger2.debug(TAG, "可下载类广告，" + type.getDescribe() + "区域不可点击");
                } else {
                    Logger2.debug(TAG, "非下载类广告，" + type.getDescribe() + "区域不可点击");
                }

                return false;
            }
        }
        return true;
    }

    public void onAreaClick(T adInfo, @Nullable ClickAreaType type) {
        if (adInfo == null) {
            Logger2.error(TAG, "adInfo is null，不可点击");
            return;
        }
        // An unknown area skips setClickEventType, so the ad keeps whatever click event type it
        // already had.
        if (type == null) {
            Logger2.debug(TAG, "点击了未知区域，默认下载方式");
            onAdClick(adInfo);
            return;
        }

        ClickEventType clickEventType = ClickEventType.typeOf(type, adInfo);
        // CLICK_DISABLE，不走点击回调
        if (clickEventType == ClickEventType.CLICK_DISABLE) {
            if (adInfo.isAppDownloadAd()) {
                Logger2.debug(TAG, "可下载类广告，" + type.getDescribe() + "区域不可点击");
            } else {
                Logger2.debug(TAG, "非下载类广告，" + type.getDescribe() + "区域不可点击");
            }
            return;
        }
        switch (clickEventType) {
            case DEFAULT:
                if (adInfo.isAppDownloadAd()) {
                    Logger2.debug(TAG, "可下载类广告，点击了" + type.getDescribe() + "区域，默认下载方式");
                } else {
                    Logger2.debug(TAG, "非下载类广告，" + type.getDescribe() + "区域可点击");
                }
                break;
            case CLICK_AUTO_DOWNLOAD:
                Logger2.debug(TAG, "可下载类广告，点击了" + type.getDescribe() + "区域，自动下载方式");
                break;
            case CLICK_NO_AUTO_DOWNLOAD:
                Logger2.debug(TAG, "可下载类广告，点击了" + type.getDescribe() + "区域，非自动下载方式");
                break;
        }
        // Stored on the ad before dispatch so later download handling can read how this click was
        // classified.
        adInfo.setClickEventType(clickEventType);
        onAdClick(adInfo);
    }

    /**
     * Start, then success or failure, is reported in that order; a null package name counts as
     * failure without trying to launch.
     */
    private void launchApp(T adInfo) {
        // open app
        eventReporter.report(AdEvent.APP_LAUNCH_START_PACKAGENAME, adInfo);
        if (adInfo.getPackageName() != null && PackageUtils.launchApp(context, adInfo.getPackageName())) {
            eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
        } else {
            eventReporter.report(AdEvent.APP_LAUNCH_FAIL_PACKAGENAME, adInfo);
        }
    }

    /**
     * Only a fresh task is requested when no task exists, the current one is not downloading, or
     * its file is gone.
     */
    private void startDownload(T adInfo) {
        if (downloadTask != null) {
            // already downloading
            if (downloadTask.downloading) {
                return;
            }

            // package existed, install
            if (downloadTask.status == 8 && ApkFileUtils.exists(downloadTask.filePath)) {
                downloadTask.install();
                return;
            }
        }

        downloadTask = DownloadManager.getInstance().startDownload(context, adInfo, downloadListener);
    }

    /**
     * Returns true only if the market intent was actually started; false, including on any
     * exception, lets the caller open the landing page instead.
     */
    private boolean startMarketDownload(String landingPageUrl) {
        if (TextUtils.isEmpty(landingPageUrl)) {
            return false;
        }
        // Both the URL prefix and the market app version must pass; otherwise no intent is built.
        if (isMarketUrl(landingPageUrl) && isMarketInstalled(context)) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(landingPageUrl));
                intent.setPackage("com.xiaomi.market");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.getApplicationContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                Logger2.error(TAG, "startDownloadByMiMarket", e);
            }
        }
        return false;
    }

    private void openLandingPage(T adInfo, boolean openInBrowser) {
        String landingPageUrl = adInfo.getLandingPageUrl();
        if (!TextUtils.isEmpty(landingPageUrl)) {
            eventReporter.report(AdEvent.APP_H5_LAUNCH_START, adInfo);
            // Non-network URLs such as custom schemes, and any URL when the jump type is
            // "browser", go through the deep link opener with no package; http and https URLs
            // otherwise open in WebViewActivity.
            if (!URLUtil.isNetworkUrl(landingPageUrl) || openInBrowser) {
                openDeepLink(adInfo.getLandingPageUrl(), null);
            } else {
                showWebActivity(context, adInfo);
            }
        }
    }

    private void showWebActivity(Context context, T adInfo) {
        if (adInfo == null) {
            return;
        }
        try {
            final String url = adInfo.getLandingPageUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The intent carries only this generated id; the ad info itself is stored in
            // AdInfoCache under that id.
            String identifyId = IdGenerator.generate();
            AdInfoCache.put(identifyId, adInfo);
            Intent intent = new Intent(context, WebViewActivity.class);
            // NEW_TASK is needed because the context here is the application context, not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("identify_id", identifyId);
            intent.putExtra("config", "mimosdk_adfeedback");
            context.startActivity(intent);
            Logger2.info(TAG, "startWebActivity");
        } catch (Exception e) {
            Logger2.error(TAG, "showWebActivity", e);
        }
    }

    /**
     * A pure prefix test, so any URL beginning with "market" or "mimarket" matches.
     */
    private boolean isMarketUrl(String landingPageUrl) {
        return landingPageUrl.startsWith("market") || landingPageUrl.startsWith("mimarket");
    }

    public boolean isMarketInstalled(Context context) {
        int versionCode = PackageUtils.getVersionCode(context, "com.xiaomi.market");
        return versionCode >= MARKET_MIN_VERSION_CODE;
    }

    private boolean openDeepLink(String url, String packageName) {
        Logger2.debug(TAG,"handleOpenClick url: " , url);
        return DeepLinkOpener.getInstance().open(context, url, packageName);
    }

    /**
     * Created at most once until it unregisters itself or destroy runs.
     */
    private void registerInstallReceiver() {
        if (installReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: URI, so without this scheme the filter would not
            // match them.
            filter.addDataScheme("package");

            installReceiver = new PackageInstallReceiver();
            context.registerReceiver(installReceiver, filter);
        }
    }

    /**
     * The receiver forwards market download and install results to downloadListener, so the same
     * callbacks serve both market and direct downloads.
     */
    private void registerDownloadReceiver(String packageName) {
        if (downloadListener != null && marketReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.xiaomi.market.DOWNLOAD_INSTALL_RESULT");
            marketReceiver = new MarketInstallReceiver(packageName);
            marketReceiver.setListener(downloadListener);
            context.registerReceiver(marketReceiver, filter);
        }
    }

    // remove all broadcast receiver.
    public void destroy() {
        // Market receiver is released before it is unregistered; each field is nulled so a later
        // click can register again.
        try {
            if (marketReceiver != null) {
                marketReceiver.release();
                context.unregisterReceiver(marketReceiver);
                marketReceiver = null;
            }

            if (installReceiver != null) {
                context.unregisterReceiver(installReceiver);
                installReceiver = null;
            }
            ClickStateCleaner.clean();
        } catch (Exception e) {
            Logger2.error(TAG, "destroy");
        }
    }

    /**
     * Listens for additions or replacements of the ad's package; on a match it reports install
     * success, unregisters itself and schedules removal of the APK file.
     */
    public class PackageInstallReceiver extends BroadcastReceiver {
        public PackageInstallReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    if (intent.getData() != null) {
                        String packageName = intent.getData().getSchemeSpecificPart();
                        // Compared against the current adInfo field, so only the most recently
                        // handled ad can match.
                        if (TextUtils.equals(adInfo.getPackageName(), packageName)) {
                            Logger2.debug(TAG, "onAppInstallFinished");
                            eventReporter.report(AdEvent.APP_INSTALL_SUCCESS, adInfo);
                            try {
                                // Unregistered through the outer context field, the same one it
                                // was registered on, not the context passed to onReceive.
                                AdClickHandler.this.context.unregisterReceiver(installReceiver);
                                installReceiver = null;
                            } catch (IllegalArgumentException e) {
                                Logger2.error(TAG, "Failed to unregister receiver", e);
                            }
                            downloadApk();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reports download and install milestones for the current ad and forwards download events to
     * an optional delegate; cancel and install events are not forwarded.
     */
    public class AdDownloadListener implements DownloadListener2 {
        public DownloadListener2 delegate;

        public AdDownloadListener(DownloadListener2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onDownloadStarted(DownloadTask task) {
            Logger2.debug(TAG, "onDownloadStarted");
            // The start time is set on the object returned by cloneAdInfo, not on the adInfo
            // field, and that object is what AdStatistics records.
            BaseAdInfo cloneAdInfo = cloneAdInfo(adInfo);
            if (cloneAdInfo != null) {
                cloneAdInfo.setDownloadStartTime(System.currentTimeMillis());
            }
            AdStatistics.getInstance().recordDownload(cloneAdInfo);
            eventReporter.report(AdEvent.APP_START_DOWNLOAD, adInfo);
            if (delegate != null) {
                delegate.onDownloadStarted(task);
            }
        }

        @Override
        public void onCancelDownload() {
            Logger2.debug(TAG, "onCancelDownload");
            eventReporter.report(AdEvent.APP_DOWNLOAD_CANCEL, adInfo);
        }

        @Override
        public void onDownloadFailed(DownloadTask task, int code) {
            Logger2.debug(TAG, "onDownloadFailed code=", code);
            eventReporter.report(AdEvent.APP_DOWNLOAD_FAIL, adInfo);
            if (delegate != null) {
                delegate.onDownloadFailed(task, code);
            }
        }

        @Override
        public void onDownloadPaused(DownloadTask task) {
            Logger2.debug(TAG, "onDownloadPaused");
            if (delegate != null) {
                delegate.onDownloadPaused(task);
            }
        }

        @Override
        public void onDownloadProgressUpdated(DownloadTask task, int progress) {
            Logger2.debug(TAG, "onDownloadProgressUpdated progress=", progress);
            if (delegate != null) {
                delegate.onDownloadProgressUpdated(task, progress);
            }
        }

        @Override
        public void onDownloadUrl(String url) {

        }

        @Override
        public void onInstallStart() {
            Logger2.debug(TAG, "onInstallStart");
            eventReporter.report(AdEvent.APP_INSTALL_START, adInfo);
        }

        @Override
        public void onInstallSuccess() {
            Logger2.debug(TAG, "onInstallSuccess");
        }

        @Override
        public void onInstallFailed(int code) {
            Logger2.error(TAG, "onInstallFailed code=" + code);
            eventReporter.report(AdEvent.APP_INSTALL_FAIL, adInfo);
        }

        /**
         * Success is reported and forwarded before installing; if the file exists, install start
         * is reported here as well as in onInstallStart.
         */
        @Override
        public void onDownloadFinished(DownloadTask task, String filePath) {
            Logger2.debug(TAG, "onDownloadFinished filePath=", filePath);
            eventReporter.report(AdEvent.APP_DOWNLOAD_SUCCESS, adInfo);
            if (delegate != null) {
                delegate.onDownloadFinished(task, filePath);
            }
            if (ApkFileUtils.exists(filePath)) {
                eventReporter.report(AdEvent.APP_INSTALL_START, adInfo);
                PackageUtils.installApk(context, filePath);
            }
        }
    }

    /**
     * Runs on the IO pool, and the APK path is rebuilt from the current ad's action URL when the
     * task runs.
     */
    private void downloadApk() {
        ThreadPools.IO_POOL.execute(new Runnable() {
            @Override
            public void run() {
                // Path is the download directory, a slash, the file name derived from the action
                // URL, and ".apk".
                String destPath = FilePathUtils.getDownloadDir(context) + "/" + UrlUtils.toFileName(adInfo.getActionUrl()) + ".apk";
                ApkFileUtils.delete(destPath);
            }
        });
    }

    /**
     * Null in gives null out, which recordDownload then receives.
     */
    private BaseAdInfo cloneAdInfo(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.cloneByJson();
    }

}
