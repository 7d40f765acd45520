package app.agreement.impl;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;

import app.dialog.helper.DialogHelper;
import sdk.plugin.callbacks.BooleanListener;

@ServiceImpl
public class AgreementServiceImpl implements BooleanListener {
    @Override
    public void setAgreed(boolean isAgreed) {
        DialogHelper.getInstance().refresh(isAgreed);
    }

    @Override
    public void revokeAgreement() {
        DialogHelper.getInstance().resizeDialog();
    }

    @Override
    public void reportAgreement() {
        if(Build.VERSION.SDK_INT >= 17){
            DialogHelper.getInstance().showDialog();
        }

    }


}
