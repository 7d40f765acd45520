/*
 * Holds, in one instance field, a class literal for each type imported here. This includes
 * AdAdapter, DialogActivity and PromoDialogActivity from this document. The list mixes activities,
 * custom views, a file provider, a download receiver, ad and analytics adapters, and remote
 * config. Listing them makes every one a compile-time dependency of this class, and each must be
 * resolvable at run time when the array is built.
 */
package com.evvalin;

import com.splash.SplashActivity;
import com.nativebridge.NativeBridge;
import com.pay.PayLauncher;
import com.cejldo.EventTracker;
import com.service.ServiceRegistry;
import com.alert.AlertDialogActivity;
import com.dialog.DialogActivity;
import com.ads.adapter.AdAdapter;
import com.renbetix.PromoDialogActivity;
import com.component.ComponentRegistry;
import com.channelsdk.ChannelSdkAdapter;
import com.devicerealname.DeviceRealNameManager;
import com.app.register.RegisterActivity;
import com.talmetec.AnalyticsAdapter;
import com.level.LevelReporter;
import com.customview.CustomView;
import com.app.realname.RealNameLoginActivity;
import com.nativehelper.NativeHelper;
import com.holder.ServiceHolder;
import com.widget.RoundImageView;
import com.module.ModuleRegistry;
import com.fileshare.AppFileProvider;
import com.deeplink.DeepLinkActivity;
import com.sdk.stats.StatsReporter;
import com.adplatform.adapter.AdPlatformAdapter;
import com.solrodex.SdkBridge;
import com.widget2.GifView;
import com.bridge.AppGateway;
import com.adnetwork.adapter.AdNetworkAdapter;
import com.locator.ServiceLocator;
import com.nativeinterface.NativeInterface;
import com.moduleloader.ModuleLoader;
import com.selnobex.WebPageActivity;
import com.app.util.AppUtils;
import com.settings.ui.SettingsActivity;
import com.directory.ServiceDirectory;
import com.ralmebex.SdkInitializer;
import com.norravik.AgeNoticeActivity;
import com.config.RemoteConfig;
import com.agent.analytics.AnalyticsAgent;
import com.plugin.ads.BaseAd;
import com.download.DownloadReceiver;
import com.transparent.TransparentActivity;
import com.gamebridge.GameBridgeActivity;
import com.analyticsfacade.AnalyticsFacade;
import com.qgv.webbridge.WebBridgeListener;
import com.browser.BrowserActivity;
import com.catalog.ServiceCatalog;
import com.rnmwcj.RealNameActivity;
import com.metrics.MetricLogger;
import com.talmetec.hub.AnalyticsDispatcher;
import com.popup.PopupActivity;
import com.ixtedor.IxteDor;
import com.alvanex.NativeLogBridge;
import com.ixletro.CountDownView;
import com.webview.WebViewActivity;
import com.moduleholder.ModuleHolder;
import com.app.startup.AppInitializer;
import com.services.ServiceTable;
import com.cydevel.NativeLogger;
import com.modulecatalog.ModuleCatalog;
import com.app.market.DeviceInfo;
import com.pelrovex.AnalyticsStub;
import com.analyticsbridge.AnalyticsBridge;
import com.jni.JniBridge;
import com.priledor.RatioFrameLayout;
import com.telsania.RippleButton;

/**
 * The class has no methods or constructor logic. Each new instance only builds its own copy of the
 * array.
 */
public class ClassRegistry {

    /**
     * Under the Java language rules, evaluating a class literal loads the class but does not
     * initialise it. Building this array therefore runs no static initialiser, so for example
     * AdAdapter's decoded constants are not computed here. The shown code gives the array no
     * meaning for order or duplicates. It is public and not final, so a holder of the instance can
     * replace it or change its elements.
     */
    public Class[] clzz = new Class[]{SettingsActivity.class, AdAdapter.class,
            AnalyticsDispatcher.class, AnalyticsAgent.class, WebBridgeListener.class,
            AdPlatformAdapter.class, AdNetworkAdapter.class, BaseAd.class,
            AppInitializer.class, CountDownView.class, RatioFrameLayout.class, RippleButton.class,
            GifView.class, CustomView.class, RoundImageView.class, DeepLinkActivity.class, WebPageActivity.class, WebViewActivity.class,
            AlertDialogActivity.class, TransparentActivity.class, BrowserActivity.class, RealNameActivity.class,
            RegisterActivity.class, RealNameLoginActivity.class, SplashActivity.class, GameBridgeActivity.class, PromoDialogActivity.class,
            DialogActivity.class, PopupActivity.class, AgeNoticeActivity.class, AppFileProvider.class, DownloadReceiver.class, ChannelSdkAdapter.class,
            SdkInitializer.class, ServiceLocator.class, ModuleLoader.class, ComponentRegistry.class, ServiceCatalog.class,
            ModuleRegistry.class, AnalyticsAdapter.class, AnalyticsBridge.class, ServiceDirectory.class, ModuleHolder.class,
            ServiceHolder.class, ServiceRegistry.class, ModuleCatalog.class, ServiceTable.class, AnalyticsStub.class, DeviceRealNameManager.class,
            StatsReporter.class, AnalyticsFacade.class, SdkBridge.class, NativeHelper.class, NativeLogBridge.class, NativeBridge.class,
            JniBridge.class, LevelReporter.class, EventTracker.class, AppUtils.class, NativeLogger.class, IxteDor.class, MetricLogger.class,
            NativeInterface.class, RemoteConfig.class, DeviceInfo.class, AppGateway.class, PayLauncher.class

    };


}
