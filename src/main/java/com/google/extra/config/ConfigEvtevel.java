package com.google.extra.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfigEvtevel {
    private int screenOrientation; //屏幕方向
    private boolean debug; //是否是调试
    private String gameOpenActivity; //游戏启动Activity
    private String splashFile; //Splash图片文件名
    private String company; //公司信息
    private boolean sdk; //是否是SDK
    private boolean withSplashAD; //是否带启动页广告
    private boolean noSplash;  //是否没有启动页面
    private boolean blackFirst; //是否优先启动黑屏页面
    private boolean fixSpecialScreen; //适配全面屏
    private boolean copyright; //是否显示版权信息
    private boolean autoFullScreen; //是否自动全屏
    private int splashTime; //splash显示的时间
    private int appDelayTime;
    private int delaySplashAD;
    private int companyIndex;
    private int autoProtocol; //自动协议窗展示
    private boolean ignorePermissionActivity; //IgnorePermissionActivity
    private boolean healthEnable;
    private String copyrightPerson; //著作权人
    private String copyrightNum; //著作权登记号
    private String publicationNum; //出版物刊号
    private String publicationPerson; //出版物出版人
    private String registeredNum; //备案登记号
    private int healthColor;
    private int healthBottom;
    private String[] permissions; //权限

    private static ConfigEvtevel instance = null;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private ArrayMap<String, String> configVigames = new ArrayMap<>();

    private boolean initialized = false;

    public static ConfigEvtevel getInstance() {
        if (null == instance) {
            instance = new ConfigEvtevel();
        }
        return instance;
    }

    private ConfigEvtevel() {

    }

    public ArrayMap<String, String> getConfigVigames() {
        return configVigames;
    }

    public void setConfigVigames(ArrayMap<String, String> configVigames) {
        this.configVigames = configVigames;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getGameOpenActivity() {
        return gameOpenActivity;
    }

    public void setGameOpenActivity(String gameOpenActivity) {
        this.gameOpenActivity = gameOpenActivity;
    }

    public String getSplashFile() {
        return splashFile;
    }

    public void setSplashFile(String splashFile) {
        this.splashFile = splashFile;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isSDK() {
        return sdk;
    }

    public void setSDK(boolean SDK) {
        sdk = SDK;
    }

    public boolean isWithSplashAD() {
        return withSplashAD;
    }

    public void setWithSplashAD(boolean withSplashAD) {
        this.withSplashAD = withSplashAD;
    }

    public boolean isNoSplash() {
        return noSplash;
    }

    public void setNoSplash(boolean noSplash) {
        this.noSplash = noSplash;
    }

    public boolean isBlackFirst() {
        return blackFirst;
    }

    public void setBlackFirst(boolean blackFirst) {
        this.blackFirst = blackFirst;
    }

    public boolean isFixSpecialScreen() {
        return fixSpecialScreen;
    }

    public void setFixSpecialScreen(boolean fixSpecialScreen) {
        this.fixSpecialScreen = fixSpecialScreen;
    }

    public boolean isCopyright() {
        return copyright;
    }

    public void setCopyright(boolean copyright) {
        this.copyright = copyright;
    }

    public boolean isAutoFullScreen() {
        return autoFullScreen;
    }

    public void setAutoFullScreen(boolean autoFullScreen) {
        this.autoFullScreen = autoFullScreen;
    }

    public int getSplashTime() {
        return splashTime;
    }

    public void setSplashTime(int splashTime) {
        this.splashTime = splashTime;
    }

    public int getAPPDelayTime() {
        return appDelayTime;
    }

    public void setAPPDelayTime(int delayTime) {
        this.appDelayTime = delayTime;
    }

    public int getDelaySplashAD() {
        return delaySplashAD;
    }

    public void setDelaySplashAD(int delaySplashAD) {
        this.delaySplashAD = delaySplashAD;
    }

    public int getCompanyIndex() {
        return companyIndex;
    }

    public void setCompanyIndex(int companyIndex) {
        this.companyIndex = companyIndex;
    }

    public int getAutoProtocol() {
        return autoProtocol;
    }

    public void setAutoProtocol(int autoProtocol) {
        this.autoProtocol = autoProtocol;
    }

    public boolean isIgnorePermissionActivity() {
        return ignorePermissionActivity;
    }

    public void setIgnorePermissionActivity(boolean ignorePermissionActivity) {
        this.ignorePermissionActivity = ignorePermissionActivity;
    }

    public boolean isHealthEnable() {
        return healthEnable;
    }

    public void setHealthEnable(boolean healthEnable) {
        this.healthEnable = healthEnable;
    }

    public String getCopyrightPerson() {
        return copyrightPerson;
    }

    public void setCopyrightPerson(String copyrightPerson) {
        this.copyrightPerson = copyrightPerson;
    }

    public String getCopyrightNum() {
        return copyrightNum;
    }

    public void setCopyrightNum(String copyrightNum) {
        this.copyrightNum = copyrightNum;
    }

    public String getPublicationNum() {
        return publicationNum;
    }

    public void setPublicationNum(String publicationNum) {
        this.publicationNum = publicationNum;
    }

    public String getRegisteredNum() {
        return registeredNum;
    }

    public void setRegisteredNum(String registeredNum) {
        this.registeredNum = registeredNum;
    }

    public int getHealthColor() {
        return healthColor;
    }

    public void setHealthColor(int healthColor) {
        this.healthColor = healthColor;
    }

    public int getHealthBottom() {
        return healthBottom;
    }

    public void setHealthBottom(int healthBottom) {
        this.healthBottom = healthBottom;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public String getPublicationPerson() {
        return publicationPerson;
    }

    public void setPublicationPerson(String publicationPerson) {
        this.publicationPerson = publicationPerson;
    }

    public boolean isHideUpdate() {
        return parseBoolean(getString("HideUpdate", ""), false);
    }

    public boolean isForceUpdate() {
        return parseBoolean(getString("ForceUpdate", ""), false);
    }

    private boolean parseBoolean(String str, boolean def) {
        if (str != null && str.length() > 0) {
            return Boolean.parseBoolean(str);
        }
        return def;
    }

    private int parseInt(String str, int def) {
        if (str != null && str.length() > 0) {
            return Integer.parseInt(str);
        }
        return def;
    }

    private int parseHexInt(String str, int def) {
        if (str != null && str.length() > 0) {
            return (int) Long.parseLong(str, 16);
        }
        return def;
    }

    private String getString(String key, String def) {
        if (android.os.Build.VERSION.SDK_INT >= 19 && getConfigVigames().containsKey(key) && getConfigVigames().get(key) != null) {
            return getConfigVigames().get(key);
        }
        return def;
    }

    public void initConfig(Context comp) {
        if (initialized)
            return;

        initialized = true;

        try {
            InputStream is = comp.getAssets().open("ConfigEvtevel.xml");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(is);
            Element rootElement = doc.getDocumentElement();
            if (null != rootElement) {
                NodeList nodes = rootElement.getChildNodes();
                if (null != nodes) {
                    for(int i = 0; i < nodes.getLength(); i++) {
                        if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                            getConfigVigames().put(nodes.item(i).getNodeName(), nodes.item(i).getTextContent());
                        }
                    }
                }
                setScreenOrientation(getString("ScreenOrientation", "").equalsIgnoreCase("landscape") ? 0 : 1);
                setDebug(parseBoolean(getString("Debug", ""), false));
                setGameOpenActivity(getString("GameOpenActivity", ""));
                setSplashFile(getString("SplashFile", ""));
                setCompany(getString("Company", ""));
                setSDK(parseBoolean(getString("IsSDK", ""), false));
                setWithSplashAD(parseBoolean(getString("WithSplashAD", ""), true));
                setNoSplash(parseBoolean(getString("NoSplash", ""), false));
                setBlackFirst(parseBoolean(getString("BlackFirst", ""), false));
                setFixSpecialScreen(parseBoolean(getString("FixSpecialScreen", ""), true));
                setCopyright(parseBoolean(getString("Copyright", ""), false));
                setAutoFullScreen(parseBoolean(getString("AutoFullScreen", ""), true));
                setSplashTime(parseInt(getString("SplashTime", ""), 3000));
                setAPPDelayTime(parseInt(getString("APPDelayTime", ""), getAPPDelayTime()));
                setDelaySplashAD(parseInt(getString("DelaySplashAD", ""), 0));
                setCompanyIndex(parseInt(getString("CompanyIndex", ""), 0));

                setAutoProtocol(parseInt(getString("AutoProtocol", ""), -1));
                setIgnorePermissionActivity(parseBoolean(getString("IgnorePermissionActivity", ""), false));
                setHealthEnable(parseBoolean(getString("HealthEnable", ""), false));
                setCopyrightPerson(getString("CopyrightPerson", ""));
                setCopyrightNum(getString("CopyrightNum", ""));
                setPublicationNum(getString("PublicationNum", ""));
                setPublicationPerson(getString("PublicationPerson", ""));
                setRegisteredNum(getString("RegisteredNum", ""));
                setHealthColor(parseHexInt(getString("HealthColor", ""), 0xff000000));
                setHealthBottom(parseInt(getString("HealthBottom", ""), -1));

                if (getString("Permissions", null) != null) {
                    String permissions = getString("Permissions", "");
                    if (!TextUtils.isEmpty(permissions)) {
                        this.setPermissions(permissions.split(","));
                    }
                }else{
                    this.setPermissions(new String[]{"READ_PHONE_STATE", "WRITE_EXTERNAL_STORAGE"});
                }
                
            }
        } catch (Exception e) {
            // 配置文件缺失或解析失败时保持默认值
        }
    }
}
