package com.ixtedor;

/**
 * 由 native 库实现的字符串获取
 */
public final class IxteDor {

    private IxteDor() {}

    public static native String XvcodVJigGj();
}
