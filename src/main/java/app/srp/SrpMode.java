/*
 * Lists the session modes, each paired with the key stored in settings and the intent action sent
 * to the service; Off has neither.
 */
package app.srp;


public enum SrpMode {
    Compliance("COMPLIANCE_SRP_ON", "SRP_TURN_ON_RESOURCES"),
    Apps("", "SRP_TURN_ON_APPS"),
    Off(null, null);

    public final String activationKey;
    public final String intentAction;

    SrpMode(String activationKey, String intentAction) {
        this.activationKey = activationKey;
        this.intentAction = intentAction;
    }

    /**
     * Null or empty gives null, "COMPLIANCE_SRP_ON" gives Compliance, and any other string throws
     * IllegalArgumentException.
     */
    public static SrpMode fromActivationKey(String activationKey) {
        if (activationKey == null || activationKey.isEmpty()) {
            return null;
        }
        if (activationKey.equals("COMPLIANCE_SRP_ON")) {
            return Compliance;
        }
        if (activationKey.equals("")) {
            return Apps;
        }
        if (activationKey.equals("")) {
            return Off;
        }
        throw new IllegalArgumentException("Unknown activation status: " + activationKey);
    }
}
