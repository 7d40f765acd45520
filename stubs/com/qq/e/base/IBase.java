// Stand-in for Tencent GDT's com.qq.e.base.IBase marker (the GDT SDK is not rebuilt).
package com.qq.e.base;

public interface IBase {
}
