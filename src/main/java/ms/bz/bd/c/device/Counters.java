/*
 * Process-wide counters held as plain static ints, with no synchronization or volatile.
 */
package ms.bz.bd.c.device;

public class Counters {
    public static int sequence = 0;
    public static int retryCount = 0;
}
