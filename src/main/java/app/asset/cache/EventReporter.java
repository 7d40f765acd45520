package app.asset.cache;

import android.content.Context;

import app.registry.store.model.cache.QuotaStoreHolder;
import app.store.store.model.model.StringDecoder;
import app.store.store.model.model.StringDecoder2;
import com.app.nativebridge.NativeBridge;

import java.util.HashMap;

public class EventReporter {

    public static void report(Context context, String id) {

        boolean backgroundServiceAPI26 = NativeBridge.check(id);

        if (QuotaStoreHolder.tagToId != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecoder2.decode(new byte[]{}, 87), id);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 82), ((backgroundServiceAPI26 ? 1 : 0) + ""));
            QuotaStoreHolder.tagToId.onEvent(context, StringDecoder.decode(new byte[]{}, 88), hashMap);
        }

    }

}
