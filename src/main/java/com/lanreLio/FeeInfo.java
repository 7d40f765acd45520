package com.lanreLio;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A pay agent's fee table, read from its asset file (the agent's getUnitId(), e.g. feedata_mi.xml):
 * {@code <item id="1" price="600" code="..." desc="..."/>} per billing point, price in fen.
 */
public class FeeInfo {
    private static final String TAG = "FeeInfo";

    private String unitId;
    private final List<FeeItem> items = new ArrayList<>();

    public void parse(Context context, String fileName) {
        unitId = fileName;
        items.clear();
        try (InputStream in = context.getAssets().open(fileName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    items.add(new FeeItem(toInt(parser.getAttributeValue(null, "id")),
                            toInt(parser.getAttributeValue(null, "price")), parser.getAttributeValue(null, "code"),
                            parser.getAttributeValue(null, "desc"),
                            toInt(parser.getAttributeValue(null, "giftCtrlFlagUse"))));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "fee file " + fileName + ": " + e);
        }
    }

    private static int toInt(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public String getUnitId() {
        return unitId;
    }

    public int getItemCount() {
        return items.size();
    }

    public FeeItem findItemById(int payId) {
        return getFeeItem(payId, 0);
    }

    /** The item of this pay id; a price above 0 must match too. */
    public FeeItem getFeeItem(int payId, int price) {
        for (FeeItem item : items) {
            if (item.id == payId && (price <= 0 || item.price == price)) {
                return item;
            }
        }
        return null;
    }

    /** JSON array of the items. */
    @Override
    public String toString() {
        JSONArray array = new JSONArray();
        for (FeeItem item : items) {
            array.put(item.toJson());
        }
        return array.toString();
    }

    public static class FeeItem {
        final int id;
        final int price;
        final String code;
        final String desc;
        final int giftCtrlFlagUse;

        FeeItem(int id, int price, String code, String desc, int giftCtrlFlagUse) {
            this.id = id;
            this.price = price;
            this.code = code;
            this.desc = desc;
            this.giftCtrlFlagUse = giftCtrlFlagUse;
        }

        public int getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public int getGiftCtrlFlagUse() {
            return giftCtrlFlagUse;
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("id", id).put("price", price).put("code", code).put("desc", desc)
                        .put("giftCtrlFlagUse", giftCtrlFlagUse);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return json;
        }

        /** JSON object of the item. */
        @Override
        public String toString() {
            return toJson().toString();
        }
    }
}
