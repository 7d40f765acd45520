package app.core.hook;

/**
 * Receives the result of a social agent call (login, user info, share, invite...); null when no agent could take it.
 */
public interface Callback {
    void onParams(JsBridge result);
}
