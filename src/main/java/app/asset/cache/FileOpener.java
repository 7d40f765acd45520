package app.asset.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class FileOpener {
    public static void open(Context context, File outputFile) {
        if (outputFile != null) {
            Intent intent;
            Uri uri;
            String fileTypeName;

            if (Build.VERSION.SDK_INT >= 24) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(1);
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outputFile);
                fileTypeName = "application/vnd.android.package-archive";
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                uri = Uri.fromFile(outputFile);
                fileTypeName = "application/vnd.android.package-archive";
            }
            intent.setDataAndType(uri, fileTypeName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
