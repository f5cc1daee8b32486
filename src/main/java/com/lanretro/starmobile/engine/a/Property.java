package com.lanretro.starmobile.engine.a;

/**
 * getWeight orders expressions; getPriority is separate and part of holder equality.
 */
public interface Property<PropertyType> {
    // Return property value
    public PropertyType getValue();

    // Return property priority
    public int getPriority();

    // Return property weight which is predefined based on property value.
    public int getWeight();

    // Return a fixed priority for the property.
    public Integer getFixedPriority();
}
