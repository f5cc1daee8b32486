/*
 * Wraps a package property value with a priority and an optional fixed priority. It maps each
 * value to a weight through getWeight. PropertyExpression uses that weight as its priority, which
 * decides the order in which And and Or evaluate their children.
 */
package com.lanretro.starmobile.engine.a;

import com.lanretro.starmobile.definitionsfiles.PackageProperty;

public class PackagePropertyHolder extends PropertyHolder<PackageProperty> {
    public PackagePropertyHolder(PackageProperty value, int priority) {
        super(value, priority);
    }

    /**
     * The fixed priority is what PropertyExpression records in the context when this property
     * matches; the two-argument constructor passes null, so a match leaves it unset.
     */
    public PackagePropertyHolder(PackageProperty value, int priority, Integer fixedPriority) {
        super(value, priority, fixedPriority);
    }

    /**
     * Weights fall into tiers 1, 10, 30, 40 and 50; expressions sort children by weight ascending,
     * so package name and version checks run first, then hashes, string searches, the file check and
     * finally counts and permissions.
     */
    @Override
    public int getWeight() {
        switch (getValue()) {
            case PACKAGE_NAME:
            case VERSION_CODE:
            case VERSION_NAME:
            case APPLICATION_NAME:

                return 1;
            case SF_SHA2:
            case MANIFEST_SHA1:
            case CERT_PUB_KEY_SHA2:
            case ICON_CRC:
            case ICON_MANIFEST_SHA1:
            case ICON_MANIFEST_SHA2:
                return 10;
            case FULL_STRING:
            case PREFIX_STRING:
            case RES_FULL_STRING:
            case RES_PREFIX_STRING:
            case RES_POSTFIX_STRING:
            // ARSC_STR_COUNT is a count, but it sits in the string tier at 30, not with the other
            // counts at 50.
            case ARSC_STR_COUNT:
            case AMF_FULL_STRING:
            case AMF_PREFIX_STRING:
            case AMF_POSTFIX_STRING:
                return 30;
            case HAS_FILE:
                return 40;
            case ACTIVITY_COUNT:
            case RECEIVER_COUNT:
            case SERVICE_COUNT:
            case PERMISSION:
            case PERMISSION_COUNT:
            case PERMISSION_SIG:
                return 50;
            // Any constant not listed throws here. Because the And and Or constructors sort by
            // weight, an unlisted value fails when the expression is built, not later during
            // evaluation.
            default:
                throw new IllegalArgumentException("Invalid property value: " + getValue());
        }
    }
}
