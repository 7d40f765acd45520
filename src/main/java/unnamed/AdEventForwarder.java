/*
 * Sends ad status, open-result, click and coin-request events for an ad item to the native layer
 * by its id. Status, click and coin events are then relayed to each callback in the list returned
 * by ADManagerNative.b(), while open results go only to native.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADManagerNative;
import com.norneVio.ADParam;

import java.util.List;

public final class AdEventForwarder implements ADManager.AdParamCallback {
    @Override
    public void onStatusChanged(ADParam param, int status) {
        // A closed item is taken out of ADManagerNative.a() by its boxed id before native learns
        // the new status.
        if (status == ADParam.ADItemStaus_Closed) {
            ADManagerNative.a().remove(Integer.valueOf(param.getId()));
        }
        ADManagerNative.nativeSetSourceItemStatus(param.getId(), status);
        // Native is always told first, and Java listeners follow in list order.
        if (ADManagerNative.b().size() > 0) {
            for (ADManager.AdParamCallback callback : (List<ADManager.AdParamCallback>) ADManagerNative.b()) {
                callback.onStatusChanged(param, status);
            }
        }
    }

    @Override
    public void onOpenResult(ADParam param, int result) {
        ADManagerNative.nativeOpenResult(param.getId(), result);
    }

    @Override
    public void onClicked(ADParam param) {
        ADManagerNative.nativeOnAdClicked(param.getId());
        if (ADManagerNative.b().size() > 0) {
            for (ADManager.AdParamCallback callback : (List<ADManager.AdParamCallback>) ADManagerNative.b()) {
                callback.onClicked(param);
            }
        }
    }

    @Override
    public void onRequestAddGameCoin(ADParam param, int amount, int coinType, String coinName) {
        ADManagerNative.nativeAddGameCoin(param.getId(), amount, coinType, coinName);
        if (ADManagerNative.b().size() > 0) {
            for (ADManager.AdParamCallback callback : (List<ADManager.AdParamCallback>) ADManagerNative.b()) {
                callback.onRequestAddGameCoin(param, amount, coinType, coinName);
            }
        }
    }
}
