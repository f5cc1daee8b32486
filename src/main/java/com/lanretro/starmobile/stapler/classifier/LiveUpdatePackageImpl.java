package com.lanretro.starmobile.stapler.classifier;

import com.lanretro.starmobile.stapler.ILiveUpdatePackage;

/**
 * A plain mutable holder with no validation. Unset strings are null and the sequence number starts
 * at 0.
 */
public class LiveUpdatePackageImpl implements ILiveUpdatePackage {

    /**
     * Static, so this flag is shared by every package instance rather than belonging to one
     * update.
     */
    public static boolean enabled = false;

    public String language;

    public String product;

    public long sequenceNumber;

    public String version;


    /**
     * getLanguage().
     * @return
     *      language
     *
     */
    public String getLanguage() {
        return language;
    }



    /**
     * getProduct()
     * @return
     *      product
     *
     */
    public String getProduct() {
        return product;
    }



    /**
     * getSequenceNumber().
     * @return
     *      sequenceNumber
     *
     */
    public long getSequenceNumber() {
        return sequenceNumber;
    }


    /**
     * getVersion()
     * @return
     *      version
     *
     */
    public String getVersion() {
        return version;
    }




    /**
     * setLanguage().
     * @param language
     *      language to set
     *
     */
    public void setLanguage(String language) {
        this.language = language;
    }



    /**
     * setProduct().
     * @param product
     *      product to set
     *
     */
    public void setProduct(String product) {
        this.product = product;
    }



    /**
     * setSequenceNumber().
     * @param sequenceNumber
     *      sequenceNumber to set
     *
     */
    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * setVersion()
     * @param version
     *      version to set
     *
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
