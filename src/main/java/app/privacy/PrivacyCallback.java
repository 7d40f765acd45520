/*
 * Outcomes reported by the privacy-consent flow to its caller.
 */
package app.privacy;

public interface PrivacyCallback {
    void onAlreadyAgreed();
    void onAgree();
    void onDisagree();
}
