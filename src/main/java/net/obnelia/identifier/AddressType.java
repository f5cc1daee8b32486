/*
 * Enumerates five address kinds, each carrying the lowercase string stored in value. ALL_TYPES
 * holds all five in declaration order, the same order values() returns.
 */
package net.obnelia.identifier;

public enum AddressType
{
    IP_ADDRESS("ip_address"),
    MAC_ADDRESS("mac_address"),
    HOSTNAME("hostname"),
    COORDINATE("coordinate"),
    DNS_IP_ADDRESS("dns_ip_address");
    
    public static final AddressType[] ALL_TYPES;
    
    public String value;
    
    static {
        ALL_TYPES = new AddressType[] { AddressType.IP_ADDRESS, AddressType.MAC_ADDRESS, AddressType.HOSTNAME, AddressType.COORDINATE, AddressType.DNS_IP_ADDRESS };
    }
    
    private AddressType(final String value) {
        this.value = value;
    }
}
