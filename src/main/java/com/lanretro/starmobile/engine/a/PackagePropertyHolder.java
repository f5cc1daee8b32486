package com.lanretro.starmobile.engine.a;

import com.lanretro.starmobile.definitionsfiles.PackageProperty;

public class PackagePropertyHolder extends PropertyHolder<PackageProperty> {
    public PackagePropertyHolder(PackageProperty value, int priority) {
        super(value, priority);
    }

    public PackagePropertyHolder(PackageProperty value, int priority, Integer fixedPriority) {
        super(value, priority, fixedPriority);
    }

    /**
     * Weights fall into tiers 1, 10, 30, 40 and 50; expressions sort children by weight ascending,
     * so hash checks run before name, file and directory checks.
     */
    @Override
    public int getWeight() {
        switch (getValue()) {
            case PACKAGE_HASH:
            case PACKAGE_HASH2:
            case PACKAGE_HASH3:
            case PACKAGE_HASH4:

                return 1;
            case PACKAGE_NAME:
            case PACKAGE_VERSION:
            case PACKAGE_FIXED_FILENAME:
            case PACKAGE_FIXED_FILENAME_IGNORE_CASE:
            case PACKAGE_FIXED_PATHNAME:
            case PACKAGE_FIXED_PATHNAME_IGNORE_CASE:
                return 10;
            case PACKAGE_FILE_HAS_ATTRIBUTE:
            case PACKAGE_FILE_HAS_HASH:
            case PACKAGE_FILE_HAS_HASH2:
            case PACKAGE_FILE_HAS_ATTRIBUTE_IGNORE_CASE:
            case PACKAGE_FILE_HAS_HASH3:
            case PACKAGE_FILE_HAS_HASH4:
            case PACKAGE_DIR_HAS_HASH:
            case PACKAGE_PUBLISHER:
            case PACKAGE_X509:
                return 30;
            case PACKAGE_ALL:
                return 40;
            case PACKAGE_DIR_HAS_ATTRIBUTE:
            case PACKAGE_DIR_HAS_ATTRIBUTE_IGNORE_CASE:
            case PACKAGE_FIXED_DIRNAME:
            case PACKAGE_FIXED_DIRNAME_IGNORE_CASE:
            case PACKAGE_DIR_HAS_HASH2:
            case PACKAGE_DIR_HAS_HASH4:
                return 50;
            // A value not listed here has no tier, and getWeight throws for it.
            default:
                throw new IllegalArgumentException("Invalid property value: " + getValue());
        }
    }
}
