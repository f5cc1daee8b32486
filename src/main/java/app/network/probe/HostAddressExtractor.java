package app.network.probe;

import i.d.c.a.g_2;

import java.net.InetAddress;

public class HostAddressExtractor implements g_2 {
    public HostAddressExtractor(NetworkProbe.NetworkProbeContext networkProbeContext) {
    }

    @Override
    public Object apply(Object from) {
        InetAddress address = (InetAddress) from;
        // A null address maps to null instead of throwing.
        return address == null ? null : address.getHostAddress();
    }
}
