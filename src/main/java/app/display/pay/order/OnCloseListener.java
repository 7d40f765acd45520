/*
 * Tracks a monthly payment total in a named SharedPreferences file and decides whether a requested
 * amount should be refused with a dialog, based on a cached value stored under the "age" key. init
 * must run first, because every other method reads the preferences field it sets. onEvent records
 * successful payments: refresh resets the monthly total when the stored timestamp falls in another
 * month, and addCount adds to both the monthly and lifetime totals. When a QuotaStore is present,
 * it is updated and becomes the source of the current total. canShow checks an amount against
 * brackets of the cached value and shows the refusal text through showDialog.
 */
package app.display.pay.order;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fy.tjxd.mi.R;
import com.config.RemoteConfig;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.asset.cache.Logger2;
import com.app.market.DeviceInfo;
import app.asset.cache.MmkvStore;
import app.asset.cache.MainThread;
import app.registry.store.model.cache.QuotaStoreHolder;
import sdk.plugin.callbacks.QuotaStore;
import com.google.extra.config.ConfigEvtevel;
import app.pay.order.ConfigOptions;
import app.pay.order.OrderPayManager;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class OnCloseListener {

    /**
     * Null until init runs; every other method uses it without a null check.
     */
    public SharedPreferences notificationManager = null;
    /**
     * Cached value from the "age" key; -1 means it has not been read yet, and canShow loads it
     * once and keeps it afterwards.
     */
    public int tagToId = -1;

    /**
     * Running total for the current month, in the same units as the amounts passed in; when a
     * QuotaStore exists, its used value overwrites this.
     */
    public int tagToFile = 0;

    public void init(String name){
        notificationManager = OrderPayManager.getInstance().getApplication().getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        tagToFile = notificationManager.getInt("total", 0);
        // Zeroes the total just loaded if the last recorded payment was in an earlier month.
        refresh();
    }

    public void refresh() {
        Calendar calendar = Calendar.getInstance();
        long currTime = System.currentTimeMillis();
        calendar.setTimeInMillis(currTime);
        // Counts months since year zero, so months in different years never collide: December of
        // one year and January of the next differ by exactly 1.
        int val = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);

        // The current time is the default, so a file with no stored time never resets.
        calendar.setTimeInMillis(notificationManager.getLong("time", currTime));
        int CirclesDrawableUtils = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);

        if (val != CirclesDrawableUtils) {
            notificationManager.edit().putInt("total", 0).apply();
            tagToFile = 0;
        }

    }

    public int getTotal() {
        return tagToFile;
    }

    public final void showDialog(final String message) {
        // The dialog work is posted through MainThread, so this method can be called from any
        // thread.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(ActivityHolder.getInstance().getActivity(), R.style.ijj);

                // The back button closes the dialog, but touches outside it do not.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                // 获取Dialog窗口，包括大小什么的
                Window window = dialog.getWindow();
                if (window != null) {
                    // 设置背景
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        // 设置高度宽度
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        attributes.gravity = Gravity.CENTER;
                    }
                    window.setAttributes(attributes);
                }

                //套用布局文件加载视图
                LinearLayout layout = (LinearLayout) LayoutInflater.from(ActivityHolder.getInstance().getActivity()).inflate(R.layout.nd1, null);

                //找到布局文件中的控件
                TextView mContent = layout.findViewById(R.id.tv_content);
                TextView mConfirm = layout.findViewById(R.id.tv_OK);

                int screenWidth = DeviceInfo.getScreenSize(ActivityHolder.getInstance().getActivity()).getWidth();

                //对控件对应的宽高计算适配【重点】
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);

                //将视图加入到dialog中
                dialog.setContentView(layout, layoutParams);

                mConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button is the only control inside the dialog that closes it.
                        dialog.cancel();
                    }
                });
                mContent.setText(message);
                dialog.show();
            }
        });

    }

    public void addCount(int amount) {
        tagToFile += amount;
        notificationManager.edit().putInt("total", getTotal()).apply();
        // allTotal is a lifetime sum that refresh never resets; it is read back and incremented,
        // e.g. 300 stored plus 50 gives 350.
        notificationManager.edit().putInt("allTotal", loadTotal() + amount).apply();
    }

    public boolean canShow(int amount) {
        String switchValue = RemoteConfig.getConfigValue(StringDecoder2.decode(new byte[]{}, 252));
        // Limits are checked only when the remote switch value is present and differs from the
        // StringDecoder string, or when the health flag is on; otherwise the method returns false
        // at once.
        if (switchValue != null && !switchValue.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 47)) || ConfigEvtevel.getInstance().isHealthEnable()) {

            try {
                //监测是否介入合规额度
                QuotaStore quotaStore = QuotaStoreHolder.quotaStore;
                // When a QuotaStore is installed, its used amount replaces the local monthly total
                // before the limits are checked.
                if (quotaStore != null) {
                    tagToFile = quotaStore.getUsed();
                }

            } catch (Throwable t) {

            }

            // A non-numeric stored value makes parseInt throw out of this method.
            if(tagToId == -1) {
                String defaultValue;
                String key;
                if (TextUtils.isEmpty(MmkvStore.getString("age", ""))) {
                    key = "age";
                    defaultValue = "-1";
                } else {
                    key = "age";
                    defaultValue = "-1";
                }
                String value = MmkvStore.getString(key, defaultValue);
                tagToId = Integer.parseInt(value);
            }

            String logMessage = StringDecoder2.decode(new byte[]{}, 46) + tagToFile +
                    StringDecoder2.decode(new byte[]{}, 149) + tagToId;
            Logger2.log(StringDecoder.decode(new byte[]{}, 184), logMessage);


            String message;
            // Below 8, including negative, any amount is refused. From 8 to 15, single amounts up
            // to 5000 and monthly totals up to 20000 pass. For 16 and 17 the limits are 10000 and
            // 40000. At 18 and above, or for amounts within limits, the method returns false with
            // no dialog.
            if (tagToId < 0) {
                message = StringDecoder2.decode(new byte[]{}, 154);
            } else if (tagToId < 8) {
                message = StringDecoder2.decode(new byte[]{}, 183);
            } else if (tagToId < 16) {
                if (amount > 5000 || tagToFile + amount > 20000) {
                    // The remaining room is shown divided by 100, e.g. a total of 15000 leaves
                    // 5000, shown as 50; a total past the cap shows zero.
                    int maxPay = 20000 - tagToFile;
                    if (maxPay < 0) {
                        maxPay = 0;
                    }
                    DecimalFormat decimalFormat = new DecimalFormat(StringDecoder2.decode(new byte[]{}, 193));
                    String maxText = decimalFormat.format(maxPay / 100f);

                    message = StringDecoder2.decode(new byte[]{}, 26) + maxText + StringDecoder2.decode(new byte[]{}, 183);
                } else {
                    return false;
                }

            } else if (tagToId < 18) {
                if (amount > 10000 || tagToFile + amount > 40000) {
                    int maxPay = 40000 - tagToFile;
                    if (maxPay < 0) {
                        maxPay = 0;
                    }
                    DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, 13));
                    String maxText = decimalFormat.format(maxPay / 100f);

                    message = StringDecoder2.decode(new byte[]{}, 95) + maxText + StringDecoder2.decode(new byte[]{}, 81);

                } else {
                    return false;
                }
            } else {
                return false;
            }

            // Returning true means the refusal dialog was shown.
            showDialog(message);
        } else {
            return false;
        }
        return true;
    }

    public int loadTotal(){
        return notificationManager.getInt("allTotal", 0);
    }

    public void onEvent(ConfigOptions configOptions) {
        // Refresh runs first so that a change of month zeroes the total before this payment is
        // added.
        refresh();
        // Only status 0 is counted; any other status changes nothing.
        if (configOptions.getStatus() == 0) {
            addCount(configOptions.getCount());
            // Stamping the time after adding marks the current month as the one the total belongs
            // to.
            notificationManager.edit().putLong("time", System.currentTimeMillis()).apply();
            try {
                //同步存入合规库
                QuotaStore quotaStore = QuotaStoreHolder.quotaStore;
                if (quotaStore != null) {
                    quotaStore.record(configOptions.getCount());
                    // The store's used amount then replaces the locally summed total, which may
                    // differ from the value written under "total".
                    tagToFile = QuotaStoreHolder.quotaStore.getUsed();
                }
            } catch (Throwable t) {

            }
        }

    }
}
