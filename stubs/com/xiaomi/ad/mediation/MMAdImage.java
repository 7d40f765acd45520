// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation;

public class MMAdImage {
    /** The image every stand-in ad shows. */
    public static final String PLACEHOLDER_URL = "file:///android_asset/mimo_ad.png";

    public final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
