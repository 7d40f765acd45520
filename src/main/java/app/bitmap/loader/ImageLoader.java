/*
 * Looks up the ad view for a request, makes sure it has an image, and writes that image's width
 * and height into its assembler's params map. loadImage finds the view through the AdManager
 * singleton. If the view has no keywords, it records the size of an image it already holds or
 * reports an asset error. Otherwise it loads the first keyword as a URL through the shared
 * BitmapCache. The callback may run later; it sets the image, stores its size and logs details,
 * while load failures are reported on the same request object.
 */
package app.bitmap.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

import app.core.ads.config.AdManager;
import app.core.ads.config.AdRequest;
import ads.layout.AdViewBase;
import app.image.loader.cache.bitmap.BitmapCache;
import app.core.support.cache.bitmap.BitmapLoadCallback;
import app.core.support.cache.log.Logger2;
import app.string.decoder.impl.codec.StringDecoder;
import app.string.decoder.impl.codec.StringDecoder2;

public class ImageLoader {

    public static void loadImage(final AdRequest tagToId) {

        // A null request is ignored without any report.
        if (tagToId != null) {

            final AdViewBase notificationManager = AdManager.getInstance().findAdView(tagToId);
            // Without a matching view there is nothing to load into, so the request gets an error
            // and processing stops.
            if (notificationManager == null) {
                tagToId.reportError(StringDecoder2.decode(new byte[]{}, 70), StringDecoder2.decode(new byte[]{}, 86), "", "");
                return;
            }

            // A null or empty keyword list means there is no URL to fetch, so only images or text
            // already on the view are considered.
            if (notificationManager.getKeywords() == null || notificationManager.getKeywords().size() <= 0) {
                if (notificationManager.getImage() != null) {
                    // Image is already loaded, so just record its size
                    AdRequest adDialog = notificationManager.getAssembler();
                    if (adDialog != null) {
                        HashMap<String, String> hashMap = adDialog.getParams();
                        // Sizes are stored as decimal strings, so a 320 by 50 image puts "320" and
                        // "50" under two decoded keys.
                        if (hashMap != null) {
                            String t1 = String.valueOf(notificationManager.getImage().getWidth());
                            hashMap.put(StringDecoder2.decode(new byte[]{}, 36), t1);
                            String t2 = String.valueOf(notificationManager.getImage().getHeight());
                            hashMap.put(StringDecoder.decode(new byte[]{}, 207), t2);
                        }
                    }
                    return;
                }

                // No image, no headline and no url: report the asset unless its body matches the decoded value
                if (TextUtils.isEmpty(notificationManager.getHeadline()) && notificationManager.getUrl() == null &&
                        !TextUtils.equals(notificationManager.getBody(), StringDecoder.decode(new byte[]{}, 164))) {
                    tagToId.reportAssetError(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 90), "", "");
                    return;
                }

                return;
            }

            // Only the first keyword is used as the URL; any later entries are ignored.
            final String url = notificationManager.getKeywords().get(0);

            BitmapCache.getInstance().load(AdManager.getInstance().getApplication(), url, new BitmapLoadCallback() {
                @Override
                public void onBitmapLoaded(String url1, Bitmap bitmap) {
                    // The null-image check keeps the first image set on the view and drops any
                    // bitmap that arrives after one is already there.
                    if (bitmap != null && notificationManager.getImage() == null) {
                        notificationManager.setImage(bitmap);
                        AdRequest adDialog = notificationManager.getAssembler();
                        // Without an assembler the image stays set but no size is recorded.
                        if (adDialog == null) {
                            return;
                        }
                        HashMap<String, String> hashMap = adDialog.getParams();
                        if (hashMap != null) {
                            String t1 = String.valueOf(bitmap.getWidth());
                            hashMap.put(StringDecoder.decode(new byte[]{}, 71), t1);
                            String t2 = String.valueOf(bitmap.getHeight());
                            hashMap.put(StringDecoder2.decode(new byte[]{}, 227), t2);
                            // The logged path joins the request's file path and file name with
                            // decoded separators; it is logged only when params exist.
                            String fullPath = StringDecoder2.decode(new byte[]{}, 224) + tagToId.getFilePath() + StringDecoder.decode(new byte[]{}, 86) + tagToId.getFileName();
                            Logger2.log(StringDecoder2.decode(new byte[]{}, 89), fullPath);

                            String dimensions = StringDecoder2.decode(new byte[]{}, 126) + bitmap.getWidth() + StringDecoder2.decode(new byte[]{}, 83) + bitmap.getHeight();
                            Logger2.log(StringDecoder2.decode(new byte[]{}, 230), dimensions);
                        }
                    }
                }

                @Override
                public void onLoadFailed(String url, String error) {
                    // The failing URL and the error text are joined into one detail string for the
                    // asset error.
                    String additionalInfo = StringDecoder2.decode(new byte[]{}, 130) + url + StringDecoder2.decode(new byte[]{}, 152) + error;
                    tagToId.reportAssetError(StringDecoder2.decode(new byte[]{}, 14), additionalInfo, "", "");
                }
            });
        }
    }
}
