/*
 * Builds an ad's view tree inside the base ad view and then sizes and places it from values held
 * by builder. getCallToAction must run first. For one decoded type it makes a plain white frame
 * that holds only a ratio media container. For any other type it inflates a layout resource and
 * looks up the content, media, icon and close views in it. isInstance then reads adType and the
 * builder's width, height, x and y, picks layout params by type and placement, writes the adjusted
 * values back to builder and returns whether the view can be shown. The image and media setters
 * add content into mediaContainer, so they also depend on getCallToAction having run.
 */
package ad.core.sdk.layout.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fy.tjxd.mi.R;
import com.priledor.RatioFrameLayout;

import app.bitmap.loader.ScreenWidthTracker;
import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ad.view.AdBaseView;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.DensityUtils;
import com.app.market.DeviceInfo;
import app.asset.cache.DisplayInfo;
import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * 广告布局
 */
public class AdEvent2 extends AdBaseView {
    /**
     * Set from builder's type in getCallToAction; isInstance may overwrite it with another decoded
     * value on its fallback path.
     */
    public String adType;
    public ViewGroup rootView;
    /**
     * Assigned only on the inflated-layout path of getCallToAction, as are iconView and
     * closeButton; on the plain-frame path they keep their earlier value, null by default.
     */
    public RelativeLayout contentLayout;
    public RatioFrameLayout mediaContainer;
    public ImageView closeButton;
    public ImageView iconView;
    public String logTag = StringDecoder2.decode(new byte[]{}, 71);

    public AdEvent2(@NonNull Context context, AdContainer adContainer) {
        super(context, adContainer);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Each call adds a new ImageView, so calling it twice stacks two images in mediaContainer.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // Full width with wrap-content height and FIT_CENTER, so the bitmap scales to the
        // container's width and keeps its aspect ratio.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaContainer.addView(imageView, params);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaContainer.addView(mediaView, params);
        /**
         * 添加屏幕宽度监听器
         */
        ScreenWidthTracker.watchWidth(mediaView);
    }

    @Override
    public void onClick() {
    }

