package i.j.c.f.propertymaps;

import com.lanretro.starmobile.definitionsfiles.GreywareProperty;

// Maps GreywareProperty ordinals to switch case numbers.
public class GreywarePropertyMap {
    public static final int ordinals[];

    static {
        // Sized to the enum as loaded at runtime, so any ordinal left at 0 falls to the default
        // case.
        ordinals = new int[GreywareProperty.values().length];
        try {
            // If PERMISSION is absent at runtime, its slot keeps 0 and switches take the default
            // case.
            ordinals[GreywareProperty.PERMISSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // do nothing
        }
    }
}
