/*
 * Single refresh operation with no arguments and no return value to report an outcome.
 */
package sdk.plugin.callbacks;

public interface Refreshable {

    void refresh();

}
