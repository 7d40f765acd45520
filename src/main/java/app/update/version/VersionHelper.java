package app.update.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.asset.cache.EventTracker;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * 版本助手工具类
 * 提供版本信息获取功能
 */
public class VersionHelper {
    
    /**
     * 缓存的版本号
     */
    public static long cachedVersionCode = -1;
    
    /**
     * 缓存的版本名称
     */
    public static String cachedVersionName = "";
    
    /**
     * 获取应用版本号
     * @param context 上下文
     * @return 版本号
     */
    public static long getVersionCode(Context context) {
        if (cachedVersionCode == -1) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                // 优先使用新API
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cachedVersionCode = info.getLongVersionCode();
                } else {
                    cachedVersionCode = (long) info.versionCode;
                }
                cachedVersionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                cachedVersionCode = -1;
            }
        }
        
        return cachedVersionCode;
    }
    
    /**
     * 检查版本是否有更新
     * @param context 上下文
     * @return 是否版本有更新
     */
    public static boolean isVersionChanged(Context context) {
        boolean hasVersionRecord = EventTracker.isEnabled(
                StringDecoder2.decode(new byte[]{}, 121), 
                "");
        
        if (!hasVersionRecord) {
            return true;
        }
        
        if (!EventTracker.isEnabled(
                StringDecoder.decode(new byte[]{}, 135), 
                "")) {
            return true;
        }
        
        long currentCode = getVersionCode(context);
        long savedCode = EventTracker.getLong(
                StringDecoder.decode(new byte[]{}, 95), 
                "", 
                -1L);
        
        String savedName = EventTracker.getString(
                cachedVersionName, 
                "", 
                "");
        
        return currentCode != savedCode || !cachedVersionName.equals(savedName);
    }
    
    /**
     * 保存当前版本信息
     * @param context 上下文
     */
    public static void reportVersion(Context context) {
        long versionCode = getVersionCode(context);
        EventTracker.putLong(
                StringDecoder2.decode(new byte[]{}, 39), 
                "", 
                versionCode);
        
        EventTracker.putString(
                StringDecoder.decode(new byte[]{}, 88), 
                "", 
                cachedVersionName);
    }
}
