/*
 * Presents a payment-method chooser through the BaseAd interface. Once the instance is ready, show
 * builds a MessageDialog and wires channel 11 to its positive button and channel 10 to its
 * negative button. It shows the dialog only when the channel ads for both ids are ready in
 * AdRequest. With one ready channel, the order goes straight to OrderPayManager. With none, the
 * caller gets status -1. A button click places an order and then reports OrderPayManager's
 * temporary order info to AnalyticsDispatcher, while the close control reports, sets status 2 and
 * dismisses.
 */
package com.jr.si;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;
import app.asset.cache.EventTracker;
import app.asset.cache.Logger2;
import app.ads.sdk.ActivityHolder;
import app.sdk.pay.order.AdRequest;
import app.pay.order.ConfigOptions;
import app.pay.order.MessageDialog;
import app.pay.order.OrderPayManager;

import com.app.market.DeviceInfo;
import com.plugin.ads.BaseAd;
import com.talmetec.hub.AnalyticsDispatcher;

import java.util.HashMap;
import java.util.Iterator;

public class PayResultDialog extends BaseAd {

	public static final String DEFAULT_TOKEN = null;
	public static final int PAY_CHANNEL_A = 13;
	public static final int PAY_CHANNEL_B = 2;

	@Override
	public boolean checkAvailable(Context activity) {

		if (isReady()) {

			return true;
		}
		if (load(activity)) {
			AdRequest.getInstance().register(this);
			initialize();
			return true;
		}
		return false;
	}

