package com.lanretro.starmobile.common.utils.cipher;

/**
 * One encryption type of the MobConfig extra data, registered in {@link CipherProxy} under its
 * type number.
 */
public interface IBaseEncryptType {

    /**
     * @param keySize key size in bits, from the extra data header
     * @param data encrypted bytes following the header
     * @return the decrypted bytes, or null if they cannot be decrypted
     */
    byte[] decrypt(short keySize, byte[] data);
}
