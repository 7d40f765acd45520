/*
 * Contract for setting, revoking and reporting an agreed state flag.
 */
package sdk.plugin.callbacks;

public interface BooleanListener {
    void setAgreed(boolean state); //更新启用状态

    void revokeAgreement();

    void reportAgreement();
}
