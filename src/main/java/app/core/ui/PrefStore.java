/*
 * Keeps a few UI values (index, label, alias) in MmkvStore under fixed string keys, reached
 * through one lazily created shared instance. Each value is stored as text, and the getters return
 * an empty string when a key is absent.
 */
package app.core.ui;

import android.content.Context;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.MmkvStore;

public class PrefStore {

    public static PrefStore instance;

    /**
     * The first call creates the instance and later calls return it. The context argument is not
     * read.
     */
    public static PrefStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefStore();
        }
        return instance;
    }

    public void setIndex(int index) {
        // Concatenating with "" stores the int as decimal text, so 3 is saved as "3".
        MmkvStore.putString("index", index + "");
    }

    public void setLabel(String label) {
        MmkvStore.putString("label", label + "");
    }

    public String getLabel() {
        return MmkvStore.getString("label", "");
    }

    public void setAlias(String alias) {
        MmkvStore.putString("alias", alias + "");
    }

    public String getAlias() {
        return MmkvStore.getString("alias", "");
    }

}
