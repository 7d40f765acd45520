/*
 * Coordinates ad requests, ad-source plugins and the overlay layouts that host ad views in the
 * current activity. When the base context is attached, it reads plugin descriptors, creates each
 * AdAgent subclass they name, and forwards application and activity lifecycle callbacks to those
 * agents. Requests are parsed from parameter strings and kept in the requests map by id. Load,
 * check, open and close calls look a request up, find the agent whose name matches its source, and
 * post the agent call to the main thread. Message and native types go through AdMediaCardView,
 * which keeps loaded views by request id. Each activity gets one cached set of FrameLayouts over
 * its content, and loadState, mode and savedWidth together drive how the banner is shown, hidden
 * or collapsed.
 */
package app.ads.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.base.IInApp;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import ads.config.AdHostBridge;
import ads.core.nativead.config.AdParamCache;
import ads.sdk.base.config.AdAgent;
import app.ads.sdk.ActivityHolder;
import com.app.market.DeviceInfo;
import app.asset.cache.MmkvStore;
import app.security.codec.crypto.registry.Singleton;
import app.registry.store.model.cache.QuotaStoreHolder;
import sdk.plugin.callbacks.ValidationCallback;
import sdk.plugin.callbacks.ReadyListener;
import sdk.plugin.callbacks.Refreshable;
import app.asset.cache.EncryptedAssetLoader;
import app.asset.cache.Logger2;
import app.asset.cache.MainThread;
import ads.layout.AdViewBase;
import app.bitmap.loader.RemoteConfigLoader;
import app.asset.cache.KeyDecoder;
import app.asset.cache.KeyDecoder2;
import ads.config.AdRequest;

public final class AdManager extends Singleton
{
	/**
	 * Because this is true, the class-loader null check in loadPlugin never throws.
	 */
	private static final boolean $assertionsOff = true;
	/**
	 * Keyed by the activity's hashCode as a string; each value maps layout names to the overlay
	 * FrameLayout created for that activity by createLayout. Several names can share one layout.
	 */
	public ConcurrentHashMap<String, HashMap<String, FrameLayout>> activityLayouts = new ConcurrentHashMap();
	public Application application = null;
	/**
	 * Agents created by loadPlugin; only those whose init returned true are added. findSource
	 * searches this list in order.
	 */
	public List<AdAgent> adSources = new ArrayList();
	/**
	 * Live requests keyed by request id. Entries are added by loadRequest and removed by
	 * cleanupRequests, dismissRequest and onRequestFinished.
	 */
	public ConcurrentHashMap<Integer, AdRequest> requests = new ConcurrentHashMap();
	/**
	 * Banner width passed to LayoutParams: -1 (MATCH_PARENT) until createLayout computes a fixed
	 * pixel width for wide or mode-0 screens.
	 */
	public int adWidth = -1;
	public boolean enabled = true;
	/**
	 * 1 while the banner is considered shown and 0 after resetLayouts; showLayouts and
	 * resetLayouts each return early when already in their target state.
	 */
	public int loadState = 1;
	/**
	 * Class names read from the plugin descriptors by loadKeys. The list is static, so it is
	 * shared by every instance and cleared on each loadKeys call.
	 */
	public static final List<String> pluginKeys = new ArrayList();
	
	/**
	 * Selects how the banner is hidden and restored: by visibility (default), by shrinking to 1x1
	 * (1), or by both (2). No setter is shown here, so it stays 0 unless assigned from outside.
	 */
	public int mode = 0;

	/**
	 * -3 is the sentinel for "no width saved". resetLayouts stores the banner's width here before
	 * collapsing it to 1x1, and showLayouts restores that width and resets the sentinel.
	 */
	public int savedWidth = -3;

	public AdManager()
	{
		// a main-looper handler is created here but not kept
		new Handler(Looper.getMainLooper());
	}

	public static AdManager getInstance()
	{
		// The shared instance is obtained from Singleton, keyed by this class.
		return (AdManager)Singleton.getInstance(AdManager.class);
	}

	/**
	 * Each key is tried independently; a key whose class fails to load or init is skipped without
	 * stopping the others.
	 */
	public final void loadPlugins()
	{
		for (String pluginKey : pluginKeys)
			loadPlugin(pluginKey);
	}

	public void activityOnCreate(Activity activity)
	{
	}

	/**
	 * Agents are destroyed before the activity's layout cache entry is dropped. The next activity
	 * with a different hashCode gets a fresh set of overlays from createLayout.
	 */
	public void activityOnDestroy(Activity activity) {
		for (AdAgent ad : this.adSources) {
			if (ad != null)
			{
				ad.onDestroy();
			}
		}
		String id = "" + activity.hashCode();
		if (this.activityLayouts.containsKey(id))
			this.activityLayouts.remove(id);
	}

	public void activityOnPause(Activity activity)
	{
		for (AdAgent ad : this.adSources) {
			if (ad != null)
			{
				ad.onPause();
			}
		}
	}

	public void activityOnResume(Activity activity)
	{
		Logger2.i(KeyDecoder2.decode(new byte[0], 242), KeyDecoder.decode(new byte[0], 167));
		for (AdAgent ad : this.adSources)
			if (ad != null)
			{
				ad.onResume();
			}
	}

	/**
	 * The order matters: application must be set before loadKeys, which reads assets through it,
	 * and plugins must exist before the attach callback is forwarded so every loaded agent
	 * receives it. Only then are the ready listener and remote config load triggered.
	 */
	public void applicationAttachBaseContext(Application app, Context baseContext)
	{
		this.application = app;
		loadKeys();
		loadPlugins();
		if (this.adSources.size() > 0)
			for (int i = 0; i < this.adSources.size(); i++)
			{
				((AdAgent)this.adSources.get(i)).applicationAttachBaseContext(app, baseContext);
			}
		ReadyListener readyListener = QuotaStoreHolder.readyListener;
		if (readyListener != null)
		{
			readyListener.onReady();
		}
		RemoteConfigLoader.loadConfig();
	}

