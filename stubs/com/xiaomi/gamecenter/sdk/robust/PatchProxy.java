// Stand-in for the Xiaomi game center SDK's hot-patch dispatcher (Robust's PatchProxy): with no patch installed every
// method runs its own body.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
