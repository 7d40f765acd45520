/*
 * Provides byte and stream helpers and extracts zip archives into a folder. unzip and
 * unzipMatching read a ZipFile, and unzipStream reads a ZipInputStream; all three handle each
 * entry the same way. The destination string must end with a set suffix, checkEntryPath rejects
 * names that resolve outside it, ensureDirectory creates directory entries, and
 * createParentDirectories prepares the parents of file entries before their bytes are copied
 * through a 1024-byte buffer. Each extractor turns any exception into a false result. toByteArray
 * delegates to toByteArrayWithBuffer. Every method except checkEntryPath first asks
 * PatchProxy.proxy and returns its result when isSupported is set.
 */
package com.xiaomi.gamecenter.sdk.utils;

import app.asset.cache.Logger2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import app.asset.cache.AdConfig;
import app.asset.cache.StringDecoder;

public class IOUtils {
    private static final String TAG = null;
    /**
     * Handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Produces each byte as two hex characters in order, lowercase because Integer.toHexString is
     * used. A null input returns an empty string, and an empty array also yields an empty string.
     */
    public static String bytesToHex(byte[] digest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{digest}, null, changeQuickRedirect, true, 1637, new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (digest == null) {
            return "";
        }

        StringBuilder hashSb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xFF maps negative bytes to 0..255. For example, -1 becomes 255 and
            // then "ff", while 10 becomes the single digit "a" and is padded by the loop below.
            String shaHex = Integer.toHexString(b & 0XFF);
            // pad each byte to two hex digits
            while (shaHex.length() < 2) {
                shaHex = AdConfig.decode(new byte[]{}, 101) + shaHex;
            }
            hashSb.append(shaHex);
        }
        return hashSb.toString();
    }

    /**
     * Null is ignored, and a failing close only prints its stack trace, so callers never see an
     * exception from here.
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 1643, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is the base, then a separator string from AdConfig, then the entry name. mkdirs
     * runs only when no directory exists there, and its boolean result is not checked.
     */
    private static void ensureDirectory(String extraPackageStr, String entryName) {
        if (PatchProxy.proxy(new Object[]{extraPackageStr, entryName}, null, changeQuickRedirect, true, 1638, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        File tmpFile = new File(extraPackageStr + AdConfig.decode(new byte[]{}, 134) + entryName);
        if (!tmpFile.isDirectory()) {
            tmpFile.mkdirs();
        }
    }

    /**
     * Has no PatchProxy check. The entry name is appended straight onto baseDir, just as the
     * extractors do when they open output files. With baseDir "/data/x/", the name "../y" resolves
     * to "/data/y": it neither equals "/data/x" nor starts with "/data/x/", so IOException is
     * thrown. The name "a/b.txt" resolves to "/data/x/a/b.txt" and passes. Appending
     * File.separator stops a sibling such as "/data/xy" from passing the prefix test.
     */
    private static void checkEntryPath(String baseDir, String entryName) throws IOException {
        File base = new File(baseDir).getCanonicalFile();
        File target = new File(baseDir + entryName).getCanonicalFile();
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Zip entry outside of target directory: " + entryName);
        }
    }

    /**
     * Returns true only after every entry has been handled. Any exception, including a bad
     * destination or a rejected entry path, ends extraction and returns false, and files written
     * before the failure stay on disk.
     */
    public static boolean unzip(File zipFile, String extraPackageStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{zipFile, extraPackageStr}, null, changeQuickRedirect, true, 1641, new Class[]{File.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ZipFile apkFile = null;
        try {
            // A null destination or one without the required ending throws
            // IllegalArgumentException, which the catch below turns into false before the archive
            // is opened.
            if (extraPackageStr == null || !extraPackageStr.endsWith(AdConfig.decode(new byte[]{}, 87))) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 48));
            }
            apkFile = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = apkFile.entries();
            // One buffer is reused for every entry in the loop.
            int bufferLen = 1024;
            byte[] buf = new byte[bufferLen];
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                Logger2.e(StringDecoder.decode(new byte[]{}, 13), AdConfig.decode(new byte[]{}, 59) + zipEntry.getName());
                // The path check runs before anything is created for the entry, so the first
                // escaping name stops the whole extraction.
                checkEntryPath(extraPackageStr, zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    ensureDirectory(extraPackageStr, zipEntry.getName());
                } else {
                    createParentDirectories(extraPackageStr, zipEntry.getName());
                    // The output file path is the destination string with the raw entry name
                    // appended, matching the path that checkEntryPath validated.
                    FileOutputStream fos = new FileOutputStream(extraPackageStr + zipEntry.getName());
                    InputStream is = new BufferedInputStream(apkFile.getInputStream(zipEntry));
                    int readLen;
                    while ((readLen = is.read(buf, 0, bufferLen)) != -1) {
                        fos.write(buf, 0, readLen);
                    }
                    closeQuietly(is);
                    closeQuietly(fos);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Extracts only entries whose name contains a match for pathRegex, because find() accepts a
     * partial match. The regex "lib/" therefore also selects "assets/lib/a.so". An invalid regex
     * or a null pathRegex throws during Pattern.compile and yields false.
     */
    public static boolean unzipMatching(File zipFile, String extraPackageStr, String pathRegex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{zipFile, extraPackageStr, pathRegex}, null, changeQuickRedirect, true, 1642, new Class[]{File.class, String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ZipFile apkFile = null;
        try {
            if (extraPackageStr == null || !extraPackageStr.endsWith(StringDecoder.decode(new byte[]{}, 222))) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 8));
            }
            // The pattern is compiled after the destination check and before the archive is
            // opened.
            Pattern mPattern = Pattern.compile(pathRegex);
            apkFile = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = apkFile.entries();
            int bufferLen = 1024;
            byte[] buf = new byte[bufferLen];
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                Logger2.e(AdConfig.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 166) + zipEntry.getName());
                Matcher mMatcher = mPattern.matcher(zipEntry.getName());
                // Entries that do not match are skipped entirely, including the path check, so
                // only extracted names can cause a rejection.
                if (mMatcher != null && mMatcher.find()) {
                    checkEntryPath(extraPackageStr, zipEntry.getName());
                    if (zipEntry.isDirectory()) {
                        ensureDirectory(extraPackageStr, zipEntry.getName());
                    } else {
                        createParentDirectories(extraPackageStr, zipEntry.getName());
                        FileOutputStream fos = new FileOutputStream(extraPackageStr + zipEntry.getName());
                        InputStream is = new BufferedInputStream(apkFile.getInputStream(zipEntry));
                        int readLen;
                        while ((readLen = is.read(buf, 0, bufferLen)) != -1) {
                            fos.write(buf, 0, readLen);
                        }
                        closeQuietly(is);
                        closeQuietly(fos);
                    }
                }

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Entries are read one after another from the stream. Both the ZipInputStream and the caller's
     * stream are closed in all cases, so the caller cannot reuse zipStream afterwards. Unlike the
     * other extractors, failures return false without printing anything.
     */
    public static boolean unzipStream(InputStream zipStream, String extraForlderPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{zipStream, extraForlderPath}, null, changeQuickRedirect, true, 1640, new Class[]{InputStream.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ZipInputStream zin = null;
        try {
            if (extraForlderPath == null || !extraForlderPath.endsWith(AdConfig.decode(new byte[]{}, 171))) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 149));
            }
            int bufferLen = 1024;
            byte[] buf = new byte[bufferLen];
            zin = new ZipInputStream(zipStream);
            ZipEntry entry;
            // getNextEntry returns null once the archive has no more entries, which ends the loop.
            while ((entry = zin.getNextEntry()) != null) {
                Logger2.e(AdConfig.decode(new byte[]{}, 171), AdConfig.decode(new byte[]{}, 130) + entry.getName());
                checkEntryPath(extraForlderPath, entry.getName());
                if (entry.isDirectory()) {
                    ensureDirectory(extraForlderPath, entry.getName());
                } else {
                    FileOutputStream fos = null;
                    createParentDirectories(extraForlderPath, entry.getName());
                    fos = new FileOutputStream(extraForlderPath + entry.getName());
                    int readLen;
                    // At this point read returns -1 at the end of the current entry rather than
                    // the end of the stream, so each pass of this loop copies exactly one file.
                    while ((readLen = zin.read(buf, 0, bufferLen)) != -1) {
                        fos.write(buf, 0, readLen);
                    }
                    // closeEntry finishes the current entry before the next getNextEntry call.
                    zin.closeEntry();

                    fos.close();
                }
            }
            // The finally block closes zin again. Closeable says a second close has no effect.
            zin.close();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            closeQuietly(zipStream);
        }
    }

    /**
     * Uses a 1024-byte read buffer. The result, null input and error behaviour all come from
     * toByteArrayWithBuffer.
     */
    public static byte[] toByteArray(final InputStream input) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 1634, new Class[]{InputStream.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        return toByteArrayWithBuffer(input, 1024);
    }

    /**
     * A null input returns null. A bufLen below 1 is raised to 1, so bufLen 0 reads one byte at a
     * time. Reads continue until -1, the input is closed after a full read, and an IOException
     * propagates to the caller.
     */
    public static byte[] toByteArrayWithBuffer(final InputStream input, int bufLen) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input, new Integer(bufLen)}, null, changeQuickRedirect, true, 1635, new Class[]{InputStream.class, Integer.TYPE}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        if (input == null) {
            return null;
        }
        int tmpLen = bufLen < 1 ? 1 : bufLen;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final byte[] buf = new byte[tmpLen];
        int  len;
        while ((len = input.read(buf)) != -1) {
        baos.write(buf, 0, len);
    }
        baos.close();
        input.close();
        return baos.toByteArray();
}

    /**
     * Creates the directory part of an entry name under the base. If the separator searched for is
     * at index k, the kept prefix is filePath[0..k] including the separator. A name without it
     * gives lastIdx -1 and creates nothing, and a null filePath returns at once.
     */
    private static void createParentDirectories(String extraPackageStr, String filePath) {
        if (PatchProxy.proxy(new Object[]{extraPackageStr, filePath}, null, changeQuickRedirect, true, 1639, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (filePath == null) {
            return;
        }
        int lastIdx = filePath.lastIndexOf(StringDecoder.decode(new byte[]{}, 116));
        if (lastIdx >= 0) {
            String dirPath = filePath.substring(0, lastIdx + 1);
            File tmpFile = new File(extraPackageStr + StringDecoder.decode(new byte[]{}, 84) + dirPath);
            if (!tmpFile.isDirectory()) {
                tmpFile.mkdirs();
            }
        }
    }

    /**
     * Reads in 8192-byte chunks into memory. An empty stream gives an empty array, and any
     * exception prints and returns null. The finally block closes the input stream in every case.
     */
    public static byte[] readAllBytes(InputStream inputStream) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 1636, new Class[]{InputStream.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        byte[] bytes = null;
        try {
            while (true) {
                int readLen = inputStream.read(buffer, 0, 8192);
                // The loop stops on any result of 0 or less, so a read that returns 0 ends it just
                // like end of stream (-1).
                if (readLen <= 0) {
                    break;
                } else {
                    outputStream.write(buffer, 0, readLen);
                }
            }
            bytes = outputStream.toByteArray();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }
}
