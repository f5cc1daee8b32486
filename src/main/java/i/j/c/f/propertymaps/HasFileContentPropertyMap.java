/*
 * Builds, once at class load, a table sized to the enum in which BYTE_SEQUENCE's slot holds 1 and
 * every other slot stays 0.
 */
package i.j.c.f.propertymaps;

import com.lanretro.starmobile.definitionsfiles.HasFileContentProperty;

// Maps HasFileContentProperty ordinals to switch case numbers.
public class HasFileContentPropertyMap {
    public static final int ordinals[];

    static {
        ordinals = new int[HasFileContentProperty.values().length];
        try {
            ordinals[HasFileContentProperty.BYTE_SEQUENCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // do nothing
        }
    }
}
