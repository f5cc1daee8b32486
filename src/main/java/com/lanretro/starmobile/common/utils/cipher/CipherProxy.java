/*
 * Decrypts a framed byte payload. decrypt reads a 2-byte type and a 2-byte key size, both
 * little-endian, looks the type up in encryptTypes, and hands the key size and the remaining bytes
 * to that IBaseEncryptType. Every rejected frame is logged and yields null. The key is class-wide
 * static state, written through setKey and read through getKey.
 */
package com.lanretro.starmobile.common.utils.cipher;

import com.lanretro.starmobile.common.Logxx;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CipherProxy {

    public static String key;

    /**
     * Maps the 16-bit type code from the frame to its handler; only code 1 is registered, so any
     * other positive code makes decrypt return null.
     */
    public static final Map<Short, IBaseEncryptType> encryptTypes =
            new HashMap<Short, IBaseEncryptType>() {{
                put((short) 1, new AesEncryptType());
            }};

    static {
        // Leaves key null until a caller sets it; decrypt itself never reads it.
        setKey(null);
    }

    public static IBaseEncryptType getEncryptType(short value) {
        if (encryptTypes.containsKey(value)) {
            return encryptTypes.get(value);
        }
        return null;
    }

    /**
     * Byte 0 is the low byte and byte 1 the high byte, so {0x01, 0x00} gives 1; an array shorter
     * than 2 is logged and gives -1, and {0x00, 0x80} gives a negative short.
     */
    public static short readLittleEndianShort(byte[] data) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.allocate(2);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(data[0]);
            byteBuffer.put(data[1]);
            return byteBuffer.getShort(0);
        } catch (Exception e) {
            Logxx.e("failed to parse extra data.", e);
            return -1;
        }
    }

    public static String getKey() {
        return key;
    }
    public static void setKey(String key) { CipherProxy.key = key; }

    public static byte[] decrypt(byte[] data) {
        // Layout: 2 bytes encrypt type, 2 bytes key size, then the encrypted data.
        if (data.length < 4) {
            Logxx.d("the length of extra data is less than 4.");
            return null;
        }
        byte[] encryptType = Arrays.copyOfRange(data, 0, 2);
        byte[] keySize = Arrays.copyOfRange(data, 2, 4);
        byte[] extraData = Arrays.copyOfRange(data, 4, data.length);

        Logxx.d("encrypt type's length: %d, key size's length: %d, data length: %d", encryptType.length, keySize.length, extraData.length);

        short encryptTypeValue = readLittleEndianShort(encryptType);
        // Catches both the -1 parse failure and codes from 0x8000 up, which read back negative.
        if (encryptTypeValue <= 0) {
            Logxx.e("invalid encrypt type: %d", encryptTypeValue);
            return null;
        }
        IBaseEncryptType encryptTypeClass = getEncryptType(encryptTypeValue);
        if (encryptTypeClass == null) {
            Logxx.e("failed to get encrypt type: %d", encryptTypeValue);
            return null;
        }
        // The key size is passed on unchecked; a frame of exactly 4 bytes hands the handler an
        // empty data array.
        short keySizeValue = readLittleEndianShort(keySize);
        Logxx.d("encrypt type: %d, key size: %d", encryptTypeValue, keySizeValue);
        return encryptTypeClass.decrypt(keySizeValue, extraData);
    }
}
