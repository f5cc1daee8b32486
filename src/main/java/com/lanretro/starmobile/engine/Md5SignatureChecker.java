package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;

import definitions.mapping.HashedName;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Recognizes known files by their size and MD5 signature.
 */
public class Md5SignatureChecker {

    public static int md5Length = 16;

    /**
     * The first value of each entry is compared with the file length in isKnownFile, and hashBytes
     * with the computed digest.
     */
    public static HashedName[] knownSignatures = new HashedName[] {
        new HashedName(68L, "44d88612fea8a8f36de82e1278abb02f"),
        new HashedName(184L, "6ce6f415d8475545be5ba114f208b0ff"),
        new HashedName(308L, "e4968ef99266df7c9a1f0637d2389dab"),
    };

    /**
     * Check whether a given file is the a known file.
     *
     * @param aFile
     *            file.
     * @return true if the file is a known file.
     */
    public boolean isKnownFile(File aFile) {
        // Null, directories and missing files return false without reading anything.
        if ((aFile == null) || aFile.isDirectory() || !aFile.exists()) {
            return false;
        }
        long fileSize = aFile.length();
        byte[] md5 = null;
        // Sizes are compared first, so the file is hashed only when a size matches, and at most
        // once. A null digest after a read failure ends the search with false.
        for (HashedName signature : knownSignatures) {
            if (fileSize == signature.hash) {
                if (md5 == null) {
                    md5 = computeMd5(aFile);
                }
                if (md5 == null) {
                    break;
                }
                if (Arrays.equals(md5, signature.hashBytes)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Create a byte array using a hexadecimal string. The string must have an even number of characters.
     * 
     * @param hexString
     *            A hexadecimal string of an even length.
     * @return A byte array representation of the string.
     * @throws IllegalArgumentException
     *             if the string length is invalid or contains invalid characters.
     */
    public static byte[] hexToBytes(String hexString) {

        // Only 32-character strings are accepted; any other length throws, even if the string is
        // valid hex.
        if (hexString.length() != md5Length * 2) {
            throw new IllegalArgumentException("Invalid md5 string, expected length of " + md5Length * 2 + ": "
                        + hexString);
        }

        try {
            byte[] bytes = new byte[hexString.length() / 2];
            for (int i = 0; i < hexString.length(); i += 2) {
                int index = i / 2;
                // Each pair is parsed as a value from 0 to 255 and narrowed to a signed byte.
                // Example: "ff" becomes 255, then -1.
                bytes[index] = Short.valueOf(hexString.substring(i, i + 2), 16).byteValue();
            }
            return bytes;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid hex string, contains invalid character(s): " + hexString, e);
        }
    }

    /**
     * Compute the MD5 digest of a file.
     * 
     * @param aFile
     *            File.
     * @return Md5 digest. May be null.
     */
    private byte[] computeMd5(File aFile) {
        FileInputStream fis = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(aFile);
            // Reading in 1 KiB chunks keeps memory constant whatever the file size.
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) > 0) {
                md5.update(buf, 0, len);
            }
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            Logxx.i("Failed to get MD5 message digest.", e);
        } catch (IOException e) {
            Logxx.i("IOException while computing MD5 of file: %s", e, aFile.getAbsolutePath());
        } finally {
            CommonUtils.closeQuietly(fis);
        }
        return null;
    }

    public static byte[] parseHexString(String aHexString) {
        return hexToBytes(aHexString);
    }

    /**
     * Create a descriptor for the EICAR test threat so it can be detected.
     *
     * @return EICAR test threat descriptor.
     */
    public ThreatDescriptor createEicarThreat(){
        // With removable and persistent set, toPropertyMap gives this descriptor flags 8 | 2 = 10.
        ThreatDescriptor threat = new ThreatDescriptor(11101, "EICAR Test String", "ALG");

        threat.setRemovable(true);
        threat.setPersistent(true);

        return threat;
    
    }
}
