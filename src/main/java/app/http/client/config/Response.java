package app.http.client.config;

/**
 * What HttpClient hands back: status code, status message, body text, or the raw body bytes.
 */
public class Response {
    public int timeout;
    public String message;
    public String name;
    public byte[] body;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
