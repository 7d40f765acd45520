/*
 * Forwards the BooleanListener agreement callbacks into the static fields of AgreementFlags, so
 * any state set here is shared across the whole process.
 */
package app.agreement.impl;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;

import app.config.support.AgreementFlags;
import sdk.plugin.callbacks.BooleanListener;

@ServiceImpl
public class AgreementServiceImpl implements BooleanListener {
    @Override
    public void setAgreed(boolean isAgreed) {
        AgreementFlags.agreed = isAgreed;
    }

    @Override
    public void revokeAgreement() {
        AgreementFlags.agreed = false;
    }

    @Override
    public void reportAgreement() {
        // Below API 17 the call leaves reported unchanged.
        if(Build.VERSION.SDK_INT >= 17){
            AgreementFlags.reported = true;
        }

    }


}
