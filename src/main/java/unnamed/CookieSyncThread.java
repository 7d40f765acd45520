package unnamed;

import android.content.Context;

import com.norneVio.CookieHelper;

/**
 * 同步 Cookie 的后台线程
 * 检查 Cookie 是否有变化，如果有变化则更新保存
 */
public class CookieSyncThread extends Thread {
    // 关联的 CookieHelper 实例
    final CookieHelper cookieHelper;
    // 要同步 Cookie 的 URL
    final String url;
    // 之前的 cookie 值，用于比较是否改变
    final String previousCookie;
    final Context context;

    /**
     * 构造函数
     * @param helper CookieHelper 实例
     * @param url 目标 URL
     * @param cookie 之前的 Cookie 值
     * @param ctx Context 对象
     */
    public CookieSyncThread(CookieHelper helper, String url, String cookie, Context ctx) {
        this.cookieHelper = helper;
        this.url = url;
        this.previousCookie = cookie;
        this.context = ctx;
    }

    /**
     * 运行同步逻辑
     * 检查 Cookie 是否有变化
     */
    @Override
    public void run() {
        String currentCookie = cookieHelper.a(this.url);
        if (!currentCookie.equals(this.previousCookie)) {
            // Cookie 发生变化，更新保存
            cookieHelper.b(context, currentCookie);
            if (currentCookie.length() > 0) {
                cookieHelper.a(context, currentCookie);
            }
        }
    }
}
