package com.lanretro.starmobile.common.utils.cipher;

import com.lanretro.starmobile.common.Logxx;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption type 1: AES in CBC mode with PKCS#5 padding. The data starts with the 16-byte IV;
 * the AES key is the first keySize bits of the SHA-256 of {@link CipherProxy#getKey()}. Without a
 * key nothing can be decrypted and null is returned.
 */
public class AesEncryptType implements IBaseEncryptType {

    @Override
    public byte[] decrypt(short keySize, byte[] data) {
        String key = CipherProxy.getKey();
        if (key == null) {
            Logxx.e("no key set for the AES extra data.");
            return null;
        }
        if (keySize != 128 && keySize != 192 && keySize != 256) {
            Logxx.e("invalid AES key size: %d", keySize);
            return null;
        }
        if (data == null || data.length <= 16) {
            Logxx.e("AES extra data is too short.");
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, keySize / 8), "AES");
            IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(data, 0, 16));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            Logxx.e("failed to decrypt extra data.", e);
            return null;
        }
    }
}
