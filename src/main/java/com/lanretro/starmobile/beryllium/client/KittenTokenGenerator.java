package com.lanretro.starmobile.beryllium.client;

import com.lanretro.starmobile.stapler.StaplerException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;

/**
 * Generates 64-byte kitten tokens from an initial token.
 */
public final class KittenTokenGenerator {
    public byte[] initialToken;
    /**
     * Static, so all generators share one counter. After 32767 it wraps to -32768, whose two bytes
     * still read as unsigned 32768.
     */
    public static short sequence = 0;

    public KittenTokenGenerator(byte[] initialToken) {
        this.initialToken = initialToken;
    }

    /**
     * Get high byte of short integer.
     */
    private byte highByte(short n) {
        // Masking before the shift keeps sign extension out for negative shorts, e.g. 0x1234 gives
        // 0x12.
        int ch = ((n & 0xFF00) >> 8);  // need to change hight to low
        return (byte)(ch);
    }

    private void writeTimestamp(byte[] bytes) {
        // current timestamp - time in seconds
        int al = (int)(System.currentTimeMillis() / 1000);
        // The seconds are stored low byte first, e.g. 0x5F3A1B2C becomes 2C 1B 3A 5F.
        bytes[3] = (byte)((al >> 24) & 0xFF);
        bytes[2] = (byte)((al >> 16) & 0xFF);
        bytes[1] = (byte)((al >> 8) & 0xFF);
        bytes[0] = (byte)((al) & 0xFF);
    }

    /**
     * Get the low byte of short integer.
     */
    private byte lowByte(short n) {
        int c1 = (n & 0xFF);
        return (byte)(c1);
    }

    /**
     * Create a SHA-256 message digest.
     */
    @SneakyThrows
    public static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new StaplerException("Digest algorithm SHA-256 is not supported", e, 2);
        }
    }

    /**
     * Digest data using SHA-256 and return the result hash.
     */
    private byte[] digest(byte[] data) {
        MessageDigest digest = sha256();
        digest.update(data);
        byte[] output = digest.digest();
        return output;
    }

    /**
     * Generate token sent in requests.
     */
    @SneakyThrows
    public byte[] generateToken() {
        if (initialToken == null) {
            throw new StaplerException("kitten genneration logic is going to use null initial token", 2);
        }

        byte[] token = new byte[64];
        // This works on a copy, so the stored initial token is never altered between calls.
        byte[] source = initialToken.clone();
        byte[] currentTimestamp = new byte[4];
        writeTimestamp(currentTimestamp);

        final int minLength = 64;
        // This resolves to 64. The digest reads initialToken up to offset 32 + 32 = 64, so shorter
        // tokens are rejected.
        int byteCountToRead = Math.max(minLength, 49);
        if (initialToken.length < byteCountToRead || source.length < initialToken.length) {
            throw new StaplerException("kitten genneration logic is going to access " + byteCountToRead
                    + " bytes from array with length " + source.length, 2);
        }

        // sequence is an unsigned short integer, needs 2 bytes to represent.
        sequence++;
        // write sequence number to 2nd-3rd byte of source byte array, little-endian.
        source[2] = lowByte(sequence);
        source[3] = highByte(sequence);

        // copy timestamp to 4~7th byte of source byte array, little-endian.
        for (int i = 0; i < 4; i++) {
            // This overwrites bytes 4 to 7 of the copy; the other bytes of source keep the initial
            // token's values.
            source[4+i] = currentTimestamp[i];
        }

        // derive the challenge part.
        byte[] bytesToDigest = new byte[55];
        // copy the following bytes to digest array: sequence(2) + timestamp(4) + initial token from offset 32 (32)
        // + initial token from offset 32 (17)
        System.arraycopy(source, 2, bytesToDigest, 0, 6);
        // The digest input is source bytes 2 to 7, then initialToken[32..63], then
        // initialToken[32..48]: 6 + 32 + 17 = 55 bytes.
        System.arraycopy(initialToken, 32, bytesToDigest, 6, 32);
        System.arraycopy(initialToken, 32, bytesToDigest, 38, 17);
        byte[] challenge = digest(bytesToDigest);
        // copy first 32 bytes of source (with sequence + timestamp) + challenge.
        System.arraycopy(source, 0, token, 0, 32);
        System.arraycopy(challenge, 0, token, 32, 32);

        return token;
    }
}
