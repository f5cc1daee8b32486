package app.security.detection;

import com.galrovio.galrovio.util.NetworkSnapshot;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * What a network spoofing check collected: the network snapshot, the other addresses that share
 * a MAC address with the gateway, the gateway address and its ARP entries, the reversed ARP table
 * and the gateway ports to probe.
 */
public class SpoofingScanResult {
    public final NetworkSnapshot snapshot;
    public final Collection<String> suspiciousHosts;
    public final String gateway;
    public final List<String> gatewayMacs;
    public final HashMap<String, List<String>> macToHosts;
    public final List<Integer> gatewayPorts;

    public SpoofingScanResult(NetworkSnapshot snapshot, Collection<String> suspiciousHosts, String gateway,
                              List<String> gatewayMacs, HashMap<String, List<String>> macToHosts, List<Integer> gatewayPorts) {
        this.snapshot = snapshot;
        this.suspiciousHosts = suspiciousHosts;
        this.gateway = gateway;
        this.gatewayMacs = gatewayMacs;
        this.macToHosts = macToHosts;
        this.gatewayPorts = gatewayPorts;
    }
}
