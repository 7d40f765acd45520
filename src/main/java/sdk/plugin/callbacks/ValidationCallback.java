/*
 * Boolean checks on inputs and tokens, plus an enabled flag and a release call.
 */
package sdk.plugin.callbacks;

/**
 * 验证回调
 */
public interface  ValidationCallback {

    boolean check(boolean force,String requirement,String input);

    boolean contains(String token);

    void release();

    boolean isEnabled();

}
