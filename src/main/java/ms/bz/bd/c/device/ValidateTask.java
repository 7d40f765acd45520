/*
 * Native-callback handler that runs TokenValidator.validate on the stored context with the string
 * argument and o.toString(). It returns the value from StringBridge.a when validation passes, and
 * null otherwise.
 */
package ms.bz.bd.c.device;

public final class ValidateTask extends NativeBridge.Handler {

    @Override
    public Object handle(int i, long l, String s, Object o) throws Throwable {
        boolean valid = false;
        try {
            // A null o throws on toString(); that and any validator failure are caught below and
            // treated as a failed validation.
            valid = TokenValidator.validate(ContextHolder.getInstance().getContext(), s, o.toString());
        } catch (Throwable error) {
            String tag = (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{});
            valid = false;
        }
        return valid ? (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}) : null;
    }
}
