/*
 * Records the Wi-Fi networks the device joins and uploads the stored history. reportNetwork finds
 * or creates one NetworkConnectionData row per ssid and bssid and fills in missing gateway details
 * from a fresh snapshot. It then stores a SingleNetworkConnectionData entry for this visit, linked
 * to that row, and asks connectionListener for the external IP, which is reported against the new
 * entry's id. uploadConnectionsData reads every stored network row, hands their data maps to an
 * upload job and deletes those rows once the job is accepted. Both methods are synchronized on the
 * reporter, and each database access also locks the database object.
 */
package app.detection.download;

import com.galrovio.galrovio.database.raw_object.NetworkConnectionData;
import com.galrovio.galrovio.database.raw_object.SingleNetworkConnectionData;
import com.galrovio.galrovio.util.NetworkSnapshot;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.apkinfo.NetworkConnectionDao;
import app.core2.NetworkSnapshotFactory;
import app.core2.UploadJobCreator;
import app.detection.SharedVarsCache;
import app.network.probe.ExternalIpProbe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkConnectionReporter {
    public static final Logger LOG = LoggerFactory.getLogger(NetworkConnectionReporter.class);

    public ExternalIpProbe connectionListener;
    public NetworkSnapshotFactory uploader;
    public UploadJobCreator injectorProvider;
    public NetworkConnectionDao database;
    public SharedVarsCache settings;

    public NetworkConnectionReporter(ExternalIpProbe connectionListener, NetworkSnapshotFactory uploader, UploadJobCreator injectorProvider, NetworkConnectionDao database, SharedVarsCache settings) {
        this.connectionListener = connectionListener;
        this.uploader = uploader;
        this.injectorProvider = injectorProvider;
        this.database = database;
        this.settings = settings;
    }

    /**
     * trigger is stored unchanged on the visit entry; the network row is shared by every visit to
     * the same ssid and bssid pair.
     */
    public synchronized void reportNetwork(DeviceInfo.NetworkDetails networkDetails, String trigger) {
        NetworkConnectionData connectionData = database.findByWifi(networkDetails.ssid, networkDetails.bssid);
        if (connectionData == null) {
            connectionData = new NetworkConnectionData();
            connectionData.ssid = networkDetails.ssid;
            connectionData.bssid = networkDetails.bssid;
        }

        // Gateway fields are filled once and then kept. A snapshot is taken only when one of them
        // is still null, so a later visit does not refresh them.
        if (connectionData.gateway_mac == null || connectionData.gateway_ip == null) {
            try {
                NetworkSnapshot snapshot = uploader.createSnapshot();
                if (connectionData.gateway_mac == null) {
                    connectionData.gateway_mac = snapshot.getGatewayMac();
                }
                if (connectionData.gateway_ip == null) {
                    connectionData.gateway_ip = snapshot.getIpAddress();
                }
            } catch (Exception e) {
                LOG.error("Failed to create network snapshot", e);
            }
        }

        synchronized (database) {
            try {
                // A failed save is logged and recorded, and the method goes on to store the visit
                // entry.
                database.getConnectionDao().createOrUpdate(connectionData);
            } catch (SQLException e) {
                NetworkConnectionDao.log.error("Failed store NetworkConnectionData", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        SingleNetworkConnectionData singleNetworkConnectionData = new SingleNetworkConnectionData();
        singleNetworkConnectionData.timestamp = System.currentTimeMillis();
        singleNetworkConnectionData.trigger = trigger;
        singleNetworkConnectionData.battery_level = DeviceInfo.getBatteryLevel();
        // Links the visit to its network row, which was saved just before so that it can be
        // referenced.
        singleNetworkConnectionData.network_connection_data_id = connectionData;
        synchronized (database) {
            try {
                database.getSingleConnectionDao().createOrUpdate(singleNetworkConnectionData);
            } catch (SQLException e) {
                NetworkConnectionDao.log.error("Failed store SingleNetworkConnectionData", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        final ExternalIpProbe ipProbe = connectionListener;
        // Read after the visit was saved, because the DAO's createOrUpdate is what would set the
        // id.
        final Integer connectionId = singleNetworkConnectionData.id;
        synchronized (ipProbe) {
            // Both callbacks clear the probe's pending request, so the next lookup can be issued.
            ipProbe.requestExternalIp(response -> {
                        // On success the pending request is cleared first, then the external IP is
                        // reported for this visit's id.
                        ipProbe.request = null;
                        ipProbe.reportResult(connectionId, response);
                    },
                    error -> ipProbe.onError(error));
        }
    }

    /**
     * The steps are: read all rows, build the maps, enqueue the job, then delete. A query failure
     * or an empty table ends the call without creating a job.
     */
    public synchronized void uploadConnectionsData() {
        LOG.info("Got new URL for upload network connections data");

        List<NetworkConnectionData> allConnectionsData;
        synchronized (database) {
            try {
                allConnectionsData = database.getConnectionDao().queryForAll();
            } catch (SQLException e) {
                NetworkConnectionDao.log.error("Failed query for all data", e);
                FirebaseCrashlytics.getInstance().recordException(e);
                allConnectionsData = null;
            }
        }
        if (allConnectionsData == null) {
            return;
        }
        ArrayList dataMaps = new ArrayList<>(allConnectionsData.size());
        LOG.info("Uploading data of {} networks", allConnectionsData.size());

        if (allConnectionsData.isEmpty()) {
            LOG.info("No stored data found, returning");
            return;
        }

        for (NetworkConnectionData connectionData : allConnectionsData) {
            dataMaps.add(connectionData.toDataMap());
        }

        String uploadUrl;
        synchronized (settings) {
            // Falls back to an empty string when no upload URL is stored, and the job is still
            // requested with that value.
            uploadUrl = settings.getStringOrDefault("network_connections_data_upload_url", "");
        }

        // Boolean.FALSE is passed as the job's last argument; enqueueUpload reports whether the
        // job was accepted.
        boolean submitted = injectorProvider.enqueueUpload(dataMaps,
                "sep_mobile_network_connections_data.txt",
                uploadUrl,
                Boolean.FALSE);

        if (submitted) {
            LOG.info("Upload job created successfully, clearing db");
            // Deletes exactly the rows read above, not the whole table. When the job is not
            // accepted the rows stay, so the next run sends them again.
            database.deleteConnections(allConnectionsData);
        }
    }
}
