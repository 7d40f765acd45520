/*
 * Downloads one file for WorkManager, resuming from whatever bytes already sit on disk. startWork
 * reads the job's input data and hands startDownload a callback that completes the future
 * WorkManager waits on. startDownload sends an asynchronous HTTP request with a Range header and
 * streams the body into a RandomAccessFile. It reports progress through the notification helper
 * and EventBus events, and finishDownload records the saved path and may open the file. The fields
 * hold per-run state: onStopped cancels downloadCall, and lastPercent keeps progress updates to
 * one per whole-percent step.
 */
package app.display.screen.cutout.download;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.MmkvStore;
import app.download.core.util.notify.AdConfig;
import app.asset.cache.FileOpener;
import app.asset.cache.Logger2;

/**
 * WorkManagerWorker 下载任务
 */
public class OnCloseListener extends ListenableWorker {

    /**
     * Set when the request is enqueued, so onStopped can cancel an in-flight download; null until
     * then.
     */
    public Call downloadCall;
    /**
     * Highest percent already reported; starts at 0, so the first report comes once progress
     * reaches 1.
     */
    public int lastPercent;
    /**
     * Bytes already in the target file before this run; used as the Range start and the resume
     * offset.
     */
    public long existingLength;
    /**
     * Opened early when a partial file exists, otherwise in the response handler; closed in its
     * finally block.
     */
    public RandomAccessFile outputFile;
    public OkHttpClient httpClient;

    public OnCloseListener(@NonNull Context context,
                           @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * WorkManager取消任务的特殊处理，来取消正在下载中的任务
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onStopped() {
        super.onStopped();
        Logger2.log(StringDecoder.decode(new byte[]{}, 241),
                StringDecoder.decode(new byte[]{}, 25));
        // Cancelling makes OkHttp fail the call or the body read, which reaches the failure paths
        // below and posts a failure event.
        if (downloadCall != null) {
            downloadCall.cancel();
        }
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // Returned at once and completed later from the OkHttp thread: success after the whole
        // body is written, or exceptionally on any I/O or HTTP failure.
        final SettableFuture<Result> completer = SettableFuture.create();
        {
            Callback callback = new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    completer.setException(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    completer.set(Result.success());
                }
            };

            // Missing keys fall back to defaults: no notification, task and notification ids 1,
            // download id -1, and auto-open on.
            Data inputData = getInputData();
            String serverUrl = inputData.getString("url");
            String taskFileRoot = inputData.getString("path");
            boolean showNotification = inputData.getBoolean("notify", false);
            int taskId = inputData.getInt("taskId", 1);
            int notificationId = inputData.getInt("notificationId", 1);
            long downloadId = inputData.getLong("id", -1);
            boolean openFileOnSuccess = inputData.getBoolean("open", true);
            String title = inputData.getString("title");
            String text = inputData.getString("text");

            startDownload(serverUrl, taskFileRoot, downloadId, title, text, showNotification, openFileOnSuccess, taskId, notificationId, callback);
        }
        return completer;
    }

    public final void notifyUser(int percent, String serverUrl, boolean visible) {
        if (visible) {
            AdConfig.getInstance(getApplicationContext()).updateProgress(percent, serverUrl);
        }
    }

