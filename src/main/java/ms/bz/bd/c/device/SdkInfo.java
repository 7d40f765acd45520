/*
 * Holds a name string computed once at class load by StringBridge.a, exposed through a static
 * getter.
 */
package ms.bz.bd.c.device;

public class SdkInfo {
    public static final String sdkName = (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{});

    public static String getSdkName() {
        return sdkName;
    }
}
