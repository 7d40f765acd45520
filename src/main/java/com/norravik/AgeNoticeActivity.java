/*
 * Shows a centered notice screen that asks the user to accept terms before the app continues.
 * onCreate fills it from config: tip lines chosen by the "Tags" value, an optional rating image
 * chosen by "AgeFlag", and body text with colored, clickable ranges that open agreement and policy
 * pages. Buttons carry integer tags that onClick uses to tell them apart. The agreement flag from
 * getAgreementFlag decides whether the negative button shows and whether refusing goes straight
 * through or first passes a second confirmation dialog. Accepting calls PrivacyManager agree and
 * then the callback's onAgree; refusing clears the agreement and calls onDisagree; both then
 * finish the activity.
 */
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
import app.asset.cache.Logger2;
import com.evtelin.EventTracker;
import com.google.extra.config.Agreement;
import com.google.extra.config.ConfigEvtevel;
import com.selnobex.WebPageActivity;

public class AgeNoticeActivity extends FragmentActivity implements View.OnClickListener {
    private Button closeBtn;
    private View rootView = null;
    private Button nagativeBtn;
    private Button positiveBtn;
    /**
     * Holds the parsed "AgeFlag" value; onClick later builds the "AgeUrl" config key from it.
     */
    public int flag = 0;

    public int companyIndex = 0;


    private ImageView ageAppropriateTips;

