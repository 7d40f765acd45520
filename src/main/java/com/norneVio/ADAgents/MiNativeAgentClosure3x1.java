/*
 * Listener for a picture load: on success it puts the loaded bitmap into the ImageView given at
 * construction and logs it; on failure it only logs, so the view keeps whatever image it already
 * had.
 */
package com.norneVio.ADAgents;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norneVio.utils.NormalLoadPictrue;
import com.selnoVio.EvtevelLog;

class MiNativeAgentClosure3x1 implements NormalLoadPictrue.PicLoadListener {

    private final MiNativeAgentClosure3 outer;
    private final ImageView icon;

    MiNativeAgentClosure3x1(MiNativeAgentClosure3 outer, ImageView icon) {
        this.outer = outer;
        this.icon = icon;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
        EvtevelLog.i("MiNativeAgent","banner icon loaded");
    }

    @Override
    public void onFail() {
        EvtevelLog.i("MiNativeAgent","banner icon load failed");
    }
}
