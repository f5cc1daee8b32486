/*
 * Static helpers for hex conversion, SHA-256 hashing of files and streams, disk space queries,
 * stream copying and closing, directory setup and parsing of chunk file names. getFileSha2 opens a
 * buffered file stream and passes it to getStreamHash with a digest from getSha256MessageDigest.
 * It closes both streams through closeQuietly whether or not hashing fails. getDiskSpaceInfo
 * builds a StatFs and fills both fields through getFreeDiskSpace and getTotalDiskSpace. Those two
 * look up the byte-based StatFs methods by reflection once, cache them in static fields shared by
 * all callers, and fall back to block counts.
 */
package com.lanretro.starmobile.pluto.util;

import android.os.StatFs;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.pluto.entities.ChunkFile;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonUtils {

    /**
     * 8192 bytes; the size of the buffered file stream and of the read buffers in getStreamHash
     * and copy.
     */
    public static final int BUFFER_SIZE = 1024 * 8;
    /**
     * Indexed by a nibble value from 0 to 15, so bytes2Hex always emits lower-case digits.
     */
    public static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Set before the lookup, so a failed getMethod is tried only once. The method field then stays
     * null and every later call goes straight to the block-based fallback.
     */
    public static boolean statFsGetAvailableBytesMethodInitialized = false;
    public static Method statFsGetAvailableBytesMethod = null;
    public static boolean statFsGetTotalBytesMethodInitialized = false;
    public static Method statFsGetTotalBytesMethod = null;

    /**
     * Byte counts filled together by getDiskSpaceInfo from one StatFs.
     */
    public static class DiskSpaceInfo {
        public long freeDiskSpace;
        public long totalDiskSpace;
    }

    public static byte[] hex2Bytes(String hexString) {
        return hexToBytes(hexString);
    }

    /**
     * Decodes two characters per byte and returns null for null input, an odd length or any pair
     * that is not hex; for example "0aFf" gives {0x0a, (byte) 0xff}.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        int length = hexString.length();
        if (length % 2 != 0) {
            return null;
        }
        try {
            byte[] bytes = new byte[length / 2];
            for (int i = 0; i < length; i += 2) {
                int index = i / 2;
                int start = i;
                int end = start + 2;
                // Parsing into a Short lets pairs from "80" to "ff" fit before byteValue narrows
                // them to signed bytes, e.g. "ff" gives 255, then -1.
                bytes[index] = Short.valueOf(hexString.substring(start,end), 16).byteValue();
            }
            return bytes;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Get SHA2 hash of a given file
     */
    public static byte[] getFileSha2(String filePath) throws IOException, NoSuchAlgorithmException {
        return getFileSha2(new File(filePath));
    }

    /**
     * Get SHA2 hash of a given file
     */
    public static byte[] getFileSha2(File file) throws IOException, NoSuchAlgorithmException {
        // The digest is created before the file is opened, so a missing algorithm fails without
        // touching the file.
        MessageDigest messageDigest = getSha256MessageDigest();
        FileInputStream fileStream = null;
        BufferedInputStream bufcontent  = null;
        try {
            fileStream =  new FileInputStream(file);
            bufcontent =  new BufferedInputStream(fileStream, BUFFER_SIZE);
            return getStreamHash(bufcontent, messageDigest);
        } finally {
            // Runs even when hashing throws; closeQuietly skips whichever stream is still null
            // because opening failed.
            closeQuietly(bufcontent);
            closeQuietly(fileStream);
        }
    }

    /**
     * Get the hash of a given InputStream using the given MessageDigest
     */
    public static byte[] getStreamHash(InputStream bufcontent, MessageDigest messageDigest) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        // Reading stops at the first read that returns 0 or -1. digest() returns the hash of
        // everything fed in and resets the caller's digest.
        int bytesRead = bufcontent.read(buffer);
        while (bytesRead > 0) {
            messageDigest.update(buffer, 0, bytesRead);
            bytesRead = bufcontent.read(buffer);
        }
        return messageDigest.digest();
    }

    /**
     * Get MessageDigest.getInstance
     */
    public static MessageDigest getSha256MessageDigest() throws NoSuchAlgorithmException {
        MessageDigest messageDigest  = MessageDigest.getInstance("SHA-256");
        return messageDigest;
    }

    /**
     * Get disk space info
     */
    public static DiskSpaceInfo getDiskSpaceInfo(String path) throws IOException {
        StatFs statFs;
        try {
            // StatFs rejects an unusable path with IllegalArgumentException, which is turned into
            // IOException so callers handle one checked type.
            statFs = new StatFs(path);
        } catch (IllegalArgumentException e) {
            throw new IOException("Failed to stat " + path);
        }
        DiskSpaceInfo diskSpaceInfo = new DiskSpaceInfo();
        diskSpaceInfo.freeDiskSpace = getFreeDiskSpace(statFs);
        diskSpaceInfo.totalDiskSpace = getTotalDiskSpace(statFs);
        return diskSpaceInfo;
    }

    /**
     * Get free disk space
     */
    public static long getFreeDiskSpace(StatFs statFs) {
        // Boxed so that null means the reflective call produced no value and the fallback must
        // run.
        Long freeDiskSpace = null;
        try {
            if (!statFsGetAvailableBytesMethodInitialized) {
                statFsGetAvailableBytesMethodInitialized = true;
                statFsGetAvailableBytesMethod = StatFs.class.getMethod("getAvailableBytes");
            }
            if (statFsGetAvailableBytesMethod != null) {
                freeDiskSpace = (Long) statFsGetAvailableBytesMethod.invoke(statFs);
                Logxx.d("Got free disk space using StatFs.getAvailableBytes()");
            }
        } catch (Exception e) {
            // ignore, will fallback to another method
        }

        if (freeDiskSpace == null) {
            @SuppressWarnings("deprecation")
            long blockSize = statFs.getBlockSize();
            @SuppressWarnings("deprecation")
            long availableBlocks = statFs.getAvailableBlocks();
            // Both factors are long, so the product does not overflow int; e.g. 4096-byte blocks
            // times 1000 available blocks gives 4,096,000 bytes.
            freeDiskSpace = blockSize * availableBlocks;
            Logxx.d("Got free disk space using StatFs.getBlockSize() * StatFs.getAvailableBlocks()");

        }
        return freeDiskSpace;
    }

    public static long getTotalDiskSpace(StatFs statFs) {
        Long totalDiskSpace = null;
        try {
            if (!statFsGetTotalBytesMethodInitialized) {
                statFsGetTotalBytesMethodInitialized = true;
                statFsGetTotalBytesMethod = StatFs.class.getMethod("getTotalBytes");
            }
            if (statFsGetTotalBytesMethod != null) {
                totalDiskSpace = (Long) statFsGetTotalBytesMethod.invoke(statFs);
                Logxx.d("Got total disk space using StatFs.getTotalBytes()");
            }
        } catch (Exception e) {
            // ignore, will fallback to another method
        }

        if (totalDiskSpace == null) {
            @SuppressWarnings("deprecation")
            long blockSize = statFs.getBlockSize();
            @SuppressWarnings("deprecation")
            long blockCount = statFs.getBlockCount();
            // Same fallback as for free space, but over all blocks: block size times block count.
            totalDiskSpace = blockSize * blockCount;
            Logxx.d("Got total disk space using StatFs.getBlockSize() * StatFs.getBlockCount()");
        }
        return totalDiskSpace;
    }

    /**
     * Writes each byte as two lower-case hex characters, high nibble first; null gives null, and
     * {(byte) 0xA5, 0x01} gives "a501".
     */
    public static String bytes2Hex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; ++i) {
            // The mask undoes sign extension, so byte -91 (0xA5) becomes 165 and v>>>4 is 10,
            // which maps to 'a'.
            int v = bytes[i] & 0xFF;
            chars[i*2] = HEX_CHARS[v>>>4];
            chars[i*2+1] = HEX_CHARS[v & 0xF];
        }
        return new String(chars);
    }

    /**
     * A failure on close is only logged at debug level and never reaches the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Logxx.d("Failed to close " + closeable.toString() + ": " + e.getMessage());
        }
    }

    /**
     * Copies until read returns -1, writes only the bytes actually read, then flushes; neither
     * stream is closed here.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
    }

    /**
     * Makes sure rootDir, ndcPath and the ".tmp" folder inside ndcPath exist as directories, in
     * that order. It returns false at the first one that cannot be made. A path that exists as a
     * plain file makes mkdirs fail, so it also gives false.
     */
    public static boolean createOrCheckDefDir(String rootDir, String ndcPath) {
        File folder = new File(rootDir);
        Logxx.d("set root dir as :" + rootDir);
        // Creates the directory named by this abstract pathname, including any necessary but nonexistent parent directories.
        // Note that if this operation fails it may have succeeded in creating some of
        // the necessary parent directories.
        if (!(folder.exists() && folder.isDirectory()) && !folder.mkdirs()) {
            Logxx.e("Internal Error: the root directory is not created.");
            return false;
        }

        File ndcDir = new File(ndcPath);
        if (!(ndcDir.exists() && ndcDir.isDirectory()) && !ndcDir.mkdirs()) {
            Logxx.e("Internal Error: the ndc directory is not created.");
            return false;
        }

        String chunkTmpPath = ndcPath + File.separator + ".tmp";
        File folder_tmp = new File(chunkTmpPath);
        if (!(folder_tmp.exists() && folder_tmp.isDirectory()) && !folder_tmp.mkdirs()) {
            Logxx.e("Internal Error: the ndc directory is not created.");
            return false;
        }

        return true;
    }

    /**
     * Keeps only names that split on "_" into exactly three parts with a positive integer first;
     * "12_abc_x" becomes ChunkFile(12, "abc", name). "0_abc_x" and "abc_x" are dropped.
     */
    public static List<ChunkFile> getSortedChunkFiles(List<String> chunkFiles) {
        List<ChunkFile> filesFound = new ArrayList<>();
        for (String curFile : chunkFiles) {
            // split drops trailing empty strings, so "3_abc_" yields two parts and is skipped.
            String[] fileNameSegments = curFile.split("_");
            if (fileNameSegments.length != 3) {
                continue;
            }
            int id;
            try {
                id = Integer.parseInt(fileNameSegments[0]);
            } catch (NumberFormatException e) {
                continue;
            }
            String chunkName = fileNameSegments[1];

            if (id > 0) {
                ChunkFile chunkFile = new ChunkFile(id, chunkName, curFile);
                filesFound.add(chunkFile);
            }

        }
        // Orders by ChunkFile's own compareTo.
        Collections.sort(filesFound);
        return filesFound;
    }

    /**
     * The first byte is the low byte, so {0x34, 0x12} gives 0x1234 (4660). A null or too-short
     * array is caught and gives -1, the same value that {0xff, 0xff} decodes to.
     */
    public static short getLittleEndianShort(byte[] twoBytes) {
        try {
            ByteBuffer buffer = ByteBuffer.allocate(2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(twoBytes[0]);
            buffer.put(twoBytes[1]);
            return buffer.getShort(0);
        } catch (Exception e) {
            Logxx.e("Failed to parse short little endian data");
            return -1;
        }
    }
}
