package app.update.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.asset.cache.MmkvStore;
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
        boolean hasVersionRecord = MmkvStore.contains(
                "versionCode");
        
        if (!hasVersionRecord) {
            return true;
        }
        
        if (!MmkvStore.contains(
                "versionName")) {
            return true;
        }
        
        long currentCode = getVersionCode(context);
        long savedCode = MmkvStore.getLong(
                "versionCode",
                -1L);
        
        String savedName = MmkvStore.getString(
                "versionName",
                "");
        
        return currentCode != savedCode || !cachedVersionName.equals(savedName);
    }
    
    /**
     * 保存当前版本信息
     * @param context 上下文
     */
    public static void saveVersion(Context context) {
        long versionCode = getVersionCode(context);
        MmkvStore.putLong(
                "versionCode",
                versionCode);
        
        MmkvStore.putString(
                "versionName",
                cachedVersionName);
    }
}
