/*
 * Mutable ad model that fills the inherited AdViewBase fields through plain setters and adds an
 * icon URL of its own. The AdRequest given to the constructor is stored by the base class and
 * returned by getRequest(), the same object that getAssembler() returns.
 */
package ads.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import ads.config.AdRequest;

public class AdContainer extends AdViewBase {

    public String iconUrl;

    public AdContainer(Context context, AdRequest assembler) {
        super(context, assembler);
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Appends to the shared keywords list, so repeated calls accumulate and duplicates are kept.
     * After release() has set the list to null, this call throws NullPointerException.
     */
    public void addKeywords(List<String> keywords2) {
        keywords.addAll(keywords2);
    }

    /**
     * callToAction and ctaText are separate fields. This sets only callToAction, which
     * getCallToAction() returns.
     */
    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setTag(Object o) {
        tag = o;
    }

    public Object getTag() {
        return tag;
    }

    public void setLayoutListener(AdLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void setViewLayoutListener(ViewLayoutListener viewLayoutListener) {
        this.viewLayoutListener = viewLayoutListener;
    }

    public VideoAdListener getVideoListener() {
        return videoListener;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getCtaText() {
        return ctaText;
    }

    public AdRequest getRequest() {
        return request;
    }

    /**
     * Stores the source name in the advertiser field, which getAdvertiser() returns.
     */
    public void setSourceName(String sourceName) {
        this.advertiser = sourceName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
