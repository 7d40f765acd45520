/*
 * Callback an ad view fires during full teardown, before it releases its request.
 */
package ads.layout;

public interface OnCloseListener {

    void onClose();
}