    private Dialog cancelDialog;
    private final String TAG = AdConfig.decode(new byte[]{}, 15);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the app targets API 28 or higher and runs on API 26 or 27, the orientation request
        // is skipped and only a log line is written; on every other combination the configured
        // orientation is applied.
        if (getApplicationInfo().targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.log(AdConfig.decode(new byte[]{}, 235), AdConfig.decode(new byte[]{}, 209));
        } else
            setRequestedOrientation(ConfigEvtevel.getInstance().getScreenOrientation());
        // Runs before super.onCreate and before the config reads below, which all go through the
        // same ConfigEvtevel instance.
        ConfigEvtevel.getInstance().initConfig(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2k);
        rootView = findViewById(R.id.zvj);
        // Sizes the window to full width and content height, centered, so the activity sits like a
        // dialog over what is behind it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView ff = (TextView) findViewById(R.id.d42);
        TextView defaultTipText = (TextView) findViewById(R.id.r5);
        TextView pkc = (TextView) findViewById(R.id.jpp);
        // All three tip lines start hidden; the loop then shows each one whose keyword appears in
        // any tag, so several can be visible at once.
        ff.setVisibility(View.GONE);
        defaultTipText.setVisibility(View.GONE);
        pkc.setVisibility(View.GONE);
        String tagList = ConfigEvtevel.getInstance().getConfigVigames().get("Tags");
        // An empty or missing value gives null. A value such as "," splits into a zero-length
        // array and also falls to the default branch, which shows only the health line.
        String[] tags = TextUtils.isEmpty(tagList) ? null : tagList.split(",");
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                String tag = tags[i];
                // Matching uses contains, so a tag like "healthTip" or one with a leading space
                // still matches.
                if (tag.contains("health")) {
                    defaultTipText.setVisibility(View.VISIBLE);
                    defaultTipText.setText(getResources().getString(R.string.at2) + getResources().getString(R.string.mhw));
                }
                if (tag.contains("age")) {
                    ff.setVisibility(View.VISIBLE);
                    ff.setText(getResources().getString(R.string.ff) + getResources().getString(R.string.b7b));
                }
                if (tag.contains("antiAddiction")) {
                    pkc.setVisibility(View.VISIBLE);
                    pkc.setText(getResources().getString(R.string.pk8) + getResources().getString(R.string.n77));
                }
            }
        } else {
            defaultTipText.setVisibility(View.VISIBLE);
            defaultTipText.setText(getResources().getString(R.string.at2) + getResources().getString(R.string.mhw));
        }
        companyIndex = getIntent().getIntExtra("type", 0);
        TextView detailContentText = findViewById(R.id.w53);
        detailContentText.setMovementMethod(LinkMovementMethod.getInstance());    //设置可以点击
        // Index 0 selects the span offsets that fit the main screen's text; the confirmation
        // dialog uses index 1.
        detailContentText.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = findViewById(R.id.m95);
        // These integer tags are how onClick tells the buttons apart: 1 close, 2 accept, 3 refuse.
        // The rating image gets no tag and is handled by onClick's null-tag branch.
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.spe);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.pnd);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.vnp);
        String ageFlag = ConfigEvtevel.getInstance().getConfigVigames().get("AgeFlag");
        // A non-numeric value makes parseInt throw, which ends onCreate.
        flag = TextUtils.isEmpty(ageFlag) ? 0 : Integer.parseInt(ageFlag);
        Logger2.log(StringDecoder2.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 170) + flag);
        // Values 1 to 3 each pick one rating image; 0 and every other value hide the image.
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
        // This local shadows the field flag, so the field still holds the age value. Agreement
        // flags 4, 5 and 6 show the refuse button; an unset flag becomes 6 and also shows it.
        int flag = getAgreementFlag();
        if (flag == 4 || flag == 5 || flag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }
        EventTracker.trackEventWithDefaults(StringDecoder2.decode(new byte[]{}, 164));
    }


    /**
     * Builds the confirmation dialog; a null listener leaves that button with no click handler.
     * Its text uses the dialog offsets from createSpannableString(1).
     */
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

    /**
     * Colors and links fixed character ranges of a string resource. Index 0 uses ranges [7,13),
     * [14,20) and [21,29); index 1 uses [2,6), [7,11) and [12,18). The third range is only set
     * when a company name exists, and the company-less resource is chosen in that case. The
     * offsets must match the resource text: a range past its end makes setSpan throw.
     */
    private SpannableStringBuilder createSpannableString(int index) {
        String companyName = ConfigEvtevel.getInstance().getCompany();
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
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3db8f1")), start1, start1 + scLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3db8f1")), start2, start2 + scLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        } else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3db8f1")), start1, start1 + scLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3db8f1")), start2, start2 + scLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3db8f1")), start3, start3 + scLength2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        // Each clickable span also sets the same color in updateDrawState, so the link color holds
        // even where the link draw state would change it.
        ClickableSpan firstLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventTracker.trackEventWithDefaults(AdConfig.decode(new byte[]{}, 39));
                // The first link opens the agreement URL; the second and the company link both
                // open the policy URL.
                WebPageActivity.open(AgeNoticeActivity.this, Agreement.getInstance().getAgreementUrl(), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3db8f1"));
                ds.setUnderlineText(false);    //去掉下划线
            }
        };
        builder.setSpan(firstLinkSpan, start1, start1 + scLength, 0);

        ClickableSpan secondLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageActivity.open(AgeNoticeActivity.this, Agreement.getInstance().getPolicyUrl(), null);
                EventTracker.trackEventWithDefaults(StringDecoder2.decode(new byte[]{}, 107));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3db8f1"));
                ds.setUnderlineText(false);    //去掉下划线
            }
        };

        builder.setSpan(secondLinkSpan, start2, start2 + scLength1, 0);

        if ((!TextUtils.isEmpty(companyName))) {
            ClickableSpan companyLinkSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebPageActivity.open(AgeNoticeActivity.this, Agreement.getInstance().getPolicyUrl(), null);
                    EventTracker.trackEventWithDefaults(AdConfig.decode(new byte[]{}, 250));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3db8f1"));
                    ds.setUnderlineText(false);    //去掉下划线
                }
            };
            builder.setSpan(companyLinkSpan, start3, start3 + scLength2, 0);
        }
        return builder;
    }


    /**
     * Drives the branching: close opens the confirmation for flags 2, 3, 5 and 6, and refuse opens
     * it for 5 and 6; other values refuse at once. Inside the confirmation, its negative button
     * refuses for 3 and 6 and otherwise returns to the notice.
     */
    private int getAgreementFlag() {
        int flag = Agreement.getInstance().getAgreementFlag();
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
                // Consumes the back key so the screen can only be left through its buttons.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super skips Activity's default touch handling, which can
        // finish the activity on a touch outside the window.
        return false;
    }


    @Override
    public void onClick(View v) {

        // Only the rating image reaches this branch. With flag 2 the key is "AgeUrl2"; an empty or
        // missing URL does nothing.
        if (v.getTag() == null) {
            if (v.getId() == R.id.vnp) {
                String url = ConfigEvtevel.getInstance().getConfigVigames().get("AgeUrl" + flag);
                if (!TextUtils.isEmpty(url)) {
                    WebPageActivity.open(AgeNoticeActivity.this, url, null);
                }
            }
            return;
        }
        // The tags were stored as boxed Integers, so this cast unboxes them.
        int tag = (int) v.getTag();
        switch (tag) {
            case 1:
                EventTracker.trackEventWithDefaults(AdConfig.decode(new byte[]{}, 86));
                int flag = getAgreementFlag();
                if (flag == 2 || flag == 3 || flag == 5 || flag == 6) {
                    showCancelDialog(flag);
                } else {
                    closeDialog();
                }
                break;
            case 2:
                EventTracker.trackEventWithDefaults(StringDecoder2.decode(new byte[]{}, 123));
                // The agreement is recorded before the callback runs, so the callback sees the
                // accepted state.
                PrivacyManager.getInstance(this).agree();
                if (PrivacyManager.getInstance(this).callback != null) {
                    PrivacyManager.getInstance(this).callback.onAgree();
                }
                finish();
                break;
            case 3:
                EventTracker.trackEventWithDefaults(AdConfig.decode(new byte[]{}, 232));
                int flag1 = getAgreementFlag();
                if (flag1 == 5 || flag1 == 6) {
                    showCancelDialog(flag1);
                } else {
                    closeDialog();
                }
                break;
        }
    }

    /**
     * Refuses: clears the stored agreement, notifies the callback, then finishes the activity.
     */
    private void closeDialog() {
        PrivacyManager.getInstance(AgeNoticeActivity.this).clearAgreement();
        if (PrivacyManager.getInstance(this).callback != null) {
            PrivacyManager.getInstance(this).callback.onDisagree();
        }
        AgeNoticeActivity.this.finish();
    }


    /**
     * Opens the confirmation dialog. The flag passed in decides what its negative button does.
     */
    private void showCancelDialog(int flag) {
        EventTracker.trackEventWithDefaults(AdConfig.decode(new byte[]{}, 45));
        cancelDialog = createMyDialog(this, "", getString(R.string.mi0), getString(R.string.n7b), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEventWithDefaults(StringDecoder2.decode(new byte[]{}, 237));
                // The dialog is dismissed before the activity finishes.
                cancelDialog.cancel();
                PrivacyManager.getInstance(AgeNoticeActivity.this).agree();
                if (PrivacyManager.getInstance(AgeNoticeActivity.this).callback != null) {
                    PrivacyManager.getInstance(AgeNoticeActivity.this).callback.onAgree();
                }
                AgeNoticeActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEventWithDefaults(AdConfig.decode(new byte[]{}, 168));
                // Flags 3 and 6 turn this button into a final refusal; other flags close the
                // dialog and bring the notice back.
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
                EventTracker.trackEventWithDefaults(StringDecoder2.decode(new byte[]{}, 34));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });

        // With both cancel paths disabled, only the three buttons can dismiss the dialog, and each
        // one either restores the notice or finishes the activity.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // INVISIBLE keeps the notice's layout space while hiding it behind the dialog; the
        // dialog's listeners set it VISIBLE again when they return to the notice.
        rootView.setVisibility(View.INVISIBLE);
    }
}
