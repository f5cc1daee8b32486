package com.lanretro.starmobile.common.shasta.common;

import com.lanretro.starmobile.common.CommonException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Kitten Token Generator
 */
public final class KittenGenerator {

    /**
     * The caller must supply at least 64 bytes (KT_LEN). Bytes 0..31 seed the token's first half,
     * and bytes 32..63 are read as hash input.
     */
    public byte[] initialToken = null;

    /**
     * Shared by all instances. It is stored into bytes 2..3 of every token, low byte first.
     */
    public static short counter = 0;

    /**
     * 49 = 32 + 17, the furthest offset read from initialToken by the second 17-byte copy.
     */
    private static final int MIN_TIME_KT_LEN = 32 + 17;

    private static final int KT_LEN = 32 + 32;

    /**
     * The array is kept as given. createOneTimeToken works on a clone, so this array is never
     * modified.
     */
    public KittenGenerator(byte[] initialToken) {
        this.initialToken = initialToken;
    }

    public static MessageDigest createSha256Digest() throws CommonException {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException nsae) {
            throw new CommonException("Digest algorithm SHA-256 is not supported", nsae);
        }
        return digest;
    }

    /**
     * Fill the first four bytes with the current time in seconds, low byte first.
     *
     * @param bytes target array
     */
    private void fillTimestamp(byte[] bytes) {
        final long now = System.currentTimeMillis();
        long timestamp = now / 1000;
        bytes[3] = (byte) ((timestamp >> 24) & 0xFF);
        bytes[2] = (byte) ((timestamp >> 16) & 0xFF);
        bytes[1] = (byte) ((timestamp >> 8) & 0xFF);
        bytes[0] = (byte) (timestamp & 0xFF);
    }

    /**
     * Extract low byte of short data.
     *
     * @param data
     * @return Low byte of short data
     */
    private byte extractLowByte(short data) {
        return (byte) (data & 0xFF);
    }

    /**
     * Extract hi byte of short data.
     *
     * @param data
     * @return Hi byte of short data
     */
    private byte extractHighByte(short data) {
        // A negative short is sign-extended to int first. The mask still keeps only bits 8..15, so
        // -1 gives 0xFF.
        return (byte) ((data & 0xFF00) >> 8);
    }

    /**
     * Calculate the sha256 hash of the byte array passed in.
     *
     * @param hashInput data to hash
     * @return hash value
     * @throws CommonException
     */
    private byte[] sha256Hash(byte[] hashInput) throws CommonException {
        final MessageDigest digest = createSha256Digest();
        digest.update(hashInput);
        return digest.digest();
    }

    /**
     * Create a one time token
     *
     * @return created token
     */
    public byte[] createOneTimeToken() throws CommonException {
        if (initialToken == null) {
            throw new CommonException("kitten genneration logic is going to use null initial token");
        }
        // Layout: bytes 0..31 are the clone of initialToken, with the counter at 2..3 and the time
        // at 4..7. Bytes 32..63 are the SHA-256 of hashSrc.
        final byte[] oneTimeToken = new byte[KT_LEN];
        final byte[] currentTimeKt = initialToken.clone();
        final byte[] timeBytes = new byte[4];
        fillTimestamp(timeBytes);

        // the high part should be from initialToken, which should already contain more than 49 bytes.
        int maxUsedLen = Math.max(KT_LEN, MIN_TIME_KT_LEN);
        // max(64, 49) = 64, so any token shorter than 64 bytes is rejected before any copy.
        if (initialToken.length < maxUsedLen || currentTimeKt.length < initialToken.length) {
            throw new CommonException(            "kitten genneration logic is going to access " + maxUsedLen + " bytes from array with length " + currentTimeKt.length        );
        }

        // bytes 2..7 store a counter (2 bytes) followed by the time (4 bytes)
        counter = (short) (++counter);
        currentTimeKt[2] = extractLowByte(counter);
        currentTimeKt[3] = extractHighByte(counter);
        for (int i = 0; i < 4; i++) {
            currentTimeKt[i + 4] = timeBytes[i];
        }

        // 55 = 6 (counter + time) + 32 + 17.
        final byte[] hashSrc = new byte[55];

        // append the counter and the time (6 bytes) from currentTimeKt
        System.arraycopy(currentTimeKt, 2, hashSrc, 0, 6);

        // append 32 bytes of initialToken starting at offset 32
        System.arraycopy(initialToken, 32, hashSrc, 6, 32);

        // append 17 bytes of initialToken starting at offset 32
        System.arraycopy(initialToken, 32, hashSrc, 38, 17);

        final byte[] hashedKt = sha256Hash(hashSrc);

        System.arraycopy(currentTimeKt, 0, oneTimeToken, 0, 32);
        System.arraycopy(hashedKt, 0, oneTimeToken, 32, 32);

        return oneTimeToken;
    }
}
