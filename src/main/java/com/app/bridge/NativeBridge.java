package com.app.bridge;

import app.asset.cache.Logger2;

// Loader of the project's native library (RemoteConfig's natives). The library is not part of this tree, so the
// natives stay unbound and each Java caller that reaches one gets UnsatisfiedLinkError there.
public final class NativeBridge {

    private NativeBridge() {
    }

    public static void load() {
        Logger2.w("NativeBridge", "native library not shipped");
    }
}
