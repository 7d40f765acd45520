/*
 * Builds a banner ad view from the gif_native_banner layout and sizes it to a template read from
 * the inherited builder. getCallToAction inflates the layout and finds the media container, close
 * button, logo container and background image, so it has to run before the other methods, which
 * use those views. isInstance then sizes the banner and background to six times a base height and
 * may widen the shared root container, keeping the old width in savedParentWidth. getAdView, which
 * the close button also runs, puts that width back before deferring to the superclass, and the two
 * set...Params methods add content into the media container.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fy.tjxd.mi.R;
import com.priledor.RatioFrameLayout;

import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ad.view.AdBaseView;
import app.ads.core.base.AdManager;
import app.asset.cache.DensityUtils;
import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;

public class GifNativeAdView2 extends AdBaseView {
    public ImageView closeButton, gifImage;
    /**
     * Width of the root container before isInstance widened it; it stays 0 when no widening
     * happened, which makes getAdView skip the restore.
     */
    public int savedParentWidth;
    public RatioFrameLayout mediaView;
    public View rootView;

    public GifNativeAdView2(@NonNull Context context, AdContainer adContainer) {
        super(context, adContainer);
    }

    @Override
    public void setImageViewParams(Bitmap image) {
        // Each call adds another ImageView over any earlier children, and FIT_CENTER keeps the
        // whole bitmap visible, scaled to the container's full height.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(image);
        mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View mediaViewObj) {
        mediaView.addView(mediaViewObj, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void getAdView() {
        // restore the container width saved by resizeLayout
        ViewGroup adRootView = AdManager.getInstance().getLayout(StringDecoder.decode(new byte[]{}, 126));
        // The positive check skips the restore when nothing was saved; savedParentWidth is not
        // cleared here, so a later call writes the same width again.
        if (adRootView != null && savedParentWidth > 0) {
            ViewGroup.LayoutParams parentParamsWidth = adRootView.getLayoutParams();
            parentParamsWidth.width = savedParentWidth;
            adRootView.setLayoutParams(parentParamsWidth);
        }
        super.getAdView();
    }

    @Override
    public String getBody2() {
        return "banner";
    }

    @Override
    public void getCallToAction() {
        // Inflated without a parent and then added to this view, so the findViewById calls below
        // search this freshly built tree.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.gif_native_banner, null);
        addView(rootView);
        mediaView = rootView.findViewById(R.id.media_container);
        closeButton = rootView.findViewById(R.id.close_button);
        LinearLayout adLogoContainer = rootView.findViewById(R.id.logo_container);
        gifImage = rootView.findViewById(R.id.gif_background);

        // The builder records which view ids hold the image and the advertiser logo, and it is
        // stored in the inherited remoteViews field.
        AdAssembler.Builder builder = new AdAssembler.Builder(rootView);
        builder.setImageResId(R.id.media_container);
        builder.setAdvertiserResId(R.id.logo_container);
        remoteViews = builder;

        mediaView.setRatio(1.6f);
        mediaView.setScreenOrientation(0);

        Glide.with(getContext()).load(R.drawable.native_msg_gif_bg).into(gifImage);
        setGGLogo(adLogoContainer);

        headline.add(rootView);
        headline.add(mediaView);

        // A click runs getAdView, so the container width is restored before the superclass takes
        // over.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdView();
            }
        });
    }

    @Override
    public boolean isInstance() {
        // This reads the inherited builder field, not the local builder made in getCallToAction.
        int template = builder.getTemplate();

        // If dpToPx turns 50 into 100, other templates get a 600 by 100 banner; template 7 with 80
        // as 160 gives 960 by 160 and a 40-pixel close button, and template 8 with 100 as 200
        // gives 1200 by 200 and also a 40-pixel close button.
        int baseSize = DensityUtils.dpToPx(getContext(), 50);
        // ad types 7 and 8 use a taller banner with a proportionally sized close button
        if (template == 7) {
            baseSize = DensityUtils.dpToPx(getContext(), 80);
            ViewGroup.LayoutParams iconParams = closeButton.getLayoutParams();
            iconParams.height = baseSize / 4;
            closeButton.setLayoutParams(iconParams);
        } else if (template == 8) {
            baseSize = DensityUtils.dpToPx(getContext(), 100);
            ViewGroup.LayoutParams iconParams = closeButton.getLayoutParams();
            iconParams.height = baseSize / 5;
            closeButton.setLayoutParams(iconParams);
        }

        // The width is always six times the height, centred horizontally in the parent.
        FrameLayout.LayoutParams myParams = new FrameLayout.LayoutParams(baseSize * 6, baseSize);
        myParams.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(myParams);

        ViewGroup.LayoutParams gifParams = gifImage.getLayoutParams();
        gifParams.width = baseSize * 6;
        gifParams.height = baseSize;
        gifImage.setLayoutParams(gifParams);

        // widen the container if the banner is wider, remembering its old width
        ViewGroup adRootView = AdManager.getInstance().getLayout(TextDecoder.decode(new byte[]{}, 2));
        if (adRootView != null) {
            ViewGroup.LayoutParams parentParams = adRootView.getLayoutParams();
            // Negative widths are MATCH_PARENT or WRAP_CONTENT, so only a fixed pixel width
            // narrower than the banner is replaced and remembered.
            if (parentParams.width >= 0 && myParams.width > parentParams.width) {
                savedParentWidth = parentParams.width;
                parentParams.width = myParams.width;
                adRootView.setLayoutParams(parentParams);
            }
        }

        // Reports success whenever sizing reaches this point.
        return true;
    }
}
