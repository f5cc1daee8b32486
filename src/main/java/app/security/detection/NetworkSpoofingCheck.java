/*
 * Probes the local network for a host that answers on a port where the gateway does not.
 * doInBackground takes a fresh network snapshot and expands the ARP entries listed under the
 * gateway into a set of addresses through the reversed ARP cache. It keeps the addresses in the
 * gateway's subnet and tests each configured port on each of them, probing the gateway too when
 * the address answers. onPostExecute then hands the Boolean outcome and lastResult to the
 * callback. The snapshot field is written at the start of doInBackground, and getArpHosts and
 * isInSameSubnet read it, so they only work after that point.
 */
package app.security.detection;

import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;
import com.galrovio.galrovio.util.NetworkSnapshot;

import com.google.common.net.InetAddresses;
import app.core2.NetworkSnapshotFactory;
import app.detection.download.BaseAsyncTask;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkSpoofingCheck extends BaseAsyncTask {
    public static final Logger logger = LoggerFactory.getLogger(NetworkSpoofingCheck.class);

    public final ResultCallback<SpoofingScanResult> callback;
    /**
     * Stays null when doInBackground returns before building the scan result, so the callback can
     * receive null alongside false.
     */
    public SpoofingScanResult lastResult = null;
    public NetworkSnapshotFactory resultSink;
    public NetworkSnapshot snapshot;
    public List<Integer> gatewayPorts;

    public NetworkSpoofingCheck(List<Integer> gatewayPorts, ResultCallback<SpoofingScanResult> callback, NetworkSnapshotFactory resultSink) {
        this.gatewayPorts = gatewayPorts;
        this.callback = callback;
        this.resultSink = resultSink;
    }

    /**
     * Any exception from connect, such as a refusal or a timeout after the given milliseconds,
     * makes the port count as closed.
     */
    public static boolean isPortOpen(String host, int port, int timeout) {
        boolean hasOpenedConnection = false;
        try {
            Socket sock = new Socket();
            sock.connect(new InetSocketAddress(host, port), timeout);
            sock.close();
            hasOpenedConnection = true;
        } catch (Exception ex) {

        }
        return hasOpenedConnection;
    }

    public final List<String> getArpHosts() {
        return this.snapshot.arpCache.getArpTable().get(this.snapshot.getGateway());
    }

    public boolean isInSameSubnet(String ip) {
        NetworkSnapshot snapshot = this.snapshot;
        try {
            int trgIp = InetAddresses.coerceToInteger(InetAddress.getByName(ip));
            int gwIp = InetAddresses.coerceToInteger(InetAddress.getByName(snapshot.getGateway()));
            int mask = 0xffffffff << (32 - snapshot.netmaskPrefixLength);
            return (trgIp & mask) == (gwIp & mask);

        } catch(UnknownHostException e) {
            return false;
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        Boolean hasSpoofing = false;
        logger.trace("Starting detection");
        // Without configured ports nothing is probed and the result is false.
        if (this.gatewayPorts == null) {
        	return hasSpoofing;
        }

        try {
            this.snapshot = this.resultSink.createSnapshot();
        } catch(NetworkSnapshot.FailedToCreatedNetworkSnapshotException ex) {
            logger.error("Failed to create network snapshot", ex);
            return hasSpoofing;
        }

        // When the snapshot has ARP disabled, the check reports false without probing.
        if (!this.snapshot.arpEnabled) {
        	return hasSpoofing;
        }

        Collection<String> hostsPool = getArpHosts();
        HashSet<String> macs = new HashSet<>();
        if (hostsPool != null) {
        	for (String mac : hostsPool) {
        		macs.addAll(this.snapshot.arpCache.reverse().get(mac));
        	}
        	// The gateway itself is dropped so it is never compared with itself.
        	macs.remove(this.snapshot.getGateway());
        }

        if (macs.isEmpty()) {
            return hasSpoofing;
        }
 
        // Recorded before probing, so the callback gets the same scan details whether or not a
        // suspicious host is found.
        this.lastResult = new SpoofingScanResult(this.snapshot, macs,
                    this.snapshot.getGateway(), this.getArpHosts(),
                    this.snapshot.arpCache.reverse(), this.gatewayPorts);
        logger.info("About to check suspicious network on ips: {} in ports: {}", macs, this.gatewayPorts);

        Iterator<String> localIpIt = Lists.newArrayList((Collection) Collections2.filter(macs, this::isInSameSubnet)).iterator();
        Iterator<Integer> iterator = null;
        while (localIpIt.hasNext()) {
            String localIp = (String) localIpIt.next();
            iterator = this.gatewayPorts.iterator();
            while (iterator.hasNext()) {
                int port = (int) iterator.next();
                String gateway = this.snapshot.getGateway();
                if (isPortOpen(localIp, port, 600) && !isPortOpen(gateway, port, 600)) {
                    logger.info("Suspicious network was found on {}:{}, on GW:{}", localIp, port, gateway);
                    return Boolean.TRUE;
                }
            }
        }

        logger.info("Suspicious network was not found");

        return hasSpoofing;
    }
    
    @Override
    public void onPostExecute(Object resultObject) {
    	Boolean result = (Boolean) resultObject;
        this.callback.onResult(result, this.lastResult);
    }
}
