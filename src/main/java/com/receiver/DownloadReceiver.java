package com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import app.asset.cache.FileOpener;
import app.download.core.util.notify.AdConfig;

/**
 * Taps on a download notification: opens the file once the download is complete.
 */
public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        File file = AdConfig.getInstance(context).getFile(intent.getStringExtra("tag"));
        if (file != null && file.exists()) {
            FileOpener.open(context, file);
        }
    }
}
