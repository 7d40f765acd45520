/*
 * Click handler for the submit button that fades the button in. If the agreement flag is set, it
 * checks that the trimmed name and ID number are non-empty, shows a blocking progress dialog and
 * starts registration with RegisterResultListener.
 */
package com.app.realname;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.view.View;

import app.asset.cache.StringDecoder2;
import sdk.platform.core.ui.AppContextHolder;

public class SubmitClickListener implements View.OnClickListener {
    public final RealNameLoginActivity activity;

    public SubmitClickListener(RealNameLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300).start();
        // When the agreement flag is false, the click does nothing beyond the fade animation.
        if (RealNameLoginActivity.isAgreed(this.activity)) {
            String name = RealNameLoginActivity.getNameInput(this.activity).getText().toString().trim();
            if (name.length() == 0) {
                this.activity.showError("请输入姓名");
                return;
            }
            String idNumber = RealNameLoginActivity.getIdInput(this.activity).getText().toString().trim();
            if (idNumber.length() == 0) {
                this.activity.showError("请输入身份证号");
                return;
            }
            // The dialog is stored on the activity so that RegisterResultListener can dismiss it
            // when the result arrives.
            this.activity.waitDialog = ProgressDialog.show(this.activity, "", "正在提交…", true);
            AppContextHolder.getInstance().register(name, idNumber, new RegisterResultListener(this, name, idNumber));
        }
    }
}
