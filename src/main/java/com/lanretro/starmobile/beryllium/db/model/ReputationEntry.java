/*
 * Holds one cached reputation row: the file hash as hex text, the raw reputation bytes, an
 * expiration in milliseconds and a format version. ReputationDao maps it to and from the
 * FileReputation table. Only the hash setter validates its input, and the remaining setters store
 * values as given.
 */
package com.lanretro.starmobile.beryllium.db.model;

import com.lanretro.starmobile.common.utils.CommonUtils;

public class ReputationEntry
{
    public static int instanceCount;
    /**
     * File SHA2.
     */
    public String fullFileSha2;
    /**
     * Reputation bytes.
     */
    public byte[] reputation;
    /**
     * Expiration time in milliseconds.
     */
    public long expiration;
    /**
     * Reputation format version.
     */
    public int formatVersion;

    public String getFullFileSha2()
    {
        return this.fullFileSha2;
    }

    public void setFormatVersion(int formatVersion)
    {
        this.formatVersion = formatVersion;
    }

    public void setExpiration(long expiration)
    {
        this.expiration = expiration;
    }

    // Accepts null or a valid hex string only.
    public void setFullFileSha2(String fullFileSha2)
    {
        if (fullFileSha2 == null)
        {
            this.fullFileSha2 = fullFileSha2;
            return;
        }
        // The decoded bytes only confirm the string is valid hex. Invalid input throws
        // IllegalArgumentException and the old hash is kept.
        byte[] tmp = CommonUtils.hexToBytes(fullFileSha2);
        if (tmp != null)
        {
            this.fullFileSha2 = fullFileSha2;
            return;
        }
        throw new IllegalArgumentException("Not a valid hex string: " + fullFileSha2);
    }

    public void setFullFileSha2FromBytes(byte[] fullFileSha2)
    {
        this.fullFileSha2 = CommonUtils.bytes2Hex(fullFileSha2);
    }

    public void setReputation(byte[] reputation)
    {
        // Stores the caller's array itself, so later changes to that array show through this
        // entry.
        this.reputation = reputation;
    }

    public byte[] getReputation()
    {
        return this.reputation;
    }

    public int getFormatVersion()
    {
        return this.formatVersion;
    }

    public long getExpiration()
    {
        return this.expiration;
    }
}
