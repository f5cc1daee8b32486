/*
 * Plain data holder for one cached reputation entry, written column by column by
 * ReputationTable.toContentValues and rebuilt by queryRecord. Fields are public and also have
 * accessors; only the String setter for the hash validates, requiring hex.
 */
package com.lanretro.starmobile.ahoy.reputation;

import com.lanretro.starmobile.common.utils.CommonUtils;

public class ReputationRecord
{
    public String numberHash;
    /**
     * ReputationTable.deleteExpired compares this against System.currentTimeMillis(), so it is an
     * absolute time in milliseconds; smaller values are removed on cleanup.
     */
    public long expiration;
    /**
     * The counters are stored in INT8 columns but read back with getInt.
     */
    public int numberReports;
    public int numberBlocks;
    public int numberMisses;
    public int numberRejects;
    /**
     * Its column is NOT NULL; an unset field is written as 0.
     */
    public int formatVersion;
    /**
     * Text fields may be null; their columns allow NULL and queryRecord copies nulls back.
     */
    public String callerType;
    public String classification;
    public String topic;
    public String source;

    public String getNumberHash()
    {
        return this.numberHash;
    }

    /**
     * A null hash passes unchecked. queryRecord feeds stored values through this setter and
     * catches only SQLException, so a non-hex stored value throws out of the lookup.
     */
    public void setNumberHash(final String numberHash)
    {
        if (numberHash != null)
        {
            // if hex2Bytes does not throw an exception and returns null,
            // numberHash is not a valid hex string
            if (CommonUtils.hex2Bytes(numberHash) == null)
            {
                throw new IllegalArgumentException("Not a valid hex string: " + numberHash);
            }
        }

        this.numberHash = numberHash;
    }

    /**
     * Does no validation, unlike the String overload.
     */
    public void setNumberHash(final byte[] numberHash)
    {
        // this method always sets numberHash as a hexadecimal string
        this.numberHash = CommonUtils.bytes2Hex(numberHash);
    }

    public String getClassification()
    {
        return classification;
    }

    public void setClassification(final String classification)
    {
        this.classification = classification;
    }

    public String getCallerType()
    {
        return callerType;
    }

    public void setCallerType(final String callerType)
    {
        this.callerType = callerType;
    }

    public String getTopic()
    {
        return topic;
    }

    public void setTopic(final String topic)
    {
        this.topic = topic;
    }

    public int getNumberReports()
    {
        return numberReports;
    }

    public void setNumberReports(final int numberReports)
    {
        this.numberReports = numberReports;
    }

    public int getNumberBlocks()
    {
        return numberBlocks;
    }

    public void setNumberBlocks(final int numberBlocks)
    {
        this.numberBlocks = numberBlocks;
    }

    public int getNumberMisses()
    {
        return numberMisses;
    }

    public void setNumberMisses(final int numberMisses)
    {
        this.numberMisses = numberMisses;
    }

    public int getNumberRejects()
    {
        return numberRejects;
    }

    public void setNumberRejects(final int numberRejects)
    {
        this.numberRejects = numberRejects;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(final String source)
    {
        this.source = source;
    }

    public int getFormatVersion()
    {
        return formatVersion;
    }

    public void setFormatVersion(final int formatVersion)
    {
        this.formatVersion = formatVersion;
    }

    public long getExpiration()
    {
        return expiration;
    }

    public void setExpiration(final long expiration)
    {
        this.expiration = expiration;
    }
}
