package unnamed;

import android.graphics.Bitmap;

/**
 * 位图交付任务
 * 在主线程中执行，将位图交付给监听器
 */
class BitmapDeliveryTask implements Runnable {
    // 关联的 LocalBitmapLoader 实例
    final LocalBitmapLoader owner;
    // 要交付的位图
    final Bitmap bitmap;

    /**
     * 构造函数
     * @param owner LocalBitmapLoader 实例
     * @param bitmap 要交付的位图
     */
    BitmapDeliveryTask(LocalBitmapLoader owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    /**
     * 运行任务，在主线程中交付位图
     */
    @Override
    public void run() {
        // 在主线程中回调监听器
        this.owner.listener.onSuccess(this.bitmap);
    }
}
