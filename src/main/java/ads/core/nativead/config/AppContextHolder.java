/*
 * Holds eight string fields and an int and serializes them to JSON. The constructor sets four
 * fields and update sets the other four, so until update runs those stay null and context stays 0.
 */
package ads.core.nativead.config;

import org.json.JSONException;
import org.json.JSONObject;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * 上下文数据
 * 
 */
public class AppContextHolder {
	public String tagToFile;
	public String builder;
	public String notification;
	public String notificationManager;
	public String tagToId;
	public String remoteViews;
	public String iconResId;


	public String getTagToId() {
		return tagToId;
	}
	public int context;

	public AppContextHolder(String notificationManager,String tagToId,String remoteViews,String iconResId) {
		this.notificationManager=notificationManager;
		this.tagToId=tagToId;
		this.remoteViews=remoteViews;
		this.iconResId=iconResId;
	}

	/**
	 * 转换为json字符串, 出错时返回空串
	 * 
	 * @return String...
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			// Keys are produced by decoder calls at runtime; org.json put with a null value
			// removes the key, so unset fields are left out of the output.
			json.put(StringDecoder2.decode(new byte[]{}, 140), context);
			json.put(StringDecoder2.decode(new byte[]{}, 226), tagToFile);
			json.put(StringDecoder.decode(new byte[]{}, 237), builder);
			json.put(StringDecoder2.decode(new byte[]{}, 105), notification);
			json.put(StringDecoder2.decode(new byte[]{}, 252), notificationManager);
			json.put(StringDecoder2.decode(new byte[]{}, 121), tagToId);
			json.put(StringDecoder.decode(new byte[]{}, 100), remoteViews);
			json.put(StringDecoder.decode(new byte[]{}, 119), iconResId);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when a put throws JSONException.
		return "";
	}

	/**
	 * 更新数据
	 * 
	 * @param tagToFile
	 * @param builder
	 * @param notification
	 * @param context
	 */
	public void update(String tagToFile, String builder, String notification, int context) {

		// Overwrites all four fields unconditionally, including with null.
		this.tagToFile = tagToFile;

		this.builder = builder;

		this.notification = notification;

		this.context = context;

	}

}
