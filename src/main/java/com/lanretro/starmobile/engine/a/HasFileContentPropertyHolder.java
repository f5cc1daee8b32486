/*
 * Wraps a file-content property value and its priority. PropertyExpression reports this holder's
 * weight as its priority when sibling expressions are sorted.
 */
package com.lanretro.starmobile.engine.a;

import com.lanretro.starmobile.definitionsfiles.HasFileContentProperty;

public class HasFileContentPropertyHolder extends PropertyHolder<HasFileContentProperty> {
    public HasFileContentPropertyHolder(HasFileContentProperty value, int priority) {
        super(value, priority);
    }
    
    /**
     * Only BYTE_SEQUENCE has a weight, 30; any other value throws instead of defaulting.
     */
    @Override
    public int getWeight() {
        switch (getValue()) {
            case BYTE_SEQUENCE:
                // A weight of 30 puts it in the same tier as the string-search properties of
                // PackagePropertyHolder.
                return 30;
            default:
                throw new IllegalArgumentException("Invalid property value: " + getValue());
        }
    }
}
