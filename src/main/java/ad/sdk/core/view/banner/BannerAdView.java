/*
 * Builds a fixed-height banner ad. getCallToAction inflates the layout, fills in the title,
 * description and call-to-action text from notificationManager, sizes the media area and registers
 * the views with an AdAssembler.Builder. setImageViewParams or setMediaViewParams then fill
 * mediaContainer, each first laying down a background through addBackground. That background comes
 * from a given bitmap, from a bitmap loaded from the ad's image URL, or is plain black. addAdView
 * starts an endless animation on downloadText, so getCallToAction must have run first, and
 * getAdView, which the close button triggers, recycles cachedBitmap.
 */
package ad.sdk.core.view.banner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fy.tjxd.mi.R;
import com.priledor.RatioFrameLayout;

import ads.config.AdHost;
import ads.layout.AdContainer;
import ads.layout.AdAssembler;
import ad.view.AdBaseView;
import app.asset.cache.DensityUtils;
import app.image.loader.cache.bitmap.BitmapCache;
import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class BannerAdView extends AdBaseView {

    public ViewGroup rootView;
    public TextView downloadText;
    /**
     * Banner height in dp, shared by every instance because it is static; isInstance uses it for
     * the view height and getCallToAction derives the media width from it.
     */
    public static int heightDp = 100;
    public RelativeLayout contentLayout;
    public RatioFrameLayout mediaContainer;
    public LinearLayout bottomLayout;
    /**
     * Background bitmap last set by setImageViewParams or by a finished URL load; getAdView
     * recycles it and clears the reference.
     */
    public Bitmap cachedBitmap;

    static {
        StringDecoder.decode(new byte[]{}, 175);
    }

    public BannerAdView(@NonNull Context context, AdContainer adContainer) {
        super(context, adContainer);
    }

    @Override
    public void addAdView(AdHost marker, String script) {
        super.addAdView(marker, script);
        AnimatorSet animatorSet = new AnimatorSet();
        // The keyframes swing the property through 0, 15, 0 and -15 three times and end at 0, so
        // each repeat starts and stops at rest; the target is downloadText, which only
        // getCallToAction assigns.
        ObjectAnimator animator = ObjectAnimator.ofFloat(downloadText, StringDecoder2.decode(new byte[]{}, 146), 0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f,
                15f, 0f, -15f, 0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The duration set on the AnimatorSet applies to its child, so one full 13-keyframe swing
        // takes 1000 ms and then repeats forever.
        animatorSet.setDuration(1000);
        animatorSet.play(animator);
        // Kept in the inherited animator field so the running set stays reachable after this
        // method returns.
        this.animator = animatorSet;
        animatorSet.start();
    }

    @Override
    public void getAdView() {
        super.getAdView();
        // The isRecycled check and the null assignment keep repeated calls from recycling the same
        // bitmap again.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }


    public final void addBackground(FrameLayout container, Bitmap adapterContainerBitmap) {
        // With a bitmap the background is drawn at once; FrameLayout paints later children on top,
        // so the o9g overlay, stretched with FIT_XY, covers the image and both fill the container.
        if (adapterContainerBitmap != null) {
            ImageView imageViewView = createImageView(getContext(), adapterContainerBitmap);
            container.addView(imageViewView, new FrameLayout.LayoutParams(-1, -1));
            ImageView link = new ImageView(getContext());
            link.setScaleType(ImageView.ScaleType.FIT_XY);
            link.setImageResource(R.drawable.o9g);
            container.addView(link, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // The empty image view and the overlay are added before loading, so the overlay
                // stays above the image when the bitmap arrives later.
                final ImageView imageView = createImageView(getContext(), null);
                container.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                ImageView link1 = new ImageView(getContext());
                link1.setScaleType(ImageView.ScaleType.FIT_XY);
                link1.setImageResource(R.drawable.o9g);
                container.addView(link1, new FrameLayout.LayoutParams(-1, -1));
                loadImage(imageUrl, new BitmapCache.LoadCallback() {
                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        // The callback can run after the inherited builder field is null; in that
                        // case it only logs and leaves the views untouched.
                        if (builder == null) {
                            Logger2.logError(StringDecoder2.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 242));
                            return;
                        }
                        if (bitmap != null) {
                            Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 110));
                            // Storing the loaded bitmap lets getAdView recycle it later.
                            cachedBitmap = bitmap;
                            imageView.setImageBitmap(cachedBitmap);
                        } else {
                            // A null bitmap is handled like a failed load: the container turns
                            // black.
                            Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 102));
                            container.setBackgroundColor(Color.parseColor("#000000"));
                        }
                    }

                    @Override
                    public void onFailed(String url, String error) {
                        if (builder == null) {
                            Logger2.logError(StringDecoder2.decode(new byte[]{}, 223), StringDecoder2.decode(new byte[]{}, 122));
                            return;
                        }
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 59) + error);
                        container.setBackgroundColor(Color.parseColor("#000000"));
                    }
                });
            } else {
                // With no bitmap and no URL, the container is only painted black.
                container.setBackgroundColor(Color.parseColor("#000000"));
            }
        }
        // Runs on every path, including the URL path before the asynchronous load has finished.
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 143));
    }

    @Override
    public String getBody2() {
        return "banner";
    }

    @Override
    public void getCallToAction() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so the layout params of the XML root are ignored and the
        // ones built next apply: full width, wrap-content height, pinned to the bottom.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.m9o, null);
        this.rootView = root;
        FrameLayout.LayoutParams frl = new FrameLayout.LayoutParams(-1, -2);
        frl.gravity = Gravity.BOTTOM;
        addView(root, frl);
        contentLayout = (RelativeLayout) findViewById(R.id.vaq);
        downloadText = (TextView) findViewById(R.id.cws);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        TextView desc = (TextView) findViewById(R.id.ve8);
        mediaContainer = (RatioFrameLayout) findViewById(R.id.ef2);
        ImageView close = (ImageView) findViewById(R.id.kik);

        bottomLayout = new LinearLayout(getContext());
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The id lets the builder below find this row, which is created in code, through
        // setAdvertiserResId; it sits at the bottom-right of contentLayout, where setGGLogo later
        // fills it.
        bottomLayout.setId(R.id.js6);
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(-2,
                -2);
        ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.addView(bottomLayout, ll);

        AdAssembler.Builder builder = new AdAssembler.Builder(root);
        builder.setCtaResId(R.id.cws);
        builder.setImageResId(R.id.ef2);
        builder.setAdvertiserResId(R.id.js6);
        builder.setTitleResId(R.id.title_text);
        builder.setIconResId(R.id.ve8);
        this.remoteViews = builder;

        // media area keeps a 16:9 ratio to the banner height
        int width = DensityUtils.dpToPx(getContext(), heightDp) * 16 / 9;
        // For example, with heightDp 100 at density 2.0, dpToPx gives 200 and 200 * 16 / 9 = 355
        // px after integer division; multiplying first keeps the fraction from being lost early.
        ViewGroup.LayoutParams layoutParams = mediaContainer.getLayoutParams();
        layoutParams.width = width;
        mediaContainer.setLayoutParams(layoutParams);

        headline.add(contentLayout);
        headline.add(mediaContainer);
        headline.add(downloadText);
        headline.add(titleText);

        // An empty or missing headline hides the description with INVISIBLE, which keeps its
        // space; an empty call-to-action or title falls back to a string from StringDecoder.
        String descStr = !TextUtils.isEmpty(notificationManager.getHeadline()) ? notificationManager.getHeadline() : "";
        String downloadTextStr = notificationManager.getCtaText();
        if (!TextUtils.isEmpty(descStr)) {
            desc.setText(descStr);
        } else {
            desc.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(downloadTextStr)) {
            downloadText.setText(downloadTextStr);
        } else {
            downloadText.setText(StringDecoder.decode(new byte[]{}, 202));
        }

        titleText.setText(!TextUtils.isEmpty(notificationManager.getTitle()) ? notificationManager.getTitle() : StringDecoder.decode(new byte[]{}, 227));

        // swallows clicks on the banner background
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Closing runs getAdView, which calls the base implementation and then recycles
        // cachedBitmap.
        close.setOnClickListener(v -> getAdView());

        setDownloadListener(downloadText);
    }

    @Override
    public boolean isInstance() {
        // Sizes the view to full width and heightDp converted to pixels, then always reports true.
        setLayoutParams(new FrameLayout.LayoutParams(-1, DensityUtils.dpToPx(getContext(), heightDp)));
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap image) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(image);
        imageView.setId(R.id.mm);
        int w = image.getWidth();
        int h = image.getHeight();
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(-1, -1);
        fl.gravity = Gravity.CENTER;
        // Square images smaller than 150 px keep their own size and are centred; for example,
        // 100x100 stays 100x100, while 100x120 or 200x200 fill the container. When w == h, the two
        // size tests are the same.
        if (w == h && (w < 150 || h < 150)) {
            fl.width = w;
            fl.height = h;
        }
        // A mutable RGB_565 copy becomes both the background and cachedBitmap, so recycling it in
        // getAdView leaves the passed-in image untouched.
        Bitmap copy = image.copy(Bitmap.Config.RGB_565, true);
        cachedBitmap = copy;
        addBackground(mediaContainer, copy);

        // Added after addBackground so the image is drawn above the background and the overlay.
        mediaContainer.addView(imageView, fl);
        setGGLogo(bottomLayout);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(-1, -1);
        // The ad's own image from notificationManager serves as the background; if it is null,
        // addBackground falls back to the URL load or to black.
        addBackground(mediaContainer, notificationManager.getImage());
        mediaContainer.addView(view, fl);
        setGGLogo(bottomLayout);
    }

    @Override
    public void setDownloadListener(final TextView downloadText) {
        notificationManager.setMarker(new AdContainer.AdMarker() {
        });
    }
}
