package app.core.ui;

import android.content.Context;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.MmkvStore;

public class PrefStore {

    public static PrefStore instance;

    public static PrefStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefStore();
        }
        return instance;
    }

    public void setIndex(int index) {
        MmkvStore.putString(StringDecoder2.decode(new byte[]{}, 110), index + "");
    }

    public void setLabel(String label) {
        MmkvStore.putString(StringDecoder2.decode(new byte[]{}, 105), label + "");
    }

    public String getLabel() {
        return MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 195), "");
    }

    public void setAlias(String alias) {
        MmkvStore.putString(StringDecoder.decode(new byte[]{}, 58), alias + "");
    }

    public String getAlias() {
        return MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 63), "");
    }

}
