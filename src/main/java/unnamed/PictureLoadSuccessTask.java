/*
 * Runnable that delivers a loaded bitmap to the listener returned by NormalLoadPictrue.a(loader).
 * Any exception thrown by onLoaded becomes an onFail call on that same listener.
 */
package unnamed;

import android.graphics.Bitmap;

import com.norneVio.utils.NormalLoadPictrue;

/**
 * 图片加载成功后回调监听器的任务
 */
public class PictureLoadSuccessTask implements Runnable {
    // 图片加载器实例
    final NormalLoadPictrue loader;
    // 加载得到的位图
    final Bitmap bitmap;

    public PictureLoadSuccessTask(NormalLoadPictrue task, Bitmap bitmap) {
        this.loader = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            // 安全地调用加载完成回调，如果失败则回调失败方法
            if (NormalLoadPictrue.a(this.loader) != null) {
                NormalLoadPictrue.a(this.loader).onLoaded(this.bitmap);
            }
        } catch (Exception e) {
            // The listener is looked up again here, so a null listener is skipped on the failure
            // path too.
            if (NormalLoadPictrue.a(this.loader) != null) {
                NormalLoadPictrue.a(this.loader).onFail();
            }
        }
    }
}
