/*
 * Builds and sizes a native interstitial ad inside this view. getCallToAction picks a layout from
 * the builder's template, inflates it, fills the title, body, CTA and icon from
 * notificationManager, records sub-view ids in an AdAssembler.Builder and hides the close button.
 * isInstance then reads width, x and y from the builder, fits them to the screen, resizes text and
 * buttons for the layout style and writes the final geometry back to the builder. isInstance reads
 * screenWidth, screenHeight and the views that getCallToAction sets, so it has to run after it.
 * setImageViewParams or setMediaViewParams put the creative into ratioLayout, addAdView shows the
 * close button after a delay, and getAdView tears the view down and recycles the stored bitmap.
 */
package sdk.ads.core.nativead.interstitial;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fy.tjxd.mi.R;
import com.priledor.RatioFrameLayout;

import ads.config.AdHost;
import ads.layout.AdContainer;
import ad.view.AdBaseView;
import ads.layout.AdAssembler;
import app.image.loader.cache.bitmap.BitmapCache;
import app.asset.cache.Logger2;
import app.asset.cache.DensityUtils;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecryptor;

/**
 * Interstitial native ad view whose fields are filled by getCallToAction and resized by
 * isInstance.
 */
public class Listener extends AdBaseView {
    public ViewGroup rootView;
    public TextView titleView;
    public TextView bodyView;
    public ImageView iconView;
    public ImageView closeButton;
    public LinearLayout contentLayout;
    public TextView ctaView;
    public int screenWidth;        //屏幕宽度
    public int screenHeight;       //屏幕高度
    public int adWidth;            //广告宽度
    public int adHeight;           //广告高度
    public int layoutStyle;        //布局类型
    /**
     * Left offset in pixels: parsed from the builder's "x" value, possibly recentred or zeroed by
     * isInstance, and reported back as "x".
     */
    public int leftMargin;
    /**
     * Top offset in pixels: parsed from the builder's "y" value, zeroed for style 1, and reported
     * back as "y".
     */
    public int topMargin;
    public int layoutResId;        //资源子布局Id

    /**
     * Bitmap this view owns and recycles in getAdView: either the RGB_565 copy made in
     * setImageViewParams or the bitmap delivered by the URL load in setupImage.
     */
    public Bitmap imageBitmap;
    public RatioFrameLayout ratioLayout;

    public Listener(@NonNull Context context, @NonNull AdContainer adContainer) {
        super(context, adContainer);
    }

    /**
     * Stacks the creative twice in ratioLayout: setupImage first adds a centre-cropped copy with
     * the overlay drawable as a backdrop, then the FIT_CENTER image is added on top, so it draws
     * above both.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView mImageView = new ImageView(getContext());
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setImageBitmap(bitmap);
        mImageView.setId(R.id.mm);
        int mbRealW = bitmap.getWidth(); //内部素材真实宽
        int mbRealH = bitmap.getHeight(); //内部素材真实高
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;      //图片居中显示
        // Images under 150 px on either side are shown at their own size, centred, rather than
        // stretched; a 120x400 bitmap gets 120x400 layout params, while a 300x400 one keeps
        // MATCH_PARENT.
        if (mbRealW < 150 || mbRealH < 150) {
            layoutParams.width = mbRealW;
            layoutParams.height = mbRealH;
        }
        // Reads ratioLayout, so getCallToAction must already have inflated the layout or this
        // throws.
        Logger2.debug(StringDecoder.decode(new byte[]{}, 207), StringDecryptor.decode(new byte[]{}, 196) + layoutStyle + StringDecryptor.decode(new byte[]{}, 193) + ratioLayout.getRatio());
        // Only the mutable RGB_565 copy is stored and later recycled by getAdView; mImageView
        // keeps showing the caller's original bitmap.
        this.imageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupImage(ratioLayout, imageBitmap);
        ratioLayout.addView(mImageView, layoutParams);
        setGGLogo(contentLayout);
    }


    /**
     * Uses notificationManager's image as the backdrop behind a video or media view; if that image
     * is null, setupImage falls back to loading the image URL.
     */
    @Override
    public void setMediaViewParams(View mMediaView) {
        // WRAP_CONTENT height with CENTER gravity keeps the media vertically centred over the
        // backdrop instead of stretching it.
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mediaParams.gravity = Gravity.CENTER;
        Bitmap bitmap = notificationManager.getImage();
        setupImage(ratioLayout, bitmap);
        ratioLayout.addView(mMediaView, mediaParams);
        setGGLogo(contentLayout);
    }


