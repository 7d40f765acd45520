package ads.config;

import android.content.Context;
import android.text.TextUtils;

import com.app.market.DeviceInfo;
import com.app.nativebridge.NativeBridge;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.display.screen.cutout.SingletonBase;
import adsdk.core.impl.base.net.NetClient;
import adsdk.core.impl.base.net.NetResponse;
import adsdk.core.impl.base.report.ReportManager;
import app.image.loader.executor.task.Task;
import adsdk.core.impl.base.task.TaskExecutor;
import adsdk.core.impl.base.util.EncodeUtil;
import adsdk.core.impl.base.util.LogUtil;
import adsdk.core.impl.base.util.PrefsUtil;
import adsdk.core.impl.data.config.AdConfig;
import adsdk.core.impl.data.path.PathCodec;
import adsdk.core.impl.data.state.SdkHolder;
import adsdk.core.impl.data.state.StepTracker;
import adsdk.guard.text.codec.impl.AltStringDecoder;
import adsdk.guard.text.codec.impl.StringDecoder;

public class AdConfigLoader extends SingletonBase {
    public HashMap<String, String> adIds;
    public AdConfig helper;
    public boolean loaded;

    public AdConfigLoader() {
        StringDecoder.decode(new byte[0], 127);
        this.adIds = new HashMap<>();
        this.helper = null;
        this.loaded = false;
    }

    public static AdConfigLoader sharedInstance() {
        return (AdConfigLoader) getInstance(AdConfigLoader.class);
    }

    public void loadAdConfig(Context context) {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        this.adIds.clear();
        try {
            String dir = PathCodec.decode().encode(AltStringDecoder.decode(new byte[0], 196));
            String[] files = context.getAssets().list(dir);
            if (files != null && files.length > 0) {
                for (String file : files) {
                    if (file.endsWith(StringDecoder.decode(new byte[0], 207))) {
                        InputStream stream = context.getAssets().open(dir + AltStringDecoder.decode(new byte[0], 71) + file);
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        factory.setExpandEntityReferences(false);
                        Element root = factory.newDocumentBuilder().parse(stream).getDocumentElement();
                        if (root != null) {
                            String key = null;
                            Element keyElement = (Element) root.getElementsByTagName(AltStringDecoder.decode(new byte[0], 205)).item(0);
                            if (keyElement != null) {
                                key = keyElement.getTextContent();
                            }

                            if (key != null && !this.adIds.containsKey(key)) {
                                Element valueElement = (Element) root.getElementsByTagName(AltStringDecoder.decode(new byte[0], 26)).item(0);
                                if (valueElement != null) {
                                    this.adIds.put(key.toLowerCase(), valueElement.getTextContent());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
        }
    }

    public final String resolveAdId() {
        AdConfig info = SdkHolder.getHolder().getInfo();
        HashMap<String, String> params = new HashMap<>();
        String appId;
        if (info != null) {
            appId = info.getAppId();
        } else {
            appId = "";
        }

        params.put(AltStringDecoder.decode(new byte[0], 45), AltStringDecoder.decode(new byte[0], 252));
        if (TextUtils.isEmpty(appId)) {
            params.put(AltStringDecoder.decode(new byte[0], 123), StringDecoder.decode(new byte[0], 66));
            // fall back to the stored value
            appId = PrefsUtil.resolve(StringDecoder.decode(new byte[0], 92), StringDecoder.decode(new byte[0], 158), "");
        }

        if (TextUtils.isEmpty(appId)) {
            params.put(StringDecoder.decode(new byte[0], 207), AltStringDecoder.decode(new byte[0], 195));
        }

        ReportManager.helper.store(SdkHolder.getHolder().getKey(), AltStringDecoder.decode(new byte[0], 240), params);
        return appId;
    }

    public void sendDeviceInfo(Context context) {
        StepTracker.check(StringDecoder.decode(new byte[0], 145));
        String baseUrl = DeviceInfo.applyTransform(AltStringDecoder.decode(new byte[0], 211), AltStringDecoder.decode(new byte[0], 59));
        String message = AltStringDecoder.decode(new byte[0], 72) + baseUrl;
        LogUtil.d(AltStringDecoder.decode(new byte[0], 159), message);
        JSONObject payload = new JSONObject();

        try {
            payload.put(StringDecoder.decode(new byte[0], 13), DeviceInfo.getPackageName());
            payload.put(StringDecoder.decode(new byte[0], 141), DeviceInfo.getPackageInfoString());
            payload.put(AltStringDecoder.decode(new byte[0], 139), DeviceInfo.getCachedIdentifier());
        } catch (JSONException e) {
            // the remaining fields are left out
        }

        final String url = baseUrl + EncodeUtil.encode(payload.toString());
        TaskExecutor.getInstance().post(new Task() {
            @Override
            public void run() {
                NetResponse response = new NetClient().query(url, "");
                StepTracker.check(AltStringDecoder.decode(new byte[0], 94));
                String body = response.getBody();
                PrefsUtil.saveValue(AltStringDecoder.decode(new byte[0], 92), StringDecoder.decode(new byte[0], 29), body);
            }
        });
    }

    public AdConfig getHelper(Context context) {
        if (this.helper == null) {
            this.helper = AdConfig.create(context);
        }

        return this.helper;
    }

    public boolean hasAdId() {
        String adId = this.resolveAdId();
        if (!TextUtils.isEmpty(adId) && SdkHolder.getHolder().isValid()) {
            NativeBridge.IskxUMRixPXCGddSDuW(adId);
            return true;
        } else {
            return false;
        }
    }
}
