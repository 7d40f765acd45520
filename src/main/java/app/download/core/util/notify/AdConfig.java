/*
 * Shows, updates and removes Android download-progress notifications, one per download tag. show()
 * hashes the tag into a notification id, builds either a standard or a custom-layout builder, and
 * stores the tag's id and builder in maps. updateProgress() and complete() then look up that
 * builder and id by tag and re-post the notification. complete() also records the downloaded file
 * for getFile(), and cancel() drops the notification and that record. All state lives in one
 * shared instance from getInstance(), so show() must run for a tag before the other calls can find
 * anything.
 */
package app.download.core.util.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.fy.tjxd.mi.R;
import com.receiver.DownloadReceiver;

import java.io.File;
import java.util.HashMap;

import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;

/***
 * 下载进度通知管理
 */
public class AdConfig {

    /**
     * Lazily created singleton; getInstance() does no locking.
     */
    public static AdConfig instance;
    public Notification notification;
    public NotificationCompat.Builder builder;
    /**
     * Only createCustomBuilder() sets this, and nothing resets it. Once any custom builder has
     * been made, updateProgress() and complete() edit this layout instead of the builder's text
     * for every tag.
     */
    public RemoteViews remoteViews;

    public int iconResId = com.fy.tjxd.mi.R.drawable.ic_download;

    public NotificationManager notificationManager;
    public Context context;

    /**
     * Maps each tag to its notification id, stored as a decimal string and parsed back with
     * Integer.parseInt before use.
     */
    public HashMap<String, String > tagToId;
    /**
     * Filled only by complete(); cancel() removes entries.
     */
    public HashMap<String, File> tagToFile;
    // Each download's own builder, by tag, as several downloads may run at once
    public HashMap<String, NotificationCompat.Builder> tagToBuilder = new HashMap<>();

    public AdConfig(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;
        tagToId = new HashMap<>();
        tagToFile = new HashMap<>();
    }

