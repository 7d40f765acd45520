/*
 * Loads social agents at startup and routes calls to them by an integer code. init reads agent
 * class names from a path held in settings, creates each listed class that implements
 * WebBridgeListener, then reads a default type from a bundled asset. activityOnCreate triggers
 * init, and the other activity hooks pass each event to every loaded agent. The feature calls look
 * up one agent with getAgent, many of them on the main thread via MainThread.post, and pass it
 * either the caller's Callback or a logging one from nativeResult. An app id is also kept, with a
 * list of one-shot callbacks that setWxAppid drains.
 */
package com.sdk.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.qgv.webbridge.WebBridgeListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.MainThread;
import app.asset.cache.EncryptedAssetLoader;
import app.asset.cache.Logger2;
import app.ads.sdk.ActivityHolder;
import app.settings.base.SettingsFacade;
import app.core.hook.WxConfigCallback;
import app.core.hook.Callback;
import app.core.hook.JsBridge;

public class SocialAgentManager {
    /**
     * Static list shared by all instances. loadAgentConfig clears and refills it, and init reads
     * it to create the agents.
     */
    private static final List<String> agentClassNames = new ArrayList<String>() {
    };
    /**
     * Created on first use by getInstance. Every feature method below looks agents up through this
     * instance.
     */
    private static SocialAgentManager instance = null;
    /**
     * Filled only from the runnables passed to postTask, in the order those runnables run. If two
     * agents report the same code, getAgent returns the one added first.
     */
    private List<WebBridgeListener> agents = new ArrayList<>();
    /**
     * Guards init so the config and class loading run at most once per instance.
     */
    private boolean initialized = false;
    /**
     * Stays 0 until init runs, then becomes 1 to 4 depending on the bundled asset.
     */
    private int defaultAgentType = 0;
    /**
     * Volatile so registerWxConfigCallback, which holds no lock, sees the latest value written by
     * setWxAppid.
     */
    private volatile String wxAppid;
    /**
     * Stays null until the first registerWxConfigCallback call creates it.
     */
    private CopyOnWriteArrayList<WxConfigCallback> wxConfigCallbacks;

    public static SocialAgentManager getInstance() {
        // Lazily built singleton. Nothing shown here replaces instance after it is first set.
        if (instance == null) {
            instance = new SocialAgentManager();
        }
        return instance;
    }

    /**
     * 通知配置回调已经收到数据
     */
    private void notifyWxConfigCallbacks() {
        // Locks on the class object, not on the instance lock that init uses.
        synchronized (SocialAgentManager.class) {
            // Covers both no registration yet (null list) and all callbacks already drained.
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger2.d(StringDecoder.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 80));
                return;
            }

