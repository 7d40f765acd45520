/*
 * Forwards status messages and display requests to the listener in SdkBridge.uiListener, through a
 * shared instance created on first use. dispatch and show read that static field on each call, so
 * a listener set later is used on the next call. With no listener, dispatch does nothing and show
 * only writes a log entry.
 */
package app.deeplink.lifecycle;

import android.content.Context;

import app.common.util.text.codec.StringDecoder;
import app.common.util.text.codec.StringDecoder2;
import app.deeplink.platform.common.bridge.SdkBridge;
import app.deeplink.platform.common.bridge.callback.ResultCallback;
import sdk.plugin.callbacks.UiEventListener;
import app.deeplink.platform.common.log.Logger2;

/**
 * 消息中心管理器
 *
 * 主要功能：
 * 1. 消息通知分发和显示
 * 2. 消息内容管理
 */
public class MessageCenter {

    public static MessageCenter instance;

    public String lastMessage;
    /**
     * Passed to register on each show call that finds a listener.
     */
    public int retryCount = 100;
    public interface MessageListener {}

    public static MessageCenter getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    public MessageCenter() {
        StringDecoder.decode(new byte[]{}, 122);
        this.lastMessage = null;
    }

    /**
     * 将状态和消息分发给已注册的监听器
     *
     * @param status        要发送的状态
     * @param message       要发送的消息内容
     */
    public void dispatch(boolean status, String message) {
        UiEventListener listener = SdkBridge.uiListener;
        if (listener != null) {
            listener.handle(status, message);
        }
    }

    /**
     * 获取最后一条消息
     */
    public String getLastMessage() {
        return lastMessage;
    }

    /**
     * 显示消息
     * 未注册监听器时只记录日志
     */
    public void show(Context context, String title) {
        UiEventListener listener = SdkBridge.uiListener;
        if (listener != null) {
            listener.display(context, title);
            // After display, registers with retryCount and an empty callback.
            SdkBridge.uiListener.register(retryCount, new ResultCallback() {
            });
        } else {
            Logger2.log(StringDecoder.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 58));
        }
    }

    public void setMessageListener(MessageListener listener) {}
}
