/*
 * Puts upload work on one background thread behind a process-wide singleton. Callers use
 * requestUpload, which queues message 0 after a delay from ControlState unless one is already
 * pending. The handler then runs UploadTask.execute on its own thread. Message 10 instead checks
 * connectivity and, only when connected, queues message 0 after one second. Construction also
 * registers a broadcast receiver, built with this scheduler, for an action taken from AdConfig.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.database.ControlState;
import com.xiaomi.onetrack.network.NetworkStatus;
import com.xiaomi.onetrack.util.Logger2;

import shield.text.codec.internal.core.AdConfig;
import shield.text.codec.internal.core.StringDecoder;

public class UploadScheduler {
    private static final int MSG_UPLOAD = 10;
    private SchedulerHandler handler;
    private static volatile UploadScheduler instance;
    private static final String placeholder = null;

    /**
     * Field initializers run before the constructor body, so this receiver already exists when
     * registerReceiver uses it.
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    private UploadScheduler() {
        HandlerThread handlerThread = new HandlerThread(AdConfig.timer(new byte[]{}, 243));
        handlerThread.start();
        this.handler = new SchedulerHandler(handlerThread.getLooper());
        registerReceiver(AppContext.getContext());
    }

    public static SchedulerHandler getHandler(UploadScheduler uploadScheduler) {
        return uploadScheduler.handler;
    }

    public void requestUpload() {
        this.handler.scheduleMessage(0);
    }

    /**
     * Double-checked locking on the volatile field means concurrent first calls create one
     * instance, one handler thread and one receiver registration.
     */
    public static UploadScheduler getInstance() {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    public static final class SchedulerHandler extends Handler {
        public SchedulerHandler(Looper looper) {
            super(looper);
        }

        public void scheduleMessage(int i) {
            // Coalesces requests: while a message with this what is queued, a new request neither
            // adds a message nor resets the delay, so the first request's delay stands.
            if (!hasMessages(i)) {
                long delay = ControlState.getDelay(i);
                Logger2.debug(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 134) + i + StringDecoder.decode(new byte[]{}, 89) + delay);
                sendDelayed(i, delay);
                return;
            }

            Logger2.debug(StringDecoder.decode(new byte[]{}, 251), AdConfig.timer(new byte[]{}, 235) + i);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger2.debug(AdConfig.timer(new byte[]{}, 135), AdConfig.timer(new byte[]{}, 105) + message.what);
            // Message 10 only checks the network; when connected it queues message 0 with a fixed
            // 1000 ms delay instead of the ControlState delay.
            if (message.what == 10) {
                boolean a2 = NetworkStatus.isConnected();
                Logger2.debug(StringDecoder.decode(new byte[]{}, 221), AdConfig.timer(new byte[]{}, 88) + a2);
                if (a2) {
                    sendDelayed(0, 1000);
                }
                return;
            }

            // Every other what, including 0, runs the upload here, so uploads triggered through
            // this handler run one at a time in queue order.
            UploadTask.execute();
        }

        public void cancelAll() {
            removeCallbacksAndMessages(null);
        }

        private void sendDelayed(int i, long j) {
            // Dropping any pending message with the same what first lets a later call replace the
            // earlier delay. For example, a pending 5000 ms message followed by a 1000 ms call
            // fires once, after 1000 ms.
            removeMessages(i);
            Logger2.debug(AdConfig.timer(new byte[]{}, 219), AdConfig.timer(new byte[]{}, 220) + i + AdConfig.timer(new byte[]{}, 97) + j);
            sendEmptyMessageDelayed(i, j);
        }
    }

    private void registerReceiver(Context context) {
        // With no context the scheduler still handles messages but gets no broadcasts; a
        // registration failure is logged and tolerated in the same way.
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AdConfig.timer(new byte[]{}, 32));
            context.registerReceiver(this.networkReceiver, intentFilter);
        } catch (Exception e) {
            Logger2.debug(AdConfig.timer(new byte[]{}, 185), AdConfig.timer(new byte[]{}, 64) + e);
        }
    }
}
