/*
 * Holds a GreywareProperty-ordinal lookup table with the same contents as GreywarePermissionMap:
 * PERMISSION maps to 1, and every other constant maps to 0.
 */
package definitions.mapping;

import com.lanretro.starmobile.definitionsfiles.GreywareProperty;

public class GreywarePropertyMap {
    public static final int[] $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$GreywareProperty = new int[GreywareProperty.values().length];

    static {
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$GreywareProperty[GreywareProperty.PERMISSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
