/*
 * Builds a full-screen ad card over a translucent dark backdrop. getCallToAction inflates one of
 * two layouts chosen from the builder's template, fills in the title, body and button text, and
 * registers view ids with an AdAssembler.Builder. addAdView then shows the close button, either at
 * once or after a delay, and starts a pulsing scale animation on the button area. The media goes
 * into ratioLayout through setMediaViewParams or setImageViewParams, together with image layers
 * and a logo container. getCallToAction must run first, because it creates contentView,
 * ratioLayout and closeButton, which all later methods use; imageBitmap is recycled by getAdView,
 * which the close button calls.
 */
package app.ad.layout.view.banner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fy.tjxd.mi.R;
import com.priledor.RatioFrameLayout;

import ads.config.AdHost;
import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ad.view.AdBaseView;
import app.image.loader.cache.bitmap.BitmapCache;
import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class AdMediaCardView extends AdBaseView {
    /**
     * Set by initLayout to either R.layout.z8g or R.layout.ee9.
     */
    public int layoutResId;
    public TextView titleView;
    public TextView subtitleView;
    public TextView ctaView;
    public ImageView closeButton;
    public RatioFrameLayout ratioLayout;
    public LinearLayout logoContainer;
    public Bitmap imageBitmap;
    /**
     * After initLayout this holds only 0x10 or 0x11; any other template value is rewritten to
     * 0x10.
     */
    public int adLayoutType;
    public View contentView;

    public AdMediaCardView(@NonNull Context context, @NonNull AdContainer request) {
        super(context, request);
    }

    @Override
    public void getCallToAction() {
        // Must come first: it inflates the layout and sets contentView, which the assembler
        // builder and every findViewById below depend on.
        initLayout();

        // js6 is the id that logoContainer receives below. That container is created in code
        // rather than found in the layout.
        AdAssembler.Builder vc = new AdAssembler.Builder(contentView);
        vc.setIconResId(R.id.cws);
        vc.setImageResId(R.id.ef2);
        vc.setAdvertiserResId(R.id.js6);
        vc.setTitleResId(R.id.title_text);
        vc.setBodyResId(R.id.native_cover_art);
        remoteViews = vc;

        closeButton = findViewById(R.id.kik);
        // Not attached to anything yet; setMediaViewParams or setImageViewParams later adds it to
        // ratioLayout.
        logoContainer = new LinearLayout(getContext());
        titleView = findViewById(R.id.title_text);
        ratioLayout = findViewById(R.id.ef2);
        subtitleView = findViewById(R.id.native_cover_art);
        ctaView = findViewById(R.id.cws);

        logoContainer.setOrientation(LinearLayout.HORIZONTAL);
        logoContainer.setId(R.id.js6);
        headline.add(contentView);
        headline.add(ratioLayout);
        headline.add(ctaView);

        String ctaText = "";
        if (!TextUtils.isEmpty(notificationManager.getCallToAction())) {
            ctaText = notificationManager.getCallToAction();
        }
        // When the body text is empty, the view is made INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        if (!TextUtils.isEmpty(ctaText)) {
            subtitleView.setText(ctaText);
        } else {
            subtitleView.setVisibility(View.INVISIBLE);
        }

        String buttonText = notificationManager.getCtaText();
        // Empty button text falls back to a fixed string from StringDecoder2. Both paths go
        // through formatCtaText, which only changes four-character text under layout type 0x10.
        buttonText = (TextUtils.isEmpty(buttonText)) ? formatCtaText(StringDecoder2.decode(new byte[]{}, 94)) : formatCtaText(buttonText);
        ctaView.setText(buttonText);

        if (titleView != null) {
            String title = (TextUtils.isEmpty(notificationManager.getTitle())) ? StringDecoder.decode(new byte[]{}, 67) : notificationManager.getTitle();
            titleView.setText(title);
            headline.add(titleView);
        }

        setViewListener(ctaView);
        // Kept hidden here; addAdView makes it visible.
        closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isInstance() {
        // The values -1 are MATCH_PARENT, so the card fills its parent. The method always returns
        // true.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public void addAdView(AdHost obj, String type) {
        super.addAdView(obj, type);

        // The delay is in milliseconds; zero or a negative value shows the button at once. The
        // no-argument Handler binds to the calling thread's Looper, so this must run on a looper
        // thread.
        final int delayShow = getCloseDelay(builder);

        if (delayShow > 0) {
            Handler showCard = new Handler();
            showCard.postDelayed(new Runnable() {
                public void run() {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }, delayShow);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        // 创建按钮动画
        View buttonLayout = contentView.findViewById(R.id.btn_layout);

        AnimatorSet animSet = new AnimatorSet();

        // Each animator goes 1.0 → 0.8 → 1.0 over the set's 1000 ms and repeats without end, so
        // the button area pulses once per second. The set is kept in the animator field.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(buttonLayout, StringDecoder2.decode(new byte[]{}, 108), 1.0f, 0.8f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(buttonLayout, StringDecoder2.decode(new byte[]{}, 198), 1.0f, 0.8f, 1.0f);

        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        animSet.setDuration(1000);
        animSet.play(scaleXAnim).with(scaleYAnim);
        this.animator = animSet;
        animSet.start();
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // Only used for media views that are not a ConstraintLayout; a ConstraintLayout is added
        // with its own or default params.
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(-1, -1);
        mediaParams.gravity = Gravity.CENTER;

        //图片宽高比
        float imgRatio = 1.6f;
        // The ratio is a fixed constant and is not read from the image's size.
        ratioLayout.setRatio(imgRatio);
        Logger2.d(StringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 254) + imgRatio);

        // Added before the media view because FrameLayout draws later children on top, so these
        // layers sit beneath the media.
        addImageLayers(ratioLayout, notificationManager.getImage());

        if (mediaView instanceof ConstraintLayout) {
            ratioLayout.addView(mediaView);
        } else {
            ratioLayout.addView(mediaView, mediaParams);
        }

        // -2 is WRAP_CONTENT. The logo is added last so it draws above everything, in the
        // bottom-right corner.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(-2, -2);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ratioLayout.addView(logoContainer, logoParams);

        setGGLogo(logoContainer);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.mm);

        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(-1, -1);
        imgParams.gravity = Gravity.CENTER;

        // The RGB_565 mutable copy, not the caller's bitmap, is stored and later recycled by
        // getAdView. The image view still shows the original. Because the copy is non-null,
        // addImageLayers takes its no-download branch.
        imageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);

        addImageLayers(ratioLayout, imageBitmap);
        ratioLayout.addView(imageView, imgParams);

        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(-2, -2);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ratioLayout.addView(logoContainer, logoParams);

        setGGLogo(logoContainer);
    }

    @Override
    public void getAdView() {
        super.getAdView();
        // Nulling the field after recycling makes repeated calls skip it; the isRecycled check
        // covers a bitmap already recycled elsewhere.
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }

    private void setViewListener(TextView adView) {

        // 消费卡片本身的点击
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        notificationManager.setMarker(new AdContainer.AdMarker() {
        });
        // 监听contentView尺寸变化，使内部视图铺满contentView
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                int contentViewWidth = contentView.getWidth();
                int contentViewHeight = contentView.getHeight();

                View adContainer = contentView.findViewById(R.id.qz3);
                int currentWidth = adContainer.getWidth();
                int currentHeight = adContainer.getHeight();

                if (currentWidth < contentViewWidth || currentHeight < contentViewHeight) {
                    // 将contentView的尺寸应用到内部视图
                    params.width = contentViewWidth;
                    params.height = contentViewHeight;
                    adContainer.setLayoutParams(params);
                } else {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // 监听关闭按钮点击事件
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through getAdView, which also recycles imageBitmap.
                getAdView();
            }
        });
    }

    /**
     * Null, empty, or any length other than four is returned unchanged. With exactly four
     * characters under type 0x10, a fixed separator is inserted after the second character, so
     * "ABCD" becomes "AB" + separator + "CD".
     */
    public final String formatCtaText(String ctaText) {
        if (TextUtils.isEmpty(ctaText) || ctaText.length() != 4) {
            return ctaText;
        }

        if (this.adLayoutType == 0x10) {
            return ctaText.substring(0, 2) + StringDecoder2.decode(new byte[]{}, 95) + ctaText.substring(2);
        }
        return ctaText;
    }

    public final void initLayout() {
        // Template 0x10 maps to z8g and 0x11 maps to ee9. Any other value is treated as 0x10, uses
        // z8g, and writes a parameter back into builder.
        this.adLayoutType = builder.getTemplate();

        int i = this.adLayoutType;

        if (i != 0x10) {
            if (i != 0x11) {
                i = 0x10;
                this.adLayoutType = i;
                builder.putParam(StringDecoder2.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 10));
                this.layoutResId = R.layout.z8g;
            }else{
                this.layoutResId = R.layout.ee9;
            }
        }else{
            this.layoutResId = R.layout.z8g;
        }

        FrameLayout.LayoutParams vcParams = new FrameLayout.LayoutParams(-1, FrameLayout.LayoutParams.WRAP_CONTENT);
        vcParams.gravity = Gravity.CENTER;

        // Inflating with a null root drops the layout root's own params; vcParams give it full
        // width, wrap-content height and centring instead.
        View view = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
        addView(view, vcParams);

        // 0x80 alpha is 128/255, about 50%, so this is a half-transparent black backdrop.
        setBackgroundColor(Color.parseColor("#80000000"));
        // Looked up only after addView, because findViewById searches this view's own children.
        this.contentView = findViewById(R.id.vaq);
    }

    public final void addImageLayers(RatioFrameLayout ratioLayout,
                                Bitmap imageBitmap) {
        // Given a bitmap, this stacks an image view from createImageView and then a FIT_XY
        // drawable on top. Given none but a URL, it builds the same stack with an empty image view
        // and fills it once the download finishes. With neither, it only sets a black background.
        if (imageBitmap != null) {
            // 设置加载完成的placeholder
            ImageView placeholderView = createImageView(getContext(), imageBitmap);

            FrameLayout.LayoutParams placeholderParams = new FrameLayout.LayoutParams(-1, -1);
            ratioLayout.addView(placeholderView, placeholderParams);

            ImageView bgView = new ImageView(getContext());
            bgView.setScaleType(ImageView.ScaleType.FIT_XY);
            bgView.setImageResource(R.drawable.o9g);

            FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(-1, -1);
            ratioLayout.addView(bgView, bgParams);
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView placeholderView = createImageView(getContext(), null);

                FrameLayout.LayoutParams placeholderParams = new FrameLayout.LayoutParams(-1, -1);
                ratioLayout.addView(placeholderView, placeholderParams);

                ImageView bgView = new ImageView(getContext());
                bgView.setScaleType(ImageView.ScaleType.FIT_XY);
                bgView.setImageResource(R.drawable.o9g);

                FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(-1, -1);
                ratioLayout.addView(bgView, bgParams);

                loadImage(
                        imageUrl,
                        new BitmapCache.LoadCallback() {

                            @Override
                            public void onFailed(String str, String str2) {
                                // If builder is null by the time the callback arrives, it only
                                // logs and leaves the views unchanged.
                                if (AdMediaCardView.this.builder == null) {
                                    Logger2.e(StringDecoder.decode(new byte[]{}, 23), StringDecoder2.decode(new byte[]{}, 207));
                                    return;
                                }
                                Logger2.d(StringDecoder2.decode(new byte[]{}, 219),StringDecoder.decode(new byte[]{},240) + str2 );
                                // On failure, a black background shows behind the layers.
                                ratioLayout.setBackgroundColor(Color.parseColor("#000000"));
                            }

                            @Override
                            public void onLoaded(String str, Bitmap bitmap) {
                                if (AdMediaCardView.this.builder == null) {
                                    Logger2.e(StringDecoder.decode(new byte[]{}, 196), StringDecoder2.decode(new byte[]{}, 232));
                                    return;
                                }
                                // A successful callback with a null bitmap is treated like a
                                // failure and gets the black background.
                                if (bitmap == null) {
                                    Logger2.d(StringDecoder2.decode(new byte[]{}, 63), StringDecoder2.decode(new byte[]{}, 129));
                                    ratioLayout.setBackgroundColor(Color.parseColor("#000000"));
                                    return;
                                }
                                Logger2.d(StringDecoder2.decode(new byte[]{}, 96), StringDecoder2.decode(new byte[]{}, 137));
                                // Storing the downloaded bitmap here means getAdView recycles it
                                // as well.
                                AdMediaCardView.this.imageBitmap = bitmap;
                                // 设置加载完成的placeholder
                                placeholderView.setImageBitmap(bitmap);
                            }
                        });
            } else {
                ratioLayout.setBackgroundColor(
                        Color.parseColor("#000000"));
            }
        }
        // Runs on every path, including before an asynchronous download has finished.
        Logger2.d(
                StringDecoder.decode(new byte[]{}, 123), StringDecoder2.decode(new byte[]{}, 9));
    }

    @Override
    public String getBody2() {
        // Always returns the fixed string "plaque".
        return "plaque";
    }
}
