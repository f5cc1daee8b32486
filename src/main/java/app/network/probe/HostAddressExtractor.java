/*
 * Guava function that maps each InetAddress to its textual host address and passes null through as
 * null.
 */
package app.network.probe;


import com.google.common.base.Function;
import java.net.InetAddress;

public class HostAddressExtractor implements Function {
    public HostAddressExtractor(DnsProbe.DnsProbeTask networkProbeContext) {
    }

    @Override
    public Object apply(Object from) {
        InetAddress address = (InetAddress) from;
        return address == null ? null : address.getHostAddress();
    }
}
