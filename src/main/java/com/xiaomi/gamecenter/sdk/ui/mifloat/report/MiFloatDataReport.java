/*
 * Records user actions on the floating menu as analytics click events. init stores the app entry
 * in a static field and calls ReportData.startEvent(). Each report method builds a
 * OneTrackEventBean with a page name, an event name and, for some, an event id, then passes it to
 * the shared DataCollectFactory instance's trackClick. Every method first calls PatchProxy.proxy
 * with its own integer and returns at once when the result reports isSupported, skipping its body.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MiFloatMenuItemInfo;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import protection.strings.support.decode.codec.AdConfig;
import protection.strings.support.decode.codec.StringDecoder;

public class MiFloatDataReport {
    /**
     * The log tag is Logger.DEF_TAG followed by a suffix produced by StringDecoder.
     */
    private static final String TAG = Logger.DEF_TAG + StringDecoder.decode(new byte[]{}, 241);

    /**
     * Shared static state set by init; a later init call replaces the earlier entry.
     */
    private static MiAppEntry appEntry;

    /**
     * Passed to every PatchProxy.proxy call in this class; it is public and static so code outside
     * the class can set it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * The app entry is stored before ReportData.startEvent() runs, so the field is already set
     * when event tracking starts.
     */
    public static void init(MiAppEntry appEntry) {
        if (PatchProxy.proxy(new Object[]{appEntry}, null, changeQuickRedirect, true, 1371, new Class[]{MiAppEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        MiFloatDataReport.appEntry = appEntry;
        ReportData.startEvent();
    }


    /**
     * The event id comes from menuItemInfo.getEventId(), so a null menuItemInfo throws
     * NullPointerException after the proxy check and nothing is tracked.
     */
    public static void reportMenuItemClick(MiFloatMenuItemInfo menuItemInfo) {
        if (PatchProxy.proxy(new Object[]{menuItemInfo}, null, changeQuickRedirect, true, 1374, new Class[]{MiFloatMenuItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean pageBean = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 194)).curpageEventName(AdConfig.decode(new byte[]{}, 141)).
                curpageEventId(menuItemInfo.getEventId()).build();
        DataCollectFactory.getInstance().trackClick(pageBean);
    }

    /**
     * Page and event names are fixed, and no event id is set on the bean.
     */
    public static void reportFloatOpen() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean pageBean = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 245)).curpageEventName(StringDecoder.decode(new byte[]{}, 20)).build();
        DataCollectFactory.getInstance().trackClick(pageBean);
    }

    /**
     * Like reportFloatOpen, but with a different fixed page and event name pair and no event id.
     */
    public static void reportFloatClose() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean pageBean = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 91)).curpageEventName(StringDecoder.decode(new byte[]{}, 25)).build();
        DataCollectFactory.getInstance().trackClick(pageBean);
    }

    /**
     * Unlike the other fixed-name reports, this one also sets a fixed event id taken from
     * AdConfig.
     */
    public static void reportFloatDismiss() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean pageBean = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 25)).curpageEventName(AdConfig.decode(new byte[]{}, 24)).
                curpageEventId(AdConfig.decode(new byte[]{}, 46)).build();
        DataCollectFactory.getInstance().trackClick(pageBean);
    }

    /**
     * Fixed page and event names, no event id.
     */
    public static void reportFloatBack() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean pageBean = new OneTrackEventBean.Builder().curpageName(AdConfig.decode(new byte[]{}, 112)).curpageEventName(StringDecoder.decode(new byte[]{}, 174)).build();
        DataCollectFactory.getInstance().trackClick(pageBean);
    }

    /**
     * The caller's eventId goes to curpageEventId as given; only the fixed page and event names
     * tell this report apart from reportCloseEvent and reportDismissEvent.
     */
    public static void reportEvent(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, null, changeQuickRedirect, true, 1377, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean pageBean = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 250)).curpageEventName(StringDecoder.decode(new byte[]{}, 243)).
                curpageEventId(eventId).build();
        DataCollectFactory.getInstance().trackClick(pageBean);
    }

    /**
     * Same shape as reportEvent, with the close page and event names and the caller's event id.
     */
    public static void reportCloseEvent(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, null, changeQuickRedirect, true, 1378, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean pageBean = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 117)).curpageEventName(AdConfig.decode(new byte[]{}, 89)).
                curpageEventId(eventId).build();
        DataCollectFactory.getInstance().trackClick(pageBean);
    }

    /**
     * Same shape as reportEvent, with the dismiss page and event names and the caller's event id.
     */
    public static void reportDismissEvent(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, null, changeQuickRedirect, true, 1379, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean pageBean = new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[]{}, 213)).curpageEventName(AdConfig.decode(new byte[]{}, 202)).
                curpageEventId(eventId).build();
        DataCollectFactory.getInstance().trackClick(pageBean);
    }
}
