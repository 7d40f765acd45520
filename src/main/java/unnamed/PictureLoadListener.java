/*
 * Connects AdUtils bitmap results to a NormalLoadPictrue: a loaded bitmap is handed to the loader,
 * and a failure resubmits the loader itself to the shared AdThreadpool as a Runnable, so it runs
 * again.
 */
package unnamed;

import android.graphics.Bitmap;

import com.norneVio.utils.AdThreadpool;
import com.norneVio.utils.AdUtils;
import com.norneVio.utils.NormalLoadPictrue;

/**
 * 图片加载监听器
 * 成功时把位图交给加载器，失败时在线程池中执行加载器
 */
public class PictureLoadListener implements AdUtils.BitmapListener {
    // 关联的图片加载器
    final NormalLoadPictrue loader;

    public PictureLoadListener(NormalLoadPictrue loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // 将得到的位图交给加载器
        NormalLoadPictrue.a(this.loader, bitmap);
    }

    @Override
    public void onFail() {
        // 加载失败时使用线程池执行加载器，再次尝试加载图片
        AdThreadpool.getInstace().execute(this.loader);
    }
}
