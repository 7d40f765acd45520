/*
 * Builds and shows a full-screen popup ad from an inflated template layout, and sizes its media
 * area to the image and to the screen orientation. getCallToAction is the setup path: selectLayout
 * inflates the layout for the builder's template number, texts from notificationManager fill the
 * views, click handlers and the close button are set up, and rootView is added with container
 * params shaped by adjustScreenOrientation. contentFrame is then revealed after the close delay
 * and an animator starts. setImageViewParams or setMediaViewParams later put a picture or a media
 * view, plus the logo row, into mediaLayout. templateType, written by selectLayout, steers most
 * later branches.
 */
package ad.banner.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fy.tjxd.mi.R;
import com.priledor.RatioFrameLayout;
import com.telsania.RippleButton;

import java.util.List;

import ads.config.AdHost;
import ads.config.AdRequest;
import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ad.view.AdBaseView;
import app.asset.cache.DimenUtils;
import app.asset.cache.Logger2;
import app.asset.cache.DensityUtils;
import app.image.loader.cache.bitmap.BitmapCache;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class PopupMediaView extends AdBaseView {

    /**
     * Display size in pixels, filled by adjustScreenOrientation; screenHeight is also the start
     * value of the template 15 entry animation.
     */
    public int screenWidth;
    public int screenHeight;
    public int layoutResId;
    /**
     * Template number taken from builder; after selectLayout it is always one of the mapped
     * numbers, because unknown numbers are rewritten to 3.
     */
    public int templateType;
    public TextView titleView;
    public TextView descriptionView;
    public TextView actionButton;
    public LinearLayout buttonRow;
    /**
     * Top offset in pixels read by isInstance; 0 means no offset is applied.
     */
    public int marginTop;
    public View closeButton;
    public FrameLayout contentFrame;
    public RatioFrameLayout mediaLayout;
    /**
     * 0 for landscape and 1 for portrait. It stays 0 until adjustScreenOrientation runs, and
     * setupMediaView treats that 0 as landscape.
     */
    public int screenOrientation;
    public View animatedView;
    /**
     * Root of the inflated template; null until selectLayout runs. getBuilder,
     * setDialog15TopLayoutParams and the animations look up views inside it.
     */
    public View rootView;
    /**
     * Optional; when it is null, a tap on the close button goes straight to getAdView.
     */
    public CloseListener closeListener;
    /**
     * Counts pre-draw passes of the landscape listener; it is reset to 0 just before that listener
     * is added.
     */
    public int preDrawCount;

    public PopupMediaView(@NonNull Context context, @NonNull AdContainer adContainer) {
        super(context, adContainer);
    }

    /**
     * Lets the host decide what a tap on the close button does; setupClickListeners shows how the
     * returned value is used.
     */
    public interface CloseListener {
        /**
         * 关闭广告
         *
         * @param requestData 请求数据
         * @return 返回 1 时切换显示模式，否则执行默认动作
         */
        int onClose(AdRequest requestData);
    }

    /**
     * Returns the builder cached in remoteViews when there is one. Otherwise it creates a builder
     * bound to rootView, registers the five view ids and caches it. Once getCallToAction has run,
     * this returns the builder stored there, including any icon id added for template 15. rootView
     * must already be inflated when nothing is cached.
     */
    public AdAssembler.Builder getBuilder() {
        if (remoteViews != null) {
            return remoteViews;
        }
        AdAssembler.Builder assemblerBuilder = new AdAssembler.Builder(rootView);
        // 设置各个元素的布局
        assemblerBuilder.setImageResId(R.id.media_layout);
        assemblerBuilder.setAdvertiserResId(R.id.button_row);
        assemblerBuilder.setCtaResId(R.id.action_button);
        assemblerBuilder.setTitleResId(R.id.title_text);
        assemblerBuilder.setBodyResId(R.id.title_desc);
        remoteViews = assemblerBuilder;
        return assemblerBuilder;
    }

    public TextView getButtonView() {

        return actionButton;
    }

    /**
     * The same list that getCallToAction fills with clickable views: animatedView, mediaLayout,
     * the logo layout when it is shown, and actionButton.
     */
    public List<View> getClickViewList() {
        return headline;
    }

    public RatioFrameLayout getMediaLayout() {
        return mediaLayout;
    }

    /**
     * super.onClick runs first. Then, for templates 19, 20 and 21, a click grows the close button
     * to 25 dp square, larger than the 11, 15 and 20 dp set by adjustCloseButton. Any exception,
     * for example a closeButton not yet looked up, is swallowed.
     */
    @Override
    public void onClick() {
        super.onClick();
        // 部分模板被点击后，关闭按钮随之放大
        try {
            if ((templateType == 19 || templateType == 20 || templateType == 21)) {
                int scaleValue = DensityUtils.dpToPx(getContext(), 25f);
                ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
                layoutParams.width = scaleValue;
                layoutParams.height = scaleValue;
                closeButton.setLayoutParams(layoutParams);
                Logger2.i(StringDecoder2.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 112));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Stored and read only when the close button is tapped, so it may be set at any time before
     * that.
     */
    public void setChildViewCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Puts a loaded picture into mediaLayout and sizes the area to it. The bitmap must be non-null
     * because its size is read directly. Layers from bottom to top: the background from
     * setupMediaView (not for template 15), then this FIT_CENTER ImageView, then buttonRow at the
     * bottom-right.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.media_image);
        FrameLayout.LayoutParams imageViewParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageViewParam.gravity = Gravity.CENTER;
        // 根据图片的宽高比例调整 mediaLayout 的大小
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // Only squares with sides under 150 px keep their own size. For example, 100×100 is drawn
        // at 100×100 px, while 200×200 or 100×80 fill the layout.
        if (imageWidth == imageHeight && (imageWidth < 150 || imageHeight < 150)) {
            // 小尺寸的正方形图片按原尺寸显示
            imageViewParam.width = imageWidth;
            imageViewParam.height = imageHeight;
        }
        // Templates outside 9..17 take the image's own aspect ratio, so 1280×720 gives 1.777. A
        // ratio of 0, which occurs when the width is 0, falls back to 1.6. Templates 9..17 other
        // than 15 keep whatever ratio mediaLayout already has.
        if (templateType < 9 || templateType > 17) {
            // 计算实际比例
            float ratio = (float) imageWidth / (float) imageHeight;
            if (ratio == 0) {
                // 如果比例为 0，设置为默认值 1.6f
                mediaLayout.setRatio(1.6f);
            } else {
                mediaLayout.setRatio(ratio);
            }
        } else if (templateType == 15) {
            // Template 15 shows the picture as a padded icon, 2 dp left and right and 4 dp top and
            // bottom, over the icon background drawable.
            int verticalPadding = DensityUtils.dpToPx(getContext(), 4);
            int horizontalPadding = DensityUtils.dpToPx(getContext(), 2);
            imageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            imageView.setBackgroundResource(R.drawable.icon_background);
        }
        Logger2.i(StringDecoder2.decode(new byte[]{}, 150), StringDecoder2.decode(new byte[]{}, 47) + templateType + StringDecoder2.decode(new byte[]{}, 109) + mediaLayout.getRatio());

        // A mutable RGB_565 copy is stored on notificationManager and laid as the background
        // layer; template 15 skips both steps.
        if (templateType != 15) {
            Bitmap insetImgBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            notificationManager.setImage(insetImgBitmap);
            setupMediaView(mediaLayout, insetImgBitmap);
        }
        // Added after setupMediaView so that it draws above the background and the mask.
        mediaLayout.addView(imageView, imageViewParam);
        FrameLayout.LayoutParams buttonParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // buttonRow has no parent until this point and is then handed to setGGLogo. Android throws
        // IllegalStateException when a view that already has a parent is added, so only one of
        // this method and setMediaViewParams can place it.
        mediaLayout.addView(buttonRow, buttonParam);
        setGGLogo(buttonRow);
    }

    /**
     * Used when the ad supplies its own media view v instead of a bitmap. The ratio is fixed at
     * 1.6 before the background is laid. The background comes from notificationManager.getImage();
     * when that is null, setupMediaView loads from getImageUrl instead.
     */
    @Override
    public void setMediaViewParams(View v) {
        FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayoutParam.gravity = Gravity.CENTER;
        // 设置默认的mediaLayout的宽高比
        mediaLayout.setRatio(1.6f);
        Logger2.i(StringDecoder2.decode(new byte[]{}, 101), StringDecoder2.decode(new byte[]{}, 118) + 1.6f);
        // 重新铺设媒体布局的背景图片
        setupMediaView(mediaLayout, notificationManager.getImage());
        // v goes above the background layer, and buttonRow then goes above v.
        mediaLayout.addView(v, frameLayoutParam);
        FrameLayout.LayoutParams buttonParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(buttonRow, buttonParam);
        setGGLogo(buttonRow);
        // Template 15 also needs its top text area and its content area reshaped.
        if (templateType == 15) {
            setDialog15TopLayoutParams(mediaLayout);
        }
    }

    /**
     * 设置顶部为文本的模板 15 的布局
     *
     * @param mediaLayout ratio
     */
    private void setDialog15TopLayoutParams(RatioFrameLayout mediaLayout) {
        // Moves mediaLayout a further 44 dp down, on top of any top margin it already has. The
        // casts require mediaLayout to sit in a RelativeLayout, and top_layout and content_layout
        // in a LinearLayout; otherwise a ClassCastException is thrown.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
        layoutParam.topMargin = layoutParam.topMargin + DensityUtils.dpToPx(getContext(), 44f);
        mediaLayout.setLayoutParams(layoutParam);

        RelativeLayout topLayout = rootView.findViewById(R.id.top_layout);
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // With WRAP_CONTENT and weight 0, top_layout takes only its content's height, and
        // content_layout, set to MATCH_PARENT, takes the rest.
        topLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        topLayoutParams.weight = 0;
        topLayout.setLayoutParams(topLayoutParams);

        RelativeLayout contentLayout = rootView.findViewById(R.id.content_layout);
        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(contentLayoutParams);
    }

    /**
     * 展示
     */
    @Override
    public void addAdView(AdHost data, String from) {
        // After the base class shows the ad, contentFrame is revealed again on the same delay. The
        // animator field is replaced by a newly started animator, so the entry or pulse effect
        // restarts when the ad is displayed.
        super.addAdView(data, from);
        // getCloseDelay gives milliseconds. Zero or a negative value reveals contentFrame at once;
        // otherwise new Handler() posts the reveal to the calling thread's Looper, which that
        // thread must have.
        int delay = getCloseDelay(builder);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentFrame != null) {
                        contentFrame.setVisibility(View.VISIBLE);
                    }
                }
            }, delay);
        } else {
            if (contentFrame != null) {
                contentFrame.setVisibility(View.VISIBLE);
            }
        }
        // 模板15 是顶部文本布局
        if (templateType == 15) {
            // Template 15 animates a float property of animated_view from screenHeight down to 0
            // over 500 ms, once.
            animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.animated_view),
                    StringDecoder2.decode(new byte[]{}, 167),
                    new float[]{screenHeight, 0});
            animator.setDuration(500);
            animator.start();
        } else {
            // Other templates pulse actionButton. Each of the two animators goes 1 → 0.8 → 1, the
            // set's 1000 ms duration overrides each child's own duration, and both repeat without
            // end.
            AnimatorSet animatorSet = new AnimatorSet();
            // 按钮放大
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(actionButton, StringDecoder2.decode(new byte[]{}, 44), 1, 0.8f, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(actionButton, StringDecoder.decode(new byte[]{}, 182), 1, 0.8f, 1);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.setDuration(1000);
            animatorSet.play(scaleX).with(scaleY);
            animator = animatorSet;
            animator.start();
        }

    }

    @Override
    public void getAdView() {
        super.getAdView();
    }

    @Override
    public void getCtaText(int mode) {
        super.getCtaText(mode);
    }

    @Override
    public String getBody2() {
        return "plaque";
    }

    /**
     * Lays out this container rather than testing a type, and always returns true.
     */
    @Override
    public boolean isInstance() {
        /******************************************初始化广告容器******************************************/
        if (!TextUtils.isEmpty(builder.getValue(StringDecoder.decode(new byte[]{}, 244)))) {
            // A value that is not a number makes parseInt throw NumberFormatException out of this
            // method.
            marginTop = Integer.parseInt(builder.getValue(StringDecoder2.decode(new byte[]{}, 78)));
        }
        FrameLayout.LayoutParams containerParam;
        // Two request types wrap their content and all others fill the parent; in both cases the
        // content is centered.
        if (builder.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 204))
                || builder.getType().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 178))) {
            containerParam = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            containerParam = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        containerParam.gravity = Gravity.CENTER;
        final View v;
        // Only when exactly one child is attached and marginTop is positive, that child is moved
        // to the top center with marginTop pixels above it, by editing its existing params object.
        if (getChildCount() == 1 && marginTop > 0) {
            v = getChildAt(0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = marginTop;
        }
        this.setLayoutParams(containerParam);
        return true;
    }

    /**
     * 初始化控件
     */
    @Override
    public void getCallToAction() {
        // 选择布局
        selectLayout();
        // 获取builder的辅助构建器
        AdAssembler.Builder assemblerBuilder = new AdAssembler.Builder(rootView);
        // 设置各个元素的布局
        assemblerBuilder.setImageResId(R.id.media_layout);
        // selectLayout must run first: it sets templateType and inflates rootView, which the
        // builder and every lookup below need.
        assemblerBuilder.setAdvertiserResId(R.id.button_row);
        assemblerBuilder.setCtaResId(R.id.action_button);
        assemblerBuilder.setTitleResId(R.id.title_text);
        assemblerBuilder.setBodyResId(R.id.title_desc);
        // Replaces any builder cached by getBuilder, so getBuilder returns this one from now on.
        remoteViews = assemblerBuilder;

        //标题控件
        titleView = rootView.findViewById(R.id.title_text);
        // 关闭按钮
        closeButton = rootView.findViewById(R.id.close_button);
        // 内容区
        contentFrame = rootView.findViewById(R.id.content_frame);
        // 媒体布局
        mediaLayout = rootView.findViewById(R.id.media_layout);
        // 描述
        descriptionView = rootView.findViewById(R.id.title_desc);
        // 动作按钮
        actionButton = rootView.findViewById(R.id.action_button);
        // Layouts without a plain action_button use a RippleButton instead. Its inner button gets
        // the action_button id, so the CTA id registered with the builder still matches. A layout
        // with neither view throws NullPointerException here.
        if (actionButton == null) {
            RippleButton mRippleButton = rootView.findViewById(R.id.ripple_button);
            actionButton = mRippleButton.getButtonView();
            actionButton.setId(R.id.action_button);
            // #6ADBFE is the button fill; #506ADBFE is the same color at alpha 0x50, about 31%
            // opacity, used for the ripples.
            mRippleButton.setButtonColor(Color.parseColor("#6ADBFE"));
            mRippleButton.setRipplesColor(Color.parseColor("#506ADBFE"));
        }
        // 广告标识布局
        buttonRow = new LinearLayout(getContext());
        // 设置方向
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // 设置id
        buttonRow.setId(R.id.button_row);
        // 获取广告标识对应控件
        View ggLogoLayout = rootView.findViewById(R.id.logo_layout);
        // 动画控件
        animatedView = rootView.findViewById(R.id.animated_view);
        // 添加到点击控件集合中
        headline.add(animatedView);
        // 添加可点击模板
        headline.add(mediaLayout);
        // Templates 10, 12 and 14 hide the logo and set animatedView's top margin to 0, which
        // requires its params to be RelativeLayout params. Other templates keep the logo and add
        // it to the clickable views.
        if (ggLogoLayout != null) {
            if (templateType == 10 || templateType == 12 || templateType == 14) {
                ggLogoLayout.setVisibility(View.GONE);
                // 动画控件的上边距置零
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animatedView.getLayoutParams();
                layoutParams.topMargin = 0;
                animatedView.setLayoutParams(layoutParams);
            } else {
                headline.add(ggLogoLayout);
            }
        }
        String imageUrl = "";
        // 图片控件
        if (templateType == 15) {
            // Only template 15 shows icon_image, loaded asynchronously from getImageUrl; an empty
            // URL leaves it hidden.
            imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView imageView = rootView.findViewById(R.id.icon_image);
                imageView.setVisibility(View.VISIBLE);
                remoteViews.setIconResId(R.id.icon_image);
                final ImageView finalImageView = imageView;

                // 请求图片
                BitmapCache.LoadCallback callback = new BitmapCache.LoadCallback() {
                    @Override
                    public void onLoaded(String imageUrl, Bitmap bitmap) {
                        if (finalImageView != null) {
                            // The loaded bitmap is stored in the inherited notification field
                            // through setBitmap and read back through getBitmap for display.
                            // onFailed does nothing, so a failed load leaves the icon empty.
                            setBitmap(PopupMediaView.this, bitmap);
                            finalImageView.setImageBitmap(getBitmap(PopupMediaView.this));
                        }
                    }

                    @Override
                    public void onFailed(String imageUrl, String errorMsg) {

                    }
                };
                BitmapCache.getInstance().load(getContext(), imageUrl, callback);
            }
        }
        // 头标题
        String headLine = "";
        // headLine defaults to empty, and bodyDesc and callTA to built-in texts; each is replaced
        // only by a non-empty value from notificationManager.
        if (!TextUtils.isEmpty(notificationManager.getHeadline())) {
            headLine = notificationManager.getHeadline();
        }
        // 广告描述
        String bodyDesc = StringDecoder2.decode(new byte[]{}, 202);
        if (!TextUtils.isEmpty(notificationManager.getBody())) {
            bodyDesc = notificationManager.getBody();
        }
        // 广告动作描述
        String callTA = StringDecoder.decode(new byte[]{}, 150);
        if (!TextUtils.isEmpty(notificationManager.getCallToAction())) {
            callTA = notificationManager.getCallToAction();
        }
        // 首标题
        if (titleView != null) {
            // The title view shows bodyDesc, not headLine.
            if (!TextUtils.isEmpty(bodyDesc)) {
                titleView.setText(bodyDesc);
            }
            remoteViews.setTitleResId(R.id.title_text);
        }
        // 描述
        if (!TextUtils.isEmpty(headLine) || !TextUtils.isEmpty(bodyDesc)) {
            // Templates 3 and 6 join body, a separator and headline into one text; other templates
            // show headline, or body when headline is empty. For body "Sale" and an empty
            // headline, template 3 shows "Sale" followed by the separator, while template 1 shows
            // just "Sale".
            if (templateType == 3 || templateType == 6) {
                headLine = bodyDesc + StringDecoder.decode(new byte[]{}, 241) + headLine;
            } else if (TextUtils.isEmpty(headLine)) {
                headLine = bodyDesc;
            }
            if (descriptionView != null) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(headLine);
                remoteViews.setBodyResId(R.id.title_desc);
            }
        }
        // 动作按钮文本
        if (actionButton != null) {
            // actionButton joins the clickable views. Its id, which may belong to the
            // RippleButton's inner button, becomes the CTA id.
            headline.add(actionButton);
            actionButton.setText(callTA);
            remoteViews.setCtaResId(actionButton.getId());
        }
        // 初始化各个控件的点击监听事件
        setupClickListeners();
        // Must run before the reveal below, because adjustCloseButton hides contentFrame and the
        // reveal shows it again.
        adjustCloseButton();
        // Starts as full width and content height; in landscape, adjustScreenOrientation changes
        // it to WRAP_CONTENT width and MATCH_PARENT height.
        FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adjustScreenOrientation(mediaLayout, containerParam);
        // Template 15 fills the height below the status bar in either orientation.
        if (templateType == 15) {
            containerParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            containerParam.topMargin = DimenUtils.getStatusBarHeight(getContext());
        } else {
            containerParam.gravity = Gravity.CENTER;
            // In portrait, four placement values get 10 dp side margins. A null placement throws
            // on toLowerCase; the exception is swallowed and no margins are set.
            if (screenOrientation == 1) {
                try {
                    String position = builder.getPlacement().toLowerCase();
                    if (TextUtils.equals(position, StringDecoder2.decode(new byte[]{}, 223)) || TextUtils.equals(position, StringDecoder.decode(new byte[]{}, 158)) || TextUtils.equals(position, StringDecoder2.decode(new byte[]{}, 152)) || TextUtils.equals(position, StringDecoder.decode(new byte[]{}, 61))) {
                        containerParam.leftMargin = DensityUtils.dpToPx(getContext(), 10);
                        containerParam.rightMargin = DensityUtils.dpToPx(getContext(), 10);
                    }
                } catch (Exception ignore) {

                }
            }
        }
        // rootView is attached with the params computed above; the landscape pre-draw listener
        // reads sizes from the layout passes that follow.
        this.addView(rootView, containerParam);
        // The reveal and animation work as described in addAdView; getCloseDelay counts
        // milliseconds.
        int delay = getCloseDelay(builder);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentFrame != null) {
                        contentFrame.setVisibility(View.VISIBLE);
                    }
                }
            }, delay);
        } else {
            if (contentFrame != null) {
                contentFrame.setVisibility(View.VISIBLE);
            }
        }
        // 模板15 是顶部文本布局
        if (templateType == 15) {
            animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.animated_view),
                    StringDecoder.decode(new byte[]{}, 58),
                    new float[]{screenHeight, 0});
            animator.setDuration(500);
            animator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            // 按钮放大缩小
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(actionButton, StringDecoder.decode(new byte[]{}, 82), 1, 0.8f, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(actionButton, StringDecoder2.decode(new byte[]{}, 102), 1, 0.8f, 1);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.setDuration(1000);
            animatorSet.play(scaleX).with(scaleY);
            animator = animatorSet;
            animator.start();
        }
    }

    /**
     * 根据广告模板类型选择布局
     */
    public final void selectLayout() {
        // Maps the template number to a layout. Templates 9 and 10, 11 and 12, and 13 and 14 share
        // layouts; 19 to 23 use layout 3 and 24 to 26 use layout 11. Their differences come from
        // later templateType checks, such as the ones in adjustCloseButton.
        templateType = builder.getTemplate();
        switch (templateType) {
            case 1:
                layoutResId = R.layout.popup_template_1;
                break;
            case 2:
                layoutResId = R.layout.popup_template_2;
                break;
            case 3:
                layoutResId = R.layout.popup_template_3;
                break;
            case 4:
                layoutResId = R.layout.popup_template_4;
                break;
            case 5:
                layoutResId = R.layout.popup_template_5;
                break;
            case 6:
                layoutResId = R.layout.popup_template_6;
                break;
            case 7:
                layoutResId = R.layout.popup_template_7;
                break;
            case 8:
                layoutResId = R.layout.popup_template_8;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.popup_template_9;
                break;
            case 11:
            case 12:
                layoutResId = R.layout.popup_template_11;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.popup_template_13;
                break;
            case 15:
                layoutResId = R.layout.popup_template_15;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutResId = R.layout.popup_template_3;
                break;
            case 24:
            case 25:
            case 26:
                layoutResId = R.layout.popup_template_11;
                break;
            default:
                //未知，默认为3
                Logger2.w(StringDecoder2.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 5));
                // Any other number, for example 16 or 18, is treated as template 3, and
                // templateType is rewritten so later checks behave as they do for template 3.
                layoutResId = R.layout.popup_template_3;
                templateType = 3;
                break;
        }
        // Inflated with no parent, so the root's layout params from the XML are not applied;
        // getCallToAction supplies its own params when it adds rootView.
        rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        // 修改背景颜色
        if (!builder.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 162)) || !builder.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 183))) {
            // #80000000 is black at alpha 0x80, about 50% opacity.
            setBackgroundColor(Color.parseColor("#80000000"));
        }
    }

    /**
     * 调整媒体布局的方向
     *
     * @param mediaLayout    媒体布局
     * @param containerParam 容器参数
     */
    public final void adjustScreenOrientation(RatioFrameLayout mediaLayout, FrameLayout.LayoutParams containerParam) {
        // Reads the display size in pixels. Width strictly greater than height counts as
        // landscape, so a square display counts as portrait.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // 获取宽高
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 判断横竖屏
        if (screenWidth > screenHeight) {
            Logger2.i(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 163));
            screenOrientation = 0;
            ViewGroup.LayoutParams mediaLayoutParam = mediaLayout.getLayoutParams();
            // In landscape, mediaLayout fills its parent's height, and the pre-draw listener works
            // out its width.
            mediaLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaLayout.setLayoutParams(mediaLayoutParam);
        } else {
            Logger2.i(StringDecoder.decode(new byte[]{}, 116), StringDecoder2.decode(new byte[]{}, 90));
            screenOrientation = 1;
        }
        mediaLayout.setScreenOrientation(screenOrientation);

        // 设置横屏参数
        if (screenOrientation == 0) {
            // Landscape container: content width, full height.
            containerParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            Logger2.i(StringDecoder2.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 166));
            // Reset so the new listener counts its passes from 0.
            preDrawCount = 0;
            // 横屏样式下，宽度自适应
            if (templateType == 2 || templateType == 5) {
                // Templates 2 and 5 let left_view shrink to its content in landscape.
                View leftView = rootView.findViewById(R.id.left_view);
                if (leftView != null) {
                    // 仅需更改LayoutParams的宽度即可
                    ViewGroup.LayoutParams leftViewLayoutParams = leftView.getLayoutParams();
                    leftViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    leftView.setLayoutParams(leftViewLayoutParams);
                }
            }
            // Runs before each draw until it is removed. Returning false cancels that frame's
            // draw, so each pass applies new params and the next frame is laid out with them.
            mediaLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removal happens at the start of the third pass, when the counter is 2. That
                    // pass still finishes its body, so the body runs three times in all.
                    if (getPreDrawCount(PopupMediaView.this) > 1) {
                        mediaLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    // 获取animatedView的LP
                    ViewGroup.LayoutParams animatedViewLayoutParams = animatedView.getLayoutParams();
                    if (animatedViewLayoutParams != null) {
                        int desiredWidth = 0;
                        int animatedViewPaddingStart = animatedView.getPaddingLeft();
                        int animatedViewPaddingEnd = animatedView.getPaddingRight();
                        if (getTemplateType(PopupMediaView.this) >= 9 && getTemplateType(PopupMediaView.this) <= 17) {
                            // Width needed by animatedView: the media width plus animatedView's
                            // horizontal padding, and for templates 9..17 a further 10 dp on each
                            // side.
                            desiredWidth = mediaLayout.getWidth() + animatedViewPaddingStart + animatedViewPaddingEnd + DensityUtils.dpToPx(getContext(), 10f) * 2;
                        } else {
                            desiredWidth = mediaLayout.getWidth() + animatedViewPaddingStart + animatedViewPaddingEnd;
                        }
                        // The cap is 90% of rootView's height, so a root 1000 px tall gives 900.
                        int mediaLayoutMaxWidth = getRootView(PopupMediaView.this).getHeight() * 9 / 10;
                        ViewGroup.LayoutParams mediaLayoutLp = mediaLayout.getLayoutParams();
                        Logger2.i(StringDecoder2.decode(new byte[]{}, 255),
                                StringDecoder.decode(new byte[]{}, 147) + desiredWidth +
                                        StringDecoder2.decode(new byte[]{}, 223) + mediaLayout.getHeight() +
                                        StringDecoder2.decode(new byte[]{}, 173) + mediaLayout.getRatio());
                        Logger2.i(StringDecoder.decode(new byte[]{}, 238),
                                StringDecoder.decode(new byte[]{}, 157) + desiredWidth +
                                        StringDecoder2.decode(new byte[]{}, 129) +
                                        mediaLayoutMaxWidth);
                        // 如果缩小之后的宽度小于父容器的最大宽度
                        if (desiredWidth < mediaLayoutMaxWidth) {
                            // Narrow media is widened until animatedView reaches the cap. Example
                            // for a template outside 9..17: height 400, width 600 and padding 20 +
                            // 20 give 640 < 900. The media width becomes 900 − 40 = 860, the ratio
                            // becomes 860 / 400 = 2.15, and animatedView gets 900.
                            if (getTemplateType(PopupMediaView.this) >= 9 && getTemplateType(PopupMediaView.this) <= 17) {
                                mediaLayoutLp.width = mediaLayoutMaxWidth - animatedViewPaddingStart - animatedViewPaddingEnd - DensityUtils.dpToPx(getContext(), 10f) * 2;
                            } else {
                                mediaLayoutLp.width = mediaLayoutMaxWidth - animatedViewPaddingStart - animatedViewPaddingEnd;
                            }
                            Logger2.i(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 116) + mediaLayoutLp.width);
                            mediaLayout.setRatio((float) mediaLayoutLp.width / (float) mediaLayout.getHeight());
                            mediaLayout.setLayoutParams(mediaLayoutLp);
                            desiredWidth = mediaLayoutMaxWidth;
                        } else {
                            // At or above the cap, the current width/height is compared with the
                            // stored ratio.
                            float currentScale = (float) mediaLayout.getWidth() / (float) mediaLayout.getHeight();
                            // 实际宽高比与目标宽高比相差超过 1
                            if (mediaLayout.getRatio() != 0 && (currentScale > (mediaLayout.getRatio() + 1) || currentScale < mediaLayout.getRatio() - 1)) {
                                Log.d(StringDecoder2.decode(new byte[]{}, 165), StringDecoder2.decode(new byte[]{}, 145) + mediaLayout.getRatio());
                                // 先拉升  再缩放
                                mediaLayoutLp.width = (int) (mediaLayout.getHeight() * mediaLayout.getRatio());
                                mediaLayout.setRatio(0);
                                mediaLayout.setLayoutParams(mediaLayoutLp);
                                if (getTemplateType(PopupMediaView.this) >= 9 && getTemplateType(PopupMediaView.this) <= 17) {
                                    desiredWidth = mediaLayoutLp.width + animatedViewPaddingStart + animatedViewPaddingEnd + DensityUtils.dpToPx(getContext(), 10f) * 2;
                                } else {
                                    desiredWidth = mediaLayoutLp.width + animatedViewPaddingStart + animatedViewPaddingEnd;
                                }
                            } else if (mediaLayout.getRatio() == 0) {
                                Log.d(StringDecoder.decode(new byte[]{}, 121), StringDecoder2.decode(new byte[]{}, 140) + mediaLayout.getRatio());
                                // 固定比例拉升
                                mediaLayoutLp.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(mediaLayoutLp);
                                // 缩放
                                Log.d(StringDecoder2.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 168) + mediaLayoutLp.width + StringDecoder.decode(new byte[]{}, 233) + mediaLayoutLp.height);
                                if (getTemplateType(PopupMediaView.this) >= 9 && getTemplateType(PopupMediaView.this) <= 17) {
                                    desiredWidth = mediaLayoutLp.width + animatedViewPaddingStart + animatedViewPaddingEnd + DensityUtils.dpToPx(getContext(), 10f) * 2;
                                } else {
                                    desiredWidth = mediaLayoutLp.width + animatedViewPaddingStart + animatedViewPaddingEnd;
                                }
                            } else if (mediaLayout.getRatio() == 0) {
                                Logger2.d(StringDecoder.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 149) + mediaLayout.getRatio());
                                // 固定比例拉升
                                mediaLayoutLp.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(mediaLayoutLp);
                                // 缩放
                                Logger2.d(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 56) + mediaLayoutLp.width + StringDecoder.decode(new byte[]{}, 126) + mediaLayoutLp.height);
                                if (getTemplateType(PopupMediaView.this) >= 9 && getTemplateType(PopupMediaView.this) <= 17) {
                                    desiredWidth = mediaLayoutLp.width + animatedViewPaddingStart + animatedViewPaddingEnd + DensityUtils.dpToPx(getContext(), 10f) * 2;
                                } else {
                                    desiredWidth = mediaLayoutLp.width + animatedViewPaddingStart + animatedViewPaddingEnd;
                                }
                            } else if (mediaLayout.getRatio() == 0) {
                                Logger2.d(StringDecoder.decode(new byte[]{}, 147), StringDecoder2.decode(new byte[]{}, 46) + mediaLayout.getRatio());
                                // 固定比例拉升
                                mediaLayoutLp.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(mediaLayoutLp);
                                // 缩放
                                Logger2.d(StringDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 168) + mediaLayoutLp.width + StringDecoder2.decode(new byte[]{}, 110) + mediaLayoutLp.height);
                                if (getTemplateType(PopupMediaView.this) >= 9 && getTemplateType(PopupMediaView.this) <= 17) {
                                    desiredWidth = mediaLayoutLp.width + animatedViewPaddingStart + animatedViewPaddingEnd + DensityUtils.dpToPx(getContext(), 10f) * 2;
                                } else {
                                    desiredWidth = mediaLayoutLp.width + animatedViewPaddingStart + animatedViewPaddingEnd;
                                }
                            }
                        }
                        // animatedView takes the computed width and fills its parent's height;
                        // with null params nothing is changed.
                        animatedViewLayoutParams.width = desiredWidth;
                        animatedViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        animatedView.setLayoutParams(animatedViewLayoutParams);
                    }
                    // Counted on every pass, including the pass that removes the listener.
                    incrementPreDrawCount(PopupMediaView.this); // 每次draw过程时onPreDraw会被调用
                    return false; // 返回false代表不执行draw
                }

            });
        }
    }

    /**
     * 设置各个控件的点击监听事件
     */
    public final void setupClickListeners() {
        // Tapping close asks closeListener with builder as the request. A return of 1 calls
        // getCtaText(0), any other return calls getAdView, and with no listener getAdView runs
        // directly.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCloseListener(PopupMediaView.this) != null) {
                    if (getCloseListener(PopupMediaView.this).onClose(getRequestData(PopupMediaView.this)) == 1) {
                        getCtaText(0);
                    } else {
                        getAdView();
                    }
                } else {
                    getAdView();
                }
            }
        });
        // Clicks on actionButton are wired through setDownloadListener.
        setDownloadListener(actionButton);
        // The empty listener makes the whole popup clickable, so taps on the dimmed area are
        // consumed here rather than passed to views beneath.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * 调整关闭按钮并设置布局参数
     */
    public final void adjustCloseButton() {
        // Templates 19 to 23 set fixed close-button sizes: 19 is 11 dp, 20 and 23 are 15 dp, 21 is
        // 20 dp and 22 is 10 dp. Other templates keep the size from the layout.
        int closeIconSize = 0;
        if (templateType == 19) {
            closeIconSize = DensityUtils.dpToPx(getContext(), 11f);
            Logger2.i(StringDecoder.decode(new byte[]{}, 197), StringDecoder2.decode(new byte[]{}, 214));
        } else if (templateType == 20 || templateType == 23) {
            closeIconSize = DensityUtils.dpToPx(getContext(), 15f);
            Logger2.i(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 116));
        } else if (templateType == 21) {
            closeIconSize = DensityUtils.dpToPx(getContext(), 20f);
            Logger2.i(StringDecoder2.decode(new byte[]{}, 226), StringDecoder2.decode(new byte[]{}, 171));
        } else if (templateType == 22) {
            closeIconSize = DensityUtils.dpToPx(getContext(), 10f);
            Logger2.i(StringDecoder2.decode(new byte[]{}, 60), StringDecoder2.decode(new byte[]{}, 49));
        } else {
            Logger2.i(StringDecoder.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 56));
        }

        if (closeIconSize > 0) {
            try {
                ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
                layoutParams.width = closeIconSize;
                layoutParams.height = closeIconSize;
                closeButton.setLayoutParams(layoutParams);
                // For one placement value, contentFrame is aligned right, which needs it inside a
                // LinearLayout. A ClassCastException or a null placement is caught and printed,
                // after the sizing above has already been applied.
                String position = builder.getPlacement().toLowerCase();
                if (!TextUtils.isEmpty(position) && StringDecoder.decode(new byte[]{}, 179).equals(position)) {
                    // 内容区靠右
                    if (contentFrame != null) {
                        ((LinearLayout.LayoutParams) contentFrame.getLayoutParams()).gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // contentFrame starts invisible for every template; getCallToAction and addAdView show it
        // after the close delay.
        if (contentFrame != null) {
            contentFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 铺设媒体布局的背景图片
     *
     * @param mediaLayout 媒体布局
     * @param bitmap      图片，为空时按图片地址加载
     */
    public final void setupMediaView(RatioFrameLayout mediaLayout, Bitmap bitmap) {
        // Lays mediaLayout's background layer: the given bitmap with a stretched mask on top. With
        // no bitmap, it loads from getImageUrl, or falls back to black.
        if (bitmap != null) {
            float imageWidth = bitmap.getWidth();
            float imageHeight = bitmap.getHeight();
            if (screenOrientation == 1) {
                // In portrait, templates 9..17 always get the picture and the mask at the current
                // ratio.
                if (templateType >= 9 && templateType <= 17) {
                    mediaLayout.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageView maskView = new ImageView(getContext());
                    maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                    maskView.setImageResource(R.drawable.media_mask);
                    mediaLayout.addView(maskView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                } else if (imageWidth / imageHeight < 1.6666666f || imageWidth < 150 || imageHeight < 150) {
                    // Other portrait templates get a cropped picture and the mask only when the
                    // image is narrower than 1.6666666 or either side is under 150 px; the ratio
                    // is then forced to 1.6666666. For example, 1000×700 is 1.43 and is cropped,
                    // while 1920×1080 is 1.78 and adds nothing here.
                    Logger2.i(StringDecoder.decode(new byte[]{}, 21), StringDecoder2.decode(new byte[]{}, 255) + 1.6666666f);
                    mediaLayout.setRatio(1.6666666f);
                    ImageView imageView = createImageView(getContext(), bitmap);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mediaLayout.addView(imageView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageView maskView = new ImageView(getContext());
                    maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                    maskView.setImageResource(R.drawable.media_mask);
                    mediaLayout.addView(maskView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } else {
                // Landscape always adds the picture and the mask without changing the ratio.
                mediaLayout.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.media_mask);
                mediaLayout.addView(maskView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // The empty ImageView and the mask are added at once, fixing the layer order; the
                // bitmap arrives later in the callback.
                final ImageView imageView = createImageView(getContext(), null);
                mediaLayout.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.media_mask);
                mediaLayout.addView(maskView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // 请求图片
                loadImage(imageUrl, new BitmapCache.LoadCallback() {
                    @Override
                    public void onFailed(String url, String errorMsg) {
                        // getDataSourceRef returns builder; when it is null the failure is only
                        // logged, otherwise mediaLayout turns black.
                        if (getDataSourceRef(PopupMediaView.this) == null) {
                            Logger2.e(StringDecoder2.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 9));
                            return;
                        }
                        Logger2.i(StringDecoder2.decode(new byte[]{}, 226), StringDecoder2.decode(new byte[]{}, 70) + errorMsg);
                        mediaLayout.setBackgroundColor(Color.parseColor("#000000"));
                    }

                    @Override
                    public void onLoaded(String url, Bitmap loadedBitmap) {
                        // A null builder discards the result, and a null bitmap gives a black
                        // background.
                        if (getRequestRef(PopupMediaView.this) == null) {
                            Logger2.e(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 252));
                            return;
                        }
                        if (loadedBitmap == null) {
                            Logger2.i(StringDecoder2.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 82));
                            mediaLayout.setBackgroundColor(Color.parseColor("#000000"));
                            return;
                        }
                        Logger2.i(StringDecoder2.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 145));
                        // The loaded image is stored on notificationManager through getViewBuilder
                        // before it is shown.
                        getViewBuilder(PopupMediaView.this).setImage(loadedBitmap);
                        imageView.setImageBitmap(loadedBitmap);
                    }
                });
            } else {
                // With no bitmap and no URL, the area is plain black.
                mediaLayout.setBackgroundColor(Color.parseColor("#000000"));
            }
        }
        Logger2.i(StringDecoder.decode(new byte[]{}, 44), StringDecoder2.decode(new byte[]{}, 45));
    }

    /**
     * 获取模板类型
     *
     * @param popupMediaView 弹窗媒体视图
     * @return 返回模板类型
     */
    public static int getTemplateType(PopupMediaView popupMediaView) {
        // Static accessors give the anonymous listeners above access to fields; getDataSourceRef,
        // getRequestRef and getRequestData all return the same builder.
        return popupMediaView.templateType;
    }

    /**
     * 获取视图构建器
     */
    public static AdContainer getViewBuilder(PopupMediaView popupMediaView) {
        return popupMediaView.notificationManager;
    }

    /**
     * 获取根视图
     *
     * @return 返回根视图
     */
    public static View getRootView(PopupMediaView popupMediaView) {
        return popupMediaView.rootView;
    }

    /**
     * 获取预绘制计数
     *
     * @return 返回预绘制计数
     */
    public static int getPreDrawCount(PopupMediaView popupMediaView) {
        return popupMediaView.preDrawCount;
    }

    /**
     * 预绘制计数加一，返回加一前的值
     */
    public static int incrementPreDrawCount(PopupMediaView popupMediaView) {
        // Returns the value before the increment, so a count of 2 returns 2 and leaves 3.
        return popupMediaView.preDrawCount++;
    }

    /**
     * 获取请求数据
     */
    public static AdRequest getDataSourceRef(PopupMediaView popupMediaView) {
        return popupMediaView.builder;
    }

    /**
     * 获取请求数据
     */
    public static AdRequest getRequestRef(PopupMediaView popupMediaView) {
        return popupMediaView.builder;
    }

    /**
     * 获取请求数据，传给关闭监听器
     */
    public static AdRequest getRequestData(PopupMediaView popupMediaView) {
        return popupMediaView.builder;
    }

    /**
     * 获取动画控件
     *
     * @param popupMediaView 弹窗媒体视图实例
     */
    public static View getAnimatedViewRef(PopupMediaView popupMediaView) {
        return popupMediaView.animatedView;
    }

    /**
     * 获取内容容器
     *
     * @param popupMediaView 弹窗媒体视图实例
     */
    public static FrameLayout getContentFrame(PopupMediaView popupMediaView) {
        return popupMediaView.contentFrame;
    }

    /**
     * 获取关闭按钮监听器
     */
    public static CloseListener getCloseListener(PopupMediaView popupMediaView) {
        return popupMediaView.closeListener;
    }

    /**
     * 获取bitmap
     */
    public static Bitmap getBitmap(PopupMediaView popupMediaView) {
        // Template 15's icon bitmap is held in the inherited notification field.
        return popupMediaView.notification;
    }

    /**
     * 设置bitmap
     */
    public static Bitmap setBitmap(PopupMediaView popupMediaView, Bitmap bitmap) {
        popupMediaView.notification = bitmap;
        return popupMediaView.notification;
    }

}
