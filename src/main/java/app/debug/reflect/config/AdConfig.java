/*
 * Runs a queue of login notices taken from a JSON response. parseConfig fills noticesById and a
 * priorities array sorted from high to low, and it does this only once. showNext takes the highest
 * remaining notice, checks its display rule against MMKV values and posts showDialog on the main
 * thread. The dialog's button then either calls finishAndExit or calls showNext for the following
 * notice. All of this state lives in fields of the sharedInstance singleton, and later calls reuse
 * what the first parse produced while hasNotices still rechecks the text passed in.
 */
package app.debug.reflect.config;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fy.tjxd.mi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.ActivityHolder;
import app.registry.store.model.cache.QuotaStoreHolder;
import com.google.extra.config.ConfigEvtevel;
import sdk.plugin.callbacks.ContextStringHandler;
import app.asset.cache.MainThread;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.asset.cache.StringCipher;
import app.asset.cache.StringDecoder;

public class AdConfig {

    /**
     * Raw result of priorityList.toArray() kept from parsing; priorities is derived from it.
     */
    public Object[] objects;

    /**
     * Casts each element to Integer one by one, so an element of another type throws
     * ClassCastException.
     */
    public Integer[] toIntegerArray(Object[] objects) {
        Integer[] result = new Integer[objects.length];
        for (int i = 0; i < objects.length; i++) {
            result[i] = (Integer) objects[i];
        }
        return result;
    }

    public static AdConfig sharedInstance;

