/*
 * Manages statistics files under the app's private files directory: a "data_statistic" folder, a
 * per-day index stored as JSON in "dIndexSaveFile", and numbered text files. saveCountBean writes
 * countBean.toString() into dIndexSaveFile, and getDayIndex parses that text back with Gson, so
 * that string must be JSON matching CountBean. getAvailableFileName returns a bare "<n>.txt" name
 * that can be passed as writeFile's fileName. writeFile first writes to a temporary file and only
 * then renames it into place.
 */
package app.stats.data.cache.io.session;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.CountBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

public class AppContextHolder {

    public static void createDataDirectory(Context context2) {
        File file = new File(context2.getFilesDir(), "data_statistic");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Joins all lines of dIndexSaveFile without separators and returns the stored index only if
     * its date is today's. A missing file, empty content, or a null or empty date gives 1.
     */
    public static int getDayIndex(Context context) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            FileInputStream fis = context.openFileInput("dIndexSaveFile");
            br = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException ignored) {

        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {

                }
            }
        }
        Gson gson = new Gson();
        // Gson returns null for empty content, which is handled below; malformed JSON throws
        // JsonSyntaxException, which is not caught here.
        CountBean countBean = gson.fromJson(sb.toString(), CountBean.class);
        if (countBean == null || TextUtils.isEmpty(countBean.getDate())) {
            return 1;
        }
        String date = StringDecoder.getCurrentDate();
        // A date saved on an earlier day differs from today's string, so the index restarts at 1.
        if (!date.equals(countBean.getDate())) {
            return 1;
        }
        return countBean.getdIndex();
    }

    /**
     * 写文件
     *
     * @param txtFileType 文件类型
     * @param fileName    要写入的文件名称
     * @param writeMsg    要写入的消息
     */
    public static void writeFile(String txtFileType, String fileName, String writeMsg) {
        // The directory is filesDir/txtFileType/; if it does not exist, createNewFile throws, and
        // the IOException is logged and ends the call.
        StringBuilder sb = new StringBuilder();
        sb.append(DataSDK.application.getFilesDir().getAbsolutePath()).append(File.separator).append(txtFileType).append(File.separator);
        String txtFileDir = sb.toString();
        String txtFilePath = sb.append(fileName).toString();

        // The temporary file gets a random UUID name in the same directory, so the later rename
        // stays within one folder.
        File tmpFile = new File(txtFileDir + UUID.randomUUID().toString());
        File txtFile = new File(txtFilePath);
        FileWriter fw = null;
        try {
            if (!tmpFile.exists()) {
                if (!tmpFile.createNewFile()) {
                    return;
                }
            }
            fw = new FileWriter(tmpFile, true);
            fw.write(writeMsg);
            fw.flush();
        } catch (IOException e) {
            Log.w("FileUtils", "writeFile: ", e);
            return;
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    Log.w("FileUtils", "writeFile: ", e);
                }
            }
        }
        // The rename runs only when the target is absent; otherwise the target keeps its old
        // content.
        if (!txtFile.exists()) {
            boolean isRenameSuccess = tmpFile.renameTo(txtFile);
            if (!isRenameSuccess) Log.w("FileUtils", "writeFile: rename error, the file name is "
                    + txtFile.getName());
        }
    }

    /**
     * Builds paths filesDir/txtFileType/<n>.txt from txtIndex upward and returns the first one not
     * on disk. For example, with 3.txt and 4.txt present and txtIndex 3, it returns "5.txt".
     */
    public static String getAvailableFileName(String txtFileType, long txtIndex) {
        StringBuilder sb = new StringBuilder();
        sb.append(DataSDK.application.getFilesDir().getAbsolutePath()).append(File.separator).append(txtFileType).append(File.separator)
                .append(txtIndex).append(".txt");
        File file;
        while ((file = new File(sb.toString())).exists()) {
            StringBuilder insideSb = new StringBuilder();
            insideSb.append(DataSDK.application.getFilesDir().getAbsolutePath()).append(File.separator).append(txtFileType).append(File.separator);
            sb = insideSb.append(++txtIndex).append(".txt");
        }
        return txtIndex + ".txt";
    }

    public static void saveCountBean(Context context, CountBean countBean) {
        BufferedWriter bw = null;
        try {
            String countBeanStr = countBean.toString();
            // MODE_PRIVATE replaces any earlier content; I/O errors are swallowed, so a failed
            // save leaves getDayIndex returning 1.
            FileOutputStream fos = context.openFileOutput("dIndexSaveFile", Context.MODE_PRIVATE);
            bw = new BufferedWriter(new OutputStreamWriter(fos));
            if (TextUtils.isEmpty(countBeanStr)) {
                bw.write("");
            } else {
                bw.write(countBeanStr);
            }
        } catch (IOException ignored) {

        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ignored) {

                }
            }
        }
    }
}
