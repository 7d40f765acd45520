// Stand-in for the Xiaomi game center SDK's OnExitListner (see MiCommplatform).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
