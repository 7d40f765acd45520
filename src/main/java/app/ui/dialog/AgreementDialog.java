/*
 * Shows a dialog that the back key and outside taps cannot close. Its ixp button records
 * acceptance in MmkvStore under privacy/agreement_dialog, sends a tracking event and dismisses the
 * dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtelin.EventTracker;
import com.fy.tjxd.mi.R;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.MmkvStore;

public class AgreementDialog extends Dialog {
    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }


    public void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.q5h,null);
        view.findViewById(R.id.ixp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MmkvStore.putBoolean("privacy", "agreement_dialog", true);
                EventTracker.trackEventWithDefaults(StringDecoder2.decode(new byte[]{},225));
                dismiss();
            }
        });
        // Without both calls, back or an outside tap would close the dialog without storing
        // acceptance.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
}
