/*
 * Locates the ZIP end-of-central-directory record at the tail of a file, and reads or rewrites its
 * central directory fields. findEndOfCentralDirectory tries a search that allows no trailing
 * comment, then one that allows up to 65535 comment bytes. searchEndOfCentralDirectory loads that
 * tail into a little-endian buffer and locateEndRecord scans it backward. The result pairs a slice
 * that starts at the record with the record's absolute file offset. The getters and the setter
 * read fields relative to that slice's position, and every accessor rejects buffers that are not
 * little-endian.
 */
package com.xiaomi.gamecenter.channel.st.qw;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.xiaomi.gamecenter.channel.apksign.Pair;

import app.asset.cache.AdConfig;
import app.asset.cache.StringDecoder;

public abstract class EndOfCentralDirectory {
    /**
     * Compared against an int read in little-endian order; it marks where a 22-byte end record
     * starts.
     */
    private static final int SIGNATURE = 101010256;

    private static void checkLittleEndian(ByteBuffer b) {
        if (b.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 107));
        }
    }

    /**
     * Masks the sign-extended int to 32 bits, so a stored -1 becomes 4294967295 instead of a
     * negative number.
     */
    private static long readUnsignedInt(ByteBuffer source, int offset) {
        return ((long) source.getInt(offset)) & 4294967295L;
    }

    /**
     * Same widening for 16-bit fields: a stored -1 becomes 65535.
     */
    public static int readUnsignedShort(ByteBuffer source, int offset) {
        return source.getShort(offset) & 65535;
    }

    // Scans backwards from the end for the record signature whose comment length matches the remaining bytes.
    private static int locateEndRecord(ByteBuffer b) {
        checkLittleEndian(b);
        // Uses capacity, not limit, so the scan always covers the whole backing buffer whatever
        // its position.
        int candidate2IndexInEndRecord = b.capacity();
        if (candidate2IndexInEndRecord < 22) {
            return -1;
        }
        // Last index where a full 22-byte record fits; a record here would have a zero-length
        // comment.
        int maybeCdSizeValue = candidate2IndexInEndRecord - 22;
        int maxScanDepth = Math.min(maybeCdSizeValue, 65535);
        // Depth counts bytes after a record; for a 30-byte buffer the scan starts at index 8, and
        // a signature at index 5 (depth 3) matches only if its comment-length field at index 25
        // reads 3.
        for (int scannedDepth = 0; scannedDepth < maxScanDepth; scannedDepth++) {
            int candidateIndex = maybeCdSizeValue - scannedDepth;
            int candidate1Signature = b.getInt(candidateIndex);
            if (candidate1Signature == SIGNATURE) {
                int commentLengthIndex = candidateIndex + 20;
                int candidate2CommentLength = readUnsignedShort(b, commentLengthIndex);
                // Requiring the comment length to equal the bytes that follow rejects
                // signature-like bytes found inside a comment or other data.
                if (candidate2CommentLength == scannedDepth) {
                    return candidateIndex;
                }
            }
        }
        return -1;
    }

    // Checks for the ZIP64 locator signature 20 bytes before the end record.
    public static final boolean hasZip64Locator(RandomAccessFile zip, long eocdOffset) throws IOException {
        long zip64locatorOffset = eocdOffset - 20;
        // A record within the first 20 bytes has no room for a locator before it.
        if (zip64locatorOffset < 0) {
            return false;
        }
        // Moves the file pointer, so callers must seek again before reading elsewhere.
        zip.seek(zip64locatorOffset);
        return zip.readInt() == 1347094023;
    }

    /**
     * Returns null when the file is shorter than 22 bytes or when neither search finds a record.
     */
    public static Pair findEndOfCentralDirectory(RandomAccessFile zip) throws IOException {
        if (zip.length() < 22) {
            return null;
        }
        Pair result = searchEndOfCentralDirectory(zip, 0);
        if (result != null) {
            return result;
        }
        return searchEndOfCentralDirectory(zip, 65535);
    }

    private static Pair searchEndOfCentralDirectory(RandomAccessFile zip, int maxCommentSize) throws IOException {
        // The bound matches the 16-bit comment-length field.
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            throw new IllegalArgumentException(new StringBuilder(AdConfig.decode(new byte[]{}, 20)).append(maxCommentSize).toString());
        }
        long fileSize = zip.length();
        if (fileSize < 22) {
            return null;
        }
        // Caps the read at what the file holds; a 100-byte file with maxCommentSize 65535 reads 78
        // + 22 = 100 bytes, the whole file.
        int maxCommentSize22 = (int) Math.min((long) maxCommentSize, fileSize - 22);
        ByteBuffer eocdWithPotentialComment = ByteBuffer.allocate(maxCommentSize22 + 22);
        eocdWithPotentialComment.order(ByteOrder.LITTLE_ENDIAN);
        // File offset of the buffer's byte 0, later added to the in-buffer index.
        long eocdWithPotentialCommentStartOffset = fileSize - ((long) eocdWithPotentialComment.capacity());
        zip.seek(eocdWithPotentialCommentStartOffset);
        // The buffer comes from allocate, so it is heap-backed and array() is available.
        zip.readFully(eocdWithPotentialComment.array(), eocdWithPotentialComment.arrayOffset(), eocdWithPotentialComment.capacity());
        int eocdOffsetInBuf = locateEndRecord(eocdWithPotentialComment);
        if (eocdOffsetInBuf == -1) {
            return null;
        }
        ((Buffer) eocdWithPotentialComment).position(eocdOffsetInBuf);
        // The slice starts at the record and shares content with the tail buffer; a new slice is
        // big-endian by default, hence the order call after it.
        ByteBuffer eocd = eocdWithPotentialComment.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        // Example: a tail that starts at file offset 1000 with the record at index 40 yields
        // offset 1040.
        return Pair.of(eocd, Long.valueOf(eocdWithPotentialCommentStartOffset + ((long) eocdOffsetInBuf)));
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        // The offset field sits 16 bytes into the record and is read as unsigned 32-bit.
        return readUnsignedInt(eocd, eocd.position() + 16);
    }

    public static long getCentralDirectorySize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        // The size field sits 12 bytes into the record.
        return readUnsignedInt(eocd, eocd.position() + 12);
    }

    public static void setCentralDirectoryOffset(ByteBuffer eocd, long offset) {
        checkLittleEndian(eocd);
        int offsetFieldOffset = eocd.position() + 16;
        // Restricting the value to the unsigned 32-bit range keeps the int cast below from losing
        // bits.
        if (offset < 0 || offset > 4294967295L) {
            throw new IllegalArgumentException(new StringBuilder(AdConfig.decode(new byte[]{}, 5)).append(offset).toString());
        }
        // An absolute put leaves the position unchanged and changes only the buffer, not the file.
        eocd.putInt(offsetFieldOffset, (int) offset);
    }
}
