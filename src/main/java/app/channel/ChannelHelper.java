/*
 * Resolves a distribution channel string for the installed app by asking two attribution SDKs in
 * turn (HumeSDK, then TurboHelper) and finally reading the channel block from the APK file itself.
 * The first reader to yield a non-empty value wins, and the result is cached in channel for the
 * life of the shared instance returned by sharedInstance. Each reader that gets past its length
 * check stores its unstripped value in rawChannel and strips a trailing numeric suffix from what
 * it returns. Exceptions are caught and printed rather than propagated, so every path ends in a
 * string, possibly empty.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.applog.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.xiaomi.gamecenter.channel.apksign.ChannelCommentUtil;

import java.io.File;

import app.asset.cache.Logger2;
import app.security.codec.crypto.registry.Singleton;

public class ChannelHelper extends Singleton {
    /**
     * Returns the installed APK's sourceDir, or null when the context has no ApplicationInfo or
     * the lookup throws.
     */
    public static String getApkPath(Context context) {
        String apkPath = null;
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            apkPath = applicationInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return apkPath;
    }

    /**
     * Resolved channel, cached by resolveChannel; null means not yet resolved.
     */
    public String channel = null;
    /**
     * Last value read by any reader before suffix stripping, overwritten by each reader that gets
     * past its length check.
     */
    public String rawChannel = null;

    public static ChannelHelper sharedInstance() {
        return (ChannelHelper) Singleton.getInstance(ChannelHelper.class);
    }

    /**
     * Values longer than 30 characters are replaced by a fixed error marker. A value of exactly
     * two underscore-separated parts whose second part parses as an int is cut to the first part:
     * "abc_12" returns "abc", while "abc_x" or "a_b_1" are returned whole.
     */
    public final String getKuaishouChannel(Context context) {
        String rawChannel = "";
        if (context != null) {
            try {
                rawChannel = TurboHelper.getChannel(context);
                if (TextUtils.isEmpty(rawChannel)) {
                    return "";
                }
                if (rawChannel.length() > 0) {
                    if (rawChannel.length() > 30) {
                        return "error_kuaishou";
                    } else {
                        this.rawChannel = rawChannel;
                        if (rawChannel.contains("_")) {
                            String[] split = rawChannel.split("_");
                            if (split.length == 2) {
                                try {
                                    int i = Integer.parseInt(split[1]);
                                    return rawChannel.split("_")[0];
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return rawChannel;
    }


    /**
     * Same rules as getKuaishouChannel, applied to HumeSDK with its own error marker; a failed int
     * parse here is swallowed without printing.
     */
    public final String getCsjChannel(Context context) {
        String rawChannel = "";
        if (context != null) {
            try {
                rawChannel = HumeSDK.getChannel(context);
                if (TextUtils.isEmpty(rawChannel)) {
                    return "";
                }
                if (rawChannel.length() > 0) {
                    if (rawChannel.length() > 30) {
                        return "error_csj";
                    } else {
                        this.rawChannel = rawChannel;
                        if (rawChannel.contains("_")) {
                            String[] split = rawChannel.split("_");
                            if (split.length == 2) {
                                try {
                                    int i = Integer.parseInt(split[1]);
                                    return rawChannel.split("_")[0];
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return rawChannel;
    }

    /**
     * Empty when the APK path is unavailable.
     */
    public final String getApkChannel(Context context) {
        String path = getApkPath(context);
        if (path != null) {
            File file = new File(path);
            return this.readChannelFromFile(file);
        }
        return "";
    }

    public final String readChannelFromFile(File file) {
        String result = "";
        // on a failure after the first read, the value read so far is returned
        String apkChannel = result;
        try {
            // the comment reader throws where the APK carries no channel block
            apkChannel = ChannelCommentUtil.readChannel(file);

            if (TextUtils.isEmpty(apkChannel)) {
                return "";
            }
            // Values of ten or more characters yield an empty result here, rather than the error
            // marker the SDK readers return past 30 characters, and rawChannel is left untouched.
            if (apkChannel.length() >= 10) {
                return result;
            }

            this.rawChannel = apkChannel;
            if (apkChannel.contains("_")) {
                String[] split = apkChannel.split("_");
                if (split.length == 2) {
                    try {
                        int i = Integer.parseInt(split[1]);
                        return apkChannel.split("_")[0];
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            result = apkChannel;
        } catch (Throwable e) {
            e.printStackTrace();
            result = apkChannel;
        }
        return result;
    }

    /**
     * Resolution fills rawChannel as a side effect; if channel was already cached, no reader runs
     * and a null rawChannel simply becomes "".
     */
    public String getRawChannel(Context context) {
        if (rawChannel == null) {
            resolveChannel(context);

            if (TextUtils.isEmpty(rawChannel)) {
                rawChannel = "";
            }
        }

        return rawChannel;
    }

    public String resolveChannel(Context context) {

        // Only a call made while channel is null queries the readers; later calls return the
        // cached value even when it is empty.
        if (channel == null) {

            this.channel = getCsjChannel(context);

            Logger2.debug("", "csj_channel: " + this.channel);
            if (TextUtils.isEmpty(this.channel)) {
                this.channel = getKuaishouChannel(context);
            }

            Logger2.debug("", "kuaishou_channel: " + this.channel);
            if (TextUtils.isEmpty(this.channel)) {

                String tempChannel = getApkChannel(context);

                this.channel = tempChannel;
            }

            Logger2.debug("", "gdt_channel: " + this.channel);
            if (TextUtils.isEmpty(this.channel) == false) {

                // A literal "null" string from a reader is treated as no channel.
                if ("null".equals(this.channel)) {
                    this.channel = "";
                }

            }

            if (TextUtils.isEmpty(this.channel)) {
                this.channel = "";
            }
        }

        Logger2.debug("", "channel: " + this.channel);
        return this.channel;
    }
}
