/*
 * Builds a native ad layout in code: a container frame holding a media frame, a logo row, a
 * full-size GIF border and a close icon, then sizes and places this view from values read through
 * the inherited builder. getCallToAction creates the three fields and must run before isInstance,
 * setImageViewParams or setMediaViewParams, since each of those adds children to them.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fy.tjxd.mi.R;
import com.priledor.RatioFrameLayout;

import pl.droidsonroids.gif.GifImageView;

import app.asset.cache.DensityUtils;
import ads.layout.AdContainer;
import ad.view.AdBaseView;
import ads.layout.AdAssembler;

public class GifNativeAdView extends AdBaseView {

    public FrameLayout containerLayout;
    public RatioFrameLayout mediaView;
    public LinearLayout logoLayout;

    public GifNativeAdView(@NonNull Context context, @NonNull AdContainer adContainer) {
        super(context, adContainer);
    }

    @Override
    public void setImageViewParams(Bitmap image){
        // FIT_CENTER keeps the bitmap's aspect ratio inside the media frame, which it fills.
        ImageView imageSrcView= new ImageView(getContext());
        imageSrcView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageSrcView.setImageBitmap(image);
        mediaView.addView(imageSrcView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View mediaView){
        this.mediaView.addView(mediaView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public String getBody2() {
        return "msg";
    }

    @Override
    public void getCallToAction() {
        // Fresh views are made on each call, so a second call leaves the earlier container added
        // to this view.
        containerLayout=new FrameLayout(getContext());
        mediaView=new RatioFrameLayout(getContext());
        logoLayout=new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);

        // These ids must match the ones given to the assembler below, so that it can find the
        // image and advertiser views inside the container.
        containerLayout.setId(R.id.vaq);
        mediaView.setId(R.id.ef2);
        logoLayout.setId(R.id.js6);

        addView(containerLayout);
        headline.add(containerLayout);
        AdAssembler.Builder builder=new AdAssembler.Builder(containerLayout);
        builder.setImageResId(R.id.ef2);
        builder.setAdvertiserResId(R.id.js6);
        this.remoteViews=builder;
    }

    @Override
    public boolean isInstance() {
        // Integer.parseInt throws NumberFormatException if any of these four values is not a plain
        // decimal integer.
        int x=Integer.parseInt(this.builder.getValue("x"));
        int y=Integer.parseInt(this.builder.getValue("y"));
        int width=Integer.parseInt(this.builder.getValue("width"));
        int height=Integer.parseInt(this.builder.getValue("height"));
        int margin= DensityUtils.dpToPx(getContext(),2.0F);
        int closeIconSize=DensityUtils.dpToPx(getContext(),15.0F);

        FrameLayout.LayoutParams params;

        //视频容器
        params=new FrameLayout.LayoutParams(width,(width*6)/5);
        params.gravity= Gravity.CENTER;
        params.setMargins(margin,margin,margin,margin);
        containerLayout.addView(mediaView,params);

        //logo布局
        params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.BOTTOM|Gravity.RIGHT;
        containerLayout.addView(logoLayout,params);
        setGGLogo(logoLayout);

        //背景gif
        GifImageView gifImage=new GifImageView(getContext());
        gifImage.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImage.setBackgroundResource(R.drawable.native_msg_gif_border);
        containerLayout.addView(gifImage,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //关闭View
        ImageView closeIcon=new ImageView(getContext());
        closeIcon.setImageResource(R.drawable.native_close);
        params=new FrameLayout.LayoutParams(closeIconSize,closeIconSize);
        params.gravity= Gravity.RIGHT|Gravity.TOP;
        params.setMargins(margin,margin,margin,margin);
        containerLayout.addView(closeIcon,params);
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the inherited getAdView; its return value is not used.
                getAdView();
            }
        });

        //本身布局
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(width,height);
        // The x and y values become margins, placing this view at that offset inside its parent.
        layoutParams.topMargin=y;
        layoutParams.leftMargin=x;
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(0xffffffff);
        return true;
    }

}
