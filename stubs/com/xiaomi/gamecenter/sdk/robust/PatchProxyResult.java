// Stand-in for the Xiaomi game center SDK's hot-patch result (Robust's PatchProxyResult): whether a patch ran, and
// what it returned.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
