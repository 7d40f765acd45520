package app.config.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.fy.tjxd.mi.R;

import java.io.IOException;

import com.google.extra.DataCleanManager;
import com.google.extra.config.Agreement;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * 对话框助手工具类
 * 提供更新提示、强制更新等对话框显示功能
 */
public class DialogHelper {
    
    /**
     * 将dp单位转换为px单位
     */
    public static int dipToPx(Context context, float dpValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dpValue * dm.density + 0.5f);
    }
    
    /**
     * 显示更新提示对话框
     * @param activity 当前活动
     */
    public static void showUpdatePrompt(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        
        String title = activity.getResources().getString(R.string.kxg);
        builder.setTitle(title);
        
        String message = activity.getResources().getString(R.string.ar7);
        builder.setMessage(message);
        
        // 设置确定按钮
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showForceUpdateDialog(activity);
            }
        };
        builder.setPositiveButton(StringDecoder2.decode(new byte[]{}, 2), confirmListener);
        
        // 设置取消按钮
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton(StringDecoder2.decode(new byte[]{}, 76), cancelListener);
        
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    /**
     * 显示强制更新对话框
     * @param activity 当前活动
     */
    public static void showForceUpdateDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        
        String title = activity.getResources().getString(R.string.c18);
        builder.setTitle(title);
        
        String messageTemplate = activity.getResources().getString(R.string.bds);
        String versionName = Agreement.getInstance().getEmailNoNull();
        String formattedMessage = String.format(
                messageTemplate, 
                StringDecoder2.decode(new byte[]{}, 65) + versionName + StringDecoder.decode(new byte[]{}, 48));
        
        builder.setMessage(Html.fromHtml(formattedMessage));
        
        // 获取屏幕信息
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        
        // 设置确定按钮
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                
                // 清理缓存
                DataCleanManager.clearCache(activity.getApplicationContext());
                
                try {
                    Runtime.getRuntime().exec(
                        StringDecoder.decode(new byte[]{}, 128) + activity.getPackageName());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                activity.finish();
                
                // 杀死进程
                System.exit(0);
            }
        };
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, 80), confirmListener);
        
        // 设置取消按钮
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, 174), cancelListener);
        
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, 
            screenHeight / 4);
    }
}
