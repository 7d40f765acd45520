/*
 * Keeps user events and user, app-version, channel and device identifiers in static fields,
 * mirrored into PrefsStore so they survive restarts. dispatchRecord routes incoming maps to
 * saveRecord, which updates the identifiers or merges an event into the shared records JSONArray
 * and persists the whole array. loadState restores every field from PrefsStore. report drops
 * records dated before today through purgeOutdated, then submits the identifiers, the remaining
 * records and any config params in one body. All state is static, so every caller shares one set
 * of values.
 */
package app.remoteconfig.sync;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.asset.cache.Logger2;
import app.asset.cache.PrefsStore;
import app.asset.cache.TimeSync;
import app.device.AppServices;
import app.text.codec.StringDecoder;
import app.text.codec.StringDecoder2;

/**
 * 用户事件数据缓存
 */
public class EventCache {
  /**
   * Holds no state of its own, since every field is static; getInstance only gives callers an
   * object to call the instance methods on.
   */
  public static EventCache instance;
  public static String userId = "";//用户ID
  public static String appVersion = "";//APP版本
  public static String channelId = "";//渠道
  public static String deviceId = "";//设备号
  public static JSONArray records;//记录
  public static boolean purged;//是否已经处理过

  /**
   * Creates the instance lazily on the first call and returns the same one afterwards.
   */
  public static EventCache getInstance() {
    if (instance == null) instance = new EventCache();
    return instance;
  }