    /**
     * Run by getCallToAction after the views are created; a listener is set only on the icon and
     * close views that were found.
     */
    public final void bindClickListeners() {
        if (iconView != null) {
            iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The value returned by getAdView is discarded here, so a tap only triggers
                    // whatever that call does.
                    getAdView();
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    getAdView();
                }
            });
        }
        // An empty listener on this view still makes it clickable, so taps on its own area stop
        // here and do nothing else.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public String getBody2() {
        return builder.getType();
    }

    @Override
    public void getCallToAction() {
        FrameLayout.LayoutParams params;
        // The type that selects the plain white frame instead of the inflated layout.
        String type = StringDecoder.decode(new byte[]{}, 184);
        adType = builder.getType();
        if (TextUtils.equals(adType, type)) {
            rootView = (ViewGroup) new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);
            mediaContainer = new RatioFrameLayout(getContext());
            ((FrameLayout) rootView).addView(mediaContainer);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated with no parent, so the root is sized only by the params passed to addView
            // at the end of this method.
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ad_layout_view, null);
            contentLayout = rootView.findViewById(R.id.ad_content);
            mediaContainer = rootView.findViewById(R.id.ad_media);
            iconView = rootView.findViewById(R.id.ad_icon);
            closeButton = rootView.findViewById(R.id.ad_close);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Wraps rootView so the assembler can find the media view by the ad_media id.
        AdAssembler.Builder remoteViews1 = new AdAssembler.Builder(rootView);
        remoteViews1.setImageResId(R.id.ad_media);
        remoteViews = remoteViews1;
        bindClickListeners();
        headline.add(contentLayout);
        headline.add(mediaContainer);
        // Gravity is set after either branch has created params, so the root is centered in both
        // cases.
        params.gravity = Gravity.CENTER;
        addView(rootView, params);
    }

    @Override
    public boolean isInstance() {
        DisplayInfo displayInfo = DeviceInfo.getScreenSize(ActivityHolder.getInstance().getApplication());
        // These four parseInt calls sit outside the try, so a missing or non-numeric value throws
        // out of the method instead of returning false.
        int width = Integer.parseInt(builder.getValue("width"));
        int height = Integer.parseInt(builder.getValue("height"));
        int leftMargin = Integer.parseInt(builder.getValue("x"));
        int topMargin = Integer.parseInt(builder.getValue("y"));
        FrameLayout.LayoutParams params;
        // For the two decoded types the width wraps its content; for every other type it fills the
        // parent.
        if (builder.getType().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 129)) ||
                builder.getType().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 9))) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        Logger2.info(logTag, StringDecoder.decode(new byte[]{}, 167) + builder.getDetail());
        try {
            int dpToPx;
            // An empty placement stays "", so none of the placement checks below match it.
            String placement = "";
            if (!TextUtils.isEmpty(builder.getPlacement())) {
                placement = builder.getPlacement().toLowerCase();
            }
            if (adType.equals(StringDecoder.decode(new byte[]{}, 193))) {
                // A 10dp padding, used only if one of the framed placements further down matches.
                dpToPx = DensityUtils.dpToPx(getContext(), 10.0f);
                Logger2.info(StringDecoder2.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 202) + builder.getType());
                if (builder.getType().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 41)) ||
                        builder.getType().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 14))) {
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.CENTER;
                } else {
                    // 0x80 alpha gives a black background at about 50% opacity behind the content,
                    // which then fills the full height.
                    setBackgroundColor(Color.parseColor("#80000000"));
                    params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                if (TextUtils.equals(placement, StringDecoder2.decode(new byte[]{}, 206))) {
                    // Square content as wide as the screen; for example, 1080 px wide gives 1080
                    // by 1080.
                    ViewGroup.LayoutParams parentParams = contentLayout.getLayoutParams();
                    parentParams.width = displayInfo.getWidth();
                    parentParams.height = parentParams.width;
                    contentLayout.setLayoutParams(parentParams);
                }
                String layoutType = builder.getSlotId();
                int orientation = ActivityHolder.getInstance().getActivity().getResources().getConfiguration().orientation;
                if ((TextUtils.equals(placement, StringDecoder2.decode(new byte[]{}, 251))) &&
                        layoutType.contains(StringDecoder2.decode(new byte[]{}, 76)) &&
                        orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams parentParams = contentLayout.getLayoutParams();
                    // In landscape with a slot id containing the decoded marker, for example a
                    // 1080 px screen gives 810 wide and 810*3/4 = 607 high after integer
                    // truncation.
                    parentParams.width = displayInfo.getWidth() * 3 / 4;
                    parentParams.height = parentParams.width * 3 / 4;
                    contentLayout.setLayoutParams(parentParams);
                }
                // 添加关闭布局
                if ((TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, 59)) ||
                        TextUtils.equals(placement, StringDecoder2.decode(new byte[]{}, 146))) ||
                        TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, 193))) {
                    contentLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
                    contentLayout.setBackgroundResource(R.drawable.ad_frame_bg);
                    // Position 0 shows the close button; any other position shows the icon bar and
                    // icon instead.
                    if (builder.getPosition() == 0) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.ad_icon_bar).setVisibility(View.VISIBLE);
                        iconView.setVisibility(VISIBLE);
                    }
                }
            } else if (adType.equals(StringDecoder.decode(new byte[]{}, 117))) {
                // Replaces the params chosen above with fresh full-width, wrap-height, centered
                // params.
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
            } else {
                // From here on adType holds this decoded value, which later reads of the field
                // see.
                adType = StringDecoder.decode(new byte[]{}, 11);
                // 超出屏幕范围(垂直方向)
                if (topMargin + height > displayInfo.getHeight() && topMargin <= displayInfo.getHeight()) {
                    height = displayInfo.getHeight() - topMargin;
                    leftMargin = (displayInfo.getWidth() - width) / 2;
                } else if (topMargin > displayInfo.getHeight()) {
                    // An ad starting below the screen is reported and rejected before any params
                    // are applied to the view.
                    builder.reportError(StringDecoder.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 43), "", "");
                    return false;
                }
                if (TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, 208))
                        && width < DensityUtils.dpToPx(ActivityHolder.getInstance().getContext(), 240.0f)) {
                    // Raises a narrow ad to a 240dp square; at density 3 that is 720 by 720 px.
                    height = DensityUtils.dpToPx(ActivityHolder.getInstance().getContext(), 240.0f);
                    width = height;
                }
                params.width = width;
                params.height = height;
                params.topMargin = topMargin;
                params.leftMargin = leftMargin;
                if (TextUtils.equals(placement, StringDecoder2.decode(new byte[]{}, 119))) {
                    // Relies on rootView having been given FrameLayout params by addView in
                    // getCallToAction.
                    FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    // Height becomes 90% of width, for example 600 wide gives 540 high, and the
                    // root is set to the same height.
                    params.height = (int) (params.width * 0.9);
                    parentParams.height = params.height;
                    rootView.setLayoutParams(parentParams);
                }
                // Writes the adjusted size and position back to builder so later readers see the
                // clipped or enlarged values.
                builder.putParam("width", params.width + "");
                builder.putParam("height", height + "");
                builder.putParam("x", leftMargin + "");
                builder.putParam("y", topMargin + "");
                if (TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, 179)) ||
                        TextUtils.equals(placement, StringDecoder2.decode(new byte[]{}, 123))) {
                    // Framed placements on this path get a 5dp padding and the frame background,
                    // and the close button is always shown.
                    dpToPx = DensityUtils.dpToPx(getContext(), 5.0f);
                    contentLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
                    contentLayout.setBackgroundResource(R.drawable.ad_frame_bg);
                    closeButton.setVisibility(View.VISIBLE);
                }
                // 适配屏幕宽度
                ViewGroup.LayoutParams calculateLayoutParams = mediaContainer.getLayoutParams();
                // The media container fills the width in any orientation; outside portrait it is
                // also forced to a 1:1 ratio with orientation mode 0.
                if (ActivityHolder.getInstance().getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    calculateLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    mediaContainer.setRatio(1.0f);
                    mediaContainer.setScreenOrientation(0);
                } else {
                    calculateLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                mediaContainer.setLayoutParams(calculateLayoutParams);
            }
            // Applied only on success; the early return above and the catch below both leave this
            // view's params unchanged.
            setLayoutParams(params);
            return true;
        } catch (Exception e) {
            // Any exception inside the try, such as a missing view, is reported through builder
            // and logged, and the method returns false.
            builder.reportError(StringDecoder2.decode(new byte[]{}, 233), StringDecoder2.decode(new byte[]{}, 162), "", "");
            Logger2.error(logTag, StringDecoder2.decode(new byte[]{}, 232) + builder.getDetail() + StringDecoder.decode(new byte[]{}, 198), e);
        }
        return false;
    }

}
