/*
 * Native-callback handler that copies each top-level asset whose name ends with a computed suffix
 * into its own temp file. It returns the paths of the copies that received at least one byte. The
 * suffix is the string argument, with the value from StringBridge.a put in front when s does not
 * already start with it.
 */
package ms.bz.bd.c.device;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class AssetExtractTask extends NativeBridge.Handler {

    @Override
    public Object handle(int i, long l, String s, Object o) throws Throwable {
        AssetManager assetManager = ContextHolder.getInstance().getContext().getAssets();
        // If s already starts with the bridge value it is used unchanged; otherwise that value is
        // prepended, so s "x" becomes that value followed by "x".
        String prefix = s.startsWith((String) StringBridge.a(16777217, 0, 0L, "", new byte[]{})) ? s : (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}) + s;
        // Only the root of the assets tree is listed, so assets inside subdirectories are never
        // opened.
        String[] assetNames = assetManager.list("");
        List<String> paths = new ArrayList<>();
        for (int i1 = 0; i1 < assetNames.length; i1++) {
            if (assetNames[i1].endsWith(prefix)) {
                String assetName = assetNames[i1];
                // The temp file is created before the asset is opened, so an asset that fails to
                // copy or is empty still leaves its temp file on disk.
                String tmpPath = File.createTempFile((String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}), "").getAbsolutePath();
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = assetManager.open(assetName);
                    out = new FileOutputStream(tmpPath);
                    long bytesCopied = IoUtils.copy(in, out);
                    // Zero-byte copies are left out of the result, so an empty asset contributes
                    // no path.
                    if (bytesCopied > 0) {
                        paths.add(tmpPath);
                    }
                } catch (IOException e) {
                    // A failed copy is logged and skipped, and the loop goes on with the next
                    // asset name.
                    e.printStackTrace();
                } finally {
                    IoUtils.closeQuietly(in);
                    IoUtils.closeQuietly(out);
                }
            }
        }
        String[] result = paths.toArray(new String[0]);
        return result;
    }
}
