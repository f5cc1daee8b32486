/*
 * Holds network adapter fields, of which fillAdapterData fills only the IPv4 address and prefix.
 */
package com.galrovio.galrovio.CDM;

import androidx.annotation.Keep;

import com.galrovio.galrovio.util.NetworkSnapshot;

@Keep
public class CDMNetAdapter {

    public String addr;
    public String ipv4Address;
    public String ipv6Address;
    public short ipv4_prefix;
    public short ipv6_prefix;
    public String name;
    public String dns_suffix;


    /**
     * Copies the IPv4 values only when arpEnabled is set; otherwise every field keeps its earlier
     * value.
     */
    public void fillAdapterData(NetworkSnapshot network) {
        if (network.arpEnabled) {
            ipv4Address = network.getIpAddress();
            ipv4_prefix = network.netmaskPrefixLength;
        }

    }
}
