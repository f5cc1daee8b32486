package com.lanretro.starmobile.stapler;

/**
 * Metadata of a Live Update content package handed to the classifiers.
 */
public interface ILiveUpdatePackage {

    String getLanguage();

    String getProduct();

    long getSequenceNumber();

    String getVersion();

    void setLanguage(String language);

    void setProduct(String product);

    void setSequenceNumber(long sequenceNumber);

    void setVersion(String version);
}
