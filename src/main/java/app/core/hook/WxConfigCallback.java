package app.core.hook;

/**
 * Called once with the WeChat app id when SocialAgentManager receives it.
 */
public interface WxConfigCallback {
    void accept(String appid);
}
