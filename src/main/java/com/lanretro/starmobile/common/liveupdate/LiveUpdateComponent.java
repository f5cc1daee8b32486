/*
 * Abstract base that a product subclasses to take part in live update. Its final fields identify
 * the installed product and its sequence number, and two callbacks hand control back to the
 * product. The patch installer reads productId, version, language and sequenceNo to decide whether
 * a downloaded folder applies to this component, then calls onUpdate with that folder's path.
 * Equality and hashing use only productId, language and version, so a Set of components holds one
 * entry per such combination.
 */
package com.lanretro.starmobile.common.liveupdate;

/**
 * Defines the interface of a Live Update component that can be installed using LiveUpdate API calls.
 * This class has to be implemented by all the classes using the Live Update mechanism.
 */

public abstract class LiveUpdateComponent {

    public final String productId;
    public final String version;
    /**
     * Installed sequence number. Both the downloader and the installer act only on a patch whose
     * sequence number is strictly greater than this.
     */
    public final long sequenceNo;
    public final String language;
    /**
     * Display name that the downloader and installer pass to the listener in progress reports. It
     * takes no part in equality or hashing.
     */
    public final String productName;

    public LiveUpdateComponent(String productId, String version, long sequenceNo, String language, String productName) {
        this.productId = productId;
        this.version = version;
        this.sequenceNo = sequenceNo;
        this.language = language;
        this.productName = productName;
    }

    /**
     * A call-back to install the downloaded package.
     * e.g. you can use this API to look at what version or Sequence number is installed and decide if you need the downloaded update.
     *
     * @param component ID using which the update package was downloaded
     * @param sequenceNo Sequence number of the downloaded package
     * @param location Absolute path to the folder where the package was downloaded to
     * @return true if the package was installed successfully
     */
    public abstract boolean onUpdate(String component, long sequenceNo, String location);

    /**
     * A call-back to receive the result of the update call.
     * @param productId ID using which the update package was downloaded
     * @param status Status of the update operation
     * @return whether the status should be overridden or not
     */
    public abstract boolean onResult(String productId, LiveUpdateStatus status);

    /**
     * Tells whether some other LiveUpdateComponent is the same as this.
     * Two LiveUpdateComponents are the same if their respective product Ids, languages and versions match
     *
     * @param obj LiveUpdateComponent to compare this with
     * @return true if both LiveUpdateComponent refer to the same component/product,
     *                    false if they do not
     */
    @Override
    public boolean equals(Object obj) {
        // Any subclass instance passes this test, so two different subclasses whose key fields
        // match compare equal.
        if (obj == null || !(obj instanceof LiveUpdateComponent)) {
            return false;
        }
        LiveUpdateComponent temp = ((LiveUpdateComponent) obj);
        // The fields are checked in the same order that hashCode weights them. sequenceNo and
        // productName are ignored, so a newer sequence of the same product still counts as the
        // same component.
        if (productId == null || !productId.equals(temp.productId)) {
            return false;
        }
        if (language == null || !language.equals(temp.language)) {
            return false;
        }
        if (version == null || !version.equals(temp.version)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the Language of this LiveUpdateComponent instance
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Returns the Product ID of this LiveUpdateComponent instance
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Returns the Product name of this LiveUpdateComponent instance
     */
    public String getProductName() {
        return this.productName;
    }

    /**
     * Returns the Sequence number of this LiveUpdateComponent instance
     */
    public long getSequenceNo() {
        return sequenceNo;
    }

    /**
     * Returns the Version of this LiveUpdateComponent instance
     */
    public String getVersion() {
        return version;
    }

    /**
     * Returns the hashCode for this LiveUpdateComponent instance
     *
     * @return the hashcode for this LiveUpdateComponent instance
     */
    @Override
    public int hashCode() {
        // Computes 961*productId.hashCode() + 31*language.hashCode() + version.hashCode(). A null
        // field adds 0 and int overflow wraps. For example, hashes 1, 2 and 3 give 961 + 62 + 3 =
        // 1026. Equal components share all three fields, so they share this value.
        int hashCode = 0;
        if (productId != null) {
            hashCode += 31*31 * productId.hashCode();
        }
        if (language != null) {
            hashCode += 31 * language.hashCode();
        }
        if (version != null) {
            hashCode += version.hashCode();
        }
        return hashCode;
    }
}
