// Stand-in for the Xiaomi game center SDK's hot-patch hook (Robust's ChangeQuickRedirect): the patch a method may be
// redirected to. No patch is ever installed here.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
