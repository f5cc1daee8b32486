package com.lanretro.starmobile.common.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.DeflaterOutputStream;

/**
 * Compresses a file and XOR-encodes the compressed result.
 */
public final class SharedXorEncoder {

    /**
     * Compress original file and compute MD5 at the same time
     * @param origFile the original file object
     * @param zippedFile the zipped file object
     * @param calculateMd5 if true, calculate the MD5 for this file
     * @return MD5 digest, can be "" if calculateMd5 is 'false'
     * @throws Exception
     */
    public static String compressWithDigest(final File origFile,
                                            final File zippedFile,
                                            final boolean calculateMd5) throws Exception {
        InputStream is = null;
        DataOutputStream dos = null;
        try {
            MessageDigest md5 = null;
            if (calculateMd5) {
                md5 = MessageDigest.getInstance("MD5");
            }
            is = new FileInputStream(origFile);
            dos = new DataOutputStream(new DeflaterOutputStream(new FileOutputStream(zippedFile)));
            byte[] buffer = new byte[8192];
            int read;
            // The loop stops when read returns 0 or -1. The MD5 covers the uncompressed bytes of
            // origFile.
            while ((read = is.read(buffer, 0, 8192)) > 0) {
                if (calculateMd5) {
                    md5.update(buffer, 0, read);
                }
                dos.write(buffer, 0, read);
            }
            dos.close();
            // The digest is returned as uppercase hex. The deflate stream is finished by the
            // close above, so a failure to finish it propagates.
            return calculateMd5 ? CommonUtils.toUpperCase(CommonUtils.bytes2Hex(md5.digest())) : "";
        } catch (final NoSuchAlgorithmException ex) {
            // Only this exception is wrapped. Other IOExceptions propagate as they are.
            throw new IOException("Failed to get MessageDigest", ex);
        } finally {
            CommonUtils.closeQuietly(dos);
            CommonUtils.closeQuietly(is);
        }
    }

    /**
     * XOR the entire file
     * @param inputFile the source file object
     * @param outputFile the destination file object
     * @throws IOException
     */
    public static void xorFile(final File inputFile, final File outputFile) throws IOException {
        // Decoding must use the same key and buffer size, because the output depends on both.
        byte[] shortKey = "YAKVAMPISHUCHEGOZHEBOLE..".getBytes("ASCII");
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = new FileInputStream(inputFile);
            fos = new FileOutputStream(outputFile);
            // The key is 25 bytes long, and 7500 is 300 times that. Full reads therefore keep the
            // key phase continuous across buffers. Keep this size a multiple of the key length.
            int BUFFER_SIZE = 7500;
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = is.read(buffer, 0, BUFFER_SIZE)) > 0) {
                // the key position restarts with every buffer
                for (int i = 0; i < read; i++) {
                    buffer[i] = (byte) (shortKey[i % shortKey.length] ^ buffer[i]);
                }
                fos.write(buffer, 0, read);
            }
            fos.flush();
        } finally {
            CommonUtils.closeQuietly(fos);
            CommonUtils.closeQuietly(is);
        }
    }

    /**
     * Compress and XOR the original file
     * This takes 2 steps:
     * 1, compress file into zipFile -> MessageDigest
     * 2, XOR the zipFile content into encryptedFile
     * @param origFile the original file object
     * @param zipFile the medium zipped file object (it's used internally)
     * @param encryptedFile the encrypted output file object
     * @param calculateMd5 if true, it will return the MD5 string
     * @return MD5 of the original file, can be "" if 'calculateMd5' is false
     */
    public static String zipAndXor(final File origFile,
                                   final File zipFile,
                                   final File encryptedFile,
                                   final boolean calculateMd5) {
        try {
            // A missing path or a directory is rejected before zipFile is written.
            if (!origFile.isFile()) {
                throw new IOException("Invalid source file: " + origFile.getAbsolutePath());
            }

            final String md5 = compressWithDigest(origFile, zipFile, calculateMd5);
            // zipFile stays on disk after the XOR step. Deleting it is left to the caller.
            xorFile(zipFile, encryptedFile);
            return md5;
        } catch (Exception e) {
            // Checked exceptions escape undeclared, so callers see the original IOException or
            // other type at runtime.
            throw SharedXorEncoder.<RuntimeException>rethrowUnchecked(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so thrown passes through unchanged. The return type lets
        // callers write throw.
        throw (T) thrown;
    }
}
