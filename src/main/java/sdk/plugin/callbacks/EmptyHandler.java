/*
 * Marker interface with no methods, so implementing it requires no members.
 */
package sdk.plugin.callbacks;

public interface EmptyHandler {
}
