/*
 * Holds the content of one ad (texts, bitmaps, media view, keywords) together with its AdRequest
 * and optional listeners, and drives showing and freeing it. Either layoutAd or layoutAssembledAd
 * first hands the views to the matching listener. Then, when a request exists and its id is not
 * -1, it records a parameter chosen by whether the request is video and calls onAdShow on it.
 * release() frees the request, recycles the image bitmap and drops the other references, leaving
 * keywords null.
 */
package ads.layout;

import app.asset.cache.StringDecoder;
import app.asset.cache.AltStringDecoder;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.config.AdRequest;
import app.asset.cache.Logger2;

public class AdViewBase {
    public String advertiser;
    public String headline;
    public String title;
    public Bitmap icon;
    public String body;
    public String callToAction;
    public String ctaText;
    public Bitmap image;
    public View mediaView;
    public Object tag;
    public List<String> keywords = new ArrayList<>();

    public AdLayoutListener layoutListener;
    public ViewLayoutListener viewLayoutListener;

    public VideoAdListener videoListener;
    public AdMarker marker;
    public AdRequest request;
    public AdHook hook;

    public AdViewBase() {
    }

    /**
     * The context is not kept; only the request is stored. The no-argument constructor leaves the
     * request null, so the layout methods skip reporting.
     */
    public AdViewBase(Context ctx, AdRequest assembler) {
        request = assembler;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up here. It is null after
     * release().
     */
    public List<String> getKeywords() {
        return keywords;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public Bitmap getImage() {
        return image;
    }

    public View getMediaView() {
        return mediaView;
    }

    /**
     * The image bitmap is recycled only when present and not already recycled, then both bitmap
     * references are cleared. The icon bitmap is dropped without being recycled.
     */
    public void release() {

        if (request != null) {
            request.release();
        }
        Logger2.log(StringDecoder.decode(new byte[]{}, 100), AltStringDecoder.decode(new byte[]{}, 66));
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        image = null;
        icon = null;
        if (tag != null) {
            tag = null;
        }
        if (keywords != null) {
            keywords.clear();
            keywords = null;
        }

        if (hook != null) {
            hook = null;
        }

        if (viewLayoutListener != null) {
            viewLayoutListener = null;
        }

        if (marker != null) {
            marker = null;
        }

        if (videoListener != null) {
            videoListener = null;
        }
        if (request != null) {
            request.release();
        }
        if (mediaView != null) {
            mediaView = null;
        }
    }

    /**
     * The listener is called before the request check, so the views are laid out even when the id
     * is -1. In that case the method returns before any parameter is put or onAdShow is called.
     */
    public void layoutAd(ViewGroup view, List<View> viewsToHide, FrameLayout.LayoutParams layoutParams) {
        if (viewLayoutListener != null) {
            viewLayoutListener.layout(view, viewsToHide, layoutParams);
        }

        if (request != null) {
            if (request.getId() == -1) {
                return;
            }
            // Video and non-video requests get different key and value pairs before the show
            // callback.
            if (request.isVideo()) {
                request.putParam(AltStringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 8));

            } else {
                request.putParam(AltStringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 80));

            }
            request.onAdShow();
        }
    }

    /**
     * layoutParams must really be a FrameLayout.LayoutParams. Any other subclass makes the cast
     * throw ClassCastException, while null passes through.
     */
    public void layoutAdWithGroupParams(ViewGroup view, List<View> viewsToHide, ViewGroup.LayoutParams layoutParams) {
        layoutAd(view, viewsToHide, (FrameLayout.LayoutParams) layoutParams);
    }

    /**
     * Same flow as layoutAd, but for an AdAssembler root and the AdLayoutListener, with its own
     * pair of video and non-video parameters.
     */
    public void layoutAssembledAd(AdAssembler root, List<View> clickableViews, FrameLayout.LayoutParams layoutParams) {
        if (layoutListener != null) {
            layoutListener.layout(root, clickableViews, layoutParams);
        }
        if (request != null) {
            if (request.getId() == -1) {
                return;
            }
            if (request.isVideo()) {
                request.putParam(StringDecoder.decode(new byte[]{}, 106), AltStringDecoder.decode(new byte[]{}, 223));

            } else {
                request.putParam(StringDecoder.decode(new byte[]{}, 7), AltStringDecoder.decode(new byte[]{}, 219));

            }
            request.onAdShow();
        }

    }

    public AdRequest getAssembler() {
        return request;
    }

    public void setMarker(AdMarker marker) {
        this.marker = marker;
    }

    public interface AdHook {

    }

    public void setImage(Bitmap image2) {
        this.image = image2;
    }

    public interface AdMarker {

    }


    public interface ViewLayoutListener {
        void layout(ViewGroup adView, List<View> clickableViews, FrameLayout.LayoutParams layoutParams);
    }

    public interface AdLayoutListener {
        void layout(AdAssembler root, List<View> clickableViews, FrameLayout.LayoutParams layoutParams);
    }

    /**
     * Callbacks for the lifecycle of a video ad. onVideoAdError carries a numeric code and a
     * message.
     */
    public interface VideoAdListener {

        void onVideoAdStartPlay();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdComplete();

        void onVideoAdError(int code, String msg);

        void onVideoLoad();

    }

}
