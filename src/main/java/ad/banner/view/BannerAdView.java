/*
 * Builds a banner ad whose large image area is a ratio-preserving frame and whose text sits in a
 * separately inflated bottom layout. getCallToAction must run first: it inflates both layouts,
 * stores the views it needs, registers their ids with an AdAssembler.Builder held in the inherited
 * remoteViews field, fills in the title, body, button and icon, and adds the root to this view.
 * After that, setImageViewParams (for a bitmap) or setMediaViewParams (for a video view) fills the
 * frame and the bottom image. getAdView calls the base class and then recycles any bitmap this
 * class kept.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fy.tjxd.mi.R;
import com.priledor.RatioFrameLayout;

import app.asset.cache.StringTable;
import app.asset.cache.StringTable2;
import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ad.view.AdBaseView;
import app.image.loader.cache.bitmap.BitmapCache;
import app.asset.cache.Logger2;

public class BannerAdView extends AdBaseView {
    private static final String TAG = BannerAdView.class.getSimpleName();

    private View rootView;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap from the async load,
     * so that getAdView can recycle it.
     */
    private Bitmap cachedBitmap;
    private ImageView iconView;
    /**
     * Inflated with no parent and never added to this view here; callers reach it through
     * getBottomView.
     */
    private RelativeLayout bottomView;
    /**
     * The frame with id yqb inside rootView that receives the image, skin overlay and media views.
     * It stays null until getCallToAction runs.
     */
    private RatioFrameLayout ratioLayout;
    private ImageView bottomImage;
    private View.OnClickListener clickListener;

    public BannerAdView(@NonNull Context context, AdContainer adContainer) {
        super(context, adContainer);
    }

    /**
     * With a bitmap, the image and the skin are added right away; without one, an empty image view
     * and the skin are added, and the image arrives later from getImageUrl.
     */
    private void setupImage(RatioFrameLayout ratioLayout, Bitmap bitmap) {
        // 如果有預先載入的 Bitmap，直接使用
        if (bitmap != null) {
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            ImageView imageView = createImageView(getContext(), bitmap);

            // 使用CENTER_CROP确保填满不留白，图片不拉伸
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            );

            // The image is added before the skin, so the skin is drawn above it.
            ratioLayout.addView(imageView, lp);

            // 添加覆盖皮肤
            ImageView skin = new ImageView(getContext());
            skin.setScaleType(ImageView.ScaleType.FIT_XY);
            skin.setImageResource(R.drawable.o9g);
            ratioLayout.addView(skin, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ));
        } else {
            // 否则异步加载
            final String imageUri = getImageUrl();
            if (!TextUtils.isEmpty(imageUri)) {

                // The image view is added empty so the layout does not wait on the network;
                // onLoaded fills it later.
                final ImageView imageView = createImageView(getContext(), null);

                // 居中显示
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                );
                lp.gravity = Gravity.CENTER;
                ratioLayout.addView(imageView, lp);

                // 添加覆盖皮肤
                final ImageView skin = new ImageView(getContext());
                skin.setScaleType(ImageView.ScaleType.FIT_XY);
                skin.setImageResource(R.drawable.o9g);
                ratioLayout.addView(skin, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ));

                // 异步加载图片
                loadImage(imageUri, new BitmapCache.LoadCallback() {
                    @Override
                    public void onFailed(String imageUrl, String error) {
                        // Each callback returns without touching any view when the inherited
                        // builder is null.
                        if (builder == null) {
                            Logger2.logError(StringTable.decode(new byte[]{}, 57),
                                    StringTable.decode(new byte[]{}, 0));
                            return;
                        }
                        Logger2.logDebug(TAG, StringTable.decode(new byte[]{}, 217) + error);
                        // 设置默认背景
                        ratioLayout.setBackgroundColor(Color.parseColor("#000000"));
                    }

                    @Override
                    public void onLoaded(String imageUrl, Bitmap bitmap) {
                        if (builder == null) {
                            Logger2.logError(StringTable.decode(new byte[]{}, 199),
                                    StringTable2.decode(new byte[]{}, 148));
                            return;
                        }

                        if (bitmap == null) {
                            Logger2.logDebug(TAG, StringTable2.decode(new byte[]{}, 96));
                            ratioLayout.setBackgroundColor(Color.parseColor("#000000"));
                            return;
                        }

                        Logger2.logDebug(TAG, StringTable.decode(new byte[]{}, 176));
                        // Keeping the loaded bitmap lets getAdView recycle it along with a
                        // preloaded one.
                        cachedBitmap = bitmap;
                        // 更新图片
                        imageView.setImageBitmap(cachedBitmap);
                    }
                });
            } else {
                // 如果没有图片 URL，设置默认背景
                ratioLayout.setBackgroundColor(Color.parseColor("#000000"));
            }
        }
        Logger2.logDebug(TAG, StringTable2.decode(new byte[]{}, 193));
    }

    @Override
    public void getCallToAction() {
        // The root is inflated without a parent and attached to this view at the end of the
        // method.
        rootView = inflate(getContext(), R.layout.i5s, null);
        AdAssembler.Builder assemblerBuilder = new AdAssembler.Builder(rootView);
        // Each set...ResId call below tells the builder which view id holds the image, title, body
        // and call-to-action.
        super.remoteViews = assemblerBuilder;
        assemblerBuilder.setImageResId(R.id.yqb);
        /// -------------------------------上面是广告-----------------------------------------------
        ratioLayout = rootView.findViewById(R.id.yqb);
        iconView = rootView.findViewById(R.id.pkl);
        bottomView = (RelativeLayout) inflate(getContext(), R.layout.zqe, null);
        TextView tvTittle = bottomView.findViewById(R.id.tv_tittle);
        bottomImage = bottomView.findViewById(R.id.hqf);
        assemblerBuilder.setTitleResId(R.id.tv_tittle);

        TextView tvDesc = bottomView.findViewById(R.id.tv_desc);
        assemblerBuilder.setBodyResId(R.id.tv_desc);

        TextView tvBtn = bottomView.findViewById(R.id.tv_btn);
        assemblerBuilder.setCtaResId(R.id.tv_btn);

        assemblerBuilder.setImageResId(R.id.yqb);



        tvTittle.setText(notificationManager.getTitle());
        tvDesc.setText(notificationManager.getBody());
        tvBtn.setText(notificationManager.getCallToAction());
        // All three text views are appended to the inherited headline collection.
        headline.add(tvTittle);
        headline.add(tvDesc);
        headline.add(tvBtn);
        // The icon is only set when present; otherwise the layout's own default stays.
        if (notificationManager.getIcon() != null) {
            iconView.setImageBitmap(notificationManager.getIcon());
        }
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flp.gravity = Gravity.CENTER;
        this.addView(rootView, flp);
    }

    @Override
    public boolean isInstance() {
        return true;
    }

    /**
     * Relies on ratioLayout and bottomImage set by getCallToAction; calling it first would
     * dereference null fields.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        /// -------------------------------下面是图片-----------------------------------------------
        // 在框中的图片
        ImageView mediaImageView = new ImageView(getContext());

        mediaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 设置到ImageView中
        mediaImageView.setImageBitmap(bitmap);
        mediaImageView.setId(R.id.mm);
        // 图片下面
        bottomImage.setImageBitmap(bitmap);

        FrameLayout.LayoutParams mediaImageParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        );

        // 居中显示
        mediaImageParams.gravity = Gravity.CENTER;

        // 图片原始宽高信息 - 仅用于判断是否需要调整大小
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        // 图片较小时直接使用原始大小，不放大
        if (imageWidth < 150.0f || imageHeight < 150.0f) {
            // 使用原始大小，确保图片不会被拉伸超出预期大小
            mediaImageParams.width = imageWidth;
            mediaImageParams.height = imageHeight;
        }

        // 保存 Bitmap 的副本
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);

        // 设置图片
        setupImage(ratioLayout, cachedBitmap);

        // 添加到框中
        ratioLayout.addView(mediaImageView, mediaImageParams);
    }

    /**
     * The video view fills the frame. Only the bottom image is loaded from the URL, through Glide.
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        // 视频控件
        ratioLayout.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // 同时将图片加载到底部图片中
        if(!TextUtils.isEmpty(getImageUrl())) {
            Glide.with(mediaView.getContext()).load(getImageUrl()).into(bottomImage);
        }
    }

    @Override
    public void getAdView() {
        // Logs the id from the inherited builder, then lets the base class run before releasing
        // the bitmap.
        Logger2.logError(TAG, StringTable.decode(new byte[]{}, 81) + builder.getId());
        super.getAdView();
        // The null and isRecycled checks, plus clearing the field, make repeated calls recycle the
        // bitmap only once.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
    public RelativeLayout getBottomView() {
        return bottomView;
    }

    @Override
    public String getBody2() {
        // Returns the fixed string "banner".
        return "banner";
    }
}
