/*
 * Runnable that reports a failed picture load to the listener returned by
 * NormalLoadPictrue.a(loader), and does nothing when that listener is null.
 */
package unnamed;

import com.norneVio.utils.NormalLoadPictrue;

/**
 * 图片加载失败后回调监听器的任务
 */
public class PictureLoadFailTask implements Runnable {
    final NormalLoadPictrue loader;

    public PictureLoadFailTask(NormalLoadPictrue loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (NormalLoadPictrue.a(this.loader) != null) {
            NormalLoadPictrue.a(this.loader).onFail();
        }
    }
}