            // CopyOnWriteArrayList iterates over a snapshot, so removing cb inside the loop
            // neither skips entries nor throws. Each pending callback receives the current value
            // once, even when that value is null or empty.
            for (WxConfigCallback cb : wxConfigCallbacks) {
                cb.accept(wxAppid);
                wxConfigCallbacks.remove(cb);
            }
        }
    }

    // Collects the agent class names from the XML entries of the configured file.
    private void loadAgentConfig(Context context) {
        Logger2.log(StringDecoder2.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 177));
        if (context == null) {
            return;
        }
        // Cleared first so a repeated call replaces the names instead of appending duplicates.
        agentClassNames.clear();
        try {
            // The empty default means an unset key leaves the list empty and returns at the next
            // check.
            String filePath = SettingsFacade.getInstance().getValue("socialAgentDir", "");
            Logger2.log(StringDecoder2.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 1) + filePath);
            if (TextUtils.isEmpty(filePath)) {
                return; // no agent list is configured
            }
            // Unchecked cast: each entry of the loaded list is treated as one XML document held in
            // a String.
            List<String> websiteList = (List<String>) EncryptedAssetLoader.loadFileEntries(context, filePath);
            Logger2.log(StringDecoder.decode(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 192) + websiteList);
            if (websiteList == null || websiteList.size() == 0) {
                Logger2.log(StringDecoder2.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 51));
                return;
            }
            // Example: an entry "<agent><className>a.B</className></agent>" adds "a.B". Only the
            // first className element of each entry counts, and entries without one are skipped.
            for (String website : websiteList) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset, so non-ASCII XML relies on that
                // charset matching.
                InputStream input = new ByteArrayInputStream(website.getBytes());
                Document document = builder.parse(input);
                Element root = document.getDocumentElement();
                if (root != null) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 37));
                    Element data = (Element) root.getElementsByTagName("className").item(0);
                    if (data != null) {
                        agentClassNames.add(data.getTextContent());
                        Logger2.log(StringDecoder.decode(new byte[]{}, 248), StringDecoder2.decode(new byte[]{}, 114) + data.getTextContent());
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        } catch (SAXException ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 16));
            throw ex;
        }
        Logger2.log(StringDecoder.decode(new byte[]{}, 221), StringDecoder2.decode(new byte[]{}, 238));
    }

    private void loadAgentClass(String className) {
        Logger2.log(StringDecoder2.decode(new byte[]{}, 144), StringDecoder2.decode(new byte[]{}, 46) + className);
        if (className == null) {
            return;
        }
        // Agent classes are resolved with the same class loader that loaded this class.
        Class clazz = this.getClass();
        Class<WebBridgeListener> baseClazz = WebBridgeListener.class;

        ClassLoader classLoader = clazz.getClassLoader();
        try {
            Class<?> classPath = classLoader.loadClass(className);
            // A class that does not implement WebBridgeListener is skipped without any log of the
            // skip.
            if (baseClazz.isAssignableFrom(classPath)) {
                // newInstance needs an accessible no-argument constructor. Any failure here, or in
                // loadClass or postTask, ends in the empty catch below.
                final WebBridgeListener agent = (WebBridgeListener) classPath.newInstance();
                Logger2.log(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 103));
                // The agent joins the list only when this runnable runs. If postTask defers it,
                // getAgent cannot find the agent right after init returns.
                agent.postTask(ActivityHolder.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 82) + className);
                        agents.add(agent);
                    }
                });
            }
        } catch (Exception ex) { }
    }

    /**
     * Each lifecycle hook passes the event to every loaded agent in list order. Only
     * activityOnCreate calls init, so before init the other hooks reach no agents.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (WebBridgeListener agent : agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration configuration) {
        for (WebBridgeListener agent : agents) {
            agent.onConfigurationChanged(activity, configuration);
        }
    }

    public void activityOnCreate(Activity activity) {
        // Calling init here means the first activity creation loads the agents before the event is
        // passed on.
        init();
        for (WebBridgeListener agent : agents) {
            // Agents always receive a null saved-state bundle from this hook.
            agent.onActivityCreated(activity, null);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (WebBridgeListener agent : agents) {
            agent.onActivityDestroyed(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (WebBridgeListener agent : agents) {
            agent.onNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (WebBridgeListener agent : agents) {
            agent.onActivityPaused(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (WebBridgeListener agent : agents) {
            agent.onActivityRestarted(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (WebBridgeListener agent : agents) {
            agent.onActivityResumed(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (WebBridgeListener agent : agents) {
            agent.onActivitySaveInstanceState(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (WebBridgeListener agent : agents) {
            agent.onActivityStopped(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (WebBridgeListener agent : agents) {
            agent.onActivityStarted(activity);
        }
    }

    public void askPeopleForSomething(int requestCode, String[] permissions, String feature, String reason, int platType) {
        // If no agent matches platType, the request is dropped with no callback.
        WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(platType);
        if (null == agent)
            return;
        agent.requestPermissions(requestCode, permissions, feature, reason, new Callback() {
            @Override
            public void onParams(JsBridge result) {
                // The permission result is not returned to the caller. It is only logged through
                // nativeResult.
                nativeResult("askPeopleForSomething").onParams(result);
            }
        });
    }

    /**
     * Result of a call made without a Java callback: it went to SdkBridge's native side, which this build does not
     * ship, so it is logged.
     */
    private static Callback nativeResult(final String call) {
        return new Callback() {
            @Override
            public void onParams(JsBridge result) {
                // A fresh map per result. The result's setParams is given the map, and the map is
                // logged. A null result logs an empty map.
                HashMap<String, String> params = new HashMap<>();
                if (result != null) {
                    result.setParams(params);
                }
                Logger2.d("SocialAgentManager", call + " result for the native side: " + params);
            }
        };
    }

    public WebBridgeListener getAgent(int code) {
        // Linear scan in load order that returns the first agent whose getErrorCode equals code.
        // Returns null when none matches, including before any agent has been added.
        for (WebBridgeListener agent : agents) {
            if (agent.getErrorCode() == code) {
                return agent;
            }
        }
        return null;
    }

    public WebBridgeListener getDefaultAgent() {
        // Before init runs this looks up code 0.
        return getAgent(defaultAgentType);
    }

    /**
     * Both "no agent" and "agent has no state holder" return null, so callers cannot tell them
     * apart.
     */
    public HashMap<String, String> getLoginResult(int agentCode) {
        WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(agentCode);
        if (agent == null) {
            return null;
        }
        JsBridge myEntity2 = agent.getStateHolder();
        if (myEntity2 == null) {
            return null;
        }
        // A new map on every call, filled by the holder's setParams, so callers may change it
        // freely.
        HashMap<String, String> result = new HashMap<>();
        myEntity2.setParams(result);
        return result;
    }

    public HashMap<String, String> getUserInfo(int agentCode) {
        WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(agentCode);
        if (agent == null) {
            return null;
        }
        // Same shape as getLoginResult, but the map is filled from getBridge instead of
        // getStateHolder.
        JsBridge myEntity2 = agent.getBridge();
        if (myEntity2 == null) {
            return null;
        }
        HashMap<String, String> result = new HashMap<>();
        myEntity2.setParams(result);
        return result;
    }

    public void init() {
        // Locks on the instance. initialized is set before loading, so a call made while loading
        // runs, or after loading threw, returns without retrying.
        synchronized (this) {
            if (!initialized) {
                initialized = true;
                loadAgentConfig(ActivityHolder.getInstance().getContext());
                // Each name loads on its own. A class that fails does not stop the rest.
                for (String className : agentClassNames) {
                    loadAgentClass(className);
                }
                // the bundled config may override the default agent type
                defaultAgentType = 1;
                try {
                    // If the asset is absent, open throws an IOException, which the catch below
                    // absorbs.
                    InputStream is = ActivityHolder.getInstance().getContext().getAssets().open("socialagent.xml");
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document document = builder.parse(is);
                    Element root = document.getDocumentElement();
                    if (root != null) {
                        Element data = (Element) root.getElementsByTagName("defaultType").item(0);
                        if (data != null) {
                            String type = data.getTextContent();
                            // Matching ignores case. The first literal gives code 1, the same
                            // fixed code openWxCustomer uses. The other three strings give 2, 3
                            // and 4.
                            if (type.equalsIgnoreCase("wechat")) {
                                defaultAgentType = 1;
                            } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 20))) {
                                defaultAgentType = 2;
                            } else if (type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 247))) {
                                defaultAgentType = 3;
                            } else if (type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 139))) {
                                defaultAgentType = 4;
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    public void invite(HashMap<String, String> param) {
        // Checking and parsing run inside the posted task, so a non-numeric "type" throws on the
        // main thread, not in the caller.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (param == null || param.get("type") == null) {
                    return;
                }
                int code = Integer.parseInt(param.get("type"));
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(code);
                if (agent == null) {
                    return;
                }
                // The agent's result is discarded by the empty callback.
                agent.postParams(param, new Callback() {
                    @Override
                    public void onParams(JsBridge params) { }
                });
            }
        });
    }

    public Boolean inviteEnable(HashMap<String, String> param) {
        // Runs on the calling thread. Unlike invite, a non-numeric "type" makes parseInt throw
        // straight to the caller.
        if (param == null || param.get("type") == null) {
            return false;
        }
        int code = Integer.parseInt(param.get("type"));
        WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(code);
        if (agent == null) {
            return false;
        }
        // The Boolean return type boxes the agent's flag. Missing input or an unknown code gives
        // false.
        return agent.getFlag();
    }

    /**
     * isInited, isLogined and isSupportSocialAgent each give false for an unknown code. Otherwise
     * they return isRunning, hasPermission and isReady respectively.
     */
    public boolean isInited(int agentCode) {
        WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(agentCode);
        if (agent == null) {
            return false;
        }
        return agent.isRunning();
    }

    public boolean isLogined(int agent) {
        WebBridgeListener agent2 = SocialAgentManager.getInstance().getAgent(agent);
        if (agent2 == null) {
            return false;
        }
        return agent2.hasPermission();
    }

    public boolean isSupportSocialAgent(int agent) {
        WebBridgeListener agent2 = SocialAgentManager.getInstance().getAgent(agent);
        if (agent2 == null) {
            return false;
        }
        return agent2.isReady();
    }

    public void launchMiniProgram(int agentCode, String bizCode, String extraData) {
        // With no matching agent the call does nothing. Otherwise both strings go unchanged to
        // saveValue.
        WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(agentCode);
        if (agent == null) {
            return;
        }
        agent.saveValue(bizCode, extraData);
    }

    public void launchPage(int type, String packageName, String packagePath) {
        // Only type 3 is handled. Every other type returns at once.
        if (type != 3) {
            return;
        }
        Context context;
        Intent intent;
        // the second address is used when the package is missing or the first start fails
        try {
            // getPackageInfo throws when the package is not installed. Control then goes to the
            // catch, and the first intent is never built.
            ActivityHolder.getInstance().getContext().getPackageManager().getPackageInfo(StringDecoder2.decode(new byte[]{}, 52), 0);
            context = ActivityHolder.getInstance().getContext();
            intent = new Intent(StringDecoder2.decode(new byte[]{}, 42), Uri.parse(StringDecoder.decode(new byte[]{}, 42) + packageName));
            context.startActivity(intent);
        } catch (Exception ex) {
            // This fallback start is not inside a try, so a failure here propagates to the caller.
            context = ActivityHolder.getInstance().getContext();
            intent = new Intent(StringDecoder.decode(new byte[]{}, 162), Uri.parse(StringDecoder.decode(new byte[]{}, 61) + packagePath));
            context.startActivity(intent);
        }
    }

    /**
     * With no callback parameter, the login result is only logged through nativeResult.
     */
    public void login(final int platType) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(platType);
                if (agent == null) {
                    return;
                }
                agent.detachCallback(nativeResult("login"));
            }
        });
    }

    public void login(final int platType, final int action) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(platType);
                if (agent == null) {
                    return;
                }
                // action is passed through unchanged to handleAction, and the result is only
                // logged.
                agent.handleAction(action, nativeResult("login"));
            }
        });
    }

    public void login(final int platType, final Callback cb) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(platType);
                // When no agent matches, cb gets null, so the caller is still answered on the main
                // thread.
                if (agent != null) {
                    agent.detachCallback(cb);
                } else {
                    cb.onParams(null);
                }
            }
        });
    }

    public void logout(final int platType) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(platType);
                // Logging out of an unknown code is a silent no-op.
                if (agent != null) {
                    agent.release();
                }
            }
        });
    }

    public void openApplication(final int type) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(type);
                // openApplication maps to the agent's reset. An unknown code does nothing.
                if (agent != null) {
                    agent.reset();
                }
            }
        });
    }

    public void openWxCustomer(final String bizId, final String url, final Callback cb) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // Always uses code 1, the value init assigns to the first default-type literal,
                // whatever platType callers use elsewhere.
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(1);
                if (agent != null) {
                    agent.notifyResult(bizId, url, cb);
                } else {
                    cb.onParams(null);
                }
            }
        });
    }

    /**
     * 注册一个注册appid event回调，此回调只会被调用一次
     */
    public void registerWxConfigCallback(WxConfigCallback cb) {
        // The list is created before the null check, so even a null cb leaves it allocated.
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<>();
        }
        if (cb == null) {
            return;
        }
        // If an app id is already known, cb runs now and is not stored. Otherwise it waits for the
        // next setWxAppid call, which removes it after one call.
        if (!TextUtils.isEmpty(wxAppid)) {
            cb.accept(wxAppid);
            return;
        }
        wxConfigCallbacks.add(cb);
    }

    public void setUserInfo(int agentCode, HashMap<String, String> headers) {
        WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(agentCode);
        if (agent != null) {
            // headers is passed as is to onHeadersSet. An unknown agentCode drops it.
            agent.onHeadersSet(headers);
        }
    }

    /**
     * set Wechat config
     */
    public void setWxAppid(String appid) {
        // The write comes before notifying, so drained callbacks see the new value. Callbacks
        // registered after this point run at once unless the value is empty.
        wxAppid = appid;
        notifyWxConfigCallbacks();
    }

    public void share(HashMap<String, String> param) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (param == null || param.get("type") == null) {
                    return;
                }
                int code = Integer.parseInt(param.get("type"));
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(code);
                if (agent == null) {
                    return;
                }
                // Null results are ignored. Others are logged under a label that includes
                // params.getCode().
                agent.submitParams(param, new Callback() {
                    @Override
                    public void onParams(JsBridge params) {
                        if (params != null) {
                            nativeResult("share " + params.getCode()).onParams(params);
                        }
                    }
                });
            }
        });
    }

    public void updateUserInfo(final int agentCode, final int type) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(agentCode);
                if (agent == null) {
                    return;
                }
                // type 0 attaches a logging callback. Any other value is passed with that callback
                // to setStatus.
                if (type == 0) {
                    agent.attachCallback(nativeResult("updateUserInfo"));
                } else {
                    agent.setStatus(nativeResult("updateUserInfo"), type);
                }
            }
        });
    }

    public void updateUserInfo(final int agentCode, final Callback cb) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                WebBridgeListener agent = SocialAgentManager.getInstance().getAgent(agentCode);
                // When no agent matches, cb receives null instead of being dropped.
                if (agent != null) {
                    agent.attachCallback(cb);
                } else {
                    cb.onParams(null);
                }
            }
        });
    }
}
