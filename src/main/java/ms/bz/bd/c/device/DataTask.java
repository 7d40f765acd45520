/*
 * Native-callback handler that returns getData() of the DataCollector singleton, obtained with the
 * context stored in ContextHolder.
 */
package ms.bz.bd.c.device;

public final class DataTask extends NativeBridge.Handler {

    @Override
    public Object handle(int i, long l, String s, Object o) throws Throwable {
        return DataCollector.getInstance(ContextHolder.getInstance().getContext()).getData();
    }
}
