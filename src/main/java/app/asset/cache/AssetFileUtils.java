/*
 * Reads a text asset from the app's APK into a String, first checking that it is there by listing
 * its parent asset directory. readAsset calls assetExists and returns an empty string when the
 * asset is missing or reading fails. Both methods print the stack trace of an IOException instead
 * of throwing it.
 */
package app.asset.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import app.security.codec.crypto.registry.Singleton;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class AssetFileUtils extends Singleton {

    public static String readAsset(String fileName, Context context) {
        String resStr = "";
        if(assetExists(fileName, context)) {
            try {
                AssetManager am = context.getAssets();
                InputStream fis = am.open(fileName);
                // The buffer is sized from available(), and one read call fills it before the
                // stream is closed.
                byte[] bytes = new byte[fis.available()];
                fis.read(bytes);
                fis.close();
                String assetStr;
                // StandardCharsets arrived in API 19 (KitKat), so older releases look up the
                // charset by the name StringDecoder.decode returns.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    assetStr = new String(bytes, StandardCharsets.UTF_8);
                else
                    assetStr = new String(bytes, Charset.forName(StringDecoder.decode(new byte[]{}, 193)));
                resStr = assetStr;
            }catch(IOException ioe) {
                ioe.printStackTrace();
            }
        }
        // resStr stays "" unless the asset exists and every read step succeeds.
        return resStr;
    }

    public static boolean assetExists(String fileName, Context context) {
        // Null or empty names are rejected before any asset lookup.
        if(TextUtils.isEmpty(fileName))
            return false;
        AssetManager am = context.getAssets();
        String[] assetFilenames = null;
        try {
            String path = "";
            String name = fileName;
            // split into directory and file name when a directory is given
            if(fileName.lastIndexOf("/") > 0) {
                path = fileName.substring(0, fileName.lastIndexOf(StringDecoder2.decode(new byte[]{-58}, 233)));
                name = fileName.substring(fileName.lastIndexOf(StringDecoder2.decode(new byte[]{-116}, 163)) + 1, fileName.length());
            }
            // For example, "fonts/a.ttf" lists "fonts" and looks for "a.ttf", while "a.ttf" lists
            // the root "". A slash at index 0 is not split, so "/a.ttf" is searched for as-is in
            // the root.
            assetFilenames = am.list(path);
            if(assetFilenames != null) {
                for(String filename: assetFilenames) {
                    if(filename.equals(name))
                        return true;
                }
            }
        }catch(IOException ioe) {
            ioe.printStackTrace();
        }
        return false;
    }

}
