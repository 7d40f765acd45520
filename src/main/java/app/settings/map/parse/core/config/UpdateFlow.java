/*
 * Builds and shows an update prompt once this runnable is run. When the remote flag is set, it
 * reads a numeric mode from the outer dialog's client URL field. Mode 0 marks the shared
 * UpdateState dismissed. A resource found by name hands off to UpdateDialog.fullScreen. Modes 1
 * and 2 build a fixed-width, non-cancelable Dialog whose left button label depends on whether a
 * previously saved APK file still exists, with the clicks handled by separate listener classes.
 * Without the remote flag, a DelayedFlowTask wrapping this flow is posted with a two-second delay.
 */
package app.settings.map.parse.core.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.notice.base.text.config.StringDecoder;
import app.notice.base.text.config.StringDecoder2;
import app.settings.map.asset.cache.MainThreadPoster;
import app.settings.map.asset.cache.PrefsHelper;
import app.settings.map.asset.screen.ScreenHelper;
import app.settings.map.parse.state.UpdateState;
import com.evtelin.EventTracker;
import com.fy.tjxd.mi.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateFlow implements Runnable {

    public final Activity activity;

    public final AdConfig config;

    /**
     * Chooses between building the prompt immediately and deferring the whole flow through
     * DelayedFlowTask.
     */
    public final boolean remoteConfig;

    /**
     * Enclosing dialog whose client, read through static accessors, supplies both the mode number
     * and the message text.
     */
    public final UpdateDialog outer;

    public UpdateFlow(final UpdateDialog this$0, final boolean remoteConfig, final Activity activity, final AdConfig config) {
        this.outer = this$0;
        this.remoteConfig = remoteConfig;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        if(this.remoteConfig) {
            // A missing client or URL ends the run silently, with no dialog and no change to
            // UpdateState.
            if((UpdateDialog.client(this.outer) == null) || (UpdateDialog.client(this.outer).getUrl() == null)) {
                return;
            }
            // The URL field is read as the mode number, so "2" gives code 2; a non-numeric value
            // makes parseInt throw NumberFormatException out of run.
            final int code = Integer.parseInt(UpdateDialog.client(this.outer).getUrl());
            // Mode 0 shows nothing but still sets the dismissed flag, the same flag the dismiss
            // listener below sets.
            if(code == 0) {
                UpdateState.getInstance().setDismissed(true);
                return;
            }
            Resources r = this.activity.getResources();
            final String pkgName = this.activity.getPackageName();
            // getIdentifier returns 0 when the package has no resource with that name and type, so
            // only a positive id triggers the full-screen path.
            final int id = r.getIdentifier(StringDecoder.decode(new byte[]{}, 61),StringDecoder2.decode(new byte[]{}, 245), pkgName);
            // A layout found by name takes over from the built-in dialog.
            if(id > 0) {
                UpdateDialog.fullScreen(this.outer, this.activity, id, this.config, code);
                return;
            }
            // These views are captured by the click listeners created below, which update the text
            // and progress bar during the flow.
            final LinearLayout contentView = (LinearLayout)LayoutInflater.from(this.activity).inflate(R.layout.hmy, null);
            final ImageView icon = (ImageView)contentView.findViewById(R.id.uoy);
            final TextView tittle = (TextView)contentView.findViewById(R.id.tv_tittle);
            final TextView msg = (TextView)contentView.findViewById(R.id.tv_desc);
            final TextView leftBtn = (TextView)contentView.findViewById(R.id.tv_left_btn);
            final TextView rightBtn = (TextView)contentView.findViewById(R.id.tv_right_btn);
            final ProgressBar percent = (ProgressBar)contentView.findViewById(R.id.tv_bar);
            final Dialog p = new Dialog(this.activity, R.style.u9c);
            // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
            p.requestWindowFeature(1);
            // Back presses and outside touches cannot close it, so only a button action or code
            // can dismiss it.
            p.setCancelable(false);
            // Starts at 300dp. At density 3 that is 900 px, which exceeds a 720 px screen, so the
            // width becomes 9*720/10 = 648 px.
            int width = ScreenHelper.dpToPx(this.activity, 300.0f);
            if(p.getWindow() != null) {
                DisplayMetrics dm = new DisplayMetrics();
                p.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int deviceScreenWidth = dm.widthPixels;
                // Keep the dialog within 90% of a narrow screen.
                if(width > deviceScreenWidth) {
                    width = 9*deviceScreenWidth/10;
                }
            }
            // A height of -2 is WRAP_CONTENT, and gravity 17 is Gravity.CENTER.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,  -2);
            params.gravity = 17;
            p.setContentView(contentView, params);
            icon.setImageDrawable(this.activity.getPackageManager().getApplicationIcon(this.activity.getApplicationInfo()));
            tittle.setText(StringDecoder.decode(new byte[]{}, 86));
            // Lets long message text scroll inside the fixed-size TextView.
            msg.setMovementMethod(ScrollingMovementMethod.getInstance());
            msg.setText((CharSequence)UpdateDialog.client(this.outer).getLabel());
            View.OnClickListener ll;
            if(code == 1) {
                final String downloadUrl = this.config.getDownloadPath();
                // The saved APK path is keyed by the download URL; an empty default means no
                // download has been recorded for that URL.
                final String apkPath = PrefsHelper.getString(StringDecoder.decode(new byte[]{}, 240), downloadUrl, "");
                // A recorded path whose file no longer exists is treated the same as no download.
                if(TextUtils.isEmpty((CharSequence)apkPath) || !new File(apkPath).exists()) {
                    String text;
                    // Both branches clear the downloaded flag; only the button label depends on
                    // isDownloadable.
                    if(this.config.isDownloadable()) {
                        text = StringDecoder.decode(new byte[]{}, 105);
                        this.config.setDownloaded(false);
                    }
                    else {
                        text = StringDecoder2.decode(new byte[]{}, 188);
                        this.config.setDownloaded(false);
                    }
                    leftBtn.setText((CharSequence)text);
                }
                else {
                    this.config.setDownloaded(true);
                    leftBtn.setText((CharSequence)StringDecoder.decode(new byte[]{}, 158));
                    // The tag passes the existing file path to the click listener.
                    leftBtn.setTag((Object)apkPath);
                    // A full progress bar shows that the file is already present.
                    percent.setProgress(100);
                }
                leftBtn.setOnClickListener((View.OnClickListener)new ModeOneLeftClickListener(this, leftBtn, tittle, percent, code));
                rightBtn.setText((CharSequence)StringDecoder.decode(new byte[]{}, 15));
                ll = new ModeOneRightClickListener(this, code);
            }
            else if(code == 2) {
                final String downloadUrl = this.config.getDownloadPath();
                String apkPath = PrefsHelper.getString(StringDecoder2.decode(new byte[]{}, 111), downloadUrl, "");
                if(TextUtils.isEmpty((CharSequence)apkPath) || !new File(apkPath).exists()) {
                    String text;
                    if(this.config.isDownloadable()) {
                        text = StringDecoder2.decode(new byte[]{}, 229);
                        this.config.setDownloaded(false);
                    }
                    else {
                        text = StringDecoder2.decode(new byte[]{}, 20);
                        this.config.setDownloaded(false);
                    }
                    leftBtn.setText((CharSequence)text);
                }
                else {
                    this.config.setDownloaded(true);
                    leftBtn.setText((CharSequence)StringDecoder.decode(new byte[]{}, 26));
                    leftBtn.setTag((Object)apkPath);
                    percent.setProgress(100);
                }
                // Unlike mode 1, the mode-2 listeners receive the Dialog itself.
                leftBtn.setOnClickListener((View.OnClickListener)new ModeTwoLeftClickListener(this, p, leftBtn, percent, code));
                rightBtn.setText((CharSequence)StringDecoder2.decode(new byte[]{}, 231));
                ll = new ModeTwoRightClickListener(this, code, p);
            }
            else {
                // Any mode other than 0, 1 or 2 returns here without showing anything or touching
                // UpdateState.
                return;
            }
            rightBtn.setOnClickListener(ll);
            final Map<String, Object> params2 = new HashMap<String, Object>();
            // The tracked event carries the mode so the two dialog variants can be told apart.
            params2.put(StringDecoder.decode(new byte[]{}, 81), code);
            EventTracker.trackEvent(StringDecoder2.decode(new byte[]{}, 148), (Map)params2);
            p.show();
            // The listener is attached after show; it still runs on any later dismissal and sets
            // the shared dismissed flag.
            p.setOnDismissListener((DialogInterface.OnDismissListener)new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(final DialogInterface dialog) {
                    UpdateState.getInstance().setDismissed(true);
                }
            });
        }
        else {
            // The non-remote path does no work now and hands the flow to DelayedFlowTask after
            // 2000 ms.
            MainThreadPoster.postDelayed2((Runnable)new DelayedFlowTask(this), 2000L);
        }
    }
}
