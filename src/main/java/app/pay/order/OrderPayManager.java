package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jr.si.PayResultDialog;
import com.lanreLio.BasePayApplicationAgent;
import com.lanreLio.FeeInfo;
import com.lanreLio.PayAgents.MiAgent;
import com.lanreLio.PayAgents.MiApplicationAgent;
import com.plugin.ads.BaseAd;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.deeplink.lifecycle.Envelope;
import app.display.pay.order.OnCloseListener;
import app.sdk.pay.order.AdRequest;

/**
 * The pay manager (MiAgent knows it as com.lanreLio.PayManager): the pay agents by pay type, the orders the game
 * places through them (after the minor-payment limit), each result back to the game as Envelope 11
 * (status "0" success, "1" failure, "2" cancel; pay id; reason; order id), and the exit dialog an agent offers.
 */
public class OrderPayManager {

    private static volatile OrderPayManager instance;

    // the agents' class names in the config were stripped: the first-commit agents, by class
    private final BaseAd[] agents = {new MiAgent(), new PayResultDialog()};
    private final BasePayApplicationAgent[] applicationAgents = {new MiApplicationAgent()};
    private final OnCloseListener payLimit = new OnCloseListener();
    private Application application;
    private Activity activity;
    private HashMap<String, String> orderTempInfo = new HashMap<>();
    private Runnable openExitGameCallback;
    private Runnable openCMExitGameCallback;
    private Runnable exitGameListener;

    private OrderPayManager() {
        for (BaseAd agent : agents) {
            agent.eventSink = payLimit;
            AdRequest.getInstance().register(agent);
        }
    }

    public static OrderPayManager getInstance() {
        if (instance == null) {
            synchronized (OrderPayManager.class) {
                if (instance == null) {
                    instance = new OrderPayManager();
                }
            }
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void applicationAttachBaseContext(Application app, Context base) {
        for (BasePayApplicationAgent agent : applicationAgents) {
            agent.attachBaseContext(app, base);
        }
    }

    public void applicationOnCreate(Application app) {
        application = app;
        for (BasePayApplicationAgent agent : applicationAgents) {
            agent.onCreate(app);
        }
    }

    public void init(Context context) {
        if (application == null) {
            application = (Application) context.getApplicationContext();
        }
        payLimit.init("pay_limit");
    }

    public void activityOnCreate(Activity activity) {
        this.activity = activity;
        for (BaseAd agent : agents) {
            agent.mActivity = activity;
            agent.checkAvailable(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (BaseAd agent : agents) {
            agent.onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (BaseAd agent : agents) {
            agent.onPause(activity);
        }
    }

    public void activityOnNewIntent(Intent intent) {
        for (BaseAd agent : agents) {
            agent.onNewIntent(intent);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BaseAd agent : agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** The pay type of the agent with the highest pay attribute (BaseAd.getPriority()). */
    public int getDefaultPayType() {
        BaseAd best = agents[0];
        for (BaseAd agent : agents) {
            if (agent.getPriority() > best.getPriority()) {
                best = agent;
            }
        }
        return best.getRetryCount();
    }

    /** The agent of a pay type; 0 or less: the default one. */
    public BaseAd getAgent(int payType) {
        return AdRequest.getInstance().getAd(payType > 0 ? payType : getDefaultPayType());
    }

    public FeeInfo getFeeInfo(int payType) {
        BaseAd agent = getAgent(payType);
        return agent == null ? null : agent.getLoader();
    }

    public HashMap<String, String> getOrderTempInfo() {
        return orderTempInfo;
    }

    /** The order as ConfigOptions keys (its field names: level = pay id, count = price, offset = pay type, ...). */
    public void orderPay(HashMap<String, String> payInfo) {
        orderPay(new ConfigOptions(payInfo));
    }

    public void orderPay(int payId, int price, int payType, String hint, String label) {
        ConfigOptions params = new ConfigOptions();
        params.setLevel(payId);
        params.setCount(price);
        params.setOffset(payType);
        params.setHint(hint);
        params.setLabel(label);
        orderPay(params);
    }

    public void orderPay(ConfigOptions params) {
        BaseAd agent = getAgent(params.getOffset());
        if (agent == null) {
            params.setStatus(-1);
            onPayFinish(params);
            return;
        }
        params.readFrom(agent);
        if (agent.getLoader() != null && !agent.hasItem(params.getLevel())) {
            params.setStatus(-3);
            onPayFinish(params);
            return;
        }
        if (params.getCount() <= 0 && agent.getLoader() != null) {
            params.setCount(agent.getLoader().findItemById(params.getLevel()).getPrice());
        }
        orderTempInfo = ConfigOptions.toMap(params);
        if (payLimit.canShow(params.getCount())) {
            params.setStatus(1);
            onPayFinish(params);
            return;
        }
        agent.show(activity, params);
    }

    public void onPayFinish(ConfigOptions params) {
        int result = params.getStatus();
        String status = String.valueOf(result == 0 || result == 2 ? result : 1);
        EventBus.getDefault().post(new Envelope(11, status, params.getLevel(), params.getDescription(), params.getSource()));
    }

    public void setOpenExitGameCallback(Runnable callback) {
        openExitGameCallback = callback;
    }

    public void setOpenCMExitGameCallback(Runnable callback) {
        openCMExitGameCallback = callback;
    }

    public boolean isOpenCMExitGameCallback() {
        return openCMExitGameCallback != null;
    }

    public void openCmExitGame() {
        if (openCMExitGameCallback != null) {
            openCMExitGameCallback.run();
        }
    }

    /** The game's own exit (GameManager's ExitCallback). */
    public void setExitGameListener(Runnable listener) {
        exitGameListener = listener;
    }

    public void onConfirmExitGame() {
        if (exitGameListener != null) {
            exitGameListener.run();
        }
    }

    /** Whether an agent offers its exit dialog. */
    public boolean isSupportExit() {
        return openExitGameCallback != null;
    }

    /** The agent's exit dialog, else the default exit: straight to the game's own exit. */
    public void openExitGame() {
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
        } else {
            onConfirmExitGame();
        }
    }
}
