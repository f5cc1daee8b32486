/*
 * Holds a lookup table indexed by HasFileContentProperty ordinal in which BYTE_SEQUENCE maps to 1.
 * If that constant is missing at runtime, the write is skipped and its slot stays 0.
 */
package definitions.mapping;

import com.lanretro.starmobile.definitionsfiles.HasFileContentProperty;

public class HasFileContentPropertyMap {
    public static final int[] $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$HasFileContentProperty = new int[HasFileContentProperty.values().length];

    static {
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$HasFileContentProperty[HasFileContentProperty.BYTE_SEQUENCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
