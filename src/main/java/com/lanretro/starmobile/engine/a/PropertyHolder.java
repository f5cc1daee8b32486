/*
 * Abstract base for property wrappers that holds a value, a priority and an optional fixed
 * priority, with subclasses supplying getWeight. The fields are final and set only by the
 * constructors. Equality and hashing cover the value and priority but leave the fixed priority
 * out.
 */
package com.lanretro.starmobile.engine.a;

public abstract class PropertyHolder<PropertyType> implements Property<PropertyType> {
    public static int globalState;

    public final PropertyType value;

    public final int priority;

    public final Integer fixedPriority;

    public PropertyHolder(PropertyType value, int priority, Integer fixedPriority) {
        this.value = value;

        this.priority = priority;

        this.fixedPriority = fixedPriority;
    }

    public PropertyHolder(PropertyType value, int priority) {
        this(value, priority, null);
    }

    @Override
    public PropertyType getValue() {
        return value;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public Integer getFixedPriority() {
        return fixedPriority;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because the exact class must match, holders of different subclasses are never equal,
        // even when they wrap the same value.
        if (getClass() != obj.getClass()) {
            return false;
        }
        PropertyHolder<PropertyType> property = (PropertyHolder<PropertyType>)obj;

        // The value is compared with ==, which matches equals for the enum values switched on by
        // the shown subclasses. The fixed priority is not compared, so holders that differ only in
        // it are equal.
        return value == property.value && priority == property.priority;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int hashcode = 1;
        // The hash uses the same two fields as equals, which keeps the two methods consistent, and
        // a null value hashes as 0.
        hashcode = prime * hashcode + ((value == null) ? 0 : value.hashCode());
        hashcode = prime * hashcode + priority;

        return hashcode;
    }
}
