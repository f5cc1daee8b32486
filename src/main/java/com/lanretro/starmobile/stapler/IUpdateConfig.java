package com.lanretro.starmobile.stapler;

/**
 * A task whose settings come from the MobConfig extra data of its classifier.
 */
public interface IUpdateConfig {

    /**
     * Applies the MobConfig extra data of the classifier.
     *
     * @param config extra data bytes, may be null or empty
     * @throws StaplerException if the data cannot be applied
     */
    void updateConfig(byte[] config) throws StaplerException;
}
