/*
 * Mutable holder for a session name and timeout. The fields are public, and they stay null and
 * zero until set.
 */
package app.deeplink.lifecycle;

public class SessionData {
    public String name;
    public long timeout;

    public String getName() {
        return name;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setName(String name) {
        this.name = name;
    }
}
