package sdk.core.core.core.core.core;

/** State of the OpenID client: whether init ran, and whether the vendor's id service is on the device. */
public class SdkState {
    public static boolean inited;
    public static boolean enabled;
}
