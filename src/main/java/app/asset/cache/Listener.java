package app.asset.cache;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** TimeSync's SNTP client: asks a time server (UDP port 123) for the time and keeps the answer. */
public class Listener {
    private long ntpTime;
    private long elapsedBase;
    private long timeOffset;

    public boolean ping(String host, int timeout) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1b; // version 3, client mode
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), 123));
            socket.receive(new DatagramPacket(buffer, buffer.length));
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);
            timeOffset = ((readTime(buffer, 32) - requestTime) + (readTime(buffer, 40) - responseTime)) / 2;
            ntpTime = responseTime + timeOffset;
            elapsedBase = responseTicks;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // NTP timestamp (seconds since 1900 and a 32-bit fraction) to Java milliseconds.
    private static long readTime(byte[] b, int offset) {
        long seconds = read32(b, offset);
        long fraction = read32(b, offset + 4);
        return (seconds - 2208988800L) * 1000 + fraction * 1000 / 0x100000000L;
    }

    private static long read32(byte[] b, int o) {
        return ((b[o] & 0xffL) << 24) | ((b[o + 1] & 0xffL) << 16) | ((b[o + 2] & 0xffL) << 8) | (b[o + 3] & 0xffL);
    }

    /** The server's time when the answer came. */
    public long getNtpTime() {
        return ntpTime;
    }

    /** SystemClock.elapsedRealtime() when the answer came. */
    public long getElapsedBase() {
        return elapsedBase;
    }

    /** The server's clock minus this device's clock. */
    public long getTimeOffset() {
        return timeOffset;
    }
}
