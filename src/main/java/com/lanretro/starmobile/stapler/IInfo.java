package com.lanretro.starmobile.stapler;

/**
 * Identity shared by the stapler and its classifiers: a name and a version.
 */
public interface IInfo {

    /**
     * @return the name of this component.
     */
    String name();

    /**
     * @return the version of this component.
     */
    int version();
}
