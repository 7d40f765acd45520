/*
 * Decrypts a bundled asset whose name is derived from the device's stable id, writes the result as
 * a zip in the app's files directory, and reads text entries from that zip or, failing that, from
 * plain asset folders. deriveKey feeds both the asset name and the local file path.
 * extractEncryptedAsset runs decryptPayload and aesDecrypt, then strips a trailer sized by the
 * last four bytes. readZipEntries, listAssetFiles and readConfigText read the content. The static
 * loadMode caches which source the two loadFileEntries methods picked, and initialized decides
 * whether readConfigText extracts before reading.
 */
package app.asset.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.stats.data.cache.io.session.ExitCallbackRegistry;

/**
 * Encrypted asset loader for Android applications.
 * Handles extraction, decryption, and loading of encrypted asset files.
 *
 * 其会将assets中的加密资产包资源文件解密后写入应用的files目录下,然后加载其中的内容
 */
public class EncryptedAssetLoader {

    static {
        ByteBuffer.allocate(8);
    }

    /**
     * 0 means no source chosen yet; 2 reads the extracted zip, 1 the translated asset directory, 3
     * targetDir as given, and any other value makes both loaders return null. Both loaders share
     * it, and nothing here resets it to 0.
     */
    public static int loadMode;  //0 则需要初始化

    // 为false时,读取前会先解密assets中的资产包
    public static boolean initialized;

