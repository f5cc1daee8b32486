/*
 * Static helpers for disk-space queries through StatFs, hex and byte conversions, quiet closing
 * and stream draining, recursive file deletion and copying, SHA-1 and SHA-256 hashing of strings,
 * streams, files and sorted byte-array lists, and Modified UTF-8 encoding. The disk-space methods
 * keep the reflected StatFs methods in static fields, so the lookup runs once per process, and
 * getDiskSpaceInfo combines both results into one DiskSpaceInfo. File copies go through copy,
 * which drains one stream into another with a BUFFER_SIZE buffer, while the callers open the
 * streams and close them with closeQuietly in finally blocks. The hashing helpers that create a
 * digest get a fresh MessageDigest on each call, so no digest state is shared between calls.
 */
package com.lanretro.starmobile.common.utils;

import android.os.StatFs;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.zip.ZipFile;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

    /**
     * Charset name used by the UTF-8 hashing helpers and by generateFakeFileSha2.
     */
    public static final String ENCODING = "UTF-8";

    /**
     * Chunk size for the read loops in copy, consumeQuietly and getStreamHash, and for the
     * BufferedInputStream in getFileSha2.
     */
    public static final int BUFFER_SIZE = 8192;

    /**
     * Process-wide array slot, set and read only through setIntCache and getIntCache, which store
     * and return the same reference without checking it.
     */
    public static int[] intCache = null;

    /**
     * Cached reflection lookups. Each resolved flag is set before getMethod runs, so a missing
     * method leaves its field null and the lookup is not tried again on later calls.
     */
    public static Method getAvailableBytesMethod = null;
    public static boolean getAvailableBytesResolved = false;
    public static Method getTotalBytesMethod = null;
    public static boolean getTotalBytesResolved = false;

    /**
     * Uses StatFs.getAvailableBytes when the reflected call works. If the method is absent, the
     * call throws, or it yields null, the value is block size times available blocks.
     */
    public static long getFreeDiskSpace(StatFs statFs) {
        Long freeDiskSpace = null;

        try {
            // Looked up by reflection; falls back to block counts when unavailable
            if (!getAvailableBytesResolved) {
                getAvailableBytesResolved = true;
                getAvailableBytesMethod = StatFs.class.getMethod("getAvailableBytes");
            }

            if (getAvailableBytesMethod != null) {
                freeDiskSpace = (Long) getAvailableBytesMethod.invoke(statFs);
                Logxx.d("Got free disk space using StatFs.getAvailableBytes()");
            }
        } catch (Exception ignore) {
        }

        if (freeDiskSpace == null) {
            // The block size is widened to long before multiplying. For example, 4096-byte blocks
            // times 1,000,000 blocks is 4,096,000,000, which is past the int maximum of
            // 2,147,483,647.
            freeDiskSpace = (long)statFs.getBlockSize() * statFs.getAvailableBlocks();
            Logxx.d("Got free disk space using StatFs.getBlockSize() * StatFs.getAvailableBlocks()");
        }

        return freeDiskSpace;
    }

    /**
     * Same scheme as getFreeDiskSpace, using getTotalBytes and the total block count.
     */
    public static long getTotalDiskSpace(StatFs statFs) {
        Long totalDiskSpace = null;

        try {
            // Looked up by reflection; falls back to block counts when unavailable
            if (!getTotalBytesResolved) {
                getTotalBytesResolved = true;
                getTotalBytesMethod = StatFs.class.getMethod("getTotalBytes");
            }

            if (getTotalBytesMethod != null) {
                totalDiskSpace = (Long) getTotalBytesMethod.invoke(statFs);
                Logxx.d("Got total disk space using StatFs.getTotalBytes()");
            }
        } catch (Exception ignore) {
        }

        if (totalDiskSpace == null) {
            totalDiskSpace = (long)statFs.getBlockSize() * statFs.getBlockCount();
            Logxx.d("Got total disk space using StatFs.getBlockSize() * StatFs.getBlockCount()");
        }

        return totalDiskSpace;
    }

    /**
     * Result holder for getDiskSpaceInfo; both values are in bytes.
     */
    public static class DiskSpaceInfo {
        public long freeDiskSpace = 0;
        public long totalDiskSpace = 0;
    }

    public static void setIntCache(int[] intCache) {
        CommonUtils.intCache = intCache;
    }

    public static int[] getIntCache() {
        return intCache;
    }

    /**
     * Reads the bytes as a big-endian long, which is ByteBuffer's default order, so
     * {0,0,0,0,0,0,1,0} gives 256. More than 8 bytes overflow the buffer on put, and fewer than 8
     * leave too little to read after flip; both cases throw.
     */
    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(bytes);
        // flip moves the limit to the end of the written bytes and the position back to 0, so
        // getLong reads from the start instead of past the data.
        buffer.flip();//need flip
        return buffer.getLong();
    }

    /**
     * Writes two lower-case hex characters per byte, high nibble first. The 0xFF mask turns a
     * negative byte into 0..255, so -1 becomes "ff" and 10 becomes "0a". Null in gives null out.
     */
    public static String bytes2Hex(byte[] bt) {
        if (bt == null) return null;
        char[] chars = new char[2 * bt.length];
        for (int i = 0; i < bt.length; i++) {
            int b = 0xFF & bt[i];
            chars[i * 2] = hexDigits[b >>> 4];
            chars[i * 2 + 1] = hexDigits[b & 0xF];
        }
        return new String(chars);
    }

    /**
     * Returns 40 lower-case hex characters, or null if hashing failed, because bytes2Hex passes
     * null through.
     */
    public static String getSha1StringForString(final String str) {
        byte[] sha1 = getSha1ByteArrayForString(str);
        return bytes2Hex(sha1);
    }

    /**
     * Locale.ENGLISH keeps the result independent of the device locale; under a Turkish locale,
     * "i" would otherwise map to a dotted capital.
     */
    public static String toUpperCase(String string) {
        return string == null ? null : string.toUpperCase(Locale.ENGLISH);
    }

    public static String toLowerCase(String string) {
        return string == null ? null : string.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Closes the resource and logs any failure instead of throwing, so it can run in finally
     * blocks without hiding an earlier exception. Null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                Logxx.d("Failed to close " + closeable.toString() + ": " + e.getMessage());
            }
        }
    }

    public static void closeQuietly(java.util.zip.ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (Exception e) {
                Logxx.d("Failed to close " + zipFile.toString() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Overload for the app's own ZipFile type, with the same log-and-continue behavior.
     */
    public static void closeQuietly(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (Exception e) {
                Logxx.d("Failed to close " + zipFile.toString() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Reads and discards everything up to end of stream. The stream is left open, and a read error
     * ends the loop after logging.
     */
    public static void consumeQuietly(InputStream input) {
        if (input == null) {
            return;
        }
        byte buffer[] = new byte[BUFFER_SIZE];
        try {
            while (input.read(buffer) != -1) {
                // ignore it
            }
        } catch (IOException e) {
            Logxx.d("Exception while consuming input stream." ,e);
        }
    }

    /**
     * Deletes a file, or a directory with all its contents. Children go first because a directory
     * must be empty before File.delete can remove it. listFiles returns null for plain files,
     * which skips the recursion, and a missing file does nothing.
     */
    public static void delete(File file) throws IOException {
        if (file == null) {
            return;
        }

        if (file.exists()) {
            // Recursively delete directory contents
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    delete(child);
                }
            }

            // A false return counts as failure only if the file still exists, so a file removed
            // elsewhere in the meantime is not an error.
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete file: " + file.getAbsolutePath());
            }
        }
    }


    /**
     * Stops at the first entry that cannot be removed and logs the IOException instead of throwing
     * it.
     */
    public static void deleteQuietly(File file) {
        try {
            delete(file);
        } catch (IOException e) {
            Logxx.d(e.toString());
        }
    }

    /**
     * Returns true when nothing accepts a TCP connection on localhost at that port; any
     * IOException, including connection refused, counts as available. A successful connection is
     * closed at once and reports false.
     */
    public static boolean portAvailable(int port) {
        Socket socket;
        try {
            socket = new Socket("localhost", port);
        } catch (IOException e) {
            return true;
        }

        try {
            socket.close();
        } catch (IOException e) {
            Logxx.e("Socket close exception", e);
        }
        return false;
    }



    /**
     * Lower-case digit table indexed by nibble value, used by bytes2Hex.
     */
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static byte[] hex2Bytes(String hexString) {
        return hexToBytes(hexString);
    }


    /**
     * Parses two characters per byte: "ff" is read as the short 255 and narrowed to byte -1, so
     * "0aff" gives {10, -1}. Returns null for null input, an odd length, or any pair that
     * Short.valueOf cannot parse. An empty string gives an empty array.
     */
    public static byte[] hexToBytes(String hexString) {
         if (hexString == null) return null;

        int len = hexString.length();
         // hex string can not be write like "f"
        if (len % 2 != 0) {
            return null;
        }

        byte[] bts = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            try {
                bts[i / 2] = Short.valueOf(hexString.substring(i, i + 2), 16)
                        .byteValue();
            } catch (NumberFormatException e) {
                return null;
            }
        }

        return bts;
    }


    /**
     * Splits at the last dot and keeps the dot with the extension: "a.tar.gz" gives {"a.tar",
     * ".gz"}, and ".hidden" gives {"", ".hidden"}. Returns null when the name has no dot.
     */
    public static String[] splitFileName(File file) {
        String fullName = file.getName();
        int last_dot = fullName.lastIndexOf('.');
        if (last_dot < 0) return null;
        String[] split = new String[2];
        split[0] = fullName.substring(0, last_dot);
        split[1] = fullName.substring(last_dot);
        return split;
    }

    public static final boolean isPackageFilename(String filename) {
        // The check is case-sensitive, so "app.APK" does not match.
        return filename.endsWith(".apk");
    }

    /**
     * Big-endian, the inverse of bytesToLong: 256 becomes {0,0,0,0,0,0,1,0}.
     */
    public static byte[] longToBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(value);
        return buffer.array();
    }

    /**
     * Neither stream is closed here, because callers own both. The output is flushed once, after
     * end of input.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        while ((length = input.read(buffer)) != -1) {
            output.write(buffer, 0, length);
        }
        output.flush();
    }

    /**
     * Copies the tree under srcDir into destDir, which must already exist because only
     * subdirectories are created here. A directory already present at the target is reused, and
     * existing files are overwritten because FileOutputStream truncates them.
     */
    public static void copyDirectory(File srcDir, File destDir) throws Exception {
        File[] files = srcDir.listFiles();
        if (files == null) {
            throw new IOException("Source directory does not exist, is not a directory, or is not accessible.");
        }
        for (File file : files) {
            File destFile = new File(destDir, file.getName());
            if (file.isDirectory()) {
                if (!destFile.mkdir() && !destFile.isDirectory()) {
                    throw new IOException("failed to creat directory: " + destFile.getAbsolutePath());
                }
                copyDirectory(file, destFile);
            } else {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    outputStream = new FileOutputStream(destFile);
                    copy(inputStream, outputStream);
                } finally {
                    closeQuietly(inputStream);
                    closeQuietly(outputStream);
                }
            }
        }
    }

    public static void copyFile(String srcFilePath, String destFilePath) throws Exception {
        copyFile(new File(srcFilePath), new File(destFilePath));
    }

    /**
     * Returns without changes when both paths resolve to the same canonical file, because opening
     * the destination for writing would empty the source before it is read.
     */
    public static void copyFile(File srcFile, File destFile) throws Exception {
        if (destFile.getCanonicalFile().equals(srcFile.getCanonicalFile())) {
            return;
        }
        // delete is recursive, so a directory at the destination is removed with its contents
        // before the new file is created.
        if (destFile.exists()) {
            delete(destFile);
        }

        if (!destFile.createNewFile() && !destFile.isFile()) {
            throw new IOException("failed to create file: " + destFile.getAbsolutePath());
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(srcFile);
            outputStream = new FileOutputStream(destFile);
            copy(inputStream, outputStream);
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
    }

    /**
     * Turns the IllegalArgumentException that StatFs throws for a bad path into an IOException, so
     * callers handle one checked type.
     */
    public static DiskSpaceInfo getDiskSpaceInfo(String fileDir) throws IOException {
        StatFs statFs;
        try {
            statFs = new StatFs(fileDir);
        } catch (IllegalArgumentException ex) {
            throw new IOException("Failed to stat " + fileDir);
        }
        DiskSpaceInfo diskSpaceInfo = new DiskSpaceInfo();
        diskSpaceInfo.freeDiskSpace = getFreeDiskSpace(statFs);
        diskSpaceInfo.totalDiskSpace = getTotalDiskSpace(statFs);
        return diskSpaceInfo;
    }

    /**
     * Feeds the stream through the digest in BUFFER_SIZE chunks and returns the final hash.
     * digest() also resets the digest, so the caller can reuse it. The stream is not closed.
     */
    public static byte[] getStreamHash(InputStream inputStream, MessageDigest digest)
            throws IOException
    {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = inputStream.read(buffer);
        while (len > 0) {
            digest.update(buffer, 0, len);
            len = inputStream.read(buffer);
        }
        return digest.digest();
    }

    /*
     * Get SHA-256 hash of a file
     */
    public static byte[] getFileSha2(File file) throws IOException {
        MessageDigest messageDigest = getSha256MessageDigest();

        BufferedInputStream bis = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis, BUFFER_SIZE);
            return getStreamHash(bis, messageDigest);
        } finally {
            closeQuietly(bis);
            closeQuietly(fis);
        }
    }

    /**
     * Get SHA-256 hash of a file
     *
     */
    public static byte[] getFileSha2(String abPath) throws IOException {
        return getFileSha2(new File(abPath));
    }


    /**
     * Each call returns a new MessageDigest, so callers never share digest state.
     */
    public static MessageDigest getSha256MessageDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException ex) {
            // rethrown unchanged, without declaring it
            throw CommonUtils.<RuntimeException>sneakyThrow(ex);
        }
    }

    /**
     * The cast to the type parameter is unchecked, so the checked exception gets past the compiler
     * as T (here RuntimeException) and is thrown unchanged. The RuntimeException return value is
     * never produced; it lets callers write throw, so the compiler treats that branch as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Hashes the lower-cased file name and hash string, followed by the
     *  entry hashes in sorted order.
     */
    public static byte[] generateFakeFileSha2(String filename,
            String sha2, List<byte[]> entryHashes) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = getSha256MessageDigest();

        try {
            // Both strings are lower-cased with Locale.ENGLISH, so "App.APK" and "app.apk" hash
            // the same. A null filename or sha2 makes getBytes fail with a NullPointerException.
            messageDigest.update(toLowerCase(filename).getBytes(ENCODING));
            messageDigest.update(toLowerCase(sha2).getBytes(ENCODING));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only logs.
            Logxx.i(e.getMessage());
        }

        // Sorts the caller's list in place, so the hash does not depend on input order and the
        // caller sees the list reordered.
        Collections.sort(entryHashes, new ByteArrayComparator());
        for (byte[] entryHash : entryHashes) {
            messageDigest.update(entryHash);
        }

        return messageDigest.digest();
    }

    /**
     * Keys are fed to the digest back to back, with no length or separator between them.
     */
    public static byte[] generateSignerKeysSha2(List<byte[]> keys) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = getSha256MessageDigest();
        // sorted so the hash does not depend on key order
        Collections.sort(keys, new ByteArrayComparator());
        for (byte[] key : keys) {
            messageDigest.update(key);
        }
        return messageDigest.digest();
    }

    // Computing SHA-256 of a string's UTF-8 bytes
    public static byte[] getSha2ByteArrayForString(final String str){
        try{
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes(CommonUtils.ENCODING));
            return messageDigest.digest();
        }catch (Exception ex){
            // Any failure, including a null str, yields null rather than an exception.
            return null;
        }
    }

    // Computing SHA-1 of a string's UTF-8 bytes
    public static byte[] getSha1ByteArrayForString(final String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(str.getBytes(CommonUtils.ENCODING));
            return messageDigest.digest();
        } catch (Exception ex) {
            // As with the SHA-256 variant, any failure yields null.
            return null;
        }
    }

    // Computing SHA-256 of the bytes encoded by a hex string
    public static byte[] getHexSha2(String sha256Str) {
         // Hashes the decoded bytes, not the hex text, so "00" hashes the single byte 0.
         MessageDigest SHA256messageDigest;
         try {
            SHA256messageDigest = MessageDigest.getInstance("SHA-256");
         } catch (NoSuchAlgorithmException ex) {
               return null;
          }
         SHA256messageDigest.update(hexToBytes(sha256Str));
         return SHA256messageDigest.digest();
     }

    /**
     * Converts a Java string to Modified UTF-8, the encoding written by
     * DataOutputStream.writeUTF, without its two-byte length prefix.
     */
    public static byte[] toMutf8(final String string) throws Exception {
        // writeUTF throws UTFDataFormatException when the encoded form exceeds 65535 bytes, so
        // longer strings cannot be converted. In Modified UTF-8, U+0000 becomes 0xC0 0x80, and
        // characters outside the Basic Multilingual Plane are written as two three-byte
        // surrogates.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
        dataOutputStream.writeUTF(string); //writeUTF is actually mUTF8.
        byte[] bytes = outputStream.toByteArray();

        //First two bytes will contain the length in BE order.
        if (bytes.length < 2) {
            throw new IOException("Unexpected MUTF-8 encoding of string \""+string+"\".  Expected at least 2 bytes, got " + bytes.length);
        }
        // Drops the length prefix: for "A", writeUTF gives 00 01 41, and the result is {0x41}.
        byte[] muft8 = new byte[bytes.length - 2];
        for(int i = 0; i < muft8.length; i++) {
            muft8[i] = bytes[i + 2];
        }
        return muft8;
    }

    /**
     * Rebuilds the big-endian length prefix that readUTF expects, then decodes: {0x41} becomes 00
     * 01 41 and reads back as "A". Malformed bytes return a descriptive placeholder string instead
     * of throwing.
     */
    public static String fromMutf8(byte[] muft8Bytes) throws Exception {
        byte[] utf8Bytes = new byte[muft8Bytes.length + 2];
        int  len = muft8Bytes.length;
        //length in BE order
        utf8Bytes[0] = (byte)((len >>> 8) & 0xFF);
        utf8Bytes[1] = (byte)((len)       & 0xFF);

        //Insert muft8 bytes at offset 2
        for (int i = 0; i < muft8Bytes.length; i++) {
            utf8Bytes[i+2] = muft8Bytes[i];
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(utf8Bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        try {
            return dataInputStream.readUTF();
        } catch (IOException e) {
            // illegal byte sequences can be detected when reading UTF-8
            return "<Invalid MUTF bytes: " + e.getMessage() + ">";
        }
    }

    /**
     * Loops because InputStream.skip may skip fewer bytes than asked; asking for 10 and getting 4
     * leaves 6. A zero return is ambiguous, so one byte is read to tell end of stream, which ends
     * quietly, from progress. Reaching the end early is not an error.
     */
    public static void skip(InputStream in, long toSkip) throws Exception {
        while (toSkip > 0) {
            long skipped = in.skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else if (skipped == 0) {
                if (in.read() == -1) {
                    return;
                } else {
                    toSkip--;
                }
            } else {
                throw new IOException("skip() returned a negative value - this should never happen");
            }
        }
    }

    public static byte[] getStringSha2(final String str){
        try{
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // getBytes() uses the platform default charset here, unlike getSha2ByteArrayForString,
            // which pins UTF-8. Only NoSuchAlgorithmException is caught, so a null str throws.
            messageDigest.update(str.getBytes());
            return messageDigest.digest();
        }catch (NoSuchAlgorithmException ex){
            return null;
        }
    }

    public static String getSha2StringFrom(final String str) {
        // An empty string maps to "" rather than to the hash of empty input. Otherwise the result
        // is 64 lower-case hex characters.
        if (str.isEmpty()) {
            return "";
        }
        byte[] array = getStringSha2(str);
        return bytes2Hex(array);
    }
}