    /**
     * @param notificationId         任务文件ID,用于通知栏通知
     * @param openFileOnSuccess 任务下载完成是否自动打开文件
     * @param taskId                 任务ID
     */
    public void startDownload(String serverUrl, String taskFileRoot, long downloadId,
                              String title, String text, boolean visible,
                              boolean openFileOnSuccess, int taskId, int notificationId,
                              Callback callback) {
        // The target file lives inside the given directory and takes that directory's name, e.g.
        // path "/a/b" gives "/a/b/b".
        File taskFile = new File(taskFileRoot, new File(taskFileRoot).getName());
        String pathMessage = StringDecoder2.decode(new byte[]{}, 92) + taskFile.getPath();
        Logger2.log(StringDecoder2.decode(new byte[]{}, 194), pathMessage);
        // Only an existing regular file counts as partial data; a missing path or a directory
        // restarts from byte 0.
        if (taskFile.exists() && !taskFile.isDirectory()) {
            try {
                outputFile = new RandomAccessFile(taskFile, "rw");
                existingLength = outputFile.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
            } catch (IOException e) {
                callback.onFailure(null, e);
            }
        } else {
            existingLength = 0;
        }

        String range = StringDecoder.decode(new byte[]{}, 175) + existingLength;
        Logger2.logValue(StringDecoder2.decode(new byte[]{}, 171), range);

        httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(serverUrl);

        // An open-ended range asks for everything from the first byte not yet stored, e.g.
        // "bytes=500-" after 500 bytes.
        String rangeHeader = "bytes=" + existingLength + "-";

        requestBuilder.addHeader("Range", rangeHeader);
        Request request = requestBuilder.build();

        downloadCall = httpClient.newCall(request);
        downloadCall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures before any response also post a failure event carrying the
                // error text, then fail the work.
                postEvent(new AppContextHolder(downloadId, 3, (int) downloadId, e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String s = StringDecoder.decode(new byte[]{}, 26) + code;
                Logger2.log(StringDecoder.decode(new byte[]{}, 111), s);

                // 206 means the server honoured the Range; 200 means it ignored it. Any other code
                // is treated as a failure.
                if (code == 206 || code == 200) {

                    byte[] buffer = new byte[2048];
                    int len;
                    InputStream is = null;
                    try {
                        ResponseBody body = response.body();
                        // For a 206 reply this is only the remaining length; it is widened to the
                        // full size below.
                        long total = body.contentLength();
                        Logger2.log(StringDecoder2.decode(new byte[]{}, 56), StringDecoder2.decode(new byte[]{}, 11) + total);

                        updateProgress(visible, title, text, taskId, notificationId, serverUrl);
                        postEvent(new AppContextHolder(downloadId, 0, 0, (int) (1.0f * total / total * 100)));
                        is = body.byteStream();

                        // Covers the case where no partial file existed before the request, so the
                        // file is created here.
                        if (outputFile == null) {
                            outputFile = new RandomAccessFile(taskFile, "rw");
                        }

                        // A full response (200) holds the whole file, so it is written from the start
                        long downExistedLen = code == 206 ? existingLength : 0;
                        // Example: 500 bytes on disk and a 206 body of 1500 give total 2000;
                        // writing then resumes at offset 500.
                        total += downExistedLen;
                        outputFile.seek(downExistedLen);
                        while ((len = is.read(buffer)) != -1) {
                            downExistedLen += len;
                            outputFile.write(buffer, 0, len);
                            // Continuing the example, after 100 more bytes downExistedLen is 600
                            // and percent is 30.
                            int percent = (int) (downExistedLen * 1.0f / total * 100);
                            // 没有变化过的，不主动通知刷新
                            if (percent > lastPercent) {
                                // Records the new maximum so the same percent is never reported
                                // twice, even across many 2048-byte reads.
                                lastPercent = percent;
                                long currentPos = outputFile.getFilePointer();
                                String message = StringDecoder.decode(new byte[]{}, 69) + percent;
                                Logger2.log(StringDecoder.decode(new byte[]{}, 156), message);
                                String s1 = StringDecoder2.decode(new byte[]{}, 167) + currentPos;
                                Logger2.log(StringDecoder.decode(new byte[]{}, 176), s1);
                                notifyUser(percent, serverUrl, visible);
                                postEvent(new AppContextHolder(downloadId, 1, percent, currentPos));
                            }
                        }
                        // Runs only after the stream hits end of data, so the notification, saved
                        // path and file opener see a complete file.
                        finishDownload(taskFile.getPath(), serverUrl, visible, openFileOnSuccess);
                        postEvent(new AppContextHolder(downloadId, 2, taskFile.getPath()));
                        callback.onResponse(call, response);
                    } catch (IOException e) {
                        postEvent(new AppContextHolder(downloadId, 3, (int) downloadId, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        // Both streams are closed on success and on failure; close errors are
                        // dropped so they cannot mask the earlier result.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (outputFile != null) {
                                outputFile.close();
                            }
                        } catch (IOException ignored) {
                        }
                    }
                } else {
                    // The body's toString is logged, not its contents, so the stream is never read
                    // on this path.
                    ResponseBody body = response.body();
                    if (body != null) {
                        String message = StringDecoder2.decode(new byte[]{}, 234) + body.toString();
                        Logger2.log(StringDecoder2.decode(new byte[]{}, 20), message);
                    }
                    // The HTTP status message becomes the failure reason sent in the event and
                    // passed to the work's future.
                    IOException exception = new IOException(response.message());
                    postEvent(new AppContextHolder(downloadId, 3, (int) downloadId, exception.getMessage()));
                    callback.onFailure(call, exception);
                }
            }
        });
    }

    /**
     * Called once per successful download, after all bytes are written.
     */
    public final void finishDownload(String filePath, String serverUrl,
                                     boolean visible, boolean openFileOnSuccess) {
        File file = new File(filePath);

        if (visible) {
            AdConfig.getInstance(getApplicationContext()).complete(file, serverUrl);
        }

        // Maps the source URL to the saved path under the "download" store key.
        MmkvStore.putString("download", serverUrl, filePath);

        if (openFileOnSuccess) {
            FileOpener.open(getApplicationContext(), file);
        }
    }

    /**
     * Shows the initial notification with title and text before any bytes are read; does nothing
     * when notifications are off.
     */
    public final void updateProgress(boolean notifyUser, String title, String text,
                                     int taskId, int notificationId, String serverUrl) {
        if (notifyUser) {
            AdConfig.getInstance(getApplicationContext()).show(title, text, serverUrl, taskId, notificationId);
        }
    }

    /**
     * The second argument of each posted event differs by phase: 0 at start, 1 per progress step,
     * 2 on completion and 3 on any failure.
     */
    public void postEvent(AppContextHolder event){
        EventBus.getDefault().post(event);
    }
}