  /**
   * 删除日期早于当前日期的记录，只在时间可用时执行一次
   */
  public static void purgeOutdated() {
    // A time of 0 means the synced clock is not yet available.
    final long currentDate = TimeSync.getInstance().currentDate().getTime();
    // Returns before setting purged, so a later call can still purge once the time is known.
    if (currentDate == 0) return;
    // Marked done even when there are no records, so the purge is attempted at most once per
    // process.
    if (purged) return;
    purged = true;
    if (records == null || records.length() <= 0) return;

    for (int i = 0; i < records.length(); i++) {
      try {
        JSONObject record = (JSONObject) records.get(i);
        // Records without a date entry are kept untouched.
        if (!record.has(StringDecoder.decode(new byte[]{}, 167))) continue;
        // The stored date string is split into parts that are compared as integers, index 0 as
        // year, 1 as month, 2 as day.
        String[] oldPartOf = record.getString(StringDecoder.decode(new byte[]{}, 205)).split(StringDecoder.decode(new byte[]{}, 105));
        Date currDate = new Date(TimeSync.getInstance().currentDate().getTime());
        // Today's date is formatted and split the same way, so both arrays line up part for part.
        String[] currPartOf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 232)).format(currDate).split(StringDecoder2.decode(new byte[]{}, 28));
        boolean isOverdue;
        //依次比较年、月、日
        isOverdue = Integer.parseInt(currPartOf[0]) > Integer.parseInt(oldPartOf[0])
          || (Integer.parseInt(currPartOf[0]) == Integer.parseInt(oldPartOf[0]) && Integer.parseInt(currPartOf[1]) > Integer.parseInt(oldPartOf[1]))
          || (Integer.parseInt(currPartOf[0]) == Integer.parseInt(oldPartOf[0]) && Integer.parseInt(currPartOf[1]) == Integer.parseInt(oldPartOf[1])) && (Integer.parseInt(currPartOf[2]) > Integer.parseInt(oldPartOf[2]));
        // JSONArray.remove exists only from API 19, so on older devices outdated records stay in
        // the array.
        if (isOverdue && Build.VERSION.SDK_INT >= 19) {
          records.remove(i);
          // Stepping back makes the loop re-examine index i, which now holds the element that
          // followed the removed one.
          i--;
        }
      } catch (Throwable e) {
        // A bad record, such as a non-numeric date part, is logged and skipped while the loop
        // continues with the rest.
        e.printStackTrace();
      }
    }
  }

  /**
   * 保存用户行为
   */
  public static void saveRecord(Map<String, Object> data) {
    try {
      // A map can carry a user id, a type/value pair and an event at once; each block below runs
      // independently.
      if (data.containsKey(StringDecoder.decode(new byte[]{}, 242))) {
        userId = (String) data.get(StringDecoder2.decode(new byte[]{}, 96));
        putPreference(StringDecoder2.decode(new byte[]{}, 17), userId);
      }
      String type, value;
      if (data.containsKey(StringDecoder.decode(new byte[]{}, 190))) {
        type = (String) data.get(StringDecoder2.decode(new byte[]{}, 144));
        value = (String) data.get(StringDecoder2.decode(new byte[]{}, 182));
        // Only three type values are recognised; any other type is ignored without error.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 135), type)) {
          appVersion = value;
          putPreference(StringDecoder2.decode(new byte[]{}, 226), appVersion);
        } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 6), type)) {
          channelId = value;
          putPreference(StringDecoder.decode(new byte[]{}, 241), channelId);
        } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 10), type)) {
          deviceId = value;
          putPreference(StringDecoder.decode(new byte[]{}, 220), deviceId);
        }
      }
      if (data.containsKey(StringDecoder2.decode(new byte[]{}, 88))) {
        String event = (String) data.get(StringDecoder2.decode(new byte[]{}, 141));
        String eventPoint = "";
        String eventId = "", eventIndex = "";
        if (data.containsKey(StringDecoder2.decode(new byte[]{}, 151))) eventPoint = (String) data.get(StringDecoder.decode(new byte[]{}, 230));
        if (data.containsKey(StringDecoder.decode(new byte[]{}, 74))) eventId = (String) data.get(StringDecoder.decode(new byte[]{}, 14));
        if (data.containsKey(StringDecoder2.decode(new byte[]{}, 30))) eventIndex = (String) data.get(StringDecoder2.decode(new byte[]{}, 165));

        //已有同一事件的记录时更新它，否则新增一条
        boolean isAdding = true;
        // Events are matched by name, so saving the same event twice overwrites its point, id and
        // index instead of adding a duplicate.
        if (records != null && records.length() > 0) {
          loop:
          for (int i = 0; i < records.length(); i++) {
            JSONObject record = (JSONObject) records.get(i);
            if (record.has(StringDecoder2.decode(new byte[]{}, 177))) {
              String es = record.getString(StringDecoder2.decode(new byte[]{}, 9));
              if (TextUtils.equals(es, event)) {
                isAdding = false;
                record.put(StringDecoder2.decode(new byte[]{}, 83), event);
                record.put(StringDecoder.decode(new byte[]{}, 119), eventPoint);
                record.put(StringDecoder.decode(new byte[]{}, 83), eventId);
                record.put(StringDecoder2.decode(new byte[]{}, 51), eventIndex);
                // Stops at the first matching record.
                break loop;
              }
            }
          }
        } else if (records == null) {
          // A null array is created here, while an empty but existing one falls through to the add
          // branch.
          records = new JSONArray();
        }
        if (isAdding) {
          JSONObject newRecord = new JSONObject();
          newRecord.put(StringDecoder2.decode(new byte[]{}, 122), event);
          newRecord.put(StringDecoder2.decode(new byte[]{}, 91), eventPoint);
          newRecord.put(StringDecoder.decode(new byte[]{}, 32), eventId);
          newRecord.put(StringDecoder2.decode(new byte[]{}, 45), eventIndex);
          records.put(newRecord);
        }
        // The full array is written back after every event, so the stored copy always mirrors
        // records in memory.
        putPreference(StringDecoder2.decode(new byte[]{}, 185), records.toString());
      }

    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * 保存一个属性到持久化存储区，值为空时不保存
   * @param def    要保存的值
   */
  public static void putPreference(String key, String def) {
    // Null or empty values are skipped, so a blank input never clears a previously stored value.
    if (TextUtils.isEmpty(def)) return;
    PrefsStore.putString(key, def);
  }

  /**
   * 用户事件记录
   */
  public HashMap<String, Object> buildRecord(int what, String module, String key) {
    // Packs the three arguments into a fresh map under fixed keys, with what boxed as an Integer.
    HashMap<String, Object> map = new HashMap<>();
    map.put(StringDecoder.decode(new byte[]{}, 14), what);
    map.put(StringDecoder2.decode(new byte[]{}, 69), module);
    map.put(StringDecoder2.decode(new byte[]{}, 214), key);
    return map;
  }

  /**
   * 解析数据
   */
  public void dispatchRecord(String type, Map<String, Object> data) {
    // Updates the user id only when the type matches and the map carries the value.
    if (TextUtils.equals(StringDecoder2.decode(new byte[]{}, 242), type) && data.containsKey(StringDecoder.decode(new byte[]{}, 182))) {
      userId = (String) data.get(StringDecoder2.decode(new byte[]{}, 139));
      putPreference(StringDecoder2.decode(new byte[]{}, 233), userId);
    }

    if (TextUtils.equals(StringDecoder2.decode(new byte[]{}, 148), type) || TextUtils.equals(StringDecoder2.decode(new byte[]{}, 79), type)) {
      // Both accepted types go through saveRecord, which decides from the map's keys what to
      // store.
      saveRecord(data);
    }
  }

  /**
   * 上报事件数据
   */
  public void report(int version) {
    Logger2.log(StringDecoder2.decode(new byte[]{}, 127), StringDecoder2.decode(new byte[]{}, 153));
    HashMap<String, Object> body = new HashMap<>();
    // The version is stored as a string, so 3 becomes "3".
    body.put(StringDecoder.decode(new byte[]{}, 70), "" + version);
    //用户ID
    if (!TextUtils.isEmpty(userId)) body.put(StringDecoder.decode(new byte[]{}, 211), userId);
    //APP版本
    if (!TextUtils.isEmpty(appVersion)) body.put(StringDecoder2.decode(new byte[]{}, 30), appVersion);
    //渠道
    if (!TextUtils.isEmpty(channelId)) body.put(StringDecoder.decode(new byte[]{}, 97), channelId);
    //设备ID
    if (!TextUtils.isEmpty(deviceId)) body.put(StringDecoder2.decode(new byte[]{}, 218), deviceId);
    //事件记录，先清除过期的
    if ((records != null) && (records.length() > 0)) {
      // Purging runs only when records exist, so the empty check below catches an array that the
      // purge has emptied.
      purgeOutdated();
      if (records.length() > 0) {
        body.put(StringDecoder.decode(new byte[]{}, 113), records.toString());
      }
    }
    //是否包含Config中的配置参数。
    Map<String, Object> dParam = AppServices.getConfig().params;
    if (dParam != null && dParam.size() > 0) {
      // Config params are added last, so any param whose key matches a field already in the body
      // replaces it.
      body.putAll(dParam);
      Logger2.log(StringDecoder2.decode(new byte[]{}, 96), StringDecoder2.decode(new byte[]{}, 173) + dParam.size());
    }
    Pandora.slotsById().submit(StringDecoder.decode(new byte[]{}, 46), body);
  }

  /**
   * 从持久化存储区加入数据
   */
  public void loadState() {
    //用户ID
    userId = PrefsStore.getString(StringDecoder2.decode(new byte[]{}, 187), "");
    //APP版本
    appVersion = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 43), "");
    //渠道
    channelId = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 134), "");
    //设备ID
    deviceId = PrefsStore.getString(StringDecoder2.decode(new byte[]{}, 35), "");
    //操作记录
    String records_history = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 227), "");
    // An empty stored string leaves records as it was, normally null.
    if (records_history.length() > 0) {
      try {
        records = new JSONArray(records_history);
      } catch (JSONException e) {
        // On malformed JSON the exception is logged and records keeps its previous value.
        e.printStackTrace();
      }
    }
  }

}