    /**
     * Creates the shared instance on first call with no locking, so every caller works on the same
     * queue state.
     */
    public static AdConfig getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AdConfig();
        }
        return sharedInstance;
    }

    public static String TAG = "AdConfig";

    /**
     * Priority values in parse order; showNext replaces it with a copy of the sorted priorities
     * and drops its head to advance.
     */
    public List<Integer> priorityList = new ArrayList<>();
    /**
     * Priorities sorted from high to low; its length is the count of notices still queued.
     */
    public Integer[] priorities;
    /**
     * Notice records keyed by their id string; a repeated id overwrites the earlier record while
     * its priority still goes into priorityList.
     */
    public HashMap<String, LogRecord> noticesById = new HashMap<>();
    /**
     * Notice most recently picked by showNext; the posted runnables read it through getCurrent
     * when they run, not when they are posted.
     */
    public LogRecord current;
    public static String active() {
        return TAG;
    }

    public static LogRecord getCurrent(AdConfig adConfig) {
        return adConfig.current;
    }

    public static void exitApplication(AdConfig adConfig) {
        adConfig.finishAndExit();
    }

    public static android.app.Dialog getDialog(AdConfig adConfig) {
        return adConfig.dialog;
    }
    public TextView messageView;

    public TextView titleView;

    public android.app.Dialog dialog;

    public Button button;

    /**
     * Sends an event only when QuotaStoreHolder.tagToId is set; otherwise the call does nothing.
     */
    public static void report(Context context, HashMap<String, String> paramMap) {
        ContextStringHandler reporter = QuotaStoreHolder.tagToId;
        if (reporter != null) {
            reporter.onEvent(context, StringCipher.decode(new byte[]{}, 59), paramMap);
        }
    }

    /**
     * Builds and shows a dialog for one notice on the top activity after reporting the notice id;
     * the record's content goes to messageView, its title to titleView, and its level picks both
     * the button label and what a click does.
     */
    public void showDialog(LogRecord record, String tag) {
        Activity topActivity = ActivityHolder.getInstance().getTopActivity();
        //activity不可用或已结束则return
        if (topActivity == null) return;
        // isDestroyed needs API 17, so on older devices the dialog is never shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return;
        if (topActivity.isFinishing() || topActivity.isDestroyed())
            return;
        final LogRecord item = record;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecoder.decode(new byte[]{}, 237), item.getMessage());
        paramMap.put(StringCipher.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 177));
        report(topActivity, paramMap);
        ConfigEvtevel.getInstance().initConfig(topActivity);
        // The dialog field is overwritten here, and showNext dismisses whichever dialog is stored
        // when it advances.
        dialog = new android.app.Dialog(topActivity, R.style.ifw);
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(false);// 不能取消
        RelativeLayout view;
        // Orientation 0 selects layout wc_ and any other value selects s6o; both must contain kne,
        // phe, o15 and ll_container.
        if (ConfigEvtevel.getInstance().getScreenOrientation() == 0) {
            view = (RelativeLayout) topActivity.getLayoutInflater().inflate(R.layout.wc_, null);
        } else {
            view = (RelativeLayout) topActivity.getLayoutInflater().inflate(R.layout.s6o, null);
        }
        messageView = view.findViewById(R.id.kne);
        titleView = view.findViewById(R.id.phe);
        button = view.findViewById(R.id.o15);
        messageView.setText(item.getTag());
        titleView.setText(item.getMethodName());
        //设置内容超过文本框可以滑动显示
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Levels other than 1 or 2 keep the layout's default label, and for them a click only
        // cancels the dialog.
        if (item.getLevel() == 1) {
            button.setText(R.string.pna);
        } else if (item.getLevel() == 2) {
            button.setText(R.string.v9u);
        }
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getLevel() == 1) {
                    exitApplication(AdConfig.this);
                } else if (item.getLevel() == 2) {
                    showNext(tag);
                }
                // showNext only posts the next dialog after a delay, so at this point the field
                // still refers to the dialog just clicked.
                getDialog(AdConfig.this).cancel();
            }
        });
        dialog.setContentView(view, new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT));
        // Centers the ll_container block inside the full-screen dialog root, with its height sized
        // to its content.
        LinearLayout linearLayout = view.findViewById(R.id.ll_container);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        dialog.show();
    }

    /**
     * Ends every task of the app on API 21 and up, finishes the top activity, then ends the
     * process with System.exit(0), so nothing after this call runs.
     */
    public final void finishAndExit() {
        Activity topActivity = ActivityHolder.getInstance().getTopActivity();
        android.app.ActivityManager am = (android.app.ActivityManager) topActivity.getSystemService("activity");
        //结束本应用的所有任务栈
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            java.util.List<android.app.ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (appTasks != null) {
                for (android.app.ActivityManager.AppTask task : appTasks) {
                    Logger2.e(TAG, StringDecoder.decode(new byte[]{}, 186) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        if (null != topActivity) {
            if (!topActivity.isFinishing()) {
                topActivity.finish();
            }
        }
        System.exit(0);
    }

    /**
     * Returns false for empty text, unparsable JSON or text without loginNotice; otherwise the
     * result depends only on whether noticesById still holds records, so the text acts only as a
     * gate.
     */
    public boolean hasNotices(String response) {
        if (TextUtils.isEmpty(response)) {
            Logger2.d(TAG, StringCipher.decode(new byte[]{}, 207));
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.toString().contains("loginNotice"))
                return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return !noticesById.isEmpty();
    }
    public boolean parsed;
    // 解析弹窗配置，只解析一次
    public final void parseConfig(String response) {
        // parsed becomes true even when the response is empty or parsing throws, so after such a
        // first call the queue stays empty.
        if (!parsed) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.toString().contains(StringCipher.decode(new byte[]{-72, -41, -80, -39, -73, -7, -106, -30, -117, -24, -115}, 212))) {
                        // Each entry of loginNotice.list becomes a LogRecord: id into message,
                        // content into tag, title into methodName, priority into threadId, button
                        // into level (default 2) and mode into lineNumber (default 1001); for mode
                        // 1003, times goes into priority (default 1).
                        JSONArray configs = jsonObject.optJSONObject("loginNotice").optJSONArray("list");
                        Logger2.e(TAG, StringDecoder.decode(new byte[]{}, 50) + configs.length());
                        for (int i = 0; i < configs.length(); i++) {
                            LogRecord record = new LogRecord();
                            JSONObject config = configs.optJSONObject(i);
                            record.setMessage(config.optString("id", "0"));
                            record.setTag(config.optString("content", ""));
                            record.setMethodName(config.optString("title", ""));
                            // Values are read as strings and then parsed, so a non-numeric
                            // priority, button, mode or times throws NumberFormatException, and
                            // the catch clears noticesById.
                            record.setThreadId(Integer.parseInt(config.optString("priority", "0")));
                            int level = Integer.parseInt(config.optString("button", "2"));
                            record.setLevel(level);
                            record.setLineNumber(Integer.parseInt(config.optString("mode", "1001")));
                            if (record.getLineNumber() == 1003) {
                                record.setPriority(Integer.parseInt(config.optString("times", "1")));
                            }
                            noticesById.put(config.optString("id", "0"), record);
                            priorityList.add(Integer.parseInt(config.optString("priority", "0")));
                        }
                        objects = priorityList.toArray();
                        priorities = toIntegerArray(objects);
                        Logger2.e(TAG, StringDecoder.decode(new byte[]{}, 56) + objects.length + StringDecoder.decode(new byte[]{}, 142) + priorities.length);
                        // 按优先级从大到小排序
                        for (int i = 0; i < priorities.length; i++) {
                            for (int j = i + 1; j < priorities.length; j++) {
                                if (priorities[i] < priorities[j]) {
                                    int temp = priorities[i];
                                    priorities[i] = priorities[j];
                                    priorities[j] = temp;
                                }
                            }
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    // Only the map is cleared here; priorityList and priorities keep whatever was
                    // added before the exception.
                    noticesById.clear();
                    e.printStackTrace();
                }
            }
            parsed = true;
        }
    }

    /**
     * Advances the queue by one notice. It dismisses the stored dialog, picks the record whose
     * priority equals the highest remaining one and removes it from both noticesById and
     * priorities. Its mode then decides on the main thread whether to show it or to recurse to the
     * next notice. tag is the response text, passed on to parseConfig, hasNotices and each later
     * showNext.
     */
    public void showNext(String tag) {
        if (dialog != null) {
            dialog.dismiss();
        }
        parseConfig(tag);
        if (!hasNotices(tag)) return;
        if (priorities.length > 0) {
            priorityList = new ArrayList<>(Arrays.asList(priorities));
            // When several records share the top priority, the loop keeps the last one met in
            // HashMap order; the others with that value are matched on later steps because the
            // chosen one has been removed from the map.
            for (Map.Entry<String, LogRecord> next : noticesById.entrySet()) {
                if (next.getValue().getThreadId() == priorityList.get(0)) {
                    current = next.getValue();
                }
            }
            Logger2.e(TAG, StringCipher.decode(new byte[]{}, 76) + priorityList);
            // Removing index 0 drops the highest priority, and the array is rebuilt from the
            // shortened list, so [7, 5, 3] becomes [5, 3].
            priorityList.remove(0);
            noticesById.remove(current.getMessage());
            priorities = toIntegerArray(priorityList.toArray());
            Logger2.e(TAG, StringCipher.decode(new byte[]{}, 222) + priorities);
            if (current != null) {
                Logger2.e(TAG, StringDecoder.decode(new byte[]{}, 180) + current.getMessage() + StringDecoder.decode(new byte[]{}, 242) + current.getLineNumber());
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // lineNumber holds the mode: 1001 shows a notice once ever, 1002 once per
                        // day of the year and 1003 up to its times count, each 1000 ms before
                        // showDialog runs; any other mode does nothing, which ends the chain.
                        switch (getCurrent(AdConfig.this).getLineNumber()) {
                            case 1001:
                                // The once_ flag is written before the dialog is shown, so the
                                // notice counts as shown even if showDialog later returns early.
                                if (!MmkvStore.getBoolean(active(), "once_" + getCurrent(AdConfig.this).getMessage(), false)) {
                                    MmkvStore.putBoolean(active(), "once_" + getCurrent(AdConfig.this).getMessage(), true);
                                    MainThread.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog(getCurrent(AdConfig.this), tag);
                                        }
                                    }, 1000);
                                } else {
                                    //已显示过就下一个
                                    showNext(tag);
                                }
                                break;
                            case 1002:
                                int counts = MmkvStore.getInt(active(), "day_" + getCurrent(AdConfig.this).getMessage(), -1);
                                // Only the day number is stored and compared, so a stored 45
                                // against today's 45 skips the notice, while any other value shows
                                // it and stores today.
                                int days = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);//当前天数
                                if (counts == -1 || counts != days) {
                                    MmkvStore.putInt(active(), "day_" + getCurrent(AdConfig.this).getMessage(), days);
                                    Logger2.e(active(), StringCipher.decode(new byte[]{}, 228) + MmkvStore.getInt(active(), StringCipher.decode(new byte[]{}, 16), 0));
                                    MainThread.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog(getCurrent(AdConfig.this), tag);//显示弹窗
                                        }
                                    }, 1000);
                                } else {
                                    //今天已显示过就下一个
                                    showNext(tag);
                                }
                                break;
                            case 1003:
                                int nums = MmkvStore.getInt(active(), "times_" + getCurrent(AdConfig.this).getMessage(), 0);
                                // With times 3, stored counts 0, 1 and 2 each show the notice and
                                // increment the count; at 3 the notice is skipped for the next
                                // one.
                                if (nums < getCurrent(AdConfig.this).getPriority()) {
                                    MmkvStore.putInt(active(), "times_" + getCurrent(AdConfig.this).getMessage(), ++nums);
                                    Logger2.e(active(), StringCipher.decode(new byte[]{}, 222) + MmkvStore.getInt(active(), StringCipher.decode(new byte[]{}, 72) + getCurrent(AdConfig.this).getMessage(), 0));
                                    MainThread.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog(getCurrent(AdConfig.this), tag);//显示弹窗
                                        }
                                    }, 1000);
                                } else {
                                    //次数已满就下一个
                                    showNext(tag);
                                }
                                break;
                        }
                    }
                });
            }
        }
    }

}
