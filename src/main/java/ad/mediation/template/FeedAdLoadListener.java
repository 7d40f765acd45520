/*
 * Receives the result of a feed ad load and turns the first returned ad into an AdContainer for
 * the waiting AdRequest. On failure it logs the SDK's error codes and message and reports them to
 * the request. On success it copies the logo, texts, icon URL, image URLs and any video view into
 * the container. It then registers a refresh callback and two layout listeners, which all read
 * this listener's loader, request and activity. The container is stored in the loader under the
 * request id and the request is notified, except that an ad with nothing to show is reported as an
 * error instead.
 */
package ad.mediation.template;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.fy.tjxd.mi.R;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import ads.config.AdRequest;
import ads.layout.AdContainer;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class FeedAdLoadListener implements MMAdFeed.FeedAdListener {
    /**
     * FeedRefreshCallback, FeedViewAttacher and FeedGroupAttacher read these fields to reload or
     * lay out the ad for the same request.
     */
    public final FeedAdLoader loader;
    public final AdRequest request;
    public final Activity activity;
    public FeedAdLoadListener(FeedAdLoader loader, AdRequest request, Activity activity) {
        this.loader = loader;
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void onFeedAdLoadError(MMAdError mmAdError) {
        // Joins the error code, external error code and message into one log line; the report
        // below carries the two codes together and the message as a separate argument.
        String errorMsg = StringDecoder.decode(new byte[]{}, 161) + mmAdError.errorCode + StringDecoder2.decode(new byte[]{}, 76) + mmAdError.externalErrorCode + StringDecoder.decode(new byte[]{}, 196) +
                mmAdError.errorMessage;
        Logger2.logError(StringDecoder2.decode(new byte[]{}, 164), errorMsg);
        request.reportError(StringDecoder2.decode(new byte[]{}, 44), "", mmAdError.errorCode + StringDecoder2.decode(new byte[]{}, 85) + mmAdError.externalErrorCode,
                StringDecoder2.decode(new byte[]{}, 75) + mmAdError.errorMessage);
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> list) {
        // Runs before the list is checked, so the request hears that a response arrived even when
        // it holds no usable ad.
        request.onAdLoad();
        // Only the first ad is used; a null list, an empty list or a null first entry goes to the
        // error branch.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            MMFeedAd item = list.get(0);
            // Built on the application context; the activity is used only for resources, the video
            // view and layout.
            AdContainer container = new AdContainer(ActivityHolder.getInstance().getApplication(), request);

            container.setTag(item);
            if (item.getAdLogo() != null) {
                container.setIcon(item.getAdLogo());
            } else {
                // Falls back to a bundled logo when the SDK gives none; the cast requires that
                // resource to be a bitmap drawable.
                container.setIcon(((BitmapDrawable) activity.getResources().getDrawable(R.drawable.mi_adlogo)).getBitmap());
            }
            Logger2.logWarning(StringDecoder.decode(new byte[]{}, 224),
                StringDecoder.decode(new byte[]{}, 148)+item.getCTAText()+StringDecoder2.decode(new byte[]{}, 183)+item.getBrand());
            container.setCtaText(item.getCTAText());
            container.setTitle(item.getTitle());
            container.setBody(item.getDescription());
            // An ad with only a title still gets body text.
            if(TextUtils.isEmpty(container.getBody())) container.setBody(item.getTitle());
            if (item.getIcon() != null) container.setIconUrl(item.getIcon().getUrl());
            container.setSourceName(StringDecoder2.decode(new byte[]{}, 94));

            List<String> pics = new ArrayList<>();
            // Image URLs are carried in the container's keyword list, which the empty check below
            // also reads.
            for (MMAdImage img : item.getImageList()) {
                pics.add(img.getUrl());
            }
            container.addKeywords(pics);
            // Each successful load replaces the request's refresh callback, so a refresh reloads
            // through this loader with this request.
            request.setRefreshCallback(new FeedRefreshCallback(this));
            container.setLayoutListener(new FeedViewAttacher(this, container));
            container.setViewLayoutListener(new FeedGroupAttacher(this, container));
            View videoView = item.getVideoView(activity);
            if (videoView != null) {
                container.setMediaView(videoView);
            } else if (container.getImage()==null && container.getKeywords().size() == 0 && TextUtils.isEmpty(container.getIconUrl())) {
                // nothing to display: no video, no image and no headline
                Logger2.logWarning(StringDecoder.decode(new byte[]{}, 6),StringDecoder2.decode(new byte[]{}, 90));
                request.reportError(StringDecoder2.decode(new byte[]{}, 18),StringDecoder2.decode(new byte[]{}, 168),StringDecoder.decode(new byte[]{}, 96),StringDecoder.decode(new byte[]{}, 49));
                // Returns without storing or notifying, so the request sees only the reported
                // error.
                return;
            }
            // Keyed by request id, so a later load for the same request replaces the stored
            // container.
            FeedAdLoader.getAdContainers(loader).put(request.getId(), container);
            request.notifyLoaded(container);
        } else {
            Logger2.logWarning(StringDecoder2.decode(new byte[]{}, 15),StringDecoder.decode(new byte[]{}, 25));
            request.reportError("",StringDecoder2.decode(new byte[]{}, 118));
        }
    }
}
