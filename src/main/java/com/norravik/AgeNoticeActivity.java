package com.norravik;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.fy.tjxd.mi.R;

import app.asset.cache.AdConfig;
import app.asset.cache.StringDecoder2;
import app.privacy.PrivacyManager;
import app.privacy.ui.PrivacyDialog;
import app.sdk.core.ads.util.AdRequest;
import app.asset.cache.Logger2;
import app.sdk.core.service.notice.NoticeConfig;
import app.config.remote.RemoteConfig;
import app.sdk.core.service.tracking.AdActivityTracker;

public class AgeNoticeActivity extends FragmentActivity implements View.OnClickListener {
    private Button closeBtn;
    private View rootView = null;
    private Button nagativeBtn;
    private Button positiveBtn;
    public int flag = 0;

    public int companyIndex = 0;


    private ImageView ageAppropriateTips;

    private Dialog cancelDialog;
    private final String TAG = AdConfig.decode(new byte[]{}, 15);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getApplicationInfo().targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.log(AdConfig.decode(new byte[]{}, 235), AdConfig.decode(new byte[]{}, 209));
        } else
            setRequestedOrientation(NoticeConfig.instance().orientation());
        NoticeConfig.instance().init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2k);
        rootView = findViewById(R.id.zvj);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView ff = (TextView) findViewById(R.id.d42);
        TextView defaultTipText = (TextView) findViewById(R.id.r5);
        TextView pkc = (TextView) findViewById(R.id.jpp);
        ff.setVisibility(View.GONE);
        defaultTipText.setVisibility(View.GONE);
        pkc.setVisibility(View.GONE);
        String[] tags = NoticeConfig.instance().tags();
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < NoticeConfig.instance().tags().length; i++) {
                String tag = NoticeConfig.instance().tags()[i];
                if (tag.contains(StringDecoder2.decode(new byte[]{}, 140))) {
                    defaultTipText.setVisibility(View.VISIBLE);
                    defaultTipText.setText(getResources().getString(R.string.at2) + getResources().getString(R.string.mhw));
                }
                if (tag.contains(AdConfig.decode(new byte[]{}, 197))) {
                    ff.setVisibility(View.VISIBLE);
                    ff.setText(getResources().getString(R.string.ff) + getResources().getString(R.string.b7b));
                }
                if (tag.contains(AdConfig.decode(new byte[]{}, 119))) {
                    pkc.setVisibility(View.VISIBLE);
                    pkc.setText(getResources().getString(R.string.pk8) + getResources().getString(R.string.n77));
                }
            }
        } else {
            defaultTipText.setVisibility(View.VISIBLE);
            defaultTipText.setText(getResources().getString(R.string.at2) + getResources().getString(R.string.mhw));
        }
        companyIndex = getIntent().getIntExtra(StringDecoder2.decode(new byte[]{}, 169), 0);
        TextView detailContentText = findViewById(R.id.w53);
        detailContentText.setMovementMethod(LinkMovementMethod.getInstance());    //设置可以点击
        detailContentText.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = findViewById(R.id.m95);
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.spe);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.pnd);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.vnp);
        Logger2.log(StringDecoder2.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 170) + NoticeConfig.instance().flag());
        flag = NoticeConfig.instance().flag();
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.g3o));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.fq8));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.cf7));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        int flag = getAgreementFlag();
        if (flag == 4 || flag == 5 || flag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }
        AdRequest.secondPanel(this);
        AdActivityTracker.track(StringDecoder2.decode(new byte[]{}, 164));
    }


    private Dialog createMyDialog(Context context, String title, String str, String nagativeStr, View.OnClickListener listener, View.OnClickListener onClickListener, View.OnClickListener close) {
        Dialog detailsDdialog = new PrivacyDialog(context, 330.0F, -2.0F, R.layout.b4f, R.style.a0);
        detailsDdialog.setContentView(R.layout.b4f);
        TextView detailContent = detailsDdialog.findViewById(R.id.zci);
        Button positiveBtn = detailsDdialog.findViewById(R.id.btn_positive);
        Button nagativeBtn = detailsDdialog.findViewById(R.id.btn_negative);
        ImageView closeBtn = (AppCompatImageView) detailsDdialog.findViewById(R.id.az_);
        detailContent.setMovementMethod(LinkMovementMethod.getInstance());    //设置可以点击
        detailContent.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        positiveBtn.setText(str);
        nagativeBtn.setText(nagativeStr);
        if (listener != null) {
            positiveBtn.setOnClickListener(listener);
        }
        if (onClickListener != null) {
            nagativeBtn.setOnClickListener(onClickListener);
        }
        if (close != null) {
            closeBtn.setOnClickListener(close);
        }
        return detailsDdialog;
    }

    private SpannableStringBuilder createSpannableString(int index) {
        String companyName = NoticeConfig.instance().companyName();
        int start1 = 7;
        int start2 = 14;
        int start3 = 21;
        int scLength = 6;
        int scLength1 = 6;
        int scLength2 = 8;
        String text = TextUtils.isEmpty(companyName) ? getResources().getString(R.string.f2u) : getResources().getString(R.string.rth);
        if ((index == 1)) {
            start1 = 2;
            start2 = 7;
            start3 = 12;
            scLength = 4;
            scLength1 = 4;
            scLength2 = 6;
            text = TextUtils.isEmpty(companyName) ? getResources().getString(R.string.avn) : getResources().getString(R.string.ukd);
        }


        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);


        if ((TextUtils.isEmpty(companyName))) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 46))), start1, start1 + scLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(AdConfig.decode(new byte[]{}, 16))), start2, start2 + scLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        } else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(AdConfig.decode(new byte[]{}, 209))), start1, start1 + scLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 34))), start2, start2 + scLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 208))), start3, start3 + scLength2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        ClickableSpan firstLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AdActivityTracker.track(AdConfig.decode(new byte[]{}, 39));
                RemoteConfig.sharedInstance().openPage(AgeNoticeActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(AdConfig.decode(new byte[]{}, 144)));
                ds.setUnderlineText(false);    //去掉下划线
            }
        };
        builder.setSpan(firstLinkSpan, start1, start1 + scLength, 0);

        ClickableSpan secondLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RemoteConfig.sharedInstance().openAltPage(AgeNoticeActivity.this, companyIndex);
                AdActivityTracker.track(StringDecoder2.decode(new byte[]{}, 107));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(AdConfig.decode(new byte[]{}, 197)));
                ds.setUnderlineText(false);    //去掉下划线
            }
        };

        builder.setSpan(secondLinkSpan, start2, start2 + scLength1, 0);

        if ((!TextUtils.isEmpty(companyName))) {
            ClickableSpan companyLinkSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    RemoteConfig.sharedInstance().openRetryPage(AgeNoticeActivity.this, companyIndex);
                    AdActivityTracker.track(AdConfig.decode(new byte[]{}, 250));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 165)));
                    ds.setUnderlineText(false);    //去掉下划线
                }
            };
            builder.setSpan(companyLinkSpan, start3, start3 + scLength2, 0);
        }
        return builder;
    }


    private int getAgreementFlag() {
        int flag = RemoteConfig.sharedInstance().getVersion();
        // -1 means no value is available; fall back to 6
        if (flag == -1) {
            return 6;
        }
        return flag;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


    @Override
    public void onClick(View v) {

        if (v.getTag() == null) {
            if (v.getId() == R.id.vnp) {
                String url = NoticeConfig.instance().resolveUrl(AgeNoticeActivity.this, flag);
                if (!TextUtils.isEmpty(url)) {
                    NoticeConfig.instance().openUrl(AgeNoticeActivity.this, url);
                }
            }
            return;
        }
        int tag = (int) v.getTag();
        switch (tag) {
            case 1:
                AdActivityTracker.track(AdConfig.decode(new byte[]{}, 86));
                int flag = getAgreementFlag();
                if (flag == 2 || flag == 3 || flag == 5 || flag == 6) {
                    showCancelDialog(flag);
                } else {
                    closeDialog();
                }
                break;
            case 2:
                AdActivityTracker.track(StringDecoder2.decode(new byte[]{}, 123));
                PrivacyManager.getInstance(this).agree();
                if (PrivacyManager.getInstance(this).callback != null) {
                    PrivacyManager.getInstance(this).callback.decline();
                }
                finish();
                break;
            case 3:
                AdActivityTracker.track(AdConfig.decode(new byte[]{}, 232));
                int flag1 = getAgreementFlag();
                if (flag1 == 5 || flag1 == 6) {
                    showCancelDialog(flag1);
                } else {
                    closeDialog();
                }
                break;
        }
    }

    private void closeDialog() {
        PrivacyManager.getInstance(AgeNoticeActivity.this).clearAgreement();
        if (PrivacyManager.getInstance(this).callback != null) {
            PrivacyManager.getInstance(this).callback.agree();
        }
        AgeNoticeActivity.this.finish();
    }


    private void showCancelDialog(int flag) {
        AdActivityTracker.track(AdConfig.decode(new byte[]{}, 45));
        cancelDialog = createMyDialog(this, "", getString(R.string.mi0), getString(R.string.n7b), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActivityTracker.track(StringDecoder2.decode(new byte[]{}, 237));
                cancelDialog.cancel();
                PrivacyManager.getInstance(AgeNoticeActivity.this).agree();
                if (PrivacyManager.getInstance(AgeNoticeActivity.this).callback != null) {
                    PrivacyManager.getInstance(AgeNoticeActivity.this).callback.decline();
                }
                AgeNoticeActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActivityTracker.track(AdConfig.decode(new byte[]{}, 168));
                if (flag == 3 || flag == 6) {
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActivityTracker.track(StringDecoder2.decode(new byte[]{}, 34));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });

        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        rootView.setVisibility(View.INVISIBLE);
    }
}