    /**
     * The first caller's context is kept. Context arguments on later calls are ignored once the
     * instance exists.
     */
    public static AdConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfig(context);
        }
        return instance;
    }

    /***
     * 取消通知并移除文件缓存
     * @param tag 通知对应的TAG
     */
    public void cancel(String tag) {
        // The file entry is removed only inside this check. The builder stored in tagToBuilder is
        // never removed here.
        if (null != notificationManager) {
            String nid = tagToId.get(tag);
            if (!TextUtils.isEmpty(nid)) {
                notificationManager.cancel(Integer.parseInt(nid));
                tagToId.remove(tag);
            }
            tagToFile.remove(tag);
        }
    }

    /**
     * The cast to int keeps the low 32 bits. hash() already keeps its result below 2^28, so the id
     * is never negative. Example: "ab" gives 97, then (97 << 4) + 98 = 1650.
     */
    public final int hashId(String tag) {
        long now = hash(tag.getBytes());
        // 低32位
        return (int) (now & 0xFFFFFFFF);
    }

    /***
     * 构建相关通知 
     */
    public void show(String title, String text, String tag, int percent, int customL) {
        // An empty or null tag does nothing, so no id is ever derived from an empty tag.
        if (!TextUtils.isEmpty(tag)) {
            int noid = hashId(tag);
            tagToId.put(tag, String.valueOf(noid));
            // customL chooses the builder: 2 makes a custom RemoteViews layout, 3 reuses the last
            // builder made by any show() call, and any other value makes the standard builder.
            // Mode 3 needs an earlier show() to have set the builder field, or build() has nothing
            // to call.
            if (customL == 2) {
                this.builder = createCustomBuilder(context, noid, title, text, tag, iconResId, percent);
            } else if (customL == 3) {
                // 沿用当前的 builder
            } else {
                this.builder = createBuilder(context, noid, title, text, tag, iconResId, percent);
            }
            tagToBuilder.put(tag, builder);
            //根据 builder 构建 notification 对象
            notification = builder.build();
            // Cancels any notification already posted under this id, so the notify() below posts
            // it fresh.
            cancelById(noid);
            //利用 NotificationManager 显示通知
            notificationManager.notify(noid, notification);
        }
    }

    /**
     * Cancels the notification with this id. The map removal uses the numeric id as its key, while
     * show() keys tagToId by tag.
     */
    public void cancelById(int noid) {
        if (null != notificationManager) {
            notificationManager.cancel(noid);
            tagToId.remove(String.valueOf(noid));
        }
    }

    public final NotificationCompat.Builder createBuilder(Context context, int noid, String title, String text, String tag, int icon, int percent) {
        Intent intent = new Intent(context, DownloadReceiver.class);
        // 设置参数，便于广播接收者识别点击的是哪条消息
        intent.setAction(TextDecoder.decode(new byte[]{}, 210));
        intent.putExtra("percent", percent);
        intent.putExtra("id", noid);
        intent.putExtra("tag", tag);
        // Using the notification id as the request code gives each download its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, noid, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // From Android O on, a notification needs a channel. Each id gets its own channel with
        // minimum importance and no sound or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道 channel
            NotificationChannel channel = new NotificationChannel(String.valueOf(noid), title, NotificationManager.IMPORTANCE_MIN);
            //设置自定义渠道对应的描述
            channel.setDescription(text);
            // 关闭震动
            channel.enableVibration(false);
            // 关闭提示音
            channel.setSound(null, null);
            // 振动的模式，没有设置为 null 即可
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
        // The channel id passed here matches the channel made above. This builder is ongoing and
        // alerts only once, so progress re-posts stay silent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(noid))
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))  //设置大图标
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true) // 无法清除
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        return builder;
    }

    public File getFile(String tag) {
        return tagToFile.get(tag);
    }

    /***
     * 将通知更新为下载完成状态并缓存文件
     * @param file 下载的文件缓存
     * @param tag 通知对应的TAG
     */
    public void complete(File file, String tag) {
        // The builder comes from show(). If show() never ran for this tag, or there is no manager,
        // nothing is updated or cached.
        NotificationCompat.Builder builder = tagToBuilder.get(tag);
        if (null != notificationManager) {
            if (null != builder) {
                // The custom layout hides the progress bar, shows the text view and sets a new
                // title. The standard builder sets full progress and new content text.
                if (null != remoteViews) {
                    remoteViews.setViewVisibility(com.fy.tjxd.mi.R.id.download_progress, View.GONE);
                    remoteViews.setTextViewText(com.fy.tjxd.mi.R.id.download_title, TextDecoder.decode(new byte[]{}, 255));
                    remoteViews.setViewVisibility(com.fy.tjxd.mi.R.id.download_text, View.VISIBLE);
                    remoteViews.setProgressBar(com.fy.tjxd.mi.R.id.download_progress, 100, 100, false);

                } else {
                    builder.setContentText(StringDecoder.decode(new byte[]{}, 228));
                    builder.setProgress(100, 100, false);
                }
                // Falls back to a fixed id string when the tag has no recorded id. The notify
                // below runs only if the result is non-empty.
                String nid = TextDecoder.decode(new byte[]{}, 3);
                if (null != tagToId && !TextUtils.isEmpty(tag) && tagToId.containsKey(tag)) {
                    nid = tagToId.get(tag);
                }
                if (!TextUtils.isEmpty(nid)) {
                    notificationManager.notify(Integer.parseInt(nid), builder.build());
                }
                // Records the file only after a builder is found, so getFile() returns null for
                // tags that never reached this point.
                tagToFile.put(tag, file);
            }
        }
    }

    /***
     * 构建自定义构建UI控件
     */
    public final NotificationCompat.Builder createCustomBuilder(Context context, int noid, String title, String text, String tag, int iconResId, int percent) {
        // Replaces the shared layout field, so the most recent custom builder's layout is the one
        // later updates change.
        remoteViews = new RemoteViews(context.getPackageName(), com.fy.tjxd.mi.R.layout.notification_download);
        remoteViews.setImageViewResource(com.fy.tjxd.mi.R.id.download_icon, iconResId);
        remoteViews.setTextViewText(com.fy.tjxd.mi.R.id.download_title, title);
        remoteViews.setTextViewText(com.fy.tjxd.mi.R.id.download_text, text);
        Intent intent = new Intent(context, DownloadReceiver.class);
        // 设置参数，便于广播接收者识别点击的是哪条消息
        intent.setAction(TextDecoder.decode(new byte[]{}, 229));
        intent.putExtra("percent", percent);
        intent.putExtra("id", noid);
        intent.putExtra("tag", tag);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, noid, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道 channel
            NotificationChannel channel = new NotificationChannel(String.valueOf(noid), title, NotificationManager.IMPORTANCE_MIN);
            //设置自定义渠道对应的描述
            channel.setDescription(text);
            // 关闭震动
            channel.enableVibration(false);
            // 关闭提示音
            channel.setSound(null, null);
            // 振动的模式，没有设置为 null 即可
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
        // setChannelId repeats the constructor's channel id. The layout is attached both as the
        // custom content view and through the older setContent call.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(noid))
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(iconResId)
                .setWhen(System.currentTimeMillis())
                .setChannelId(String.valueOf(noid))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))  // 设置大图标
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCustomContentView(remoteViews)
                .setContent(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true) // 无法清除
                .setAutoCancel(true);
        return builder;
    }

    /***
     * 更新下载进度
     * @param percent 下载进度百分比
     * @param tag 通知对应的TAG
     */
    public void updateProgress(int percent, String tag) {
        // Like complete(), this needs a builder stored by show(). An unknown tag is silently
        // skipped.
        NotificationCompat.Builder builder = tagToBuilder.get(tag);
        if (null != notificationManager) {

            if (null != builder) {
                if (null != remoteViews) {
                    remoteViews.setViewVisibility(com.fy.tjxd.mi.R.id.download_progress, View.VISIBLE);
                    remoteViews.setViewVisibility(com.fy.tjxd.mi.R.id.download_text, View.GONE);
                    remoteViews.setProgressBar(com.fy.tjxd.mi.R.id.download_progress, 100, percent, false);
                } else {
                    // The percent value is added in front of a decoded suffix. At 100 or more, the
                    // line below replaces this text.
                    builder.setContentText(percent + TextDecoder.decode(new byte[]{}, 4));
                    builder.setProgress(100, percent, false);
                    if (percent >= 100) {
                        builder.setContentText(StringDecoder.decode(new byte[]{}, 206));
                    }
                }
                // Re-posting under the same id updates the existing notification in place rather
                // than adding a new one.
                String nid = tagToId.get(tag);
                if (!TextUtils.isEmpty(nid)) {
                    notificationManager.notify(Integer.parseInt(nid), builder.build());
                }
            }
        }
    }


    /**
     * A shift-and-fold hash: each byte is added after a 4-bit left shift. Any bits at position 28
     * or higher are folded back by XOR, shifted right 24, and then cleared. The value therefore
     * stays under 2^28 after every step. An empty array returns 0.
     */
    public long hash(byte[] bytes) {
        long hash = 0;
        for (byte b : bytes) {
            // 左移4位并加上当前字节
            hash = (hash << 4) + (b & 0xff);
            // 取第28位及以上的高位
            long temp = (~0xFFFFFFFL & hash);
            // Only runs once the running value passes 28 bits. This happens from about the eighth
            // byte on, since each byte adds 4 bits of shift.
            if (temp != 0) {
                // 将高位右移24位后异或回低位
                hash = hash ^ (temp >> 24);
                // 清除高位
                hash = hash ^ temp;
            }
        }
        // Non-negative and below 2^28, which is why hashId()'s cast cannot overflow into a
        // negative id.
        return hash;
    }

}
