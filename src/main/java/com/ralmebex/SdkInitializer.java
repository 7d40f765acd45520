/*
 * Startup hook that only writes debug log lines tagged with appKeyName when init and onAppCreate
 * run; getOrder returns 0 as its order value among AppInitializer instances.
 */
package com.ralmebex;

import android.app.Application;
import android.content.Context;

import com.app.startup.AppInitializer;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.Logger2;

public class SdkInitializer extends AppInitializer {
    public String appKeyName = StringDecoder2.decode(new byte[]{}, 142);

    @Override
    public void init(Application application, Context context) {
        Logger2.d(appKeyName, StringDecoder2.decode(new byte[]{}, 123));
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public void onAppCreate(Application application) {
        Logger2.d(appKeyName, StringDecoder.decode(new byte[]{}, 76));
    }
}