    /**
     * 将字节数组(大端序)转换成int
     *
     * @param bytes 字节数组
     * @return int
     */
    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < 4; i++) {
            // Big-endian: byte i is shifted left by (3 - i) * 8, so {0x00, 0x00, 0x01, 0x02} gives
            // 258. The 0xFF mask stops negative bytes from sign-extending. Only the first four
            // bytes are read, and a shorter array throws.
            addr += (bytes[i] & 0xFF) << (3 - i) * 8;
        }
        return addr;
    }



    /**
     * 将遍历结果以ArrayList<String>的数据格式进行返回,其使用zip文件的加载方式,用于加载text文件中的文本配置
     *
     * @param context          Android应用上下文
     * @param configurationDir 配置文件目录,如lang/zh/page
     * @param configurationFile 具体的页面配置文件名
     * @return 文件内容列表，加载失败时为 null
     */
    public static List<String> readZipEntries(Context context, String configurationDir, String configurationFile) {
        // The key is appended straight to the files directory path, exactly as
        // extractEncryptedAsset builds it, so both refer to the same file.
        String keyString = deriveKey(context);
        String fileFullPath = context.getFilesDir().getAbsolutePath() + keyString;
        String msg = StringDecoder2.decode(new byte[]{}, 240) + keyString
            + StringDecoder.decode(new byte[]{}, 80) + fileFullPath;
        Logger2.d(StringDecoder.decode(
            new byte[]{},
            124), msg);

        ZipFile mZip;
        List<String> zgLangResourceList = new ArrayList<>();

        // If the zip is missing or unreadable, this method returns null rather than an empty list.
        try {
            //加载files目录下重新写入的zip格式资产文件包
            mZip = new ZipFile(fileFullPath);

            Enumeration<? extends ZipEntry> entries = mZip.entries();

            while (entries.hasMoreElements()) {

                ZipEntry entry = entries.nextElement();

                //如果是个目录,则忽略
                if (entry.isDirectory()) {
                    continue;
                }

                // An empty configurationFile lets every entry through; otherwise only the entry
                // whose full name equals it is read, and that name must also contain
                // configurationDir.
                String currentFileName = entry.getName();

                /**
                 * 如果指定了文件的名称,则会遍历对应文件
                 */
                if (!TextUtils.isEmpty(configurationFile)&&!currentFileName.equals(configurationFile)) {
                    continue;
                }

                String path = currentFileName;

                //只读取路径中包含配置文件目录的文件
                if (path.contains(configurationDir)) {

                    // Lines are joined with no separator, so an entry holding "a\nb" is stored as
                    // "ab".
                    Scanner s = new Scanner(mZip.getInputStream(entry));
                    StringBuilder sbula = new StringBuilder();
                    while (s.hasNextLine()) {
                        sbula.append(s.nextLine());
                    }

                    s.close();
                    // Empty entries are dropped, so the list holds only non-empty contents.
                    if (!TextUtils.isEmpty(sbula.toString())) {
                        zgLangResourceList.add(sbula.toString());
                    }

                }
            }
            mZip.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any read failure throws away the entries gathered so far.
            return null;
        }

        String logTag = StringDecoder.decode(new byte[]{},
            140);
        try {
            msg = StringDecoder2.decode(new byte[]{}, 239) + zgLangResourceList;
            Logger2.d(logTag, msg);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return zgLangResourceList;
    }





    /**
     * 根据字符串生成其密钥
     *
     * @param context Android应用上下文
     * @return 生成的解密密钥
     */
    public static String deriveKey(Context context) {
        // The id must have at least three characters, with a digit first and digits in its last
        // three places; otherwise substring or Integer.valueOf throws, and every caller sees that
        // exception.
        String deviceId = DeviceIdentifiers.getStableId(context);
        String secondNum = deviceId.substring(0, 1);
        String lastNum = deviceId.substring(deviceId.length() - 3, deviceId.length());

        int[] init = {Integer.valueOf(secondNum), Integer.valueOf(lastNum)};

        int num = init[0];
        // 首位数字加上末三位各位数字之和,限定在5到32之间,作为摘要的截取长度
        for (int i = 0; i < lastNum.length(); i++) {
            String sKey = lastNum.substring(i, i + 1);
            // Adds each of the last three digits to the first digit. For example, first digit 4
            // and tail "123" give 4 + 1 + 2 + 3 = 10.
            num += Integer.valueOf(sKey);
        }

        // The raw sum ranges from 0 to 36, so it is clamped to a length of 5 to 32 characters.
        if (num < 5) {
            num = 5;
        } else if (num > 32) {
            num = 32;
        }

        String regKey = deviceId;

        // The digest covers the whole id, not only the digits, and the key is its first num
        // characters, so each device gets its own asset name and file path.
        return ExitCallbackRegistry.md5(regKey.getBytes()).substring(0, num);
    }

    /**
     * 从assets中读取指定目录下的text资产文件,并获取其内容信息,以ArrayList<String>的方式进行返回
     *
     * @param context  Android应用上下文
     * @param page 文件页面名称
     * @param currentFile 指定的文件名,为空时读取目录下所有文件
     * @return 文件内容列表
     */
    public static List<String> listAssetFiles(Context context, String page, String currentFile) {
        List<String> assetsFilesList = new ArrayList<>();

        try {
            // These are the file names directly under page; each is read whole and skipped if
            // empty.
            String[] list = context.getAssets().list(page);
            if (list != null && list.length > 0) {
                //获取该目录下所有的文件名称
                for (String fileName : list) {

                    //如果指定了文件的名称,则会遍历对应文件
                    if (!TextUtils.isEmpty(currentFile)&&!fileName.equals(currentFile)) {
                        continue;
                    }

                    // The full asset path is page/fileName; currentFile is compared with the bare
                    // name only.
                    String fullPathForFile = page + File.separator + fileName;
                    String currentConfigContent = AssetFileUtils.readAsset(fullPathForFile, context);
                    if (!TextUtils.isEmpty(currentConfigContent)) {
                        assetsFilesList.add(currentConfigContent);
                    }

                }
            }
        } catch (Exception e) {
            // Errors are swallowed, so unlike readZipEntries this method never returns null, only
            // whatever it gathered.
            e.printStackTrace();

        }

        String msg = StringDecoder2.decode(new byte[]{}, 193) + page
            + StringDecoder.decode(new byte[]{}, 214) + assetsFilesList;
        Logger2.d(StringDecoder.decode(new byte[]{},
            186), msg);

        return assetsFilesList;
    }


    /**
     * 将加密的资产包资源文件进行解密,并进行写入,如果加密的资产包不存在或处理失败,则返回null
     *
     * @param context Android应用上下文
     * @return 解密后的字节数组
     */
    public static byte[] extractEncryptedAsset(Context context) {

        byte[] outbuf = null;
        String keyString = deriveKey(context);

        // An empty key is only logged, and execution continues to the asset lookup.
        if (TextUtils.isEmpty(keyString)) {
            Logger2.d(StringDecoder2.decode(
                new byte[]{},
                151), StringDecoder2.decode(
                new byte[]{},
                112));
        }

        try {
            InputStream in = context.getAssets().open(keyString);
            // The buffer is sized from available() and filled by a single read call.
            byte[] buf = new byte[in.available()];
            in.read(buf);
            // decryptPayload can return null, and outbuf.length then throws; the catch below turns
            // that into a null result.
            outbuf = decryptPayload(buf, StringDecoder.decode(
                new byte[]{},
                192));

            // 末尾4字节为大端int,表示除这4字节外还需去掉的尾部长度
            byte[] cl = new byte[4];
            // The last four decrypted bytes hold a big-endian count cp of extra trailing bytes to
            // drop.
            for (int i = 0; i < 4; i++) {
                cl[i] = outbuf[outbuf.length - 4 + i];
            }

            int cp = bytesToInt(cl);

            // For example, 100 decrypted bytes ending in 00 00 00 0A give cp = 10, so the first 86
            // bytes are written. A cp larger than length - 4 makes a negative size and throws,
            // which returns null.
            byte[] cpb = new byte[outbuf.length - 4 - cp];
            for (int i = 0; i < cpb.length; i++) {
                cpb[i] = outbuf[i];
            }

            String fullFilesPath = context.getFilesDir().getAbsolutePath() + keyString;
            File file = new File(fullFilesPath);
            if (!file.exists()) {
                file.createNewFile();
            }

            // With append false, each extraction overwrites the file from a previous run.
            FileOutputStream fos = new FileOutputStream(fullFilesPath, false);
            fos.write(cpb, 0, cpb.length);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            return null;
        }

        // Returns the full decrypted buffer, trailer included, not just the bytes that were
        // written.
        return outbuf;
    }

    /**
     * 根据字符串生成其密钥
     *
     * @param key 原始密钥字符串
     * @return 16字节的标准密钥
     */
    public static byte[] toKey16(String key) {
        try {
            // Uses the platform default charset. Longer keys are cut to 16 bytes and shorter ones
            // padded with the character '0', so "abc" becomes "abc0000000000000".
            byte[] keyBytes = key.getBytes();
            byte[] key16 = new byte[16];

            for (int i = 0; i < 16; i++) {

                if (keyBytes.length > i) {
                    key16[i] = keyBytes[i];
                } else {
                    key16[i] = '0';
                }
            }
            return key16;
        } catch (Exception e) {
            e.printStackTrace();
            // A null key ends up here, and aesDecrypt then fails and returns null.
            return null;
        }
    }

    /**
     * 获取的内容从zip资源包或者assets中的text资源文件中遍历获取
     */
    public static List<String> loadFileEntries(Context context,String targetDir) {
        String keyString = deriveKey(context);

        String msg = StringDecoder2.decode(new byte[]{}, 255) + loadMode
            + StringDecoder.decode(new byte[]{}, 152) + keyString
            + StringDecoder2.decode(new byte[]{}, 34) + targetDir;
        Logger2.d(StringDecoder2.decode(
            new byte[]{},
            58), msg);

        // The source is chosen only on the first call, or whenever loadMode is 0; later calls
        // reuse it even if targetDir differs.
        if (loadMode == 0) {
            /**
             * 1.如果能从assets中打开以密钥命名的资产包,则加载zip资产包
             * 2.否则判断targetDir经转换后是否改变,改变则读取转换后的assets目录,否则直接读取targetDir
             */
            try {
                // Opening the asset named by the key only tests whether it exists; the stream is
                // not read.
                context.getAssets().open(keyString);
                loadMode = 2;
            } catch (Exception e) {
                //不存在则需要进行判断
                msg = StringDecoder.decode(
                    new byte[]{},
                    247) + ContextHelper.getInstance(context).translate(targetDir);
                Logger2.d(StringDecoder.decode(
                    new byte[]{},
                    187), msg);

                // If translate leaves the directory unchanged, mode 3 reads targetDir itself;
                // otherwise mode 1 reads the translated directory.
                if (TextUtils.equals(targetDir,ContextHelper.getInstance(context).translate(targetDir))){
                    loadMode = 3;
                }else{
                    loadMode = 1;
                }

            }

        }

        if (loadMode == 2) {

            // Mode 2 does not extract first. readZipEntries reads whatever file is already in the
            // files directory, and gives null if it is absent. The trailing separator plus the
            // empty name select every file under targetDir.
            return readZipEntries(context,targetDir+File.separator,"");

        }else if (loadMode == 1){

            return listAssetFiles(context,ContextHelper.getInstance(context).translate(targetDir),"");

        }else if (loadMode == 3) {

            return listAssetFiles(context,targetDir,"");

        }else{

            //不处理
            return null;
        }


    }
    /**
     * 从本地解密后的zip资产包中读取指定文件的内容,如果读取失败或内容为空,则直接读取assets中的text文件
     *
     * @param ctx Android应用上下文
     * @param fullAssetFileName 文件名
     * @return 文件内容，加载失败时为空字符串
     */
    public static synchronized String readConfigText(Context ctx, String fullAssetFileName) {

        // Being synchronized, concurrent calls cannot overlap while extracting and reading the
        // same local file.
        String keyString = deriveKey(ctx);

        if (TextUtils.isEmpty(keyString)) {
            Logger2.d(StringDecoder.decode(
                new byte[]{},
                187), StringDecoder.decode(
                new byte[]{},
                176));
        }

        // An alternative entry name is built by a regex replacement, and entries matching either
        // name are read.
        String newFileName = fullAssetFileName.replaceAll(StringDecoder2.decode(
            new byte[]{},
            205), StringDecoder.decode(
            new byte[]{},
            170));

        String msg = StringDecoder.decode(new byte[]{}, 230) + fullAssetFileName
            + StringDecoder.decode(new byte[]{}, 216) + newFileName;
        Logger2.d(StringDecoder.decode(
            new byte[]{},
            2), msg);

        /**
         * 未初始化时,先解密assets中的资产包并写入本地
         */
        if (!initialized) {
            // Runs on every call while initialized is false, so the local zip is rewritten each
            // time.
            extractEncryptedAsset(ctx);
        }

        StringBuilder sbula = new StringBuilder();


        /**
         * 首先尝试从本地解密后的zip资产包中读取,失败或内容为空时直接读取assets中的text内容
         */
        try {
            String fileFullPath = ctx.getFilesDir().getAbsolutePath() + keyString;

            ZipFile mZip = new ZipFile(fileFullPath);
            Enumeration<? extends ZipEntry> entries = mZip.entries();
            while (entries.hasMoreElements()) {

                ZipEntry entry = entries.nextElement();

                // If both names match different entries, their contents are joined in the zip's
                // order.
                if (entry.getName().equals(fullAssetFileName) || entry.getName().equals(newFileName)) {

                    // Keeps the matched entry's name so that the plain-asset fallback opens the
                    // same name.
                    fullAssetFileName = entry.getName();
                    Scanner s = new Scanner(mZip.getInputStream(entry));
                    while (s.hasNextLine()) {
                        sbula.append(s.nextLine());
                    }

                    s.close();

                }
            }

            mZip.close();

            /**
             * 如果读取为空,则直接尝试读取明文
             */
            if (!TextUtils.isEmpty(sbula.toString())) {

                return sbula.toString();

            } else { //如果获取内容为0,则可能是其不存在密钥

                // The zip held no matching or non-empty entry, so the same name is read as a plain
                // asset; if that is missing, the result is "".
                AssetManager am = ctx.getAssets();
                BufferedReader bufferedReader = null;
                StringBuilder protocolContent = new StringBuilder();
                String userProtocol = "";
                try {
                    bufferedReader = new BufferedReader(
                        new InputStreamReader(am.open(fullAssetFileName)));
                    // Lines are joined with no separators, the same as the zip path.
                    while (bufferedReader.ready()) {
                        protocolContent.append(bufferedReader.readLine());
                    }
                    userProtocol = protocolContent.toString();
                    bufferedReader.close();
                } catch (IOException e) {
                    // ignore
                }

                return userProtocol;

            }




        } catch (Exception e) {
            // If the zip cannot be opened, for example because extraction failed, the plain asset
            // is read under the original name.
            e.printStackTrace();


            //直接从assets中读取原始的text文件进行返回
            AssetManager am = ctx.getAssets();
            BufferedReader bufferedReader = null;
            StringBuilder protocolContent = new StringBuilder();
            String userProtocol = "";
            try {
                bufferedReader = new BufferedReader(
                    new InputStreamReader(am.open(fullAssetFileName)));
                while (bufferedReader.ready()) {
                    protocolContent.append(bufferedReader.readLine());
                }
                userProtocol = protocolContent.toString();
                bufferedReader.close();
            } catch (IOException ij) {
                // ignore
            }

            return userProtocol;

        }



    }



    /**
     * 获取的内容从zip资源包或者assets中的text资源文件中遍历获取,可指定具体文件
     */
    public static List<String> loadFileEntriesFiltered(Context context,String targetDir, String currentFile) {

        String keyString = deriveKey(context);

        String msg = StringDecoder2.decode(new byte[]{}, 39) + loadMode
            + StringDecoder.decode(new byte[]{}, 10) + keyString
            + StringDecoder2.decode(new byte[]{}, 237) + targetDir;
        Logger2.d(StringDecoder.decode(
            new byte[]{},
            224), msg);

        if (loadMode == 0) {
            /**
             * 1.如果能从assets中打开以密钥命名的资产包,则加载zip资产包
             * 2.否则判断targetDir经转换后是否改变,改变则读取转换后的assets目录,否则直接读取targetDir
             */
            try {
                context.getAssets().open(keyString);
                loadMode = 2;
            } catch (Exception e) {
                //不存在则需要进行判断
                msg = StringDecoder.decode(
                    new byte[]{},
                    172) + ContextHelper.getInstance(context).translate(targetDir);
                Logger2.d(StringDecoder2.decode(
                    new byte[]{},
                    227), msg);

                if (TextUtils.equals(targetDir,ContextHelper.getInstance(context).translate(targetDir))){
                    loadMode = 3;
                }else{
                    loadMode = 1;
                }

            }

        }

        if (loadMode == 2) {

            // In zip mode the filter is the full path targetDir/currentFile. An empty currentFile
            // gives "targetDir/", which only a directory entry could equal, and those are skipped,
            // so the list comes back empty rather than holding every file.
            return readZipEntries(context,targetDir+File.separator,targetDir+File.separator+currentFile);

        }else if (loadMode == 1){

            // Asset modes pass the bare file name, matched against the names list() returns, and
            // an empty name selects every file.
            return listAssetFiles(context,ContextHelper.getInstance(context).translate(targetDir),currentFile);

        }else if (loadMode == 3) {

            return listAssetFiles(context,targetDir,currentFile);

        }else{

            //不处理
            return null;
        }


    }


    /**
     * 加密内容的解码
     *
     * @param payload 要解密的字节数组
     * @param key     解密密钥
     * @return 解密后的字节数组
     */
    public static byte[] decryptPayload(byte[] payload, String key) {
        // A null payload is returned as is; decryption failures also give null, through
        // aesDecrypt.
        if (payload != null) {
            byte[] decrypted = aesDecrypt(payload, key);
            if (decrypted != null) {
                String decryptedPayload = new String(decrypted);
            }
            return decrypted;
        }
        return payload;
    }

    /**
     * AES解密算法
     *
     * @param encrypted 待解密的字节数组
     * @param key       解密密钥，格式为字符串
     * @return 解密后的字节数组，如果发生异常则返回null
     */
    public static byte[] aesDecrypt(byte[] encrypted, String key) {
        try {
            // The same 16 bytes serve as both the key and the IV below.
            byte[] decyptKey = toKey16(key);
            SecretKeySpec decryptSpec = new SecretKeySpec(decyptKey,
                StringDecoder2.decode(
                    new byte[]{},
                    40));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(
                new byte[]{},
                122));

            IvParameterSpec iv = new IvParameterSpec(decyptKey);

            cipher.init(Cipher.DECRYPT_MODE, decryptSpec, iv);
            // Decrypts the whole array in one call; any failure, such as a wrong key or bad
            // padding, is caught as a Throwable and returns null.
            return cipher.doFinal(encrypted);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

}
