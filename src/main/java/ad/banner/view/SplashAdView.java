/*
 * Builds a full-screen splash ad that closes itself after a short countdown. getCallToAction
 * inflates a landscape or portrait layout based on the current orientation, and registers the
 * title, body, call-to-action, image and advertiser views in an AdAssembler builder stored in
 * remoteViews. It also fills the text and creates a four-second CountDownTimer. addAdView starts
 * that timer once the ad arrives, and setImageViewParams or setMediaViewParams puts the creative
 * and the button bar into ratioLayout. The timer finishing, or a tap on the countdown text, calls
 * getAdView, which cancels the timer before handing off to the base class. The view fields are
 * assigned only in getCallToAction, so it must run before the image, media and listener methods.
 */
package ad.banner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fy.tjxd.mi.R;
import com.priledor.RatioFrameLayout;
import com.telsania.RippleButton;

import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ad.view.AdBaseView;
import ads.config.AdHost;
import ads.config.AdRequest;
import app.image.loader.cache.bitmap.BitmapCache;
import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * 开屏广告视图，展示广告图或媒体view，并带倒计时跳过按钮
 */
@SuppressLint("ViewConstructor")
public class SplashAdView extends AdBaseView {
    /**
     * Hidden until the first qualifying timer tick; tapping it ends the ad early.
     */
    public TextView countdownText;
    /**
     * Stays null until getCallToAction runs, which is why addAdView and getAdView null-check it.
     */
    public CountDownTimer countDownTimer;
    public RatioFrameLayout ratioLayout;
    public ViewGroup rootView;
    /**
     * Horizontal bar registered as the assembler's advertiser slot; it is pinned bottom-right
     * inside ratioLayout and then filled by setGGLogo.
     */
    public LinearLayout buttonBar;


    public SplashAdView(Context context, AdContainer container) {
        super(context,container);
    }

