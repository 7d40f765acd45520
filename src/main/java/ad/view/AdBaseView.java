/*
 * Builds an abstract ad view by choosing the creative in a fixed order: the provider's media view
 * first, then an image the notificationManager already holds, then a bitmap loaded from an image
 * url. The inherited fields carry the shared state: notificationManager supplies creative data,
 * builder receives show and error reports, and instance records that a creative is ready. Once a
 * creative exists, layoutWithAssembler places it using the assembler from remoteViews, and
 * addAdView reports the show and hands the view to the host or to AdManager. refreshAd repeats
 * that layout-and-add step only after instance has been set.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fy.tjxd.mi.R;

import java.util.List;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import ads.config.AdHost;
import app.ads.core.base.AdManager;
import ads.config.AdRequest;
import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import app.asset.cache.DensityUtils;
import app.image.loader.cache.bitmap.BitmapCache;
import app.asset.cache.Logger2;

public abstract class AdBaseView extends AdViewBase {

    public AdBaseView(@NonNull Context context, AdContainer adContainer) {
        this(context,null, adContainer);
    }

    public AdBaseView(@NonNull Context context, @Nullable AttributeSet attrs, AdContainer adContainer) {
        this(context, attrs, 0, adContainer);
    }

    /**
     * A null AdHost is passed here, so if the bitmap branch later reaches addAdView, the view goes
     * to AdManager.showView instead of a host.
     */
    public AdBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdContainer adContainer) {
        super(context, attrs, defStyleAttr, adContainer);

        if (isInstance()) {
            setAdResources(null);
        }

    }

    // First non-empty image url, otherwise the fallback url
    public String getImageUrl() {
        // Returns null only when there is no notificationManager; otherwise the icon url is
        // returned as is, even if it is empty.
        if (notificationManager != null) {
            List<String> urls = notificationManager.getKeywords();
            // Null and empty entries are skipped, so a list like ["", "b"] yields "b".
            if (urls != null && urls.size() > 0) {
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }
            return notificationManager.getIconUrl();
        }
        return null;
    }

    @Override
    public void setAdResources(AdHost mAdHost) {
        // Only the bitmap-loading branch calls addAdView itself; the media-view and held-image
        // branches just set instance and leave showing to refreshAd.
        View mediaView = notificationManager.getMediaView();
        if (mediaView != null) {
            // An Android view can have only one parent, so it is detached first; adding it
            // elsewhere while attached would throw IllegalStateException.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            instance = true;
            setMediaViewParams(mediaView);
        } else {
            final String url = getImageUrl();
            if (notificationManager.getImage() != null) {
                instance = true;
                setImageViewParams(notificationManager.getImage());
            } else {
                // With no view, no held image and no url, nothing can be shown, so only an error
                // is sent; an id of -1 routes it through AdRequest.sendRequest instead of
                // builder.reportError.
                if (TextUtils.isEmpty(url)) {
                    if (builder.getId() != -1) {
                        builder.reportError(StringDecoder.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 56), "", "");
                    } else {
                        AdRequest.sendRequest(builder.getValue(StringDecoder.decode(new byte[]{}, 122)), AdRequest.PluginListener.ERROR, builder.getDetail());
                    }
                } else {
                    // The callback may run after builder has been cleared, so both branches check
                    // for null before reporting.
                    loadImage(url, new BitmapCache.LoadCallback() {
                        @Override
                        public void onLoaded(String url, Bitmap bitmap) {
                            if (builder == null) {
                                Logger2.log(StringDecoder2.decode(new byte[]{}, 169), StringDecoder2.decode(new byte[]{}, 48));
                                return;
                            }
                            if (bitmap == null) {
                                builder.reportError(StringDecoder.decode(new byte[]{}, 144), StringDecoder2.decode(new byte[]{}, 60), "", "");
                                return;
                            }
                            // A recycled bitmap can no longer be drawn, so it is reported as an
                            // error rather than displayed.
                            if (bitmap.isRecycled()) {
                                builder.reportError(StringDecoder2.decode(new byte[]{}, 107), StringDecoder2.decode(new byte[]{}, 187), "", "");
                                return;
                            }
                            // Storing the bitmap means a later setAdResources call takes the
                            // held-image branch and skips the reload.
                            notificationManager.setImage(bitmap);
                            instance = true;
                            setImageViewParams(bitmap);
                            // Same layout-then-add sequence as refreshAd, so a loaded image is
                            // shown without a separate refresh.
                            if (remoteViews != null) {
                                layoutWithAssembler(remoteViews.build());
                            }
                            addAdView(mAdHost, getBody2());
                        }

                        @Override
                        public void onFailed(String url, String message) {
                            if (builder == null) {
                                Logger2.log(StringDecoder.decode(new byte[]{}, 41), StringDecoder2.decode(new byte[]{}, 180));
                                return;
                            }
                            if (builder.getId() != -1) {
                                builder.reportError(StringDecoder2.decode(new byte[]{}, 171), message, "", "");
                            } else {
                                AdRequest.sendRequest(builder.getValue(StringDecoder2.decode(new byte[]{}, 0)), AdRequest.PluginListener.ERROR, builder.getDetail());
                            }
                        }
                    });
                }
            }
        }
    }

    public void setDownloadListener(TextView mButton) {
        notificationManager.setMarker(new AdContainer.AdMarker() {

        });
    }

    // Adds the advertiser label and the ad logo to the footer
    public void setGGLogo(LinearLayout footerView) {
        if (notificationManager == null) {
            return;
        }
        if (!TextUtils.isEmpty(notificationManager.getAdvertiser())) {
            TextView textView = new TextView(getContext());
            textView.setId(R.id.tv_source);
            // ARGB hex value: half-transparent black behind the white label text.
            int color = Color.parseColor("#80000000");
            textView.setBackgroundColor(color);
            textView.setText(notificationManager.getAdvertiser());
            textView.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, DensityUtils.dpToPx(getContext(), 5), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(10);
            textView.setText(notificationManager.getAdvertiser());
            footerView.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The logo's height is fixed at 15dp; only its width varies.
        final int height = DensityUtils.dpToPx(getContext(), 15);
        ImageView nameView = new ImageView(getContext());
        final int width;
        if (notificationManager.getIcon() != null) {
            // Keep the logo's aspect ratio at the fixed height
            width = notificationManager.getIcon().getWidth() * height / notificationManager.getIcon().getHeight();
            nameView.setImageBitmap(notificationManager.getIcon());
        } else {
            // Without an icon, the bundled drawable is drawn in a fixed 30dp by 15dp box.
            width = DensityUtils.dpToPx(getContext(), 30);
            nameView.setImageResource(R.drawable.v46);
        }
        nameView.setId(R.id.iy5);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(width, DensityUtils.dpToPx(getContext(), 15));
        // The left margin separates the logo from the advertiser label when that label was added.
        nameParams.leftMargin = DensityUtils.dpToPx(getContext(), 10);

        footerView.addView(nameView, nameParams);
    }

    @Override
    public void addAdView(AdHost mAdHost, String layoutName) {
        // With no builder, no show is reported, but the view is still handed off below.
        if (builder != null) {
            builder.markOpening();
            builder.onAdShow();
            if (builder.getId() != -1) {
                // onShowComplete is skipped when the builder's value matches the decoded string,
                // compared case-insensitively.
                if (!StringDecoder.decode(new byte[]{}, 169).equalsIgnoreCase(builder.getValue(StringDecoder2.decode(new byte[]{}, 142)))) {
                    builder.onShowComplete();
                }
            } else {
                AdRequest.sendRequest(builder.getValue(StringDecoder2.decode(new byte[]{}, 234)), AdRequest.PluginListener.ACTION, builder.getDetail());
            }
        }
        // Show reporting above has already run, so an exception while attaching is only logged and
        // never reaches the caller.
        try {
            if (mAdHost != null) mAdHost.addADView(this, layoutName);
            else AdManager.getInstance().showView(this, layoutName);
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 227), e);
        }
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(StringDecoder.decode(new byte[]{}, 196));
        // A null bitmap still yields a usable view: a black placeholder the same size as the image
        // would be.
        if (null != bitmap) {
            imageView.setImageBitmap(bitmap);
        } else {
            int color = Color.parseColor("#000000");
            imageView.setBackgroundColor(color);
        }
        return imageView;
    }

    @Override
    public void refreshAd(AdHost mAdHost) {
        // Nothing is shown until setAdResources has found a creative and set instance.
        if (instance) {
            if (remoteViews != null) {
                layoutWithAssembler(remoteViews.build());
            }
            addAdView(mAdHost, getBody2());
        }
    }

    // Negative values fall back to 1000
    public int getCloseDelay(AdRequest builder) {
        int value = builder.getTimeoutValue(StringDecoder2.decode(new byte[]{}, 163));
        // Example: -1 becomes 1000 ms, while 0 and any positive value are returned unchanged.
        return value < 0 ? 1000 : value;
    }

    @Override
    public void layoutWithAssembler(AdAssembler assembler) {
        // Each layout call has its own try block, so a failure in the first, including a
        // ClassCastException from the FrameLayout cast, does not stop the second.
        try {
            notificationManager.layoutAssembledAd(assembler, headline, (FrameLayout.LayoutParams) assembler.getAdView().getLayoutParams());
        } catch (Exception e) {
            Logger2.logError(StringDecoder2.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 168), e);
        }

        try {
            notificationManager.layoutAdWithGroupParams((ViewGroup) assembler.getAdView(), headline, assembler.getAdView().getLayoutParams());
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 143), e);
        }
    }

    public void loadImage(String imageUrl, BitmapCache.LoadCallback callback) {
        // Loading is delegated to the shared BitmapCache instance with this view's context; the
        // result arrives only through the callback.
        BitmapCache.getInstance().load(getContext(), imageUrl, callback);
    }
}
