/*
 * Stores, reads and removes an AES-encrypted channel string inside the comment of a ZIP archive's
 * end of central directory (EOCD) record. writeChannel encrypts the string and places a block at
 * the end of the comment: the ciphertext, a 2-byte little-endian ciphertext length, then the 6
 * bytes of Constants.magic. It also raises the EOCD comment length field to cover that block.
 * readChannel, computeDigest and both strip methods parse the block backwards from the end of the
 * file: magic first, then length, then ciphertext. Stripping lowers the comment length again and
 * truncates the block.
 */
package com.xiaomi.gamecenter.channel.apksign;

import com.xiaomi.gamecenter.channel.apksign.util.HexUtil;
import com.xiaomi.gamecenter.channel.st.qw.EndOfCentralDirectory;
import com.xiaomi.gamecenter.channel.st.qw.ZipFormatException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.asset.cache.StringDecoder;

public class ChannelCommentUtil {

    /**
     * Public Pair fields that the shown code only reads in toString.
     */
    public Pair first;

    public Pair second;

    public Pair third;

    public Pair fourth;

    /**
     * Returns the decrypted channel, or throws if the last 6 bytes are not the magic or the stored
     * length is not positive; a file shorter than 8 bytes fails on the negative seek.
     */
    public static String readChannel(File file) throws Exception {
        RandomAccessFile randomAccessFile = null;
        String str;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            long length = randomAccessFile.length();
            byte[] buf = Constants.magic;
            byte[] tail = new byte[6];
            randomAccessFile.seek(length - 6);
            randomAccessFile.readFully(tail);
            if (!isMagic(tail)) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 133));
            }
            // The 2-byte ciphertext length sits just before the magic, so the block is read
            // backwards: magic, then length, then ciphertext.
            randomAccessFile.seek(length - 6 - 2);
            short payloadLength = readLittleEndianShort(randomAccessFile);
            if (payloadLength <= 0) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 124));
            }
            // Example: a 1000-byte file with a stored length of 32 has its ciphertext at bytes 960
            // to 991.
            randomAccessFile.seek(length - 6 - 2 - payloadLength);
            byte[] payload = new byte[payloadLength];
            randomAccessFile.readFully(payload);
            byte[] decrypted = decrypt(payload);
            str = new String(decrypted, "UTF-8");
        } catch (Throwable t) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw t;
        }
        randomAccessFile.close();
        return str;
    }

    /**
     * Returns a hex digest of the archive with the channel block left out, or null when the file
     * carries no valid block.
     */
    public static String computeDigest(String path, String algorithm) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(path, "r");
        long length = randomAccessFile.length();
        byte[] buf = Constants.magic;
        byte[] tail = new byte[6];
        randomAccessFile.seek(length - 6);
        randomAccessFile.readFully(tail);
        if (isMagic(tail)) {
            randomAccessFile.seek(length - 6 - 2);
            short payloadLength = readLittleEndianShort(randomAccessFile);
            if (payloadLength > 0) {
                long position = 0;
                randomAccessFile.seek(0);
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                byte[] buffer = new byte[8192];
                // Hash everything before the EOCD comment length field
                long end = randomAccessFile.length() - (payloadLength + 6 + 4);
                while (position < end) {
                    long min = Math.min(end - position, 8192L);
                    int read = randomAccessFile.read(buffer, 0, (int) min);
                    if (read == -1) {
                        break;
                    }
                    position += read;
                    messageDigest.update(buffer, 0, read);
                }
                // Zero bytes stand in for the comment length field
                messageDigest.update((byte) 0);
                messageDigest.update((byte) 0);
                randomAccessFile.close();
                return HexUtil.toHex(messageDigest.digest());
            }
        }
        randomAccessFile.close();
        return null;
    }

    /**
     * Reads 2 bytes as a signed little-endian short, so stored lengths above 32767 come back
     * negative and are rejected by the callers' positive-length checks.
     */
    private static short readLittleEndianShort(DataInput dataInput) throws IOException {
        byte[] bytes = new byte[2];
        dataInput.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Writes only the low 16 bits of value, least significant byte first.
     */
    private static void writeLittleEndianShort(int value, DataOutput dataOutput) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) value);
        dataOutput.write(buffer.array());
    }

    // Gives the EOCD comment length field back the length of the comment that came before the channel block
    private static void restoreCommentLength(RandomAccessFile randomAccessFile, short payloadLength) throws IOException {
        // The Pair holds the EOCD record as a ByteBuffer and its file offset as a Long; the
        // comment length field is at offset 20 within the record.
        Pair eocd = EndOfCentralDirectory.findEndOfCentralDirectory(randomAccessFile);
        randomAccessFile.seek(((Long) eocd.getSecond()).longValue() + 20);
        // Example: a prior comment of 10 bytes plus a 32-byte ciphertext left the field at 50;
        // subtracting 32 + 8 writes back 10.
        writeLittleEndianShort(EndOfCentralDirectory.readUnsignedShort((ByteBuffer) eocd.getFirst(), 20) - (payloadLength + 6 + 2), randomAccessFile);
    }

    /**
     * Adds an encrypted channel block to the archive. The block is not added when the file already
     * ends with the magic and its EOCD has a comment; strip first to replace a channel.
     */
    public static void writeChannel(File file, String channel) throws Exception {
        // The message is built from decoded text plus the file and channel values.
        if (file == null || !file.exists() || !file.isFile() || channel == null || channel.isEmpty()) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 165) + file
                    + StringDecoder.decode(new byte[]{}, 90) + channel);
        }
        byte[] encrypted = encrypt(channel);
        Pair pair = null;
        if (file != null && file.exists() && file.isFile()) {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            pair = EndOfCentralDirectory.findEndOfCentralDirectory(randomAccessFile);
            // Archives with a Zip64 locator are refused, since only the 16-bit EOCD comment length
            // is updated.
            if (EndOfCentralDirectory.hasZip64Locator(randomAccessFile, ((Long) pair.getSecond()).longValue())) {
                throw new ZipFormatException(StringDecoder.decode(new byte[]{}, 31));
            }
        }
        // An EOCD record of 22 bytes carries no comment yet
        if (((ByteBuffer) pair.getFirst()).remaining() == 22) {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            // With no comment, the EOCD ends the file, so its last 2 bytes are the comment length
            // field.
            randomAccessFile.seek(file.length() - 2);
            byte[] buf = Constants.magic;
            // Example: a 32-byte ciphertext sets the comment length to 40, and 40 bytes follow:
            // ciphertext, its length, and the magic.
            writeLittleEndianShort((encrypted.length + 2) + 6, randomAccessFile);
            randomAccessFile.write(encrypted);
            writeLittleEndianShort(encrypted.length, randomAccessFile);
            randomAccessFile.write(buf);
            randomAccessFile.close();
        } else if (!hasMagic(file)) {
            // With an existing comment, the block goes after that comment and the field grows by
            // the block size.
            int existingCommentLength = EndOfCentralDirectory.readUnsignedShort((ByteBuffer) pair.getFirst(), 20);
            // Example: a 10-byte comment and a 32-byte ciphertext give 44, and 50 is written once
            // the 6 magic bytes are added.
            int commentLength = encrypted.length + existingCommentLength + 2;
            byte[] buf = Constants.magic;
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            randomAccessFile.seek(((Long) pair.getSecond()).longValue() + 22 - 2);
            writeLittleEndianShort(commentLength + 6, randomAccessFile);
            // Offset + 22 + the existing comment length is the end of the existing comment, where
            // the block starts.
            randomAccessFile.seek(((Long) pair.getSecond()).longValue() + 22 + existingCommentLength);
            randomAccessFile.write(encrypted);
            writeLittleEndianShort(encrypted.length, randomAccessFile);
            randomAccessFile.write(buf);
            randomAccessFile.close();
        }
    }

    /**
     * Encrypts the UTF-8 bytes of text with AES. Any failure, including a bad key, is rethrown
     * wrapped in a new Exception that keeps the cause.
     */
    public static byte[] encrypt(String text) throws Exception {
        try {
            // Constants.key is a hex string that must decode to 16 bytes, which gives an AES-128
            // key; an odd-length string gives null.
            byte[] key = hexToBytes(Constants.key);
            if (key == null) {
                System.out.print(StringDecoder.decode(new byte[]{}, 252));
                throw new Exception(StringDecoder.decode(new byte[]{}, 166));
            } else if (key.length != 16) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 239));
            } else {
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                // Plain "AES" uses the provider's default mode and padding; on standard JDK
                // providers that is ECB with PKCS5 padding, so a 5-byte channel becomes 16 bytes
                // of ciphertext.
                Cipher cipher = Cipher.getInstance("AES");
                // 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, secretKeySpec);
                return cipher.doFinal(text.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            System.out.println(StringDecoder.decode(new byte[]{}, 96));
            throw new Exception(StringDecoder.decode(new byte[]{}, 113), e);
        }
    }

    /**
     * Mirror of encrypt with the same key checks and wrapping, so it only reverses data produced
     * by encrypt.
     */
    public static byte[] decrypt(byte[] data) throws Exception {
        try {
            byte[] key = hexToBytes(Constants.key);
            if (key == null) {
                System.out.print(StringDecoder.decode(new byte[]{}, 206));
                throw new Exception(StringDecoder.decode(new byte[]{}, 126));
            } else if (key.length != 16) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 46));
            } else {
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                // 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKeySpec);
                return cipher.doFinal(data);
            }
        } catch (Exception e) {
            System.out.println(StringDecoder.decode(new byte[]{}, 246));
            throw new Exception(StringDecoder.decode(new byte[]{}, 11), e);
        }
    }

    /**
     * Removes the channel block after the same magic and length checks as readChannel, and returns
     * true on success.
     */
    public static boolean stripChannel(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 5) + file);
        }
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            long length = randomAccessFile.length();
            byte[] buf = Constants.magic;
            byte[] tail = new byte[6];
            randomAccessFile.seek(length - 6);
            randomAccessFile.readFully(tail);
            if (!isMagic(tail)) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 115));
            }
            randomAccessFile.seek(length - 6 - 2);
            short payloadLength = readLittleEndianShort(randomAccessFile);
            if (payloadLength <= 0) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 68));
            }
            // Restore the EOCD comment length field, then cut off the channel block
            restoreCommentLength(randomAccessFile, payloadLength);
            // The block is the ciphertext plus its 2-byte length plus 6 magic bytes, so the file
            // shrinks by payloadLength + 8.
            randomAccessFile.setLength(file.length() - (payloadLength + 6 + 2));
            randomAccessFile.close();
        } catch (Throwable t) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw t;
        }
        randomAccessFile.close();
        return true;
    }

    /**
     * True only when bytes has length 6 and each byte equals the matching byte of Constants.magic.
     */
    private static boolean isMagic(byte[] bytes) {
        byte[] buf = Constants.magic;
        if (bytes.length != 6) {
            return false;
        }
        int i = 0;
        while (true) {
            byte[] magic = Constants.magic;
            if (i >= 6) {
                return true;
            }
            if (bytes[i] != magic[i]) {
                return false;
            }
            i++;
        }
    }

    /**
     * Turns each pair of hex digits into one byte, for example "0aff" into {10, -1}. It returns
     * null for an odd length, and a non-hex character throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        if (length % 2 == 1) {
            return null;
        }
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i != bytes.length; i++) {
            int offset = i << 1;
            bytes[i] = (byte) Integer.parseInt(hex.substring(offset, offset + 2), 16);
        }
        return bytes;
    }

    /**
     * Same as stripChannel, but readChannel runs first, so a block that fails to decrypt throws
     * before any byte of the file is changed.
     */
    public static boolean stripChannelChecked(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 107) + file);
        }
        readChannel(file);
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            long length = randomAccessFile.length();
            byte[] buf = Constants.magic;
            byte[] tail = new byte[6];
            randomAccessFile.seek(length - 6);
            randomAccessFile.readFully(tail);
            if (!isMagic(tail)) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 90));
            }
            randomAccessFile.seek(length - 6 - 2);
            short payloadLength = readLittleEndianShort(randomAccessFile);
            if (payloadLength <= 0) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 73));
            }
            restoreCommentLength(randomAccessFile, payloadLength);
            randomAccessFile.setLength(file.length() - (payloadLength + 6 + 2));
            randomAccessFile.close();
        } catch (Throwable t) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw t;
        }
        randomAccessFile.close();
        return true;
    }

    /**
     * True only when the jar has an entry with one fixed name and also some entry whose name
     * matches a fixed pattern. The scan stops at the first match, and an IOException gives false.
     */
    public static boolean isValidJar(File file) {
        try {
            JarFile jarFile = new JarFile(file);
            JarEntry jarEntry = jarFile.getJarEntry(StringDecoder.decode(new byte[]{}, 130));
            Enumeration<JarEntry> entries = jarFile.entries();
            JarEntry matchedEntry = null;
            while (true) {
                if (entries.hasMoreElements()) {
                    JarEntry current = entries.nextElement();
                    if (current.getName().matches(StringDecoder.decode(new byte[]{}, 88))) {
                        matchedEntry = jarFile.getJarEntry(current.getName());
                        break;
                    }
                } else {
                    break;
                }
            }
            if (jarEntry != null && matchedEntry != null) {
                return true;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks only the last 6 bytes of the file against the magic and does not parse the EOCD
     * record.
     */
    private static boolean hasMagic(File file) throws IOException {
        RandomAccessFile randomAccessFile = null;
        boolean isMagic;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            long length = randomAccessFile.length();
            byte[] buf = Constants.magic;
            byte[] tail = new byte[6];
            randomAccessFile.seek(length - 6);
            randomAccessFile.readFully(tail);
            isMagic = isMagic(tail);
        } catch (Throwable t) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw t;
        }
        randomAccessFile.close();
        return isMagic;
    }

    @Override
    public String toString() {
        // Joins the four Pair fields with fixed decoded labels.
        return StringDecoder.decode(new byte[]{}, 105) + this.first
                + StringDecoder.decode(new byte[]{}, 0) + this.second
                + StringDecoder.decode(new byte[]{}, 196) + this.third
                + StringDecoder.decode(new byte[]{}, 227) + this.fourth;
    }
}
