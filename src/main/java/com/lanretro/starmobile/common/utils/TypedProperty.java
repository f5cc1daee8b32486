/*
 * Pairs an integer id with a compile-time type parameter T.
 */
package com.lanretro.starmobile.common.utils;

public class TypedProperty<T> {
    public final int id;

    public TypedProperty(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
