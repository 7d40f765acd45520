package sdk.plugin.callbacks;

/**
 * 验证回调
 */
public interface  ValidationCallback {

    boolean check(boolean force,String requirement,String input);

    boolean verify(String token);

    void clear();

    boolean isReady();

}