    /**
     * The close button stays hidden (getCallToAction made it INVISIBLE) until getCloseDelay
     * milliseconds pass; a delay of zero or less shows it at once.
     */
    @Override
    public void addAdView(AdHost adHost, String layoutName) {
        super.addAdView(adHost, layoutName);
        int time = getCloseDelay(builder);
        if (time > 0) {
            // Handler() binds to the calling thread's Looper, so this must be called on a thread
            // that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }, time);   //开始倒计时
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tears the ad down through the superclass, then frees the bitmap this view owns.
     */
    @Override
    public void getAdView() {
        Logger2.info(StringDecryptor.decode(new byte[]{}, 215), StringDecryptor.decode(new byte[]{}, 172) + builder.getId());
        //退场
        super.getAdView();
        // Nulling after recycle makes a second call skip the recycle rather than touch a freed
        // bitmap.
        if (null != imageBitmap && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }


    /**
     * Fills ratioLayout with a centre-cropped image and a FIT_XY overlay drawable on top; with no
     * bitmap it loads getImageUrl asynchronously and falls back to a black background if there is
     * no URL or the load fails.
     */
    public final void setupImage(RatioFrameLayout ratioLayout, Bitmap bitmap) {
        if (bitmap != null) {
            int mbRealW = bitmap.getWidth();
            int mbRealH = bitmap.getHeight();
            ImageView imageView = createImageView(getContext(),bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); //图片居中裁剪
            ratioLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView shutdown_bg = new ImageView(getContext());
            shutdown_bg.setScaleType(ImageView.ScaleType.FIT_XY);
            shutdown_bg.setImageResource(R.drawable.o9g);
            ratioLayout.addView(shutdown_bg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            // The empty image view and the overlay are added before the load starts, so the
            // overlay stays stacked above the picture that arrives later.
            final String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                ratioLayout.addView(imageView, layoutParams);

                ImageView shutdown_bg = new ImageView(getContext());
                shutdown_bg.setScaleType(ImageView.ScaleType.FIT_XY);
                shutdown_bg.setImageResource(R.drawable.o9g);
                ratioLayout.addView(shutdown_bg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl,new BitmapCache.LoadCallback(){
                    @Override
                    public void onLoaded(String imageUrl, Bitmap bitmap) {
                        // A load that finishes after builder has been cleared returns here without
                        // touching any view.
                        if (null == builder) {
                            Logger2.info(StringDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 244));
                            return;
                        }
                        if (bitmap == null) {
                            Logger2.debug(StringDecryptor.decode(new byte[]{}, 104), StringDecryptor.decode(new byte[]{}, 201));
                            ratioLayout.setBackgroundColor(Color.parseColor("#000000"));
                            return;
                        }
                        Logger2.debug(StringDecryptor.decode(new byte[]{}, 222), StringDecryptor.decode(new byte[]{}, 152));
                        // Stored in imageBitmap, so getAdView will also recycle this loaded
                        // bitmap.
                        imageBitmap = bitmap;
                        imageView.setImageBitmap(imageBitmap);
                    }

                    @Override
                    public void onFailed(String imageUrl, String msg) {
                        if (null == builder) {
                            Logger2.info(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 36));
                            return;
                        }
                        Logger2.debug(StringDecryptor.decode(new byte[]{}, 107), StringDecryptor.decode(new byte[]{}, 224) + msg);
                        ratioLayout.setBackgroundColor(Color.parseColor("#000000"));
                    }
                });
            } else {
                ratioLayout.setBackgroundColor(Color.parseColor("#000000"));
            }
        }
        // Runs on every path, including before an asynchronous load has completed.
        Logger2.debug(StringDecoder.decode(new byte[]{}, 89), StringDecryptor.decode(new byte[]{}, 103));
    }

    /**
     * Needs closeButton to be non-null, so the inflated layout must contain R.id.kik.
     */
    public final void setupClickListeners() {
        // The empty listener makes this view clickable, so taps on the ad area are handled here
        // and do not reach views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        closeButton.setOnClickListener((new OnClickListener() {
            public void onClick(View paramView) {
                // Closing goes through getAdView, which also recycles imageBitmap.
                getAdView();
            }
        }));
        if (ctaView != null) {
            setDownloadListener(ctaView);
        }
    }

    /**
     * Always returns the fixed text "msg", whatever the ad data holds.
     */
    @Override
    public String getBody2() {
        return "msg";
    }

    /**
     * Despite its name, this builds the whole view: it must run before isInstance, setupImage and
     * addAdView because they use the screen size and views set here.
     */
    @Override
    public void getCallToAction() {
        // Must come first: it sets layoutStyle and layoutResId, which the inflate below uses.
        resolveLayout();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the layout root's own size attributes are dropped;
        // adParams at the end supplies MATCH_PARENT instead.
        rootView = (ViewGroup) inflater.inflate(layoutResId, null);
        closeButton = (ImageView) rootView.findViewById(R.id.kik);
        ratioLayout = (RatioFrameLayout) rootView.findViewById(R.id.ef2);
        bodyView = (TextView) rootView.findViewById(R.id.authorName_text);  //描述
        ctaView = (TextView) rootView.findViewById(R.id.cws);
        iconView = (ImageView) rootView.findViewById(R.id.hqf);
        titleView = (TextView) rootView.findViewById(R.id.title_text);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.js6);
        View mContentArea = rootView.findViewById(R.id.vaq);
        //登记广告各子View的Id
        AdAssembler.Builder remoteViewsBuilder = new AdAssembler.Builder(rootView);
        remoteViewsBuilder.setImageResId(R.id.ef2);
        remoteViewsBuilder.setAdvertiserResId(R.id.js6);
        this.remoteViews = remoteViewsBuilder;
        if (null != iconView) {
            remoteViewsBuilder.setIconResId(iconView.getId());
        }
        ratioLayout.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        headline.add(mContentArea);
        headline.add(ratioLayout);
        // The icon is fetched only when both the view and a non-empty URL exist; a failed load
        // leaves the icon empty.
        if (null != iconView && !TextUtils.isEmpty(notificationManager.getIconUrl())) {
            loadImage(notificationManager.getIconUrl(), new BitmapCache.LoadCallback() {
                @Override
                public void onLoaded(String srcUrl, Bitmap bitmap) {
                    if (null == builder) {
                        Logger2.info(StringDecoder.decode(new byte[]{}, 12), StringDecryptor.decode(new byte[]{}, 132));
                        return;
                    }
                    notification = bitmap;
                    iconView.setImageBitmap(notification);
                }
                @Override
                public void onFailed(String srcUrl, String errorMsg) {
                }
            });
        }

        // Title and CTA fall back to built-in default text when the ad gives none; body has no
        // fallback and stays empty.
        String title = "";
        if (!TextUtils.isEmpty(notificationManager.getTitle())) {
            title = notificationManager.getTitle();
        } else {
            title = StringDecoder.decode(new byte[]{}, 193);
        }
        String body = "";
        if (!TextUtils.isEmpty(notificationManager.getBody())) {
            body = notificationManager.getBody();
        }
        String ctaText = "";
        if (!TextUtils.isEmpty(notificationManager.getCtaText())) {
            ctaText = notificationManager.getCtaText();
        } else {
            ctaText = StringDecoder.decode(new byte[]{}, 123);
        }

        if (null != titleView) {
            titleView.setText(title);
            remoteViews.setTitleResId(titleView.getId());
        }
        // The body view shows the body when it exists and otherwise repeats the title: title "A"
        // with an empty body puts "A" in both views.
        if ((!TextUtils.isEmpty(body) || !TextUtils.isEmpty(title))) {
            if (!TextUtils.isEmpty(body)) {
                title = body;
            }
            if (null != bodyView) {
                bodyView.setVisibility(View.VISIBLE);
                bodyView.setText(title); //描述
                remoteViews.setBodyResId(bodyView.getId());
            }
        }

        if (null != ctaView) {
            headline.add(ctaView);
            ctaView.setText(ctaText);
            remoteViews.setCtaResId(R.id.cws);
        }

        // Hidden here and revealed later by addAdView after the close delay.
        closeButton.setVisibility(View.INVISIBLE);
        setupClickListeners();

        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        adParams.gravity = Gravity.CENTER;
        addView(rootView, adParams);
    }

    /**
     * Places the ad as a square of the requested width at (x, y), shrinking it when it would run
     * past the bottom of the screen; returns false and reports an error when y is below the screen
     * or any step throws, including a missing or non-numeric value.
     */
    @Override
    public boolean isInstance() {
        try {
            Logger2.debug(StringDecryptor.decode(new byte[]{}, 141), StringDecryptor.decode(new byte[]{}, 230) + builder.getId());
            adWidth = Integer.parseInt(builder.getValue("width"));
            leftMargin = Integer.parseInt(builder.getValue("x"));
            topMargin = Integer.parseInt(builder.getValue("y"));
            // Example on a 1080x1920 screen: width 1000, y 1200 overflows (2200 > 1920), so
            // adWidth becomes 720 and leftMargin becomes (1080 - 720) / 2 = 180.
            if ((adWidth + topMargin) > screenHeight && topMargin <= screenHeight) {     //广告宽度加上边距高过屏幕高度
                adWidth = screenHeight - topMargin;             //缩小广告宽度自适应
                leftMargin = (screenWidth - adWidth) / 2;
            } else if (topMargin > screenHeight) {
                //提交
                builder.reportError(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 149), "", "");
                instance = false;
                return false;
            }
            // The ad starts square; style 3 later sets height to 3/4 of the width and style 1 uses
            // the full screen.
            adHeight = adWidth;
            FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(adWidth, adHeight);
            adViewParams.topMargin = topMargin;
            adViewParams.leftMargin = leftMargin;
            //按钮宽高及字号适配
            if (layoutStyle > 3 && layoutStyle < 7) {
                ViewGroup.LayoutParams ctaLayoutParams = ctaView.getLayoutParams();
                int tempW = ctaLayoutParams.width;
                int tempH = ctaLayoutParams.height;
                if (layoutStyle == 4) {
                    tempW = adWidth * 3 / 7;
                    tempH = tempW * 4 / 9;
                } else if (layoutStyle == 5) {
                    tempH = adHeight / 6;
                } else if (layoutStyle == 6) {
                    try {
                        // Throws ClassCastException if ratioLayout's parent is not a
                        // RelativeLayout; the catch then skips only this top margin.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ratioLayout.getLayoutParams();
                        lp.topMargin = adHeight / 20;
                        ratioLayout.setLayoutParams(lp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tempW = adWidth * 3 / 7;
                    tempH = tempW * 4 / 9;
                }
                // The CTA height can only shrink to the computed value, never grow past the
                // layout's own height.
                if (ctaLayoutParams.height > tempH) {
                    ctaLayoutParams.height = tempH;
                }
                ctaLayoutParams.width = tempW;
                // Text size is 2/5 of the CTA height in px converted to sp; the CTA text is capped
                // at 18, the body uses the same size uncapped, and the title gets 5 more.
                float textSize = DensityUtils.pxToSp(getContext(), ctaLayoutParams.height * 2 / 5);
                ctaView.setTextSize(textSize > 18 ? 18 : textSize);
                ctaView.setLayoutParams(ctaLayoutParams);
                bodyView.setTextSize(textSize); //描述文本 同步cta调整
                TextView title = (TextView) rootView.findViewById(R.id.title_text);     //标题
                if (null != title) {
                    title.setTextSize(textSize + 5); //标题 比描述大5
                }
            } else if (layoutStyle == 1) {
                adViewParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                adViewParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                adViewParams.topMargin = 0;
                adViewParams.leftMargin = 0;
                adWidth = screenWidth;
                adHeight = screenHeight;
                leftMargin = 0;
                topMargin = 0;
                ratioLayout.setRatio(16f / 9f);
            } else if (layoutStyle == 2) {
            } else if (layoutStyle == 3) {
                // Example: adWidth 720 gives height 540, title 40 px and body 33 px; text scales
                // linearly against a 720 px reference width.
                adViewParams.height = adHeight = adViewParams.width * 3 / 4;
                if (null != titleView) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 40 / 720);     //标题
                }
                if (null != bodyView) {
                    bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 33 / 720);   //描述
                }
                if (null != ctaView) {
                    ViewGroup.LayoutParams ctaLayoutParams = ctaView.getLayoutParams();
                    // The CTA is half the ad wide and 110/598 of the ad width high (598 gives 110
                    // px), with text 40% of that height.
                    ctaLayoutParams.width = adWidth / 2;
                    ctaLayoutParams.height = adWidth * 110 / 598;
                    float textSize = DensityUtils.pxToSp(getContext(), adWidth * 110f / 598f);
                    ctaView.setTextSize(textSize * 4 / 10);
                    ctaView.setLayoutParams(ctaLayoutParams);
                }
                ImageView gif = rootView.findViewById(R.id.ln7);
                Glide.with(getContext())
                        .load(R.drawable.native_msg_gif_border).into(gif);
            } else {
                if (null != titleView) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 30 / 720);     //标题
                }
                if (null != bodyView) {
                    bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 33 / 720);   //描述
                }
                if (null != iconView) {
                    ViewGroup.LayoutParams iconLayoutParams = iconView.getLayoutParams();
                    iconLayoutParams.width = iconLayoutParams.height = adWidth * 18 * 3 / 720;
                    iconView.setLayoutParams(iconLayoutParams);
                }
                if (null != ctaView) {
                    ViewGroup.LayoutParams ctaLayoutParams = ctaView.getLayoutParams();
                    ctaLayoutParams.width = adWidth / 2;
                    ctaLayoutParams.height = adWidth * 110 / 598;
                    float textSize = DensityUtils.pxToSp(getContext(), adWidth * 110f / 598f);
                    ctaView.setTextSize(textSize * 4 / 10);
                    ctaView.setLayoutParams(ctaLayoutParams);
                }

                ImageView gif = rootView.findViewById(R.id.ln7);
                Glide.with(getContext())
                        .load(R.drawable.native_msg_gif_border).into(gif);
            }
            setLayoutParams(adViewParams);
            //提交
            builder.putParam("width", "" + adWidth);
            builder.putParam("height", "" + adHeight);
            builder.putParam("x", "" + leftMargin);
            builder.putParam("y", "" + topMargin);
            return true;
        } catch (Exception e) {
            //提交
            builder.reportError(StringDecryptor.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 47), "", "");
            Logger2.error(StringDecryptor.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 57) + builder.getId() + StringDecoder.decode(new byte[]{}, 221), e);
            return false;
        }
    }

    /**
     * Templates 0 to 6 each map to their own layout, and any other value becomes style 0, so
     * layoutStyle is always within 0..6 afterwards, which isInstance's style branches rely on.
     */
    public final void resolveLayout() {
        layoutStyle = builder.getTemplate();
        switch (layoutStyle) {
            case 0:
                layoutResId = R.layout.te5;
                break;
            case 1:
                layoutResId = R.layout.dm2;
                break;
            case 2:
                layoutResId = R.layout.aeh;
                break;
            case 3:
                layoutResId = R.layout.zaj;
                break;
            case 4:
                layoutResId = R.layout.lk_;
                break;
            case 5:
                layoutResId = R.layout.x98;
                break;
            case 6:
                layoutResId = R.layout.c_3;
                break;
            default:
                layoutStyle = 0;
                layoutResId = R.layout.te5;
                break;
        }
    }

}
