/*
 * Reacts to feed ad events for a banner. Shows and clicks are logged and reported through
 * ADManager with the enclosing closure's ad parameters, while errors are only logged with both
 * error codes and the message.
 */
package com.norneVio.ADAgents;

import com.norneVio.ADManager;
import com.selnoVio.EvtevelLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

class MiNativeAgentClosure3x3 implements MMFeedAd.FeedAdInteractionListener {

    private final MiNativeAgentClosure3 outer;

    MiNativeAgentClosure3x3(MiNativeAgentClosure3 outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShown(MMFeedAd mmFeedAd) {
        EvtevelLog.i("MiNativeAgent", "banner opened");
        // The second argument tells the report kinds apart: 1 here for a show, 2 in onAdClicked
        // for a click.
        ADManager.getInstance().onADTJ(outer.adParam, 1, 1);
    }

    @Override
    public void onAdClicked(MMFeedAd mmFeedAd) {
        EvtevelLog.i("MiNativeAgent", "banner clicked");
        // The ad parameters get their own click notice before ADManager is told.
        outer.adParam.onClicked();
        ADManager.getInstance().onADTJ(outer.adParam, 2, 1);
    }

    @Override
    public void onAdError(MMFeedAd mmFeedAd, MMAdError adError) {
        EvtevelLog.i("MiNativeAgent", "banner open error,errorCode=" + adError.errorCode + ",externalErrorCode=" + adError.externalErrorCode + ",errorMsg=" + adError.errorMessage);
    }
}
