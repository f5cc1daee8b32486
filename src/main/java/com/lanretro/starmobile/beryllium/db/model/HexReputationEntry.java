/*
 * Holds a file hash, reputation and detail as hex strings. The string setters accept a value only
 * if CommonUtils.hexToBytes can decode it. The *FromBytes setters and the *Bytes getters convert
 * between the stored hex text and byte arrays on each call, so the hex string is the only copy
 * kept.
 */
package com.lanretro.starmobile.beryllium.db.model;

import com.lanretro.starmobile.common.utils.CommonUtils;

public class HexReputationEntry
{
    public String sha2;
    public String reputationHex;
    public String signatureHex;
    public String detailHex;
    /**
     * Starts at -1 until assigned.
     */
    public long expiration = -1L;

    public String getSha2()
    {
        return this.sha2;
    }

    // Accepts null or a valid hex string only.
    public void setSha2(String fullFileSha2)
    {
        if (fullFileSha2 == null)
        {
            this.sha2 = fullFileSha2;
            return;
        }
        // The decoded bytes are used only as a validity test and then discarded. A rejected string
        // throws IllegalArgumentException and leaves the previous value in place.
        byte[] tmp = CommonUtils.hexToBytes(fullFileSha2);
        if (tmp != null)
        {
            this.sha2 = fullFileSha2;
            return;
        }
        throw new IllegalArgumentException("Not a valid hex string: " + fullFileSha2);
    }

    public void setSha2FromBytes(byte[] fullFileSha2)
    {
        // No validation here. Whatever bytes2Hex returns is stored directly.
        this.sha2 = CommonUtils.bytes2Hex(fullFileSha2);
    }

    // Accepts null or a valid hex string only.
    public void setReputationHex(String reputation)
    {
        if (reputation == null)
        {
            this.reputationHex = reputation;
            return;
        }
        // Same check as setSha2: the decode result only decides between storing the value and
        // throwing.
        byte[] tmp = CommonUtils.hexToBytes(reputation);
        if (tmp != null)
        {
            this.reputationHex = reputation;
            return;
        }
        throw new IllegalArgumentException("Not a valid hex string: " + reputation);
    }

    public void setReputationHexFromBytes(byte[] reputationBytes)
    {
        this.reputationHex = CommonUtils.bytes2Hex(reputationBytes);
    }

    public byte[] getSha2Bytes()
    {
        // Decodes afresh on every call rather than caching the bytes.
        return CommonUtils.hexToBytes(this.sha2);
    }

    public String getReputationHex()
    {
        return this.reputationHex;
    }

    // Accepts null or a valid hex string only.
    public void setDetailHex(String detail)
    {
        if (detail == null)
        {
            this.detailHex = detail;
            return;
        }
        // Same validate-then-store rule as the other hex setters, and the previous value is kept
        // on failure.
        byte[] tmp = CommonUtils.hexToBytes(detail);
        if (tmp != null)
        {
            this.detailHex = detail;
            return;
        }
        throw new IllegalArgumentException("Not a valid hex string: " + detail);
    }

    public void setDetailHexFromBytes(byte[] detail)
    {
        this.detailHex = CommonUtils.bytes2Hex(detail);
    }

    public byte[] getReputationBytes()
    {
        return CommonUtils.hexToBytes(this.reputationHex);
    }

    public String getDetailHex()
    {
        return this.detailHex;
    }

    public byte[] getDetailBytes()
    {
        return CommonUtils.hexToBytes(this.detailHex);
    }
}
