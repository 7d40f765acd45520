/*
 * Holds an integer code with a variable list of arguments, exposed as public fields and getters.
 */
package app.deeplink.lifecycle;

/**
 * 整型码与参数的容器
 */
public class Envelope {

    public int code;
    public Object[] args;

    public Envelope(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
