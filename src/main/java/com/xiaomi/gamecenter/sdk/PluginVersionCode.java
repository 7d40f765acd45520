/*
 * Reports two version codes; each method first lets PatchProxy supply a patched value and
 * otherwise parses an integer from a decoded string constant.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.asset.cache.AdConfig;
import app.asset.cache.StringDecoder;

public class PluginVersionCode {
    public static final String versionKey = null;
    public static final String versionTag = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getVersionCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 243, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : Integer.parseInt(StringDecoder.decode(new byte[]{}, 45));
    }

    public static int getTargetVersionCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 244, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : Integer.parseInt(AdConfig.decode(new byte[]{}, 45));
    }
}
