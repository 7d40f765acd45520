package app.registry.store.model.cache;

import sdk.plugin.callbacks.TaskCallback;
import sdk.plugin.callbacks.MarkerInterface;
import sdk.plugin.callbacks.StateReporter;
import sdk.plugin.callbacks.ValidationCallback;
import sdk.plugin.callbacks.ViewEventListener;
import sdk.plugin.callbacks.ActivityResultListener;
import sdk.plugin.callbacks.DialogHandler;
import sdk.plugin.callbacks.ContextHandler;
import sdk.plugin.callbacks.Refreshable;
import sdk.plugin.callbacks.ExtendedEventListener;
import sdk.plugin.callbacks.OptionalMarker;
import sdk.plugin.callbacks.LifecycleBridge;
import sdk.plugin.callbacks.BooleanListener;
import sdk.plugin.callbacks.StringListener;
import sdk.plugin.callbacks.ReadyListener;
import sdk.plugin.callbacks.PageEventListener;
import sdk.plugin.callbacks.ScreenListener;
import sdk.plugin.callbacks.ContextStringHandler;
import sdk.plugin.callbacks.ResourceLoader;
import sdk.plugin.callbacks.EmptyHandler;
import sdk.plugin.callbacks.ContextListener;
import sdk.plugin.callbacks.NetworkListener;
import sdk.plugin.callbacks.UiEventListener;
import sdk.plugin.callbacks.QuotaStore;
import sdk.plugin.callbacks.LifecycleTaskListener;
import app.registry.store.model.cache.callbacks.ContextHelper;
import app.registry.store.model.cache.callbacks.Digest;
import app.registry.store.model.cache.callbacks.UiThread;
import app.registry.store.model.cache.callbacks.AdConfig;
import app.registry.store.model.cache.callbacks.EventDispatcher;

public class StringDecoder {

    public static AdConfig notificationManager;

    public static ContextStringHandler tagToId;

    public static UiThread tagToFile;

    public static Digest builder;

    public static ActivityResultListener notification;

    public static ExtendedEventListener context;

    public static LifecycleBridge remoteViews;

    public static PageEventListener iconResId;

    public static TaskCallback instance;

    public static ScreenListener screenListener;

    public static ViewEventListener viewEventListener;

    public static LifecycleTaskListener moduleRegistry;

    public static StateReporter stateReporter;

    public static ResourceLoader resourceLoader;

    public static NetworkListener networkListener;

    public static QuotaStore quotaStore;

    public static UiEventListener uiEventListener;

    public static BooleanListener booleanListener;

    public static ContextHelper contextHelper;

    public static EventDispatcher eventDispatcher;

    public static MarkerInterface marker;

    public static EmptyHandler emptyHandler;

    public static OptionalMarker optionalMarker;

    public static ContextHandler contextHandler;

    public static ContextListener contextListener;

    public static ReadyListener readyListener;

    public static ValidationCallback validator;

    public static Refreshable refresher;

    public static StringListener stringListener;

    public static DialogHandler dialogHandler;


    static {
        AppLifecycleListener liveAdManager = AppLifecycleListener.headers;

        notificationManager = liveAdManager.get(AdConfig.class);

        tagToId = liveAdManager.get(ContextStringHandler.class);

        tagToFile = liveAdManager.get(UiThread.class);

        builder = liveAdManager.get(Digest.class);

        notification = liveAdManager.get(ActivityResultListener.class);

        context = liveAdManager.get(ExtendedEventListener.class);

        remoteViews = liveAdManager.get(LifecycleBridge.class);

        iconResId = liveAdManager.get(PageEventListener.class);

        instance = liveAdManager.get(TaskCallback.class);

        screenListener = liveAdManager.get(ScreenListener.class);

        viewEventListener = liveAdManager.get(ViewEventListener.class);

        moduleRegistry = liveAdManager.get(LifecycleTaskListener.class);

        stateReporter = liveAdManager.get(StateReporter.class);

        resourceLoader = liveAdManager.get(ResourceLoader.class);

        networkListener = liveAdManager.get(NetworkListener.class);

        quotaStore = liveAdManager.get(QuotaStore.class);

        uiEventListener = liveAdManager.get(UiEventListener.class);

        booleanListener = liveAdManager.get(BooleanListener.class);

        contextHelper = liveAdManager.get(ContextHelper.class);

        eventDispatcher = liveAdManager.get(EventDispatcher.class);

        marker = liveAdManager.get(MarkerInterface.class);

        emptyHandler = liveAdManager.get(EmptyHandler.class);

        optionalMarker = liveAdManager.get(OptionalMarker.class);

        contextHandler = liveAdManager.get(ContextHandler.class);

        contextListener = liveAdManager.get(ContextListener.class);

        readyListener = liveAdManager.get(ReadyListener.class);

        validator = liveAdManager.get(ValidationCallback.class);

        refresher = liveAdManager.get(Refreshable.class);

        stringListener = liveAdManager.get(StringListener.class);

        dialogHandler = liveAdManager.get(DialogHandler.class);
    }

}
