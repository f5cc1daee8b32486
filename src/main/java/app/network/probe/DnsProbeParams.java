/*
 * Map of DNS probe results that exposes the domain and address list as final fields and also
 * stores them under the dns_probe_domain and dns_probe_ips keys.
 */
package app.network.probe;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DnsProbeParams extends HashMap<String, Serializable> {
    public final String domain;
    public final List ips;

    public DnsProbeParams(DnsProbe.DnsProbeTask networkProbeContext, String domain, List ips) {
        super();
        this.domain = domain;
        this.ips = ips;
        put("dns_probe_domain", this.domain);
        put("dns_probe_ips", (Serializable) this.ips);
    }
}
