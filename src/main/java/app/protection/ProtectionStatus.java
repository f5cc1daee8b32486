package app.protection;

/**
 * An enum for the protection status of this app.
 */
public enum ProtectionStatus {
    /** The status is not yet determined. */
    NOT_SET,
    /** The user explicitly disabled protection. */
    USER_DISABLED_PROTECTION,
    /** The user explicitly denied VPN connection. */
    USER_REFUSED_VPN,
    /** OS version is not compatible. */
    INCOMPATIBLE_OS_VERSION,
    /** Vpn configuration is missing in current profile. */
    NO_VPN_PROFILE,
    /** Protection is enabled. */
    PROTECTION_ENABLED,
}
