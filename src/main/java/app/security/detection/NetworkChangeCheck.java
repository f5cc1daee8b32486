/*
 * Looks for a Wi-Fi gateway whose MAC has changed while its IP stayed the same. checkNetwork
 * queues a NetworkCheckTask on one static executor. The task takes a network snapshot and stops
 * unless there is Wi-Fi, an SSID, ARP, an IP and a clean, non-empty ARP table. It then saves the
 * current and last network details in shared storage and compares the gateway with a per-network
 * cache. A detection yields a NetworkChangeEvent, any other case refreshes the cache, and
 * onPostExecute hands the flag and event to the callback.
 */
package app.security.detection;

import com.google.common.base.Joiner;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.database.raw_object.NetworkCache;
import com.galrovio.galrovio.util.ArpCache;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.core.DeviceDiagnostics;
import app.detection.SharedVarsCache;
import app.apkinfo.NetworkCacheManager;
import app.core2.NetworkSnapshotFactory;
import app.detection.download.BaseAsyncTask;
import app.detection.download.DeviceInfo;

import java.util.Date;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkChangeCheck {

    public static final Logger logger = LoggerFactory.getLogger(NetworkChangeCheck.class);

    public NetworkCacheManager cacheManager;
    public SharedVarsCache storage;
    public NetworkSnapshotFactory snapshotProvider;

    public NetworkChangeCheck(final NetworkSnapshotFactory snapshotProvider,
                              final SharedVarsCache storage,
                              final NetworkCacheManager cacheManager) {
        this.snapshotProvider = snapshotProvider;
        this.storage = storage;
        this.cacheManager = cacheManager;
    }

    /**
     * Counts the colon-separated positions that differ after both values are normalized, and
     * identical raw strings return 0 at once. The loop runs over the left value's parts, so the
     * right value needs at least as many. For two six-part MACs that differ only in their last
     * part the result is 1, which doInBackground treats as the same device because it is below 2.
     */
    public static int countMismatchedParts(final NetworkChangeCheck check,
                                           final String left,
                                           final String right) {
        if (left.equals(right)) {
            return 0;
        }

        final String[] leftArray = DeviceDiagnostics.normalizeMacAddress(left).split(":");
        final String[] rightArray = DeviceDiagnostics.normalizeMacAddress(right).split(":");

        int mismatched = 0;
        for (int i = 0; i < leftArray.length; i++) {
            if (!leftArray[i].equals(rightArray[i])) {
                mismatched++;
            }
        }

        return mismatched;
    }

    /**
     * Held statically, so tasks started from every NetworkChangeCheck instance go through this
     * same executor.
     */
    public static final Executor sharedExecutor = new DeviceDiagnostics.SerialExecutor();

    public void checkNetwork(final ResultCallback<NetworkChangeEvent> callback) {
        new NetworkCheckTask(callback).executeOnExecutor(sharedExecutor);
    }

    public class NetworkCheckTask extends BaseAsyncTask<Void, Void, Boolean> {

        /**
         * Stays null on every path that returns false, is set only when a change is detected, and
         * is read by onPostExecute.
         */
        public NetworkChangeEvent result = null;
        public final ResultCallback<NetworkChangeEvent> callback;

        public NetworkCheckTask(ResultCallback<NetworkChangeEvent> callback) {
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(final Void... params) {
            final NetworkSnapshot snapshot;
            try {
                snapshot = snapshotProvider.createSnapshot();
            } catch (NetworkSnapshot.FailedToCreatedNetworkSnapshotException exception) {
                logger.error("Failed to create network snapshot", exception);
                return false;
            }

            final DeviceInfo.NetworkDetails network = snapshot.networkInfo;
            // We currently only bother tracking wifi details.
            if (!network.isWifi()) {
                return false;
            }

            // If there is no network connectivity, there's nothing to do.
            if (network.ssid.equals("None")) {
                return false;
            }

            // Only proceed if arp is enabled.
            if (!snapshot.arpEnabled) {
                return false;
            }

            final String ip = snapshot.getIpAddress();
            if (ip.equals("0.0.0.0")) {
                return false;
            }

            logger.trace("Starting check for {}", ip);

            final ArpCache arpCache = snapshot.arpCache;
            // ARP parse errors are reported to FirebaseCrashlytics and end the check without touching the stored
            // tuple or cache.
            if (!arpCache.getErrors().isEmpty()) {
                final RuntimeException err = new RuntimeException(
                        String.format("Error parsing ARP table: %s",
                                Joiner.on("\n").join(arpCache.getErrors())));
                FirebaseCrashlytics.getInstance().recordException(err);
                logger.error("ARP parse error", err);
                return false;
            }

            if (arpCache.getArpTable().isEmpty()) {
                return false;
            }

            final String gateway = snapshot.getGateway();
            final String dns1 = snapshot.getDns1();
            final String dns2 = snapshot.getDns2();
            final String gatewayMac = snapshot.getGatewayMac();
            final Short subnetMask = snapshot.netmaskPrefixLength;

            // The details record is built and stored before the gateway MAC is checked, so passes
            // that later stop on a missing MAC still update the tuple.
            final NetworkDetails details = new NetworkDetails();
            details.date = new Date();
            details.network = network;
            details.ip = ip;
            details.subnetMask = subnetMask;
            details.gateway = gateway;
            details.gatewayMac = gatewayMac;
            details.dns1 = dns1;
            details.dns2 = dns2;
            details.arpTable = arpCache;

            NetworkDetailsTuple tuple;
            // The class-level lock makes the read, update and write of the tuple one step across
            // all instances and tasks, so two concurrent passes cannot both start from the old
            // tuple and lose an update.
            synchronized (NetworkChangeCheck.class) {
                synchronized (storage) {
                    tuple = storage.getJson("network_details_tuple", NetworkDetailsTuple.class);
                    if (tuple == null) {
                        tuple = new NetworkDetailsTuple();
                    }
                }

                // This checks if we're on a new network altogether, or just have a rotated IP.
                if (tuple.current != null) {
                    if (!network.equals(tuple.current.network)) {
                        tuple.last = tuple.current;
                    }
                }

                // current is always replaced, while last changes only when the network differs, so
                // an IP rotation keeps last on the previous distinct network.
                tuple.current = details;
                synchronized (storage) {
                    storage.putObject("network_details_tuple", tuple);
                }
            }

            // A missing or all-zero gateway MAC ends the check here, after the tuple was saved but
            // before the per-network cache is read.
            if (gatewayMac == null || gatewayMac.equals("00:00:00:00:00:00")) {
                return false;
            }

            final NetworkCache cache = cacheManager.getOrCreate(network);
            logger.info("Current: {}, {} ({})", network, gateway, gatewayMac);

            final Date now = new Date();
            final String bssid = DeviceDiagnostics.normalizeMacAddress(network.bssid);
            // Detection needs each bail-out test below to fail. The cache must hold a time and a
            // gateway MAC, that time must be under 24 hours old, the gateway IP must match, and
            // the new MAC must differ in at least 2 parts from both the cached MAC and the BSSID.
            // For example, a cache seen 3 hours ago with the same IP and a new MAC that differs in
            // 3 parts from each gives an event, while the same case 25 hours later only refreshes
            // the cache.
            final Date prevSeenAt = cache.lastSeenAt;

            // If we haven't seen the APs on this network before
            if (!(prevSeenAt != null && cache.gatewayMac != null)
                    || (now.getTime() - prevSeenAt.getTime()) >= 24 * 60 * 60 * 1000 // If it's been more than a day or so
                    || !cache.gateway.equals(gateway) // If the gateway IP doesn't match
                    || // Or if the gateway MAC is close to the cached one or to the BSSID
                    countMismatchedParts(NetworkChangeCheck.this, cache.gatewayMac, gatewayMac) < 2
                    || countMismatchedParts(NetworkChangeCheck.this, bssid, gatewayMac) < 2) {
                // then update the cache, and bail
                cache.lastSeenAt = now;
                cache.gateway = gateway;
                cache.dns1 = dns1;
                cache.dns2 = dns2;
                cache.gatewayMac = gatewayMac;
                cache.arpTable = arpCache;

                // The cache is written only on this path, so after a detection the old gateway
                // stays the baseline and later passes keep reporting until it is over a day old.
                cacheManager.save(cache);
                return false;
            }

            logger.info("Prev: {} ({})", cache.gateway, cache.gatewayMac);

            // The event carries the previous gateway values from the cache together with the
            // current and last details from the tuple.
            result = new NetworkChangeEvent(cache, tuple.current, tuple.last);
            return true;
        }

        @Override
        public void onPostExecute(final Boolean detected) {
            // Boolean.TRUE.equals turns a null task result into false, and the event is null
            // whenever the flag is false.
            callback.onResult(Boolean.TRUE.equals(detected), result);
        }
    }

    /**
     * Holds one pass's snapshot, stored as JSON inside the tuple under "network_details_tuple"
     * with these serialized names.
     */
    public static class NetworkDetails {
        @SerializedName("network") public DeviceInfo.NetworkDetails network;
        @SerializedName("date") public Date date;
        @SerializedName("ip") public String ip;
        @SerializedName("subnetMask") public Short subnetMask;
        @SerializedName("gateway") public String gateway;
        @SerializedName("gatewayMac") public String gatewayMac;
        @SerializedName("dns1") public String dns1;
        @SerializedName("dns2") public String dns2;
        @SerializedName("arpTable") public ArpCache arpTable;
    }

    /**
     * current is the latest recorded pass and last is the latest pass on a different network, and
     * last stays null until the network first changes.
     */
    public static class NetworkDetailsTuple {
        @SerializedName("last") public NetworkDetails last;
        @SerializedName("current") public NetworkDetails current;
    }
}
