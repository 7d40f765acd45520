/*
 * Forwards native and embedded ad operations to one EmbeddedAdManager, which is created in the
 * constructor and reached through a lazily created shared instance. Each public method checks that
 * the manager is non-null and catches Throwable, so a failure in the manager never reaches the
 * caller. On failure, methods return false or null, and some of them log or print the stack trace.
 * If the manager's constructor threw, the field stays null and every call does nothing and returns
 * a default value.
 */
package ads.core.nativead.config;

import ads.core.asset.storage.cache.Logger2;
import ads.layout.AdViewBase;
import ads.core.nativead.layout.embedded.EmbeddedAdManager;
import ads.text.table.codec.decoder.StringDecoder;
import ads.text.table.codec.decoder.StringDecoder2;

/**
 * 原生广告调用代理
 * 
 */
public class AdMediaCardView {

	/**
	 * Set on the first getInstance call; because it is public, it can also be assigned from
	 * outside.
	 */
	public static AdMediaCardView instance;

	public static String tagToId = "NativeDispachProxy";

	/**
	 * Stays null if construction threw, which is why each method checks it first.
	 */
	public EmbeddedAdManager notificationManager = null;

	public AdMediaCardView() {
		try {
			notificationManager = new EmbeddedAdManager();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The first call creates the object, and later calls return that same object.
	 */
	public static AdMediaCardView getInstance() {
		if (instance == null) {
			instance = new AdMediaCardView();
		}
		return instance;
	}

	/**
	 * 
	 * 分发原生广告请求, 返回值总是false
	 * 
	 */
	public boolean dispatchNativeAd(AdRequest request,AdConfig config) {
		try {
			if (notificationManager != null) {
				notificationManager.dispatchNativeAd(request,config);
			}
		} catch (Throwable e) {
				// Logs a decoded prefix followed by the exception message under the tagToId tag.
				Logger2.d(
						tagToId,
						StringDecoder2.decode(new byte[]{},
								203) + e.getMessage());
				e.printStackTrace();
		}

		// The result does not report whether dispatch succeeded.
		return false;
	}

	/**
	 * 
	 * 逐一关闭广告
	 * 
	 */
	public void closeNativeAD(String searchtype) {
		if (notificationManager != null) {
			try {
				// Exceptions here are discarded without any logging.
				notificationManager.closeNativeAD(searchtype);
			} catch (Throwable e) {

			}
		}
	}

	/**
	 * 
	 * 按id关闭广告
	 * 
	 */
	public void closeNativeAdById(int searchtype) {
		if (notificationManager != null) {
			try {
				notificationManager.closeNativeAdById(searchtype);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * eventCallBack
	 * 
	 */
	public void sendEventCallback(int status) {
		if (notificationManager != null) {
			try {
				// Passes the status with a fixed 1 and null as the other two arguments.
				notificationManager.eventCallBack(status, 1, null);
			} catch (Throwable e) {

			}
		}
	}

	/**
	 * 打开嵌入式广告
	 * 
	 * @param adview
	 * @param config
	 * @return
	 */
	public boolean openEmbeddedAd(AdViewBase adview,AdConfig config) {
		if (notificationManager != null) {
			try {
				// Returns the manager's own result; false only if the manager is missing or the
				// call throws.
				return notificationManager.openEmbeddedAd(adview, config);
			} catch (Throwable e) {
			}
		}
		return false;
	}

	/**
	 * 
	 * 保存Native对象
	 * 
	 */
	public void putNativeData(int uuid, Object data) {
		if (notificationManager != null) {
			try {
				notificationManager.putNativeData(uuid, data);
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * 
	 * 移除保存的Native对象
	 * 
	 */
	public void removeNativeData(int uuid) {
		// Logged before the null check, so it happens even without a manager.
		Logger2.d(tagToId,
				StringDecoder.decode(new byte[]{},
						233));
		if (notificationManager != null) {
			try {
				notificationManager.removeNativeData(uuid);
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * 
	 * 按id取出保存的Native对象
	 * 
	 */
	public Object getNativeData(int uuid) {
		if (notificationManager != null) {
			try {
				return notificationManager.getNativeDataById(uuid);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// Null cannot tell a missing manager, a thrown exception and an absent entry apart.
		return null;
	}

	public boolean closeEmbeddedAd(AdRequest request) {
		if (notificationManager != null) {
			try {
				return notificationManager.closeEmbeddedAd(request);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return false;
	}

}
