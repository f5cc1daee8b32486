/*
 * Three booleans copied to and from a StrategyInfo by MetaDataInfoSerializable.
 */
package com.lanretro.starmobile.pluto.entities.serializable;

public class StrategyInfoSerializable {
    public boolean full;
    public boolean incremental;
    public boolean split;
}
