package com.app.realname;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.fy.tjxd.mi.R;
import com.google.extra.config.ConfigEvtevel;

import app.core.ui.ToastActivity;
import app.prefs.worker.DurationFormatter;

/**
 * Real-name sign-up: name and ID number go to the account server (SubmitClickListener → RegisterResultListener);
 * adults are stored and the screen closes, minors are checked with the server and wait.
 */
public class RealNameLoginActivity extends ToastActivity {

    private static final String TAG = "RealNameLoginActivity";

    public ProgressDialog waitDialog;
    private EditText nameInput;
    private EditText idInput;
    private boolean agreed;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realname_login);
        nameInput = (EditText) findViewById(R.id.realname_name);
        idInput = (EditText) findViewById(R.id.realname_id);
        CheckBox agree = (CheckBox) findViewById(R.id.realname_agree);
        agreed = agree.isChecked();
        agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                agreed = checked;
            }
        });
        findViewById(R.id.realname_submit).setOnClickListener(new SubmitClickListener(this));
    }

    /** The real-name server: the RealNameUrl entry of ConfigEvtevel.xml, else this machine. */
    public static String getServerUrl() {
        String url = ConfigEvtevel.getInstance().getConfigVigames().get("RealNameUrl");
        return TextUtils.isEmpty(url) ? "http://127.0.0.1/" : url;
    }

    public static String getLogTag(RealNameLoginActivity activity) {
        return TAG;
    }

    public static boolean isAgreed(RealNameLoginActivity activity) {
        return activity.agreed;
    }

    public static void setAgreed(RealNameLoginActivity activity, boolean agreed) {
        activity.agreed = agreed;
    }

    public static EditText getNameInput(RealNameLoginActivity activity) {
        return activity.nameInput;
    }

    public static EditText getIdInput(RealNameLoginActivity activity) {
        return activity.idInput;
    }

    public static Handler getHandler(RealNameLoginActivity activity) {
        return activity.handler;
    }

    /** Shows that play is closed to this user for the given seconds. */
    public static void showWaitDialogFor(final RealNameLoginActivity activity, Context context, String user, int seconds) {
        activity.waitDialog = ProgressDialog.show(context, "", "未成年人当前不可游戏，请等待 " + DurationFormatter.format(seconds), true);
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.waitDialog.dismiss();
            }
        }, seconds * 1000L);
    }

    /** Shows the server's message; the user may submit again afterwards. */
    public static void showDelayedRetryDialogFor(RealNameLoginActivity activity, Context context, String message, String user, int seconds) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }
}
