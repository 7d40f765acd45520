/*
 * Native-callback handler that calls flush() on the DataCollector singleton for the stored context
 * and then returns null.
 */
package ms.bz.bd.c.device;

public final class FlushTask extends NativeBridge.Handler {

    @Override
    public Object handle(int i, long l, String s, Object o) throws Throwable {
        DataCollector.getInstance(ContextHolder.getInstance().getContext()).flush();
        return null;
    }
}
