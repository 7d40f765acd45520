package app.http.client.config;

/**
 * What HttpClient hands back: status code, status message, body text, or the raw body bytes.
 */
public class Response {
    public int code;
    public String message;
    public String text;
    public byte[] body;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