	/**
	 * Builds the chooser from the options' count and path and wires a close control, then returns
	 * the dialog. It returns null when the dialog has no window, before any listener is attached.
	 * The control is looked up by resource name in the app package: first an ImageButton with id
	 * closeButton, otherwise an ImageView under a decoded name. A layout with neither gets no
	 * close handler.
	 */
	public final MessageDialog createDialog(ConfigOptions options) {
		MessageDialog dialog = new MessageDialog(ActivityHolder.getInstance().getContext(), options.getCount(), options.getPath());
		// With cancel disabled, the back key and outside touches cannot close the chooser. Closing
		// goes through the close control or a channel ad's callback.
		dialog.setCancelable(false);
		dialog.setTitle(StringDecoder.decode(new byte[0], 0xbd));
		if (dialog.getWindow() == null) {
			return null;
		}

		Window window = dialog.getWindow();
		Resources resources = ActivityHolder.getInstance().getContext().getResources();
		String packageName = DeviceInfo.getPackageName();
		ImageButton closeButton = (ImageButton) window.findViewById(
				resources.getIdentifier("closeButton", "id", packageName));
		if (closeButton != null) {
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The analytics event is sent only when OrderPayManager holds temporary order
					// info. A null or empty map skips straight to the status report below.
					HashMap<String, String> orderTempInfo = OrderPayManager.getInstance().getOrderTempInfo();
					if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
						HashMap eventParams = new HashMap();
						String info = DeviceInfo.getPackageName();
						eventParams.put(StringDecoder.decode(new byte[0], 0x92), info);
						info = DeviceInfo.getPackageInfoString();
						eventParams.put(TextDecoder.decode(new byte[0], 0x19), info);
						Object value = orderTempInfo.get(TextDecoder.decode(new byte[0], 0x33));
						eventParams.put(TextDecoder.decode(new byte[0], 0xce), value);
						value = orderTempInfo.get(TextDecoder.decode(new byte[0], 0x0f));
						eventParams.put(StringDecoder.decode(new byte[0], 0x69), value);
						value = orderTempInfo.get(TextDecoder.decode(new byte[0], 0x48));
						eventParams.put(StringDecoder.decode(new byte[0], 0x84), value);
						value = orderTempInfo.get(TextDecoder.decode(new byte[0], 0x7f));
						eventParams.put(StringDecoder.decode(new byte[0], 0xf5), value);
						value = orderTempInfo.get(TextDecoder.decode(new byte[0], 0x84));
						eventParams.put(StringDecoder.decode(new byte[0], 0xc3), value);
						value = orderTempInfo.get(StringDecoder.decode(new byte[0], 0x9a));
						eventParams.put(TextDecoder.decode(new byte[0], 0x87), value);
						// A non-empty extra field is parsed by EventTracker and merged last, so
						// its keys replace any fixed key with the same name. A parse failure is
						// logged, and the event still goes out with the fixed fields.
						String extra = orderTempInfo.get(StringDecoder.decode(new byte[0], 0xa4));
						if (extra != null && extra.length() > 0) {
							try {
								eventParams.putAll(EventTracker.parse(extra));
							} catch (Exception e) {
								Logger2.d(StringDecoder.decode(new byte[0], 0x95),
										TextDecoder.decode(new byte[0], 40) + e.toString());
							}

						}

						AnalyticsDispatcher.getInstance()
								.event(ActivityHolder.getInstance().getContext(), StringDecoder.decode(new byte[0], 0x98), eventParams);
					}

					// Status 2 marks a user close. handleEvent reports it before the dialog is
					// dismissed.
					options.setStatus(2);
					PayResultDialog.this.handleEvent(options);
					dialog.dismiss();
				}
			});
		} else {
			// Layouts without the ImageButton use an ImageView as the close control
			Window fallbackWindow = dialog.getWindow();
			Resources fallbackResources = ActivityHolder.getInstance().getContext().getResources();
			String fallbackPackageName = DeviceInfo.getPackageName();
			// Fallback lookup for layouts whose close control is an ImageView; the resource name
			// and type are decoded rather than literal.
			ImageView closeView = (ImageView) fallbackWindow.findViewById(
					fallbackResources.getIdentifier(StringDecoder.decode(new byte[0], 0x23), TextDecoder.decode(new byte[0], 0x8d), fallbackPackageName));
			Logger2.i(TextDecoder.decode(new byte[0], 0xfc), StringDecoder.decode(new byte[0], 16));
			if (closeView != null) {
				closeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Mirrors the ImageButton handler: an optional analytics event built from
						// the temporary order info, then status 2, handleEvent and dismiss.
						Logger2.i(TextDecoder.decode(new byte[0], 0xb0), TextDecoder.decode(new byte[0], 0x68));
						HashMap<String, String> orderTempInfo = OrderPayManager.getInstance().getOrderTempInfo();
						if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
							HashMap eventParams = new HashMap();
							String info = DeviceInfo.getPackageName();
							eventParams.put(TextDecoder.decode(new byte[0], 16), info);
							info = DeviceInfo.getPackageInfoString();
							eventParams.put(TextDecoder.decode(new byte[0], 49), info);
							Object value = orderTempInfo.get(TextDecoder.decode(new byte[0], 0x95));
							eventParams.put(TextDecoder.decode(new byte[0], 0xe2), value);
							value = orderTempInfo.get(StringDecoder.decode(new byte[0], 17));
							eventParams.put(TextDecoder.decode(new byte[0], 0x6c), value);
							value = orderTempInfo.get(StringDecoder.decode(new byte[0], 0x6d));
							eventParams.put(StringDecoder.decode(new byte[0], 0x91), value);
							value = orderTempInfo.get(TextDecoder.decode(new byte[0], 0x37));
							eventParams.put(StringDecoder.decode(new byte[0], 17), value);
							value = orderTempInfo.get(TextDecoder.decode(new byte[0], 0x49));
							eventParams.put(TextDecoder.decode(new byte[0], 0xde), value);
							value = orderTempInfo.get(StringDecoder.decode(new byte[0], 0xbc));
							eventParams.put(TextDecoder.decode(new byte[0], 0xab), value);
							String extra = orderTempInfo.get(TextDecoder.decode(new byte[0], 11));
							if (extra != null && extra.length() > 0) {
								try {
									eventParams.putAll(EventTracker.parse(extra));
								} catch (Exception e) {
									Logger2.d(StringDecoder.decode(new byte[0], 0x81),
											TextDecoder.decode(new byte[0], 14) + e.toString());
								}

							}

							AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getContext(),
									TextDecoder.decode(new byte[0], 44), eventParams);
						}

						options.setStatus(2);
						PayResultDialog.this.handleEvent(options);
						dialog.dismiss();
					}
				});
			}

		}

		// Reached whichever close control was found, including when neither was, so every returned
		// dialog gets the options' alpha as its progress.
		dialog.setProgress(options.getAlpha());
		return dialog;
	}

	@Override
	public String getUnitId() {
		return "feedata.xml";
	}

	@Override
	public void show(Activity activity, ConfigOptions configOptions) {
		if (!this.isReady()) {
			// Nothing is built when the instance is not ready; the caller learns of it only
			// through handleEvent with status -2.
			configOptions.setStatus(-2);
			this.handleEvent(configOptions);
			return;
		}

		// The dialog is built before the channels are checked, so both setup calls can attach
		// their button listeners and ad callbacks to it.
		MessageDialog dialog = this.createDialog(configOptions);
		// Both setups run unconditionally, channel B first and then channel A, before either
		// result is tested. So a ready channel's ad gets its dismiss callback even when the
		// chooser is never shown.
		boolean channelBReady = this.setupChannelBOption(dialog, configOptions);
		boolean channelAReady = this.setupChannelAOption(dialog, configOptions);
		if (channelBReady && channelAReady) {
			// The shown event is logged after show, and only when temporary order info exists.
			dialog.show();
			HashMap<String, String> orderTempInfo = OrderPayManager.getInstance().getOrderTempInfo();
			if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
				HashMap eventParams = new HashMap();
				String info = DeviceInfo.getPackageName();
				eventParams.put(StringDecoder.decode(new byte[0], 42), info);
				info = DeviceInfo.getPackageInfoString();
				eventParams.put(TextDecoder.decode(new byte[0], 181), info);
				Object value = orderTempInfo.get(StringDecoder.decode(new byte[0], 52));
				eventParams.put(StringDecoder.decode(new byte[0], 132), value);
				value = orderTempInfo.get(StringDecoder.decode(new byte[0], 169));
				eventParams.put(StringDecoder.decode(new byte[0], 218), value);
				value = orderTempInfo.get(TextDecoder.decode(new byte[0], 28));
				eventParams.put(StringDecoder.decode(new byte[0], 76), value);
				value = orderTempInfo.get(TextDecoder.decode(new byte[0], 9));
				eventParams.put(TextDecoder.decode(new byte[0], 34), value);
				value = orderTempInfo.get(TextDecoder.decode(new byte[0], 244));
				eventParams.put(TextDecoder.decode(new byte[0], 244), value);
				// As in the close handler, parsed extra fields are merged last, and a parse
				// failure only logs.
				String extra = orderTempInfo.get(StringDecoder.decode(new byte[0], 47));
				if (extra != null && extra.length() > 0) {
					try {
						eventParams.putAll(EventTracker.parse(extra));
					} catch (Exception e) {
						Logger2.d(TextDecoder.decode(new byte[0], 65),
								TextDecoder.decode(new byte[0], 21) + e.toString());
					}

				}

				AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getContext(),
						StringDecoder.decode(new byte[0], 55), eventParams);
			}
		} else if (channelBReady || channelAReady) {
			// Only one channel is ready: hand it over without showing the chooser
			OrderPayManager.getInstance().orderPay(configOptions.getLevel(), configOptions.getCount(), channelBReady ? 11 : 10,
					configOptions.getHint(), configOptions.getLabel());
		} else {
			// Neither channel ad is ready: status -1 goes to the caller, and the dialog built
			// above is never shown.
			configOptions.setStatus(-1);
			this.handleEvent(configOptions);
		}

	}

	@Override
	public int getPriority() {
		return 2;
	}

	/**
	 * Prepares channel 10 on the negative button. It returns false, changing nothing, when
	 * AdRequest has no ready ad for id 10. On success the ad's callback dismisses the dialog, so
	 * the chooser closes on the channel's result, not on the click itself.
	 */
	public final boolean setupChannelAOption(MessageDialog dialog, ConfigOptions options) {
		BaseAd ad = AdRequest.getInstance().getAd(10);
		if (ad != null && ad.isReady()) {
			ad.setListener(new BaseAd.Callback() {
				@Override
				public void visit(ConfigOptions result) {
					if (dialog != null) {
						dialog.dismiss();
					}

				}
			});
			// The options are copied through a map, so version 2 and offset 10 are set on a
			// separate ConfigOptions object rather than through the caller's reference.
			HashMap<String, String> optionsMap = ConfigOptions.toMap(options);
			final ConfigOptions payOptions = new ConfigOptions(optionsMap);
			payOptions.setVersion(2);
			payOptions.setOffset(10);
			dialog.setNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HashMap payParams = new HashMap();
					// Numbers go into the order map as strings, for example level 3 becomes "3".
					// The path is read from the caller's options, not from the copy.
					Object number = String.valueOf(payOptions.getLevel());
					payParams.put("level", number);
					number = String.valueOf(payOptions.getCount());
					payParams.put("count", number);
					String text = options.getPath();
					payParams.put("path", text);
					Object offset = String.valueOf(payOptions.getOffset());
					payParams.put("offset", offset);
					text = payOptions.getHint();
					payParams.put("hint", text);
					text = payOptions.getLabel();
					payParams.put("label", text);
					HashMap extraOptions = payOptions.getOptions();
					// Extra options are copied after the fixed keys, so an extra entry such as
					// level=5 replaces the "3" written above before orderPay sees the map.
					if (extraOptions != null && !extraOptions.isEmpty()) {
						Iterator<String> keys = extraOptions.keySet().iterator();
						while (keys.hasNext()) {
							String key = keys.next();
							payParams.put(key, extraOptions.get(key));
						}

					}

					// The temporary order info is read only after orderPay returns, so the event
					// describes whatever OrderPayManager holds at that point.
					OrderPayManager.getInstance().orderPay(payParams);
					HashMap<String, String> orderTempInfo = OrderPayManager.getInstance().getOrderTempInfo();
					if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
						HashMap eventParams = new HashMap();
						String info = DeviceInfo.getPackageName();
						eventParams.put(TextDecoder.decode(new byte[0], 0xb2), info);
						info = DeviceInfo.getPackageInfoString();
						eventParams.put(StringDecoder.decode(new byte[0], 20), info);
						Object value = orderTempInfo.get(StringDecoder.decode(new byte[0], 0x9f));
						eventParams.put(StringDecoder.decode(new byte[0], 43), value);
						value = orderTempInfo.get(StringDecoder.decode(new byte[0], 77));
						eventParams.put(TextDecoder.decode(new byte[0], 103), value);
						value = orderTempInfo.get(StringDecoder.decode(new byte[0], 112));
						eventParams.put(TextDecoder.decode(new byte[0], 189), value);
						value = orderTempInfo.get(TextDecoder.decode(new byte[0], 72));
						eventParams.put(TextDecoder.decode(new byte[0], 81), value);
						value = orderTempInfo.get(StringDecoder.decode(new byte[0], 0xa6));
						eventParams.put(StringDecoder.decode(new byte[0], 0xb5), value);
						// The channel id is added as the string "10", so the event records which
						// button led to the order.
						String channel = String.valueOf(10);
						eventParams.put(StringDecoder.decode(new byte[0], 0x6d), channel);
						// Parsed extra fields are merged last here too, and a failure is only
						// logged.
						String extra = orderTempInfo.get(StringDecoder.decode(new byte[0], 77));
						if (extra != null && extra.length() > 0) {
							try {
								eventParams.putAll(EventTracker.parse(extra));
							} catch (Exception e) {
								Logger2.d(TextDecoder.decode(new byte[0], 0x55),
										TextDecoder.decode(new byte[0], 63) + e.toString());
							}

						}

						AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getContext(),
								StringDecoder.decode(new byte[0], 0xa2), eventParams);
					}

				}
			});
			return true;
		}

		return false;
	}

	@Override
	public int getRetryCount() {
		return 13;
	}

	/**
	 * Works like the channel-A setup, but uses ad id 11 on the positive button, with offset 11 and
	 * channel "11" in the event. show decides what to display from the return values of the two
	 * setup methods, each true only when its ad is ready.
	 */
	public final boolean setupChannelBOption(MessageDialog dialog, ConfigOptions options) {
		BaseAd ad = AdRequest.getInstance().getAd(11);
		if (ad != null && ad.isReady()) {
			ad.setListener(new BaseAd.Callback() {
				@Override
				public void visit(ConfigOptions result) {
					if (dialog != null) {
						dialog.dismiss();
					}

				}
			});
			HashMap<String, String> optionsMap = ConfigOptions.toMap(options);
			final ConfigOptions payOptions = new ConfigOptions(optionsMap);
			payOptions.setVersion(2);
			// The offset 11 written here reaches the order map as the string "11" unless an extra
			// option named offset replaces it.
			payOptions.setOffset(11);
			dialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HashMap payParams = new HashMap();
					Object number = String.valueOf(payOptions.getLevel());
					payParams.put("level", number);
					number = String.valueOf(payOptions.getCount());
					payParams.put("count", number);
					String text = options.getPath();
					payParams.put("path", text);
					Object offset = String.valueOf(payOptions.getOffset());
					payParams.put("offset", offset);
					text = payOptions.getHint();
					payParams.put("hint", text);
					text = payOptions.getLabel();
					payParams.put("label", text);
					HashMap extraOptions = payOptions.getOptions();
					if (extraOptions != null && !extraOptions.isEmpty()) {
						Iterator<String> keys = extraOptions.keySet().iterator();
						while (keys.hasNext()) {
							String key = keys.next();
							payParams.put(key, extraOptions.get(key));
						}

					}

					// As for channel A, the order is placed first and the event is built
					// afterwards from the temporary order info.
					OrderPayManager.getInstance().orderPay(payParams);
					HashMap<String, String> orderTempInfo = OrderPayManager.getInstance().getOrderTempInfo();
					if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
						HashMap eventParams = new HashMap();
						String info = DeviceInfo.getPackageName();
						eventParams.put(StringDecoder.decode(new byte[0], 77), info);
						info = DeviceInfo.getPackageInfoString();
						eventParams.put(TextDecoder.decode(new byte[0], 52), info);
						Object value = orderTempInfo.get(StringDecoder.decode(new byte[0], 56));
						eventParams.put(TextDecoder.decode(new byte[0], 17), value);
						value = orderTempInfo.get(StringDecoder.decode(new byte[0], 205));
						eventParams.put(StringDecoder.decode(new byte[0], 148), value);
						value = orderTempInfo.get(TextDecoder.decode(new byte[0], 130));
						eventParams.put(StringDecoder.decode(new byte[0], 117), value);
						value = orderTempInfo.get(StringDecoder.decode(new byte[0], 229));
						eventParams.put(TextDecoder.decode(new byte[0], 238), value);
						value = orderTempInfo.get(TextDecoder.decode(new byte[0], 245));
						eventParams.put(StringDecoder.decode(new byte[0], 47), value);
						// Records "11" as the channel, matching the ad id fetched above.
						String channel = String.valueOf(11);
						eventParams.put(TextDecoder.decode(new byte[0], 44), channel);
						String extra = orderTempInfo.get(TextDecoder.decode(new byte[0], 10));
						if (extra != null && extra.length() > 0) {
							try {
								eventParams.putAll(EventTracker.parse(extra));
							} catch (Exception e) {
								Logger2.d(TextDecoder.decode(new byte[0], 0x93),
										TextDecoder.decode(new byte[0], 65) + e.toString());
							}

						}

						AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getContext(),
								StringDecoder.decode(new byte[0], 0xe8), eventParams);
					}

				}
			});
			return true;
		}

		return false;
	}
}