    /**
     * A tap on the countdown text routes through getAdView, so the timer is cancelled as well.
     * Only the call-to-action button's inner view gets the download listener.
     */
    private void setListener(final RippleButton rippleButton) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        countdownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdView();
            }
        });


        setDownloadListener(rippleButton.getButtonView());
    }

    /**
     * Makes this view fill its parent, centred on both axes, and always reports true.
     */
    @Override
    public boolean isInstance() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        this.setLayoutParams(params);
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // With no bitmap, the failure is reported through builder.reportError when the builder has
        // an id other than -1, otherwise as an ERROR request for the placement value. Then
        // instance is cleared and nothing is added to the layout.
        if (bitmap == null) {
            Logger2.d(StringDecoder2.decode(new byte[]{},4), StringDecoder.decode(new byte[]{},175));
            if (builder.getId() != -1) {
                builder.reportError(StringDecoder2.decode(new byte[]{},163),"");
            } else {
                String placement = builder.getValue(StringDecoder2.decode(new byte[]{},83));

                AdRequest.sendRequest(placement, AdRequest.PluginListener.ERROR,
                        builder.getDetail());
            }
            instance = false;
            return;
        }

        ImageView imageView = new ImageView(getContext());
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        imageView.setScaleType(scaleType);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.mm);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;

        // A bitmap under 150 px on either side keeps its native size instead of filling the frame;
        // for example, 120x300 gets 120x300 params.
        if (width < 150 || height < 150) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        // Only landscape bitmaps change the frame ratio; for example, 1200x600 gives 2.0. The 1.0f
        // avoids integer division. Portrait and square images keep the layout's existing ratio.
        if (width > height) {
            float ratio = width * 1.0f / height;
            ratioLayout.setRatio(ratio);
        }
        //将图片与按钮栏加入 ratioLayout（实现按比例缩放）
        ratioLayout.addView(imageView, layoutParams);

        // The bar is added after the image, so it draws on top of it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        ratioLayout.addView(buttonBar, params);
        setGGLogo(buttonBar);
    }

    @Override
    public void setMediaViewParams(View mediaView) {

        // Media views get a fixed 4:3 frame (about 1.333) whatever their own size, at full width
        // and wrapped height.
        FrameLayout.LayoutParams layoutParams_media = new FrameLayout.LayoutParams(-1, -2);
        layoutParams_media.gravity = Gravity.CENTER;


        float ratio = 4f / 3f;
        ratioLayout.setRatio(ratio);

        Logger2.d(StringDecoder.decode(new byte[]{},2), StringDecoder2.decode(new byte[]{},200) + ratio);

        // Passing a null bitmap makes loadBackground fetch getImageUrl asynchronously. It is
        // called before the media view is added so the background sits beneath it.
        loadBackground(ratioLayout, null);
        //添加媒体view
        ratioLayout.addView(mediaView, layoutParams_media);

        //添加按钮栏
        FrameLayout.LayoutParams layoutParams_buttons = new FrameLayout.LayoutParams(-2, -2);
        layoutParams_buttons.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        ratioLayout.addView(buttonBar, layoutParams_buttons);

        //追加GG Logo
        setGGLogo(buttonBar);
    }

    @Override
    public String getBody2() {
        return "splash";
    }

    @Override
    public void getCallToAction() {
        // Landscape gives style 0 and layout pnc; any other orientation, including undefined,
        // gives style 1 and layout yma. The same style is passed to
        // ratioLayout.setScreenOrientation further down.
        int default_style = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
        if (default_style == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.pnc, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.yma, null);
        }
        //construct views
        TextView titleView = rootView.findViewById(R.id.title_text);    //app name (ad title)
        countdownText = rootView.findViewById(R.id.kik);    //跳过
        ratioLayout = rootView.findViewById(R.id.ef2);
        TextView textView = rootView.findViewById(R.id.text);           //ad description
        RippleButton rippleButton = rootView.findViewById(R.id.h8c);
        // The inner button view is given id cws so that setCtaResId below resolves to it inside
        // rootView.
        rippleButton.getButtonView().setId(R.id.cws);


        buttonBar = new LinearLayout(getContext());
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setId(R.id.js6);

        AdAssembler.Builder assemblerBuilder = new AdAssembler.Builder(rootView);
        assemblerBuilder.setCtaResId(R.id.cws);
        assemblerBuilder.setTitleResId(R.id.title_text);
        assemblerBuilder.setBodyResId(R.id.text);
        assemblerBuilder.setImageResId(R.id.ef2);
        assemblerBuilder.setAdvertiserResId(R.id.js6);

        // The assembler ids must match views inside rootView, since the builder is constructed on
        // it.
        remoteViews = assemblerBuilder;

        if (default_style == 0) {
            ratioLayout.setScreenOrientation(0);
        } else {
            ratioLayout.setScreenOrientation(1);
        }

        //倒计时器
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                if (countdownText != null) {
                    if (second < 4) {
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText(StringDecoder.decode(new byte[]{},110) + (second + 1) + StringDecoder.decode(new byte[]{},143));
                    }
                }
            }

            @Override
            public void onFinish() {
                // Automatic close when the countdown ends; it goes through the same path as a tap
                // on the countdown text.
                getAdView();
            }
        };


        //ad body
        {
            // The cast assumes this view's parent in the layout is a FrameLayout; any other parent
            // type throws ClassCastException. Clearing padding and margins lets the white body run
            // edge to edge before it joins headline.
            View v = rootView.findViewById(R.id.vaq);
            v.setBackgroundColor(Color.WHITE);
            v.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            v.setLayoutParams(params);
            headline.add(v);
        }

        //set views
        {
            // With no notificationManager the method stops here. No text or listeners are set,
            // fillAppInfo is skipped, and rootView is never added to this view.
            if (notificationManager == null) {
                return;
            }

            if (rippleButton != null) {

                rippleButton.setButtonColor(Color.parseColor("#6ADBFE"));
                rippleButton.setRipplesColor(Color.parseColor("#506ADBFE"));
            }


            String title_final = "";
            String text_final = "";
            String btn_final = "";

            if (!TextUtils.isEmpty(notificationManager.getTitle())) {
                title_final = notificationManager.getTitle();
            }

            // Empty body and CTA values fall back to built-in decoded defaults; an empty title
            // stays empty and leaves titleView untouched.
            if (!TextUtils.isEmpty(notificationManager.getBody())) {
                text_final = notificationManager.getBody();
            } else {
                text_final = StringDecoder2.decode(new byte[]{},122);
            }

            if (!TextUtils.isEmpty(notificationManager.getCtaText())) {
                btn_final = notificationManager.getCtaText();
            } else {
                btn_final = StringDecoder.decode(new byte[]{},22);
            }

            if (titleView != null) {
                if (!TextUtils.isEmpty(title_final)) {
                    titleView.setText(title_final);
                }
            }

            if (!TextUtils.isEmpty(title_final) || !TextUtils.isEmpty(text_final)) {
                // If the body is empty but a title exists, the description repeats the title.
                if (TextUtils.isEmpty(text_final)) {
                    text_final = title_final;
                }

                textView.setVisibility(View.VISIBLE);
                textView.setText(text_final);
            }




            // Entries are added to headline in order: body container, ratio frame, then button.
            headline.add(ratioLayout);
            headline.add(rippleButton);


            rippleButton.getButtonView().setText(btn_final);

            // Must run after rootView is inflated, since it looks up the app-info views inside it.
            fillAppInfo();
            setListener(rippleButton);
        }
        Logger2.d(StringDecoder2.decode(new byte[]{},197), StringDecoder.decode(new byte[]{},68));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.addView(rootView, params);
    }
    /**
     * Shows the host app's own label (through labelRes), versionName and launcher icon. On
     * NameNotFoundException the trace is printed and the views keep whatever was already set.
     */
    public final void fillAppInfo() {
        TextView appTitle = rootView.findViewById(R.id.te1);
        TextView appVersion = rootView.findViewById(R.id.lq4);
        ImageView appIcon =  rootView.findViewById(R.id.a8a);

        PackageManager packageManager;
        PackageInfo info=null;
        try {
            packageManager = getContext().getPackageManager();
            info=packageManager.getPackageInfo(getContext().getPackageName(), 0);
            int labelRid=info.applicationInfo.labelRes;
            appTitle.setText(getContext().getResources().getString(labelRid));
            appVersion.setText(info.versionName);
            appIcon.setImageDrawable(info.applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * With a bitmap, the image and a FIT_XY mask overlay are added right away. With none, the
     * empty image and mask are added immediately, so the layering is fixed before the download
     * completes, and only the bitmap is filled in later. An empty URL adds nothing.
     */
    public final void loadBackground(RatioFrameLayout ratioLayout, Bitmap bitmap) {

        //加载背景图片
        if (bitmap != null) {
            ratioLayout.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(-1, -1));

            ImageView maskview = new ImageView(getContext());
            maskview.setScaleType(ImageView.ScaleType.FIT_XY);
            maskview.setImageResource(R.drawable.o9g);
            ratioLayout.addView(maskview, new FrameLayout.LayoutParams(-1, -1));
        } else {
            final String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                final ImageView imageView = createImageView(getContext(), null);
                ratioLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

                ImageView maskview = new ImageView(getContext());
                maskview.setScaleType(ImageView.ScaleType.FIT_XY);
                maskview.setImageResource(R.drawable.o9g);
                ratioLayout.addView(maskview, new FrameLayout.LayoutParams(-1, -1));

                loadImage(url, new BitmapCache.LoadCallback() {
                    @Override
                    public void onFailed(String msg, String keyInfo) {
                        Logger2.d(StringDecoder.decode(new byte[]{},250), StringDecoder.decode(new byte[]{},180) + keyInfo);
                    }

                    @Override
                    public void onLoaded(String url, Bitmap data) {
                        // The callback can arrive after the builder is gone; in that case it only
                        // logs and leaves the image empty.
                        if(builder==null)
                        {
                            Logger2.e(StringDecoder2.decode(new byte[]{},124), StringDecoder2.decode(new byte[]{},10));
                            return;
                        }

                        if (data == null) {
                            Logger2.d(StringDecoder2.decode(new byte[]{},109), StringDecoder.decode(new byte[]{},199));
                        } else {
                            Logger2.d(StringDecoder.decode(new byte[]{},86), StringDecoder.decode(new byte[]{},221));
                            imageView.setImageBitmap(data);
                        }
                    }
                });
            }
        }
        Logger2.d(StringDecoder.decode(new byte[]{},44), StringDecoder.decode(new byte[]{},168));
    }

    /**
     * The timer starts only after the base class has handled the received ad, so the countdown
     * reflects time on screen rather than load time.
     */
    @Override
    public void addAdView(AdHost adHost, String adKind)
    {
        super.addAdView(adHost,adKind);
        //可以收到广告之后，计时器开始计时
        if(countDownTimer!=null)
        {
            countDownTimer.start();
        }
    }

    @Override
    public void getAdView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.getAdView();
    }
}
