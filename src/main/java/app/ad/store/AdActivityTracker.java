package app.ad.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.security.codec.crypto.registry.Singleton;
import app.asset.cache.EncryptedAssetLoader;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.settings.base.SettingsFacade;
import app.asset.cache.SecondaryStringCipher;
import app.asset.cache.StringCipher;

import com.talmetec.AnalyticsFacade;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AdActivityTracker extends Singleton {

    private static final List<String> initClassNames = new ArrayList<>();
    private static final List<String> appCreateClassNames = new ArrayList<>();
    private int activeFlag = 0;
    private final List<AdBridge> bridges = new ArrayList<>();
    private boolean initialized = false;
    private Application application = null;

    /**
     * 加载初始化类
     */
    private void loadInitClasses() {
        for (String className : initClassNames) {
            loadClass(className);
        }
    }

    /**
     * 加载指定类
     *
     * @param className 类名
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean loadClass(String className) {
        if (className == null) {
            return false;
        }
        Logger2.w(StringCipher.decode(new byte[]{}, 50), className);
        try {
            Class cls = Class.forName(className);
            if (AdBridge.class.isAssignableFrom(cls)) {
                AdBridge initializable = (AdBridge) cls.newInstance();
                if (initializable.isAdReady(application)) {
                    bridges.add(initializable);
                }
                return true;
            } else if (InitGate.class.isAssignableFrom(cls)) {
                InitGate initGate = (InitGate) cls.newInstance();
                initGate.isEnabled(application);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 读取配置 XML，收集初始化类名与应用创建时加载的类名
     */
    private void loadConfig() {
        initClassNames.clear();
        appCreateClassNames.clear();
        if (application == null) {
            return;
        }
        try {
            String initClassFile = SettingsFacade.getInstance().translate("behavior");
            String tagTAG = StringCipher.decode(new byte[]{}, 169);
            try {
                Logger2.i(tagTAG, StringCipher.decode(new byte[]{}, 237) + initClassFile);
                List<String> xmlList = EncryptedAssetLoader.loadFileEntries(application, initClassFile);
                String divTAG = SecondaryStringCipher.decode(new byte[]{}, 25);
                try {
                    Logger2.d(divTAG, SecondaryStringCipher.decode(new byte[]{}, 5) + xmlList.size());
                    for (int i = 0; i < xmlList.size(); i++) {
                        InputStream xmlInputStream = new ByteArrayInputStream(xmlList.get(i).getBytes());
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        try {
                            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        } catch (ParserConfigurationException ignored) {
                            // 部分解析器不支持这些特性
                        }
                        DocumentBuilder builder = factory.newDocumentBuilder();
                        Document doc = builder.parse(xmlInputStream);
                        Element root = doc.getDocumentElement();
                        if (root != null) {
                            Element initNode = (Element) root.getElementsByTagName("init").item(0);
                            if (initNode != null && !initClassNames.contains(initNode.getTextContent())) {
                                initClassNames.add(initNode.getTextContent());
                            }
                            Element launchNode = (Element) root.getElementsByTagName("launch").item(0);
                            if (launchNode != null && !appCreateClassNames.contains(launchNode.getTextContent())) {
                                appCreateClassNames.add(launchNode.getTextContent());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static AdActivityTracker getInstance() {
        return (AdActivityTracker) Singleton.getInstance(AdActivityTracker.class);
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AdBridge bridge : bridges) {
            bridge.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AdBridge bridge : bridges) {
            bridge.onCreateAd(activity);
        }
        Logger2.i(SecondaryStringCipher.decode(new byte[]{}, 22), SecondaryStringCipher.decode(new byte[]{}, 88));
        ModuleDispatcher.getManager().dispatchApplicationCreate();
    }

    public void activityOnDestroy(Activity activity) {
        for (AdBridge bridge : bridges) {
            bridge.onDestroyAd(activity);
        }
        ModuleDispatcher.getManager().dispatchApplicationDestroy();
    }

    public void activityOnPause(Activity activity) {
        for (AdBridge bridge : bridges) {
            bridge.onPauseAd(activity);
        }
        Logger2.i(StringCipher.decode(new byte[]{}, 71), SecondaryStringCipher.decode(new byte[]{}, 217));
        ModuleDispatcher.getManager().dispatchApplicationPause();
    }

    public void activityOnResume(Activity activity) {
        for (AdBridge bridge : bridges) {
            bridge.onResumeAd(activity);
        }
        Logger2.i(StringCipher.decode(new byte[]{}, 222), StringCipher.decode(new byte[]{}, 90));
        ModuleDispatcher.getManager().onActivityEnter(activity);
    }

    // No bridge has a start step.
    public void activityOnStart(Activity activity) {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
        Logger2.i(StringCipher.decode(new byte[]{}, 158), StringCipher.decode(new byte[]{}, 69));
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        loadConfig();
        for (String className : appCreateClassNames) {
            loadClass(className);
        }
        String string=StringCipher.decode(new byte[]{}, 248)+appCreateClassNames.size()+StringCipher.decode(new byte[]{}, 64)+initClassNames.size();Logger2.i(StringCipher.decode(new byte[]{}, 65),string);
    }

    public void event(String eventName, String eventValue) {
        for (AdBridge bridge : bridges) {
            bridge.trackEvent(getApplication(), eventName, eventValue);
        }
    }

    public void event(String s, HashMap<String, String> hashMap) {
        if(hashMap ==null){hashMap =new HashMap<>();}
        String ll=SecondaryStringCipher.decode(new byte[]{}, 18)+s+StringCipher.decode(new byte[]{}, 3)+ hashMap.toString();Logger2.i(StringCipher.decode(new byte[]{}, 213),ll);
        HashMap<String, String> tMap = new HashMap<String, String>();
        try {
            if ( hashMap .size() > 0) {
                tMap.putAll( hashMap);
            }
            for (AdBridge bridge : bridges) {
                bridge.reportEventWithParams(getApplication(), s, new HashMap<>(tMap));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        keyBehaviorEvent(s, tMap);
        PrefsStore.getInstance().putMap(s, tMap);
    }

    public int getActiveFlag() {
        int flag;
        try {
            String s = SettingsFacade.getInstance().getValue(StringCipher.decode(new byte[]{}, 84), "");
            if (!TextUtils.isEmpty(s)) {
                flag = Integer.parseInt(s);
                ModuleDispatcher.getManager().setCounter(flag);
                return flag;
            }
            flag = MmkvStore.getInt(StringCipher.decode(new byte[]{}, 68), 0);
            return flag;
        } catch (Throwable t) {
            t.printStackTrace();
            String ccc = StringCipher.decode(new byte[]{}, 207) + t;
            Logger2.w(StringCipher.decode(new byte[]{}, 193), ccc);
            return activeFlag;
        }
    }

    public Application getApplication() {
        return application;
    }

    public void init() {
        Logger2.i(SecondaryStringCipher.decode(new byte[]{}, 217), SecondaryStringCipher.decode(new byte[]{}, 125));
        if (initialized) {
            return;
        }
        initialized = true;
        AnalyticsFacade.initialize();
        loadInitClasses();
        ModuleDispatcher.getManager().init();
    }

    public boolean isQueryEventTrigger(String s) {
        return PrefsStore.getInstance().getBooleanValue(s);
    }

    public void keyBehaviorEvent(String eventName, HashMap<String, String> hashMap) {
        if(hashMap ==null){hashMap =new HashMap<>();}
        String ll=SecondaryStringCipher.decode(new byte[]{}, 131)+eventName+SecondaryStringCipher.decode(new byte[]{}, 110)+ hashMap;Logger2.i(StringCipher.decode(new byte[]{}, 186),ll);
        ModuleDispatcher.getManager().event(eventName, hashMap);
    }

    public void pay(double cash, double coin, int source) {
        for (AdBridge bridge : bridges) {
            bridge.setLocation(cash, coin, source);
        }
    }

    public void pay(double cash, String item, int amount, double price, int source) {
        for (AdBridge bridge : bridges) {
            bridge.loadBanner(cash, item, amount, price, source);
        }
    }

    public int queryAdTypeDisPlayCount(String s) {
        return PrefsStore.getInstance().getAdCount(s);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String s) {
        return PrefsStore.getInstance().getIntValue(s);
    }

    public long queryEventTriggerNewTime(String s) {
        return PrefsStore.getInstance().getLongValue(s);
    }

    public void registerMonitorEvent(ArrayList<String> arrayList) {
        PrefsStore.getInstance().saveList(arrayList);
    }

    public void setActiveFlag(int int1) {
        activeFlag = int1;
        ModuleDispatcher.getManager().setCounter(activeFlag);
    }

    public void setAppointEventListener(PrefsStore.MapCallback mapCallback) {
        PrefsStore.getInstance().registerMapCallback(mapCallback);
    }
}
