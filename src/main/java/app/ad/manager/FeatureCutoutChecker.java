package app.ad.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import app.asset.cache.StringDecoder2;

/**
 * 使用系统特征实现刘海检测。
 */
public final class FeatureCutoutChecker extends CutoutMetrics {

    @Override
    public boolean hasCutout(Context context) {
        final PackageManager pm = context.getPackageManager();
        // OPPO's feature of a screen with a notch
        return pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
