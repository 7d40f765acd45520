/*
 * Looks up a file path by cache key in the map returned by AdUtils.a(), decodes that file into a
 * bitmap on the calling thread, and posts a BitmapDeliveryTask to the UI thread through ADManager
 * so the listener's onSuccess runs there. Every failure calls onFail directly on the loader's own
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norneVio.ADManager;
import com.norneVio.utils.AdUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 本地位图加载器
 * 从本地缓存中加载位图
 */
public final class LocalBitmapLoader implements Runnable {
    // 缓存键
    final String cacheKey;
    // 加载结果监听器
    final AdUtils.BitmapListener listener;

    public LocalBitmapLoader(String key, AdUtils.BitmapListener listener) {
        this.cacheKey = key;
        // BitmapDeliveryTask reads this listener later through its owner field.
        this.listener = listener;
    }

    /**
     * 运行加载逻辑
     * 从本地文件缓存中加载位图
     */
    @Override
    public void run() {
        // 根据缓存键获取本地文件路径
        File file = new File((String) AdUtils.a().get(this.cacheKey));
        if (file.exists()) {
            try {
                // 从文件流读取位图
                FileInputStream input = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                // Closing before the null check releases the stream on both the success and
                // failure paths.
                input.close();
                if (bitmap == null) {
                    // A null result means the file could not be decoded as an image.
                    this.listener.onFail();
                    return;
                }

                // 在主线程中交付位图
                ADManager.getInstance().postToUiThread(new BitmapDeliveryTask(this, bitmap));
            } catch (FileNotFoundException e) {
                // The file can vanish between the exists() check and opening it; this catch must
                // come before IOException, its superclass.
                e.printStackTrace();
                this.listener.onFail();
            } catch (IOException e) {
                this.listener.onFail();
                e.printStackTrace();
            }
        } else {
            // 文件不存在，回调失败
            this.listener.onFail();
        }
    }
}
