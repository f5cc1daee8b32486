/*
 * Enumerates identifier kinds, each holding a lowercase string label that the private constructor
 * stores.
 */
package app.identifier;

public enum IdentifierType {
    IP_ADDRESS("ip_address"),
    MAC_ADDRESS("mac_address"),
    HOSTNAME("hostname"),
    COORDINATE("coordinate"),
    DNS_IP_ADDRESS("dns_ip_address");

    /**
     * Holds all five constants in declaration order.
     */
    public static final IdentifierType[] ALL_TYPES =
            new IdentifierType[]{
                    IP_ADDRESS, MAC_ADDRESS, HOSTNAME, COORDINATE, DNS_IP_ADDRESS
            };
    public String label;

    private IdentifierType(String type) {
        this.label = type;
    }
}
