/*
 * Downloads images over HTTP, shrinks large ones, stores the encoded bytes as files in an
 * app-private directory, and hands decoded bitmaps to callbacks. The load method is the entry
 * point: a path already on disk is decoded from its file, a path whose download is in flight gets
 * its callback added to the waiting set, and any other path starts an OkHttp request. The
 * request's response handler decodes and samples the data, then saves it through compressBitmap or
 * saveFile, which record the file in cachedPaths. It then wakes the waiting callbacks through
 * notifyLoaded or notifyFailed. Those two methods run the callbacks on the main-thread handler and
 * then drop the path's entry from pendingCallbacks, so the next request for that path starts
 * fresh.
 */
package app.image.loader.cache.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.security.codec.crypto.registry.Singleton;
import app.image.loader.executor.task.AdConfig;
import app.asset.cache.MainThread;
import app.stats.data.cache.io.session.ExitCallbackRegistry;

import static app.asset.cache.StringDecoder.decode;
import static app.asset.cache.Logger2.安卓日志;

/**
 * Bitmap 文件工具类
 *
 */
public class BitmapCache extends Singleton {
    /**
     * One shared client, so every download started by load goes through the same OkHttp instance.
     */
    public OkHttpClient httpClient = new OkHttpClient();

    /**
     * Maps a request path to the absolute path of its saved file; it holds 500 entries, and an
     * entry is added only after saveFile has written the file.
     */
    public LruCache<String, String> cachedPaths = new LruCache<>(500);

    /**
     * Keys are paths whose download is in flight, and values are the callbacks waiting on them;
     * load uses the presence of a key to avoid starting a second request for the same path.
     */
    public ConcurrentHashMap<String, Set<LoadCallback>> pendingCallbacks = new ConcurrentHashMap<>();

    @Deprecated
    public BitmapCache() {
        new LruCache<>(500);
    }

    /**
     * Same result as formatSize; the response handler calls it to log the downloaded byte count.
     */
    public static String sizeText(long size) {
        return formatSize(size);
    }

    /**
     * Rounds the raw factor from calcInitialSampleSize up to a power of two when it is 8 or less,
     * otherwise up to a multiple of 8. For example, 3 becomes 4, 8 stays 8, and 10 becomes (10 +
     * 7) / 8 * 8 = 16.
     */
    public static int calcSampleSize(BitmapFactory.Options options, int minSideLength,
                                     int maxNumOfPixels) {
        int 初始 = calcInitialSampleSize(options, minSideLength,
                maxNumOfPixels);
        int 样;
        if (初始 <= 8) {
            // 取不小于初始值的 2 的幂
            样 = 1;
            while (样 < 初始) {
                样 <<= 1;
            }
        } else {
            样 = (初始 + 7) / 8 * 8;
        }
        return 样;
    }

