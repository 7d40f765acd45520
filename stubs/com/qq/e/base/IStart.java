// Stand-in for Tencent GDT's com.qq.e.base.IStart marker (the GDT SDK is not rebuilt).
package com.qq.e.base;

public interface IStart {
}
