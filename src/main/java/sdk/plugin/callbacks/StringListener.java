/*
 * Single callback that delivers one string value to the implementer.
 */
package sdk.plugin.callbacks;

public interface StringListener {

    void onValue(String data);
}
