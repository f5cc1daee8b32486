/*
 * Parses a dotted IPv4 CIDR string into an int mask and a masked network for matchesSubnet.
 */
package app.srp;

public class Subnet {
    public String cidr;
    public int mask;
    public int network;

    public Subnet(String cidr) {
        this.cidr = cidr;
        String[] split = cidr.split("/");
        int prefixLength = split.length > 1 ? Integer.parseInt(split[1]) : 32;
        // Shift distances are taken modulo 32, so a /0 prefix needs its own case
        mask = prefixLength == 0 ? 0 : -1 << 32 - prefixLength;
        String[] addressParts = split[0].split("\\.");
        // Octets are packed big-endian, matching ByteBuffer.getInt on packet bytes.
        this.network = Integer.parseInt(addressParts[0]) << 24;
        network |= Integer.parseInt(addressParts[1]) << 16;
        network |= Integer.parseInt(addressParts[2]) << 8;
        network |= Integer.parseInt(addressParts[3]);
        network &= mask;
    }
}
