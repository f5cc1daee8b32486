package com.lanretro.starmobile.engine.a;

import com.lanretro.starmobile.definitionsfiles.GreywareProperty;

public class GreywarePropertyHolder extends PropertyHolder<GreywareProperty> {
    public GreywarePropertyHolder(GreywareProperty value, int priority) {
        super(value, priority);
    }
    
    /**
     * Only PERMISSION has a weight; any other value throws rather than getting a default.
     */
    @Override
    public int getWeight() {
        switch (getValue()) {
            case PERMISSION:
                return 1;
            default:
                throw new IllegalArgumentException("Invalid property value: " + getValue());
        }
    }
}
