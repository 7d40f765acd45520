package app.deeplink.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorvebex.DorveBexActivity;
import com.google.extra.config.Agreement;
import com.google.extra.config.ConfigEvtevel;

import app.ads.sdk.SdkLifecycleHook;
import app.asset.cache.MainThread;
import app.privacy.PrivacyCallback;
import app.privacy.PrivacyManager;
import app.registry.store.model.cache.QuotaStoreHolder;

/**
 * The splash screen and launcher: agreement config, then the privacy and age notice, then the game.
 */
public class AdParamCache extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkLifecycleHook.onCreate(this);
        // Fetched once per process: a second start goes on without waiting for a callback that will not come.
        if (Agreement.getInstance().isLoaded()) {
            launchAfterConfig();
            return;
        }
        Agreement.getInstance().loadConfigFromNet(new Agreement.OnResultListener() {
            @Override
            public void onResult(int flag) {
                MainThread.post(AdParamCache.this::launchAfterConfig);
            }
        });
    }

    private void launchAfterConfig() {
        if (isFinishing()) {
            return;
        }
        final Runnable openMain = this::openMain;
        PrivacyManager.startPrivacyActivity(this, ConfigEvtevel.getInstance().getCompanyIndex(), new PrivacyCallback() {
            @Override
            public void onAlreadyAgreed() {
                openMain.run();
            }

            @Override
            public void onAgree() {
                showDialog();
                MainThread.postDelayed(openMain, 100L);
            }

            @Override
            public void onDisagree() {
                int flag = Agreement.getInstance().getAgreementFlag();
                if (flag != 1 && flag != 4) {
                    finish();
                    System.exit(0);
                } else {
                    MainThread.postDelayed(openMain, 100L);
                }
            }
        });
    }

    /** Tells the agreement service (the plugin registered for BooleanListener) that the user agreed. */
    public void showDialog() {
        if (QuotaStoreHolder.booleanListener != null) {
            QuotaStoreHolder.booleanListener.setAgreed(true);
            QuotaStoreHolder.booleanListener.reportAgreement();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, DorveBexActivity.class));
        finish();
    }
}