	/**
	 * Forwards to agents already created in applicationAttachBaseContext; if that has not run,
	 * adSources is empty and nothing is forwarded.
	 */
	public void applicationOnCreate(Application app)
	{
		this.application = app;
		if (this.adSources.size() > 0)
			for (int i = 0; i < this.adSources.size(); i++)
			{
				((AdAgent)this.adSources.get(i)).applicationOnCreate(app);
			}
	}

	/**
	 * Rebuilds pluginKeys from encrypted asset entries. The directory name comes from MmkvStore
	 * and defaults to "adplugins". Each entry is parsed as XML, and the text of its first
	 * className element is added once. If the loader fails, the list is left empty. Because the
	 * try surrounds the whole loop, one unparsable entry stops the entries after it, while keys
	 * already added are kept.
	 */
	public void loadKeys()
	{
		pluginKeys.clear();
		List aList;
		try
		{
			String keyDir = MmkvStore.getString("adPluginDir", "adplugins");
			aList = EncryptedAssetLoader.loadFileEntries(this.application, keyDir);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		try
		{
			Logger2.d(KeyDecoder2.decode(new byte[0], 171), KeyDecoder2.decode(new byte[0], 218) + aList.size());
			for (int i = 0; i < aList.size(); i++)
			{
				String content = (String)aList.get(i);
				Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(content.getBytes())).getDocumentElement();
				if (root != null)
				{
					Element element = (Element)root.getElementsByTagName("className").item(0);
					if (element != null)
					{
						if (!pluginKeys.contains(element.getTextContent()))
							pluginKeys.add(element.getTextContent());
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public Application getApplication()
	{
		return this.application;
	}

	/**
	 * Collapses the banner on the main thread and sets loadState to 0. A second call while the
	 * state is already 0 does nothing.
	 */
	public void resetLayouts()
	{
		Logger2.i(KeyDecoder2.decode(new byte[0], 39), KeyDecoder.decode(new byte[0], 56));
		if (this.loadState == 0) {
			return;
		}
		Logger2.i(KeyDecoder2.decode(new byte[0], 90), KeyDecoder2.decode(new byte[0], 154));
		this.loadState = 0;
		MainThread.post(new Runnable()
		{
			public void run()
			{
				FrameLayout layout = AdManager.this.getLayout("banner");
				if (layout != null)
					switch (AdManager.this.mode)
					{
					// Visibility 8 is GONE, so the banner takes no space.
					default:
						layout.setVisibility(8);
						break;
					case 1:
						ViewGroup.LayoutParams adLayoutParams1 = layout.getLayoutParams();
						// The width is saved only while the sentinel is set, so a repeated
						// collapse cannot overwrite the real width with the 1-pixel width.
						if (AdManager.this.savedWidth == -3) {
							AdManager.this.savedWidth = adLayoutParams1.width;
						}
						adLayoutParams1.height = 1;
						adLayoutParams1.width = 1;
						layout.setLayoutParams(adLayoutParams1);
						break;
					// Mode 2 both shrinks the banner to 1x1 and makes it GONE.
					case 2:
						ViewGroup.LayoutParams adLayoutParams2 = layout.getLayoutParams();
						if (AdManager.this.savedWidth == -3) {
							AdManager.this.savedWidth = adLayoutParams2.width;
						}
						adLayoutParams2.height = 1;
						adLayoutParams2.width = 1;
						layout.setLayoutParams(adLayoutParams2);
						layout.setVisibility(8);
					}
			}
		});
	}

	/**
	 * Reads the "id" entry as an int and returns the stored request, or null if params or the id
	 * is missing. A non-numeric id makes Integer.parseInt throw NumberFormatException. The stored
	 * params are replaced only when the flag is true, a request exists and the map has more than 5
	 * entries. For example, {id=7} alone returns request 7 unchanged.
	 */
	public final AdRequest lookupRequest(HashMap<String, String> params, boolean buildOnNotFound)
	{
		if (params == null)
			return null;
		String idStr = (String)params.get("id");
		if (idStr == null)
			return null;
		int id = Integer.parseInt(idStr);
		AdRequest request = (AdRequest)this.requests.get(Integer.valueOf(id));
		if ((buildOnNotFound) && (request != null) && (params.size() > 5))
			request.setParams(params);
		return request;
	}

	/**
	 * Releases the validator and refreshes through QuotaStoreHolder before dispatching. A true
	 * result means only that a matching agent was found and loadAdSource was posted, not that an
	 * ad loaded.
	 */
	public boolean tryLoadAd(final AdParamCache cache)
	{
		ValidationCallback validator = QuotaStoreHolder.validator;
		if (validator != null)
			validator.release();
		Refreshable refresher = QuotaStoreHolder.refresher;
		if (refresher != null)
			refresher.refresh();
		String srcPlatform = cache.getSource();
		final AdAgent source = findSource(srcPlatform);
		if (source != null)
		{
			MainThread.post(new Runnable()
			{
				public void run() {
					source.loadAdSource(cache);
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * Returns null for a null or empty string; otherwise behaves like findRequest, so matching
	 * stored params may be replaced.
	 */
	public AdRequest findRequestByJson(String json)
	{
		if (TextUtils.isEmpty(json))
			return null;
		HashMap<String, String> params = RemoteConfigLoader.parseJsonMap(json);
		return findRequest(params);
	}

	/**
	 * Only two placements get a layout, and two layout names are refused. Unlike getLayout, it
	 * calls createLayout directly, so the IInApp check there does not apply.
	 */
	public FrameLayout getAdLayout(String layoutName, AdRequest request)
	{
		Activity activity = ActivityHolder.getInstance().getTopActivity();
		if (activity == null)
		{
			return null;
		}
		String topTitle = KeyDecoder.decode(new byte[0], 156) + activity.getLocalClassName();
		Logger2.i(KeyDecoder.decode(new byte[0], 253), topTitle);
		if ((!request.getPlacement().equals(KeyDecoder2.decode(new byte[0], 31))) && (!request.getPlacement().equals(KeyDecoder.decode(new byte[0], 30)))) {
			return null;
		}
		if ((layoutName.equals(KeyDecoder.decode(new byte[0], 232))) || (layoutName.equals(KeyDecoder.decode(new byte[0], 43))))
			return null;
		return createLayout(activity, layoutName);
	}

	public void removeAd(String adCode)
	{
		removeAdView(adCode);
	}

	/**
	 * lookupRequest is called with false, so the stored params are never replaced here. hideAd
	 * closes the ad; otherwise fillCode becomes the request status.
	 */
	public void updateAd(String adCode, boolean hideAd, int fillCode)
	{
		HashMap<String, String> params = RemoteConfigLoader.parseJsonMap(adCode);
		AdRequest request = lookupRequest(params, false);
		if (request != null) {
			if (hideAd)
			{
				request.onAdClose();
			}
			else
			{
				request.setStatus(fillCode);
			}
		}
	}

	/**
	 * Prefers ActivityHolder's current activity and falls back to its top activity when there is
	 * none.
	 */
	public Activity getActivity()
	{
		Activity top = ActivityHolder.getInstance().getCurrentActivity();
		if (top != null)
		{
			String topTitle = KeyDecoder2.decode(new byte[0], 211) + top.getLocalClassName();
			Logger2.d(KeyDecoder.decode(new byte[0], 193), topTitle);
		}
		if (top == null)
			return ActivityHolder.getInstance().getTopActivity();
		return top;
	}

	public int getState()
	{
		return this.loadState;
	}

	/**
	 * If getAdLayout returns null, attachView returns at once and the view is not shown.
	 */
	public void showAd(View v, String placement, AdRequest curRequest)
	{
		FrameLayout layout = getAdLayout(placement, curRequest);
		attachView(v, placement, layout);
	}

	/**
	 * Releases and drops every request whose status is load-failed or closed. Removing through the
	 * keySet iterator also removes the entry from the ConcurrentHashMap. The lock serialises this
	 * with the other synchronized blocks on this object.
	 */
	public void cleanupRequests() {
		synchronized (this) {
			Set<Integer> keys = this.requests.keySet();
			for (Iterator it = keys.iterator(); it.hasNext();) {
				Integer key = (Integer)it.next();
				AdRequest request = (AdRequest)this.requests.get(key);
				if ((request != null) && (
						(request.getStatus() == AdRequest.STATE_LOAD_FAILED) || 
						(request.getStatus() == AdRequest.STATE_CLOSED))) {
					request.release();
					it.remove();
				}
			}
		}
	}

	/**
	 * Returns the view AdMediaCardView holds for the request id, as stored by the native listener
	 * in loadRequest. The request's params are pushed onto that view's assembler, so later reads
	 * see the current parameters. Returns null when no view is stored.
	 */
	public AdViewBase createView(AdRequest request)
	{
		if (request == null) {
			Logger2.i(KeyDecoder2.decode(new byte[0], 219), KeyDecoder2.decode(new byte[0], 223));
			return null;
		}
		String info = KeyDecoder.decode(new byte[0], 106) + request.getId() + KeyDecoder2.decode(new byte[0], 84) + request.getType();
		Logger2.e(KeyDecoder.decode(new byte[0], 145), info);
		AdViewBase view = (AdViewBase)AdMediaCardView.getInstance().getView(request.getId());
		if (view != null)
			view.getAssembler().setParams(request.getParams());
		return view;
	}

	/**
	 * The request is stored only if load accepts the params, and it is stored before the agent
	 * call is posted, so lookups by id already find it while loading runs.
	 */
	public void loadRequest(String params)
	{
		final AdRequest request = new AdRequest();
		if (request.load(params))
			synchronized (this)
			{
				this.requests.put(request.getId(), request);
				MainThread.post(new Runnable()
				{
					public void run() {
						String source = request.getSource();
						AdAgent adSource = AdManager.this.findSource(source);
						if (adSource != null)
						{
							// Message and native-like types get a listener that keeps the loaded
							// view in AdMediaCardView under the request id; createView and
							// startRequest later rely on that view.
							if ((request.getType().equals("msg")) || (request.getType().equals(KeyDecoder2.decode(new byte[0], 205))) || (request.getType().contains("nat")) || (request.getType().equals(KeyDecoder2.decode(new byte[0], 200))))
							{
								request.setListener(new AdRequest.NativeListener()
								{
									public void onLoadFailed(String code, String message)
									{
										String info = KeyDecoder2.decode(new byte[0], 6) + request.getId();
										Logger2.i(KeyDecoder.decode(new byte[0], 159), info);
									}

									public void onLoaded(AdViewBase view) {
										AdMediaCardView.getInstance().store(request.getId(), view);
										String info = KeyDecoder2.decode(new byte[0], 199) + request.getId();
										Logger2.i(KeyDecoder2.decode(new byte[0], 196), info);
									}
								});
							}
							request.markLoading();
							adSource.loadAD(request);
						}
						else
						{
							// With no agent for the source, the error is reported on the request,
							// but the request stays in the map until cleaned up.
							request.reportError("", KeyDecoder.decode(new byte[0], 113) + source);
							String info = KeyDecoder.decode(new byte[0], 44) + source;
							Logger2.i(KeyDecoder.decode(new byte[0], 62), info);
						}
					}
				});
			}
	}

	/**
	 * Looks the request up through findRequest, which may replace its params, and posts checkAD to
	 * its agent. An unknown request is ignored.
	 */
	public void checkRequest(String params)
	{
		HashMap<String, String> param = RemoteConfigLoader.parseJsonMap(params);
		final AdRequest request = findRequest(param);
		if (request != null)
			synchronized (this) {
				MainThread.post(new Runnable() {
					public void run() {
						String source = request.getSource();
						AdAgent adSource = AdManager.this.findSource(source);
						if (adSource != null)
							adSource.checkAD(request);
						else {
							String info = KeyDecoder2.decode(new byte[0], 50) + source;
							Logger2.i(KeyDecoder.decode(new byte[0], 236), info);
						}
					}
				});
			}
	}

	/**
	 * Negative ids are rejected before the map lookup.
	 */
	public AdRequest getRequestById(int id)
	{
		if (id < 0)
			return null;
		return (AdRequest)this.requests.get(Integer.valueOf(id));
	}

	/**
	 * Copies the caller's params onto the stored request and then closes it. Message types, one
	 * other type, and native types with a cached view are removed from AdMediaCardView. Other
	 * types are closed by their agent. Because of short-circuiting, createView runs, and pushes
	 * params onto the cached view, only when the type contains "nat".
	 */
	public void closeRequest(final AdRequest request)
	{
		String info = KeyDecoder2.decode(new byte[0], 65) + request;
		Logger2.i(KeyDecoder2.decode(new byte[0], 34), info);
		AdRequest curRequest = getRequestById(request.getId());
		if (curRequest != null)
		{
			curRequest.setParams(request.getParams());
			String source = curRequest.getSource();
			final AdAgent adSource = findSource(source);
			String closeInfo = KeyDecoder2.decode(new byte[0], 115) + source + KeyDecoder.decode(new byte[0], 33) + request.getPlacement() + KeyDecoder.decode(new byte[0], 225) + request.getType() + KeyDecoder.decode(new byte[0], 92) + request.getTitle();
			Logger2.i(KeyDecoder.decode(new byte[0], 95), closeInfo);
			if ((curRequest.getType().equalsIgnoreCase("msg")) || (TextUtils.equals(curRequest.getType(), KeyDecoder2.decode(new byte[0], 195))) || ((curRequest.getType().contains("nat")) && (createView(request) != null)))
			{
				AdMediaCardView.getInstance().remove(curRequest.getId());
			}
			else if (adSource != null)
			{
				adSource.closeAD(curRequest);
			}
			else
			{
				String errorInfo = KeyDecoder2.decode(new byte[0], 206) + source;
				Logger2.i(KeyDecoder.decode(new byte[0], 197), errorInfo);
			}
		}
	}

	/**
	 * Sets loadState to 1 and, on the main thread, restores the banner. If the splash or plaque
	 * layout has children, resetLayouts collapses the banner instead, so the banner stays hidden
	 * while a full-screen ad is up. Because loadState is already 1 at that point, resetLayouts
	 * does not return early.
	 */
	public void showLayouts()
	{
		if (this.loadState == 1)
			return;
		Logger2.i(KeyDecoder.decode(new byte[0], 230), KeyDecoder2.decode(new byte[0], 23));
		this.loadState = 1;
		MainThread.post(new Runnable()
		{
			public void run()
			{
				FrameLayout flFullScreen = AdManager.this.getLayout("splash");
				FrameLayout flChar = AdManager.this.getLayout("plaque");
				String info = KeyDecoder.decode(new byte[0], 20) + flChar + KeyDecoder2.decode(new byte[0], 138) + (flChar != null ? flChar.getChildCount() : 0);
				Logger2.i(KeyDecoder2.decode(new byte[0], 41), info);
				String info2 = KeyDecoder.decode(new byte[0], 60) + flFullScreen + KeyDecoder2.decode(new byte[0], 126) + (flFullScreen != null ? flFullScreen.getChildCount() : 0);
				Logger2.i(KeyDecoder.decode(new byte[0], 47), info2);
				if (((flFullScreen != null) && (flFullScreen.getChildCount() > 0)) || ((flChar != null) && (flChar.getChildCount() > 0)))
				{
					AdManager.this.resetLayouts();
					return;
				}
				FrameLayout flAd = AdManager.this.getLayout("banner");
				if (flAd != null)
					switch (AdManager.this.mode)
					{
					default:
						flAd.setVisibility(0);
						break;
					case 1:
						FrameLayout.LayoutParams adLayoutParams1 = (FrameLayout.LayoutParams)flAd.getLayoutParams();
						String info3 = KeyDecoder.decode(new byte[0], 98) + AdManager.this.adWidth + KeyDecoder2.decode(new byte[0], 67) + adLayoutParams1.width + KeyDecoder.decode(new byte[0], 243) + AdManager.this.savedWidth;
						Logger2.i(KeyDecoder.decode(new byte[0], 169), info3);
						adLayoutParams1.height = -2;
						// Restores the width saved by resetLayouts, or adWidth if nothing was
						// saved. Clearing the sentinel lets the next collapse save again.
						adLayoutParams1.width = (AdManager.this.savedWidth != -3 ? AdManager.this.savedWidth : AdManager.this.adWidth);
						AdManager.this.savedWidth = -3;
						flAd.setLayoutParams(adLayoutParams1);
						break;
					case 2:
						FrameLayout.LayoutParams adLayoutParams2 = (FrameLayout.LayoutParams)flAd.getLayoutParams();
						adLayoutParams2.height = -2;
						adLayoutParams2.width = (AdManager.this.savedWidth != -3 ? AdManager.this.savedWidth : AdManager.this.adWidth);
						AdManager.this.savedWidth = -3;
						flAd.setLayoutParams(adLayoutParams2);
						flAd.setVisibility(0);
					}
			}
		});
	}

	public final AdRequest findRequest(HashMap<String, String> params)
	{
		return lookupRequest(params, true);
	}

	/**
	 * Does not change loadState. Mode 1 shrinks the banner to 1x1 without saving its width. Every
	 * other mode, including 2, makes it INVISIBLE (4), so it keeps its space.
	 */
	public void hideLayouts()
	{
		MainThread.post(new Runnable()
		{
			public void run() {
				FrameLayout bannerLayout = AdManager.this.getLayout("banner");
				String info = KeyDecoder2.decode(new byte[0], 89) + AdManager.this.mode;
				Log.i(KeyDecoder.decode(new byte[0], 81), info);
				if (bannerLayout != null)
					switch (AdManager.this.mode)
					{
					default:
						bannerLayout.setVisibility(4);
						break;
					case 1:
						ViewGroup.LayoutParams adLayoutParams = bannerLayout.getLayoutParams();
						adLayoutParams.height = 1;
						adLayoutParams.width = 1;
						bannerLayout.setLayoutParams(adLayoutParams);
					}
			}
		});
	}

	/**
	 * Runs closeRequest on the main thread. The request stays in the map, so its id can still be
	 * looked up afterwards.
	 */
	public void destroyRequest(String params) {
		HashMap<String, String> param = RemoteConfigLoader.parseJsonMap(params);
		final AdRequest request = findRequest(param);
		if (request != null)
			synchronized (this) {
				MainThread.post(new Runnable() {
					public void run() {
						AdManager.this.closeRequest(request);
					}
				});
			}
	}

	/**
	 * The request is closed and removed from the map immediately. The agent-side cleanup (card
	 * view close for two types, clearTimeOutAd and cleanupRequests) is posted to the main thread.
	 * Any Throwable there is logged and swallowed.
	 */
	public void dismissRequest(String target)
	{
		HashMap<String, String> params = RemoteConfigLoader.parseJsonMap(target);
		AdRequest request = findRequest(params);
		if (request != null)
		{
			request.onAdClose();
			this.requests.remove(request.getId());
		}

		final AdAgent adSource = request != null ? findSource(request.getSource()) : null;
		if (adSource != null) {
			final AdRequest target1 = request;
			MainThread.post(new Runnable() {
				public void run() {
					try {
						String type = target1.getType();
						if ((type.equalsIgnoreCase(KeyDecoder.decode(new byte[0], 137))) || (type.equalsIgnoreCase(KeyDecoder2.decode(new byte[0], 26))))
							AdMediaCardView.getInstance().close(target1.getId());
						adSource.clearTimeOutAd(target1);
						AdManager.this.cleanupRequests();
					} catch (Throwable ex) {
						Logger2.d(KeyDecoder.decode(new byte[0], 45), KeyDecoder2.decode(new byte[0], 119));
					}
				}
			});
		}
	}

	/**
	 * Removes the request from the map, closes its card view for two types, and then releases it.
	 * A null request is ignored.
	 */
	public void onRequestFinished(AdRequest request)
	{
		if (request != null)
		{
			int key = request.getId();
			if (this.requests.containsKey(Integer.valueOf(key)))
				this.requests.remove(Integer.valueOf(key));
			String type = request.getType();
			if ((type.equalsIgnoreCase(KeyDecoder2.decode(new byte[0], 88))) || (type.equalsIgnoreCase(KeyDecoder.decode(new byte[0], 255)))) {
				AdMediaCardView.getInstance().close(key);
			}
			request.release();
		}
	}

	public void onMessage(String message)
	{
	}

	/**
	 * Loads the named class with this class's loader and accepts it only if it is an AdAgent
	 * subclass. It is created through its no-arg constructor and kept only if init succeeds with
	 * the current activity. Errors are printed and the class is skipped.
	 */
	public final void loadPlugin(String className)
	{
		if (className == null)
		{
			return;
		}
		ClassLoader classLoader = AdManager.class.getClassLoader();
		try
		{
			if ((!$assertionsOff) && (classLoader == null))
			{
				throw new AssertionError();
			}
			Class adSourceClass = AdAgent.class;
			Class clazz = classLoader.loadClass(className);
			if (adSourceClass.isAssignableFrom(clazz))
			{
				AdAgent source = (AdAgent)clazz.newInstance();
				if (source.init(getActivity()))
					this.adSources.add(source);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Opens a stored request. If the validator is enabled and lists the placement, a request not
	 * yet hidden is reported, hidden and refused. Otherwise the stored request with the same id
	 * takes the caller's params, and the map is pruned once it holds more than 30 entries. The
	 * banner is positioned and the request is marked opening. Message types and native types with
	 * a cached view are handed to AdMediaCardView; all other types are reset and opened by their
	 * agent on the main thread.
	 */
	public boolean startRequest(final AdRequest request, final AdHostBridge bridge)
	{
		ValidationCallback validator = QuotaStoreHolder.validator;
		if ((validator != null) && (validator.isEnabled()) && (QuotaStoreHolder.validator.contains(request.getPlacement())) && (!request.isHidden()))
		{
			request.reportError(KeyDecoder.decode(new byte[0], 108), "");
			Logger2.d(KeyDecoder2.decode(new byte[0], 136), KeyDecoder.decode(new byte[0], 206));
			request.hide();
			return false;
		}
		// Only requests registered earlier by loadRequest can be opened; an unknown id returns
		// false.
		final AdRequest findRequest = getRequestById(request.getId());
		if (findRequest != null)
		{
			HashMap<String, String> params = findRequest.getParams();
			findRequest.setParams(request.getParams());
			String sourceName = findRequest.getSource();
			if (this.requests.size() > 30)
				cleanupRequests();
			String showInfo = KeyDecoder2.decode(new byte[0], 231) + findRequest.getDetail();
			Logger2.i(KeyDecoder2.decode(new byte[0], 23), showInfo);
			scheduleSdkCheck(findRequest);
			final AdAgent source = findSource(sourceName);
			String type = findRequest.getType();
			applyLayout(findRequest);
			if (source != null)
			{
				findRequest.markOpening();
				if ((type.equalsIgnoreCase("msg")) || (type.equalsIgnoreCase(KeyDecoder2.decode(new byte[0], 131)))) {
					return AdMediaCardView.getInstance().add(findRequest, bridge);
				}

				if ((createView(request) != null) && (findRequest.getType().contains("nat"))) {
					return AdMediaCardView.getInstance().add(findRequest, bridge);
				}

				findRequest.resetState();
				MainThread.post(new Runnable()
				{
					public void run() {
						// A null bridge is replaced by createListener, so the agent always gets a
						// bridge that routes views into this manager's layouts.
						if (bridge != null)
							source.openAD(findRequest, bridge);
						else
							source.openAD(findRequest, AdManager.this.createListener(findRequest));
					}
				});
				return true;
			}
			else {
				findRequest.reportError("", KeyDecoder2.decode(new byte[0], 190) + sourceName);
				String failInfo = KeyDecoder.decode(new byte[0], 188) + sourceName;
				Logger2.i(KeyDecoder2.decode(new byte[0], 84), failInfo);
				AdMediaCardView.getInstance().close(findRequest.getId());
				return false;
			}
		}
		else
		{
			Logger2.d(KeyDecoder2.decode(new byte[0], 58), KeyDecoder.decode(new byte[0], 207));
			return false;
		}
	}

	/**
	 * Uses the request held by the view's assembler. If no stored request has that id, the
	 * resulting NullPointerException is caught and false is returned.
	 */
	public boolean openAdView(AdViewBase view, AdHostBridge bridge)
	{
		if ((view == null) || (view.getAssembler() == null))
			return false;
		AdRequest request;
		try {
			request = view.getAssembler();
			AdRequest curRequest = getRequestById(request.getId());
			HashMap<String, String> param = request.getParams();
			curRequest.setParams(request.getParams());
			if (this.requests.size() > 30)
				cleanupRequests();
		} catch (Exception ex) {
			return false;
		}
		String showInfo = KeyDecoder.decode(new byte[0], 121);
		try {
			Logger2.i(showInfo, KeyDecoder.decode(new byte[0], 184) + request);
			scheduleSdkCheck(request);
			return AdMediaCardView.getInstance().openView(view, bridge);
		} catch (Exception e) {
			return false;
		}
	}

	// Invokes an optional SDK hook by reflection; the result is always {0, 0}
	public int[] checkSdk()
	{
		int[] values = new int[2];
		Class sdkClass = null;
		try
		{
			sdkClass = Class.forName(KeyDecoder2.decode(new byte[0], 55));
			Method checkMethod = sdkClass.getDeclaredMethod(KeyDecoder.decode(new byte[0], 248), new Class[0]);
			checkMethod.invoke(sdkClass.newInstance(), new Object[0]);
		}
		catch (ClassNotFoundException ex)
		{
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex)
		{
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		catch (Throwable ex) {
		}
		return values;
	}

	/**
	 * Matches agent names case-insensitively, and the first match wins. A null source matches
	 * nothing, because equalsIgnoreCase(null) is false.
	 */
	public AdAgent findSource(String source)
	{
		for (AdAgent adSource : this.adSources)
		{
			if ((adSource != null) && (adSource.getName().equalsIgnoreCase(source)))
				return adSource;
		}
		return null;
	}

	/**
	 * Splits the string on a separator and resolves each piece with findRequest. The list keeps
	 * one entry per piece, including nulls for pieces that match no request. A null or empty
	 * string returns null.
	 */
	public List<AdRequest> parseRequests(String url)
	{
		if (TextUtils.isEmpty(url))
			return null;
		String[] items = url.split(KeyDecoder2.decode(new byte[]{17}, 50));
		List<AdRequest> requests = new ArrayList();
		for (int i = 0; i < items.length; i++)
		{
			HashMap<String, String> params = RemoteConfigLoader.parseJsonMap(items[i]);
			requests.add(findRequest(params));
		}
		return requests;
	}

	/**
	 * Applies only to banner-like types and titles. A position below 100 docks the banner
	 * bottom-centre (gravity 81). A position of 100 or more docks it top-centre (gravity 49), and
	 * position minus 100 is stored as a param. For example, 120 gives top gravity and offset 20. A
	 * missing banner layout or a non-FrameLayout params object is caught and logged.
	 */
	public final void applyLayout(AdRequest request)
	{
		String type = request.getType();
		String title = request.getTitle();
		String layoutInfo = KeyDecoder.decode(new byte[0], 124) + type + KeyDecoder.decode(new byte[0], 230) + title + KeyDecoder2.decode(new byte[0], 112) + request.getPosition();
		Logger2.i(KeyDecoder2.decode(new byte[0], 141), layoutInfo);
		if ((TextUtils.equals(type, "banner")) || (TextUtils.equals(type, KeyDecoder2.decode(new byte[0], 154))) || (TextUtils.equals(title, KeyDecoder2.decode(new byte[0], 45))) || (TextUtils.equals(title, KeyDecoder.decode(new byte[0], 241))))
			try {
				int offset = request.getPosition();
				FrameLayout bannerLayout = getLayout("banner");
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)bannerLayout.getLayoutParams();
				if (offset < 100)
					lp.gravity = 81;
				else {
					offset -= 100;
					request.putParam(KeyDecoder2.decode(new byte[0], 231), "" + offset);
					lp.gravity = 49;
				}
				try {
					bannerLayout.setLayoutParams(lp);
				} catch (Exception e) {
					Logger2.w(KeyDecoder.decode(new byte[0], 110), KeyDecoder2.decode(new byte[0], 56), e);
				}
			} catch (Exception e) {
				Logger2.w(KeyDecoder.decode(new byte[0], 110), KeyDecoder2.decode(new byte[0], 56), e);
			}
	}

	/**
	 * Two layout names are offered only when the activity implements IInApp; for other activities
	 * they return null.
	 */
	public FrameLayout getLayout(String layoutName)
	{
		Activity layoutActivity = getActivity();
		if (layoutActivity == null)
			return null;
		if ((layoutName.equals(KeyDecoder2.decode(new byte[0], 210))) || (layoutName.equals(KeyDecoder.decode(new byte[0], 122))))
		{
			if (!(layoutActivity instanceof IInApp)) {
				return null;
			}
		}
		return createLayout(layoutActivity, layoutName);
	}

	public void setAdWidthFor(String layoutName, int width)
	{
	}

	/**
	 * Two layout names keep their existing children; all other layouts are emptied first. For two
	 * names, a view without LayoutParams gets match-width, wrap-height params centred (17). For
	 * two other names, an empty click listener takes the view's clicks. A view that already has a
	 * parent is attached through that parent.
	 */
	public final void attachView(View v, String layoutName, ViewGroup layout)
	{
		if (layout == null) {
			return;
		}
		if ((!KeyDecoder.decode(new byte[0], 67).equals(layoutName)) && (!KeyDecoder.decode(new byte[0], 4).equals(layoutName)))
		{
			layout.removeAllViews();
		}

		if ((KeyDecoder.decode(new byte[0], 104).equals(layoutName)) || (KeyDecoder2.decode(new byte[0], 224).equals(layoutName)))
		{
			try
			{
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)v.getLayoutParams();
				if (lp == null)
				{
					lp = new FrameLayout.LayoutParams(-1, -2);
					lp.gravity = 17;
				}
				v.setLayoutParams(lp);
			}
			catch (Exception e)
			{
				String message = e.getMessage();
				Logger2.e(KeyDecoder2.decode(new byte[0], 13), message);
			}
		}
		else if ((KeyDecoder2.decode(new byte[0], 57).equals(layoutName)) || (KeyDecoder2.decode(new byte[0], 8).equals(layoutName)))
		{
			v.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
				}
			});
		}

		if (v.getParent() != null)
			v = (View)v.getParent();
		layout.addView(v);
	}

	/**
	 * Returns 0 for an unknown or negative id.
	 */
	public int getRequestStatus(int id)
	{
		AdRequest request = getRequestById(id);
		if (request != null)
		{
			return request.getStatus();
		}
		return 0;
	}

	/**
	 * Returns the cached layout for this activity and name. On the first call for an activity, it
	 * adds the predefined overlays in a fixed order; later ones draw above earlier ones, so splash
	 * is on top. Several names share one layout: msg and yuans, banner and natBanner, plaque and
	 * natPlaque, splash and natSplash. A name outside that set gets its own full-size layout,
	 * tagged with the name, which is cached and drawn above all the predefined ones.
	 */
	public final FrameLayout createLayout(Activity layoutActivity, String layoutName)
	{
		String actID = "" + layoutActivity.hashCode();
		HashMap<String, FrameLayout> layoutList = this.activityLayouts.get(actID);
		if (layoutList != null) {
			if (layoutList.containsKey(layoutName))
				return (FrameLayout)layoutList.get(layoutName);
		} else {
			layoutList = new HashMap();
			FrameLayout bannerLayout = new FrameLayout(layoutActivity);
			FrameLayout.LayoutParams fillLayoutParams = new FrameLayout.LayoutParams(-1, -1);
			bannerLayout.setTag(KeyDecoder.decode(new byte[0], 219));
			layoutActivity.addContentView(bannerLayout, fillLayoutParams);
			layoutList.put("fullscreen", bannerLayout);
			FrameLayout characterLayout = new FrameLayout(layoutActivity);
			FrameLayout.LayoutParams charLayoutParams = new FrameLayout.LayoutParams(-1, -1);
			charLayoutParams.gravity = 81;
			characterLayout.setTag(KeyDecoder.decode(new byte[0], 117));
			layoutActivity.addContentView(characterLayout, charLayoutParams);
			layoutList.put("msg", characterLayout);
			layoutList.put("yuans", characterLayout);

			bannerLayout = new FrameLayout(layoutActivity);
			bannerLayout.setTag(KeyDecoder2.decode(new byte[0], 240));
			WindowManager wm = (WindowManager)layoutActivity.getSystemService("window");
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			int shortSide = metrics.widthPixels;
			int longSide = metrics.heightPixels;
			if (shortSide >= longSide) {
				int tmp = longSide;
				longSide = shortSide;
				shortSide = tmp;
			}
			// The ratio uses the short over the long side. For example, 1080x1920 gives 0.5625, so
			// adWidth is -1 unless screen mode is 0; in that case it is 1920*3/5 = 1152. A
			// 1600x1920 screen gives 0.83 and also 1152.
			if (((float)shortSide / longSide > 0.8D) || (DeviceInfo.getInstance().getScreenMode() == 0))
				this.adWidth = longSide * 3 / 5;
			else
				this.adWidth = -1;
			String layoutInfo = KeyDecoder2.decode(new byte[0], 155) + this.adWidth + KeyDecoder.decode(new byte[0], 83) + metrics.heightPixels;
			Logger2.i(KeyDecoder.decode(new byte[0], 198), layoutInfo);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(this.adWidth, -2);
			lp.gravity = 81;
			layoutActivity.addContentView(bannerLayout, lp);
			layoutList.put("banner", bannerLayout);
			layoutList.put("natBanner", bannerLayout);

			bannerLayout = new FrameLayout(layoutActivity);
			fillLayoutParams = new FrameLayout.LayoutParams(-1, -1);
			bannerLayout.setTag(KeyDecoder2.decode(new byte[0], 162));
			layoutActivity.addContentView(bannerLayout, fillLayoutParams);
			layoutList.put("plaque", bannerLayout);
			layoutList.put("natPlaque", bannerLayout);

			bannerLayout = new FrameLayout(layoutActivity);
			layoutActivity.addContentView(bannerLayout, new FrameLayout.LayoutParams(1, 1));
			layoutList.put(KeyDecoder.decode(new byte[0], 105), bannerLayout);

			bannerLayout = new FrameLayout(layoutActivity);
			layoutActivity.addContentView(bannerLayout, new FrameLayout.LayoutParams(-2, -2));
			layoutList.put(KeyDecoder.decode(new byte[0], 143), bannerLayout);

			bannerLayout = new FrameLayout(layoutActivity);
			fillLayoutParams = new FrameLayout.LayoutParams(-1, -1);
			bannerLayout.setTag(KeyDecoder.decode(new byte[0], 61));
			layoutActivity.addContentView(bannerLayout, fillLayoutParams);
			layoutList.put("splash", bannerLayout);
			layoutList.put("natSplash", bannerLayout);
			// The map is registered only after all predefined layouts exist, so a concurrent
			// lookup never sees a partial set from this code.
			this.activityLayouts.put(actID, layoutList);
			if (layoutList.get(layoutName) != null) {
				return (FrameLayout)layoutList.get(layoutName);
			}
		}
		FrameLayout layout = new FrameLayout(layoutActivity);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
		layout.setTag(layoutName);
		layoutActivity.addContentView(layout, lp);

		layoutList.put(layoutName, layout);
		this.activityLayouts.put(actID, layoutList);
		return layout;
	}
	
	/**
	 * Zero sizes and gravity are passed on to RemoteConfigLoader.buildUrl.
	 */
	public AdViewBase createRequest(String params) {
		AdViewBase view = requestAd(params, 0, 0, 0, 0);
		return view;
	}

	/**
	 * For two titles, checkSdk runs on the main thread 2000 ms later. Other titles, and a null
	 * request, schedule nothing.
	 */
	public final void scheduleSdkCheck(AdRequest req)
	{
		if ((req != null) && ((req.getTitle().equals(KeyDecoder2.decode(new byte[0], 221))) || (req.getTitle().equals(KeyDecoder.decode(new byte[0], 68))))) {
			MainThread.postDelayed(new Runnable()
			{
				public void run()
				{
					AdManager.this.checkSdk();
				}
			}, 2000L);
		}
	}

	public void showView(View v, String layoutName)
	{
		FrameLayout layout = getLayout(layoutName);
		attachView(v, layoutName, layout);
	}

	/**
	 * Builds the request string from the sizes and parses it. Without an "id" entry, the call is
	 * logged and null is returned. Otherwise a fresh AdRequest is used only to fetch the view
	 * cached for that id.
	 */
	public AdViewBase requestAd(String info, int width, int height, int inlineHeight, int gravity)
	{
		String url = RemoteConfigLoader.buildUrl(info, width, height, inlineHeight, gravity);
		HashMap<String, String> params = RemoteConfigLoader.parseJsonMap(url);
		if (params.containsKey("id"))
		{
			AdRequest request = new AdRequest(params);
			return createView(request);
		}
		url = KeyDecoder.decode(new byte[0], 63) + info;
		Logger2.i(KeyDecoder.decode(new byte[0], 34), url);
		return null;
	}

	public void removeAdView(String adCode) {
		AdMediaCardView.getInstance().removeView(adCode);
	}

	/**
	 * The bridge's addADView calls onAdShow for some types or one title, then routes by placement.
	 * Two placements go through showAd, using a fixed layout name when the request is expanded.
	 * One placement goes to a fixed layout through showView. All others go to the layout name the
	 * agent supplied.
	 */
	public AdHostBridge createListener(final AdRequest request)
	{
		return new AdHostBridge()
		{
			public void addADView(View v, String layoutName)
			{
				if ((request != null) && ((request.getType().equals(KeyDecoder.decode(new byte[0], 15))) || (request.getType().equals(KeyDecoder.decode(new byte[0], 4))) || (request.getTitle().equals(KeyDecoder.decode(new byte[0], 159)))))
				{
					request.onAdShow();
				}

				if ((request.getPlacement().equals(KeyDecoder2.decode(new byte[0], 72))) || (request.getPlacement().equals(KeyDecoder2.decode(new byte[0], 148))))
				{
					if (request.isExpanded())
						AdManager.getInstance().showAd(v, KeyDecoder.decode(new byte[0], 162), request);
					else
						AdManager.getInstance().showAd(v, layoutName, request);
				}
				else if (request.getPlacement().equals(KeyDecoder2.decode(new byte[0], 108)))
				{
					AdManager.getInstance().showView(v, KeyDecoder2.decode(new byte[0], 9));
				}
				else AdManager.getInstance().showView(v, layoutName);
			}

			public Activity getActivity()
			{
				return AdManager.this.getActivity();
			}
		};
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	/**
	 * Unlike showLayouts, this does not touch loadState or savedWidth. Mode 1 sets the banner to
	 * MATCH_PARENT in both directions. After relayout, a banner that has children while the state
	 * is 1 is collapsed again through resetLayouts.
	 */
	public void showLayoutAsync()
	{
		MainThread.post(new Runnable()
		{
			public void run() {
				FrameLayout bannerLayout = AdManager.this.getLayout("banner");
				if (bannerLayout != null)
				{
					switch (AdManager.this.mode)
					{
					default:
						bannerLayout.setVisibility(0);
						break;
					case 1:
						ViewGroup.LayoutParams adLayoutParams = bannerLayout.getLayoutParams();
						adLayoutParams.height = -1;
						adLayoutParams.width = -1;
						bannerLayout.setLayoutParams(adLayoutParams);
					}
					bannerLayout.requestLayout();
					if ((bannerLayout.getChildCount() > 0) && (AdManager.this.getState() == 1))
						AdManager.this.resetLayouts();
				}
			}
		});
	}

	/**
	 * Only the first request parsed from the string is started. When there are several, the whole
	 * raw string is stored on it as a param. Its params are then replaced by the map parsed from
	 * the whole string, and startRequest runs on the main thread with a listener from
	 * createListener.
	 */
	public void requestBanner(String params) {
		List<AdRequest> requests = getInstance().parseRequests(params);
		AdRequest req = null;
		if (requests != null) {
			req = (AdRequest)requests.get(0);
			if (req != null && requests.size() > 1)
				req.putParam(KeyDecoder2.decode(new byte[0], 38), params);
		}

		HashMap<String, String> param = RemoteConfigLoader.parseJsonMap(params);
		if (req != null) {
			req.setParams(param);
			synchronized (this) {
				final AdRequest r = req;
				MainThread.post(new Runnable() {
					public void run() {
						AdHostBridge bridge = AdManager.this.createListener(r);
						AdManager.this.startRequest(r, bridge);
					}
				});
			}
		}
	}

	public boolean canLayout(AdRequest request)
	{
		return AdMediaCardView.getInstance().canLayout(request);
	}
}
