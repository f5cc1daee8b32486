package com.lanretro.starmobile.stapler;

import java.util.Set;

/**
 * Result of a classifier for one job: name and version of the classification, the ID of the job,
 * a status code and a set of string-keyed attributes.
 */
public interface IClassification {

    /**
     * @return the name of the classification (usually the classifier name).
     */
    String name();

    /**
     * @return the ID of the job this classification belongs to.
     */
    long getID();

    /**
     * @return the version of the classification.
     */
    int version();

    /**
     * @return the status code of the classification.
     */
    int status();

    /**
     * @return true if the classification was enriched with data from another classifier.
     */
    boolean enriched();

    /**
     * @return the keys of the attributes.
     */
    Set<String> get();

    /**
     * @param key attribute key
     * @return the attribute value, or null if the key is not set.
     */
    Object get(String key);
}