    /**
     * Finds the smallest factor that brings the pixel count under maxNumOfPixels (lowerBound) and
     * the largest that keeps both sides at least minSideLength (upperBound); -1 disables either
     * limit. For a 2000x1500 image with a limit of 262144 pixels, 3,000,000 / 262144 ≈ 11.44, sqrt
     * ≈ 3.38, so lowerBound is 4. With no side limit upperBound is 128, and the method returns 4.
     */
    public static int calcInitialSampleSize(BitmapFactory.Options options, int minSideLength,
                                            int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));
        int 样;
        // When the two limits conflict, the pixel limit wins, so memory use stays bounded even if
        // a side then drops below minSideLength.
        if (upperBound < lowerBound) {
            样 = lowerBound;
        } else {
            if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
                样 = 1;
            } else if (minSideLength == -1) {
                样 = lowerBound;
            } else {
                样 = upperBound;
            }
        }
        return 样;
    }

    /**
     * Static forwarder so the anonymous OkHttp callback in load can reach the instance method
     * through BitmapCache.this.
     */
    public static void forwardFailed(BitmapCache cache, String path, String error) {
        cache.notifyFailed(path, error);
    }

    /**
     * Picks the unit by thresholds: below 1024 the raw byte count is printed, below 1024*1024 the
     * value is divided by 1024, below 1024^3 by 1024*1024, and above that by 1024^3. Each range
     * appends its own suffix, so 1536 formats the value 1.5 with the second-range suffix.
     */
    public static String formatSize(long size) {
        DecimalFormat 数字格式化 = new DecimalFormat(decode(new byte[]{}, 218));
        String 文件空间大小;
        // Zero bytes skips the formatter and returns a fixed string.
        if (size == 0)
            return decode(new byte[]{}, 117);
        if (size >= 1024) {
            if (size < 1024 * 1024) {
                文件空间大小 = 数字格式化.format(size / 1024d) + decode(new byte[]{}, 22);
                return 文件空间大小;
            } else if (size < 1024 * 1024 * 1024) {
                文件空间大小 = 数字格式化.format(size / (1024 * 1024d)) + decode(new byte[]{}, 181);
                return 文件空间大小;
            } else {
                文件空间大小 = 数字格式化.format(size / (1024 * 1024 * 1024d)) + decode(new byte[]{}, 164);
                return 文件空间大小;
            }
        } else {
            文件空间大小 = 数字格式化.format((double) size) + decode(new byte[]{}, 100);
            return 文件空间大小;
        }
    }

    /**
     * Exposes the raw, untyped map of waiting callbacks.
     */
    public static ConcurrentHashMap getPendingCallbacks(BitmapCache cache) {
        return cache.pendingCallbacks;
    }

    public static LruCache<String, String> getCachedPaths(BitmapCache cache) {
        return cache.cachedPaths;
    }

    public static void forwardRemoveTag(BitmapCache cache, String path) {
        cache.removeTag(path);
    }

    public static Bitmap forwardCompress(BitmapCache cache, Context context, int option,
                                         String key, Bitmap bitmap) {
        return cache.compressBitmap(context, option, key, bitmap);
    }

    public static void forwardSave(BitmapCache cache, Context context, String path,
                                   byte[] data) {
        cache.saveFile(context, path, data);
    }

    public static void forwardLoaded(BitmapCache cache, String path, Bitmap bitmap) {
        cache.notifyLoaded(path, bitmap);
    }

    /**
     * Delegates to Singleton, keyed by this class, and casts the result.
     */
    public static BitmapCache getInstance() {
        return (BitmapCache) Singleton.getInstance(BitmapCache.class);
    }

    /**
     * Decodes the whole byte array at full resolution (sample size 1); it returns null when
     * BitmapFactory cannot decode the data.
     */
    public static Bitmap decodeBytes(byte[] 文件) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayInputStream 文件读取流 = new ByteArrayInputStream(文件);
        Bitmap bitmap = new SoftReference<Bitmap>(BitmapFactory.decodeStream(文件读取流, null, options)).get();
        try {
            文件读取流.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Needs both an index entry and a file that still decodes, so a deleted or corrupt file makes
     * load download the image again. The check decodes the whole file each time it runs.
     */
    public final boolean hasBitmap(String path) {
        return cachedPaths.get(path) != null && BitmapFactory.decodeFile(cachedPaths.get(path)) != null;
    }

    public boolean isUrl(String re) {
        String reg = "[^\\x00-\\x7f]"; // a name with non-ASCII characters is URL-encoded
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(re);
        return m.find();
    }

    /**
     * Decodes the cached file inside the runnable handed to AdConfig's runAsync. Unlike
     * notifyLoaded, the callback is called directly from that runnable, not posted to the main
     * handler. A path with no index entry fails at once, on the caller's thread.
     */
    public final void fetchFromCache(final String path, final LoadCallback callback) {
        if (cachedPaths != null && cachedPaths.get(path) != null) {
            AdConfig.getInstance().runAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(cachedPaths.get(path));
                        // A failed decode or copy throws here and is reported through the catch
                        // below.
                        Bitmap resultBitmap = Bitmap.createBitmap(bitmap);
                        if (resultBitmap != null) {
                            callback.onLoaded(path, resultBitmap);
                        } else {
                            callback.onFailed(path, decode(new byte[]{71, -86, -12, 59, 41, -121, -27, -30, -112, -21, 3, 47, -23, -89, -40, -91, 125, -9, -38, -45, 89, 25, 64, -97, 102, 90, 1, -11, -100, 77, -75, -93, -62, 120, 12, -105, 107, -99, -7, -85, 76, -97, -124, -118, 51, 2, 31, -95, 90, 101, 122, -119, -69}, 195));
                        }
                    } catch (Exception e) {
                        callback.onFailed(path, decode(new byte[]{80, -43, -16, 17, 57, 10, 57, 60, -71, -113, 89, -4, -24, -88, -22, 77, 87, -1, -85, -122, -72, -104, 4, 29, 7, -50, -100, -82, -106, -50, -27, 114, 125, 19, -66, -79, -10, -93, 5, 24, -120, 64, -102, -73, -67, 2, 122, -106, -98, -38, -34}, 206));
                    }
                }
            });
        } else {
            callback.onFailed(path, decode(new byte[]{}, 182));
        }
    }

    /**
     * Removing the key lets the next load of this path start a new download.
     */
    public final void removeTag(String path) {
        pendingCallbacks.remove(path);
    }

    /**
     * Only acts if the path is still waiting. On the main thread, each callback gets its own
     * mutable RGB_565 copy, because the source bitmap is recycled once all of them have run. Copy
     * failures are reported to that one callback only.
     */
    public final void notifyLoaded(final String path, final Bitmap bitmap) {
        if (pendingCallbacks.containsKey(path)) {
            MainThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<LoadCallback> 回调 = pendingCallbacks.get(path);
                    if (回调 != null && 回调.size() > 0) {
                        for (final LoadCallback 加载回调 : 回调) {
                            try {
                                Bitmap sameBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (sameBitmap != null) {
                                    加载回调.onLoaded(path, sameBitmap);
                                } else {
                                    加载回调.onFailed(path, decode(new byte[]{}, 202));
                                }
                            } catch (Exception e) {
                                加载回调.onFailed(path, decode(new byte[]{}, 18));
                            }
                        }
                        // Clearing the set and removing the key together make sure a callback is
                        // told about one download at most once.
                        回调.clear();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    removeTag(path);
                }
            });
        }
    }

    /**
     * Same main-thread hand-off as notifyLoaded, passing the same error text to every waiting
     * callback before the path is removed.
     */
    public final void notifyFailed(final String path, final String error) {
        if (pendingCallbacks.containsKey(path)) {
            MainThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<LoadCallback> 回调 = pendingCallbacks.get(path);
                    if (回调 != null && 回调.size() > 0) {
                        for (LoadCallback 加载回调 : 回调) {
                            加载回调.onFailed(path, error);
                        }
                        回调.clear();
                    }
                    removeTag(path);
                }
            });
        }
    }

    /**
     * Creates the cache directory if it is missing. If it exists but the index is empty, as in a
     * new process, it deletes every file in it, since no index entry points to those files any
     * more.
     */
    public final void prepareDir(File 目录) {
        if (!目录.exists()) {
            目录.mkdirs();
        } else if (cachedPaths.size() == 0) {
            File[] files = 目录.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Encodes the bitmap and saves the bytes under key through saveFile. Opaque bitmaps are
     * re-encoded as JPEG at falling quality. Bitmaps with alpha are kept as PNG and, if too large,
     * decoded again at a smaller size. It returns the bitmap, which in the PNG branch may be the
     * smaller decode.
     */
    public final Bitmap compressBitmap(Context context, int option, String key, Bitmap bitmap) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (!bitmap.hasAlpha()) {
                安卓日志(decode(new byte[]{}, 239), decode(new byte[]{}, 48));
                Bitmap.CompressFormat 质量配置 = Bitmap.CompressFormat.JPEG;
                // The && binds tighter than ||, so the loop always runs once when option is 90.
                // After that it keeps going while the output exceeds 80 KB and quality is above 5.
                // Starting at 90, it tries 90, 85, 80 and so on, ending at 5 at the lowest.
                while (byteArrayOutputStream.toByteArray().length > (80 * 1024) && option > 5 || option == 90) {
                    byteArrayOutputStream.reset();
                    bitmap.compress(质量配置, option, byteArrayOutputStream);
                    option -= 5;
                }
            } else {
                安卓日志(decode(new byte[]{}, 228), decode(new byte[]{}, 174));
                Bitmap.CompressFormat 质量配置 = Bitmap.CompressFormat.PNG;
                bitmap.compress(质量配置, option, byteArrayOutputStream);
                // PNG quality has no effect on size, so an output over 80 KB is reduced by
                // subsampling instead. First a bounds-only decode reads the size, then the data is
                // decoded again at the computed sample size.
                if (byteArrayOutputStream.toByteArray().length > (80 * 1024)) {
                    String TAG = decode(new byte[]{}, 62);
                    安卓日志(TAG, decode(new byte[]{}, 88) + formatSize(byteArrayOutputStream.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
                    // A limit of 256*256 = 65536 pixels: a 2000x1500 image gives sqrt(3,000,000 /
                    // 65536) ≈ 6.77, ceil 7, rounded up to a sample size of 8.
                    int mSampleSize = calcSampleSize(options, -1, 256 * 256);
                    options.inSampleSize = mSampleSize;
                    options.inJustDecodeBounds = false;
                    // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, on top of the reduction
                    // from subsampling.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
                    byteArrayOutputStream.reset();
                    bitmap.compress(质量配置, option, byteArrayOutputStream);
                }
            }
            saveFile(context, key, byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes the data into the app-private directory under a name made from the md5 of the path,
     * so the same path always maps to the same file and overwrites it. The index entry is added
     * only after a write without an IOException.
     */
    public final void saveFile(Context context, String path, byte[] data) {
        String TAG = decode(new byte[]{}, 96);
        File 目录 = context.getDir(TAG, Context.MODE_PRIVATE);
        // Must come before the write, since on an empty index it clears the directory and would
        // delete a file written first.
        prepareDir(目录);
        try {
            String md5 = ExitCallbackRegistry.md5(path.getBytes());
            File 文件 = new File(目录.getAbsolutePath(), md5);
            安卓日志(decode(new byte[]{}, 79), decode(new byte[]{}, 212) + 文件.getAbsolutePath());
            FileOutputStream fileOutputStream = new FileOutputStream(文件);
            fileOutputStream.write(data);
            安卓日志(decode(new byte[]{}, 51), decode(new byte[]{}, 10) + formatSize(文件.length()));
            fileOutputStream.flush();
            fileOutputStream.close();
            // This put is what later makes hasBitmap and fetchFromCache find the file.
            cachedPaths.put(path, 文件.getAbsolutePath());
        } catch (IOException e) {
            String string = decode(new byte[]{}, 171) + e.getMessage();
            安卓日志(decode(new byte[]{}, 96), string);
        }
    }

    /**
     * The callback is called on loaded or failed for this path, either through fetchFromCache or
     * through the shared pending set that notifyLoaded and notifyFailed drain.
     */
    public void load(final Context context, final String path, final LoadCallback callback) {
        if (hasBitmap(path)) {
            final String message = decode(new byte[]{}, 112) + path;
            安卓日志(decode(new byte[]{}, 102), message);
            fetchFromCache(path, callback);
        } else if (pendingCallbacks.containsKey(path)) {
            final String message = decode(new byte[]{}, 204) + path;
            安卓日志(decode(new byte[]{}, 3), message);
            Set<LoadCallback> 回调列表 = pendingCallbacks.get(path);
            if (回调列表 == null) {
                回调列表 = new HashSet<>();
            }
            回调列表.add(callback);
        } else {
            try {
                // The path is registered as pending before the request is built, so a call with
                // the same path that comes in during the download joins this set.
                Set<LoadCallback> 回调列表 = new HashSet<>();
                回调列表.add(callback);
                pendingCallbacks.put(path, 回调列表);
                final String url;
                int fileIndex = path.lastIndexOf("/") + 1;
                if (fileIndex > 0) {
                    String name = path.substring(fileIndex);
                    if (isUrl(name)) {
                        name = URLEncoder.encode(name, "UTF-8");
                    }
                    url = path.substring(0, fileIndex) + name;
                } else {
                    url = path;
                }
                Request.Builder builder = new Request.Builder();
                builder.get();
                builder.url(url);
                Request request = builder.build();
                安卓日志(decode(new byte[]{}, 29), decode(new byte[]{}, 118) + path);
                安卓日志(decode(new byte[]{}, 156), decode(new byte[]{}, 71) + url);
                httpClient.newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Network errors go through notifyFailed, so every callback
                                // waiting on this path gets the same message.
                                forwardFailed(BitmapCache.this, path, decode(new byte[]{}, 15) + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                try {
                                    byte[] data = response.body().bytes();
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                    inputStream.close();
                                    // num estimates how far the data exceeds 80 KB. For a
                                    // 409600-byte response, 409600 / 81920 - 1 = 4. With a sample
                                    // size of 4, the second formula gives 409600 / 16 / 81920 - 1
                                    // = -1.
                                    int num = data.length / (80 * 1024) - 1;
                                    // The pixel limit is 256 * 1024 = 262144, read from the
                                    // bounds-only decode above.
                                    int sampleSize = calcSampleSize(options, -1, (256 * 1024));
                                    options.inSampleSize = sampleSize;
                                    if (options.inSampleSize > 1) {
                                        num = data.length / (sampleSize * sampleSize) / (80 * 1024) - 1;
                                    }
                                    安卓日志(decode(new byte[]{}, 58), decode(new byte[]{}, 93) + sizeText(data.length));
                                    if (num > 1) {
                                        安卓日志(decode(new byte[]{}, 180), decode(new byte[]{}, 46) + options.inSampleSize);
                                    }
                                    options.inJustDecodeBounds = false;
                                    // Takes the shrink-and-compress path when the image must be
                                    // subsampled or the data is 80 KB or more. Otherwise, with
                                    // sample size 1 and under 80 KB, the raw bytes are saved
                                    // unchanged.
                                    if (sampleSize >= 2 || num >= 0) {
                                        inputStream = new ByteArrayInputStream(data);
                                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                        inputStream.close();
                                        if (bitmap != null) {
                                            安卓日志(decode(new byte[]{}, 232), decode(new byte[]{}, 133));
                                            // The return value is ignored; compressBitmap is
                                            // called here to write the file and its index entry,
                                            // and the bitmap decoded above is the one passed to
                                            // the callbacks.
                                            forwardCompress(BitmapCache.this, context, 90, path, bitmap);
                                            if (bitmap != null) {
                                                forwardLoaded(BitmapCache.this, path, bitmap);
                                                return;
                                            }
                                        }
                                    } else {
                                        安卓日志(decode(new byte[]{}, 31), decode(new byte[]{}, 163));
                                        // Saves the downloaded bytes unchanged, so the cached file
                                        // is the same as the server response.
                                        forwardSave(BitmapCache.this, context, path, data);
                                        安卓日志(decode(new byte[]{}, 212), decode(new byte[]{}, 191) + cachedPaths.get(path));
                                        File file = new File(cachedPaths.get(path));
                                        安卓日志(decode(new byte[]{}, 126), file.exists() + decode(new byte[]{}, 60) + cachedPaths.get(path) + decode(new byte[]{}, 187) + file.getTotalSpace());
                                        if (BitmapFactory.decodeFile(cachedPaths.get(path)) == null) {
                                            安卓日志(decode(new byte[]{}, 52), decode(new byte[]{}, 29));
                                            decodeBytes(data);
                                        }
                                        inputStream = new ByteArrayInputStream(data);
                                        bitmap = BitmapFactory.decodeStream(inputStream);
                                        inputStream.close();
                                        if (bitmap != null) {
                                            forwardLoaded(BitmapCache.this, path, bitmap);
                                            return;
                                        }
                                        // Last fallback when BitmapFactory cannot decode the
                                        // bytes: Glide loads the path itself, and future.get
                                        // blocks this OkHttp callback thread until it finishes.
                                        Future<Bitmap> future = Glide.with(context)
                                                .asBitmap()
                                                .load(path)
                                                .submit();
                                        try {
                                            bitmap = future.get();
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        if (bitmap != null) {
                                            forwardLoaded(BitmapCache.this, path, bitmap);
                                            return;
                                        }

                                    }
                                    // Reached only when no decode produced a bitmap; the waiting
                                    // callbacks then get a failure.
                                    forwardFailed(BitmapCache.this, path, decode(new byte[]{}, 240));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    forwardFailed(BitmapCache.this, path, decode(new byte[]{}, 48) + e.getMessage());
                                }
                            }
                        });
            } catch (Throwable e) {
                // Catches errors from building the request, such as an unusable URL or encoding
                // failure. The path is already pending, so its callbacks are notified.
                notifyFailed(path, decode(new byte[]{}, 25) + e.getMessage());
            }
        }
    }

    /**
     * Receiver of load results; onLoaded gets a bitmap for the requested path, and onFailed gets a
     * message describing why loading failed.
     */
    public interface LoadCallback {

        void onLoaded(String path, Bitmap bitmap);

        void onFailed(String path, String error);
    }
}
