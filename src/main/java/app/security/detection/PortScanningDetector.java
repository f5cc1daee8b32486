/*
 * Watches for port scans against the device on Wi-Fi by listening on five free local ports picked
 * from remote config. onIpChanged is registered with ListenerRegistry and queues run on the shared
 * executor, and run rebuilds the listeners only when the active network or the port list changes.
 * Each accepted connection reaches reportSniff through its PortSniffer callback. Once one remote
 * address has hit three sniffed ports within the cache window, an alert is added and a detection
 * event is queued at most once per configured interval. recentConnections is shared by all
 * listeners and emptied on every rebuild.
 */
package app.security.detection;

import com.koushikdutta.async.AsyncServer;
import com.google.common.collect.Maps;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.Cache;
import com.google.common.base.Predicate;
import com.google.common.base.Function;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.alerts_management.alerts.PortScanningAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAlert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.core.DeviceDiagnostics;
import app.core.ListenerRegistry;
import alert.management.AlertManager;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.core2.NetworkSnapshotFactory;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.detection.download.NetworkTypeDetector;
import app.network.probe.PendingEvent;


import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortScanningDetector implements Runnable {
    public static Logger logger = LoggerFactory.getLogger(PortScanningDetector.class);

	public static final Executor executor =
			new DeviceDiagnostics.LifoSerialExecutor();

	/**
	 * Receives the queued port-scanning events, while eventsManager only builds and fills the
	 * event maps.
	 */
	public final PendingEventsManager eventQueue;
	public DeviceInfo networkStateProvider;
	public NetworkSnapshotFactory snapshotProvider;
	public PendingEventsManager eventsManager;
	public AlertManager alertsManager;
	public AlertFactory injectorHolder;
	public RemoteConfig settingsProvider;
	public NetworkTypeDetector sniffConfig;
	public SharedVarsCache preferences;
	/**
	 * Holds the whole configured port list from the last rebuild, not only the ports found to be
	 * open.
	 */
	public List<Integer> openPorts = new ArrayList<Integer>();
	public List<PortSniffer> sniffers = new ArrayList<PortSniffer>();
	public String lastSourceIp = null;
	public int lastSettingsHash = -1;
	/**
	 * Keyed by port and source address, so repeat connections from one address to one port
	 * overwrite a single entry rather than adding to the count.
	 */
	public Cache<ScanKey, SniffResult> recentConnections;

	public PortScanningDetector(PendingEventsManager eventQueue, DeviceInfo networkStateProvider, NetworkSnapshotFactory snapshotProvider,
			PendingEventsManager eventsManager, AlertManager alertsManager, AlertFactory injectorHolder, RemoteConfig settingsProvider,
			NetworkTypeDetector sniffConfig, SharedVarsCache preferences) {
		this.networkStateProvider = networkStateProvider;
		this.snapshotProvider = snapshotProvider;
		this.eventsManager = eventsManager;
		this.alertsManager = alertsManager;
		this.injectorHolder = injectorHolder;
		this.settingsProvider = settingsProvider;
		this.sniffConfig = sniffConfig;
		this.preferences = preferences;
		
		logger.debug("Initializing port scanning detector");

		this.eventQueue = eventQueue;
		// At most five recent connections, each kept for ten minutes
		CacheBuilder<Object, Object> cacheBuilder = CacheBuilder.newBuilder();
		// With five sniffed ports, one address hitting all of them fills the cache, and
		// connections from other addresses can evict its entries before three are counted.
		cacheBuilder.maximumSize(5L);
		cacheBuilder.concurrencyLevel(1);
		cacheBuilder.expireAfterWrite(10L, TimeUnit.MINUTES);
		recentConnections = cacheBuilder.build();
		// The constructor starts nothing itself; the first run happens when the registry calls
		// onIpChanged.
		ListenerRegistry.addListener(this::onIpChanged);
	}

	/**
	 * Compares only the key's source address and ignores the port; reportSniff uses it as the
	 * filter for one address's entries.
	 */
	public static boolean matchesSourceIp(String sourceIp, Map.Entry entry) {
		return ((ScanKey) entry.getKey()).sourceIp.equals(sourceIp);
	}

	/**
	 * Null or unchanged addresses do nothing. When the snapshot fails, run is queued anyway and
	 * lastSourceIp keeps its old value.
	 */
	public void onIpChanged() {
		try {
			String sourceIp = snapshotProvider.createSnapshot().getIpAddress();
			if(sourceIp != null && !sourceIp.equals(lastSourceIp)) {
				logger.debug("Restarting port scanning detector after ip change (was {}, is {}).", lastSourceIp, sourceIp);
				lastSourceIp = sourceIp;
				executor.execute(this);
			}
		} catch (NetworkSnapshot.FailedToCreatedNetworkSnapshotException e) {
			logger.error("Failed to create network snapshot. Assuming ip was changed and initializing port scanning detector.");
			executor.execute(this);
		}
	}

	/**
	 * Equal port and address make equal keys, so they replace each other in the cache.
	 */
	public static class ScanKey implements Serializable {
		public final int port;
		public final String sourceIp;
		
		public ScanKey(int port, String sourceIp) {
			this.port = port;
			this.sourceIp = sourceIp;
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			
			ScanKey scanKey = (ScanKey) o;
			
			if (port != scanKey.port) return false;
			return !(sourceIp != null ? !sourceIp.equals(scanKey.sourceIp) : scanKey.sourceIp != null);
		}
		
		@Override
		public int hashCode() {
			int result = port;
			result = 31 * result + (sourceIp != null ? sourceIp.hashCode() : 0);
			return result;
		}
		
	}
	
	/**
	 * Gson writes port, sourceIp and data into the event JSON; location is transient, so it is
	 * left out.
	 */
	public static class SniffResult implements Serializable {
		@SerializedName("port")
		public final int port;
		@SerializedName("sourceIp")
		public final String sourceIp;
		@SerializedName("data")
		public final String data;
		public final transient DeviceInfo.NetworkDetails location;
		
		public SniffResult(int port, String sourceIp, String data, DeviceInfo.NetworkDetails location) {
			this.port = port;
			this.sourceIp = sourceIp;
			this.data = data;
			this.location = location;
		}
	}

	/**
	 * Pairs one port with its own AsyncServer, the network it was opened on, and the callback that
	 * PortSniffListener invokes for each connection.
	 */
	public static class PortSniffer {
		public final int port;
		public final Function<SniffResult, Void> callback;
		public final AsyncServer sniffer = new AsyncServer();
		public final DeviceInfo.NetworkDetails location;
		public NetworkTypeDetector config;

		public PortSniffer(int port, Function<SniffResult, Void> callback, DeviceInfo.NetworkDetails location, NetworkTypeDetector config) {
			this.port = port;
			this.callback = callback;
			this.location = location;
			this.config = config;
		}
	}
	

	/**
	 * Always returns null, as the Void callback requires. Loopback and unresolvable sources are
	 * ignored. For example, one address connecting to ports 21, 23 and 8080 within ten minutes
	 * leaves three cache entries and triggers an alert.
	 */
	public Void reportSniff(final SniffResult result) {
		boolean isRemote;
		try {
			isRemote = !InetAddress.getByName(result.sourceIp).isLoopbackAddress();
		} catch (UnknownHostException e) {
			logger.info("Unable to get Inet Address");
			isRemote = false;
		}

		if (isRemote) {
			recentConnections.put(new ScanKey(result.port, result.sourceIp), result);
			
			final String sourceIp = result.sourceIp;
			Map<ScanKey, SniffResult> connections = recentConnections.asMap();
			Predicate<Map.Entry<ScanKey, SniffResult>> fromSourceIp = entry -> matchesSourceIp(sourceIp, entry);
			// View of the recent connections coming from the same source address
			Map scans;
			scans = Maps.filterEntries(connections, fromSourceIp);
			if (scans.size() >= 3) {
				DeviceInfo.NetworkDetails details = result.location;
				// Serializes alerting with the read and write of the last report time, so two
				// sniffs arriving together cannot both pass the threshold check.
				synchronized (this) {
					AbstractAlert alert = new PortScanningAlert(details.ssid, details.bssid);
					alert.setInjector(injectorHolder.injector);
					// The alert is added on every qualifying connection; only the event below is
					// throttled.
					alertsManager.addAlert(alert);

					long now = System.currentTimeMillis(), lastAlert;
					synchronized (preferences) {
						lastAlert = preferences.getLong("last_port_scanning_report_time");
					}
					// The threshold is in seconds, with a default of 300, i.e. 300000 ms. A report
					// made 100 seconds ago gives 100000 < 300000, so this one is skipped.
					if (now - lastAlert < TimeUnit.SECONDS.toMillis(settingsProvider.getLongValueOrDefault("port_scanning_report_threshold_seconds", 300L).intValue())) {
						logger.info("Skip reporting port scanning since was just reported");
					} else {
						HashMap<String, Serializable> event = eventsManager.buildEventMap("DETECTION_EVENT");
						eventsManager.putNetworkInfo(details, event);
						event.put("sub_type", "PORT_SCANNING");
						// JSON array of all cached results from this address, each with its port,
						// source address and Base64 data.
						event.put("data", new Gson().toJson(scans.values()));

						logger.info("Reporting port scanning: {}", event);
						PendingEvent pendingEvent = new PendingEvent(PendingEventsManager.Queues.Network, event);
						pendingEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
						eventQueue.addEvent(pendingEvent);

						synchronized (preferences) {
							// Stamped only when an event is actually queued, so skipped reports do
							// not extend the quiet period.
							preferences.putLong2("last_port_scanning_report_time", System.currentTimeMillis());
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Teardown runs before the Wi-Fi test, so a change to a network that is not Wi-Fi still stops
	 * the previous sniffers.
	 */
	@Override
	public void run() {
		logger.debug("About to start running port scanning detector");
		final DeviceInfo.NetworkDetails details = networkStateProvider.getActiveNetwork();

		// Config numbers arrive as Double and are truncated with intValue, e.g. 8080.0 becomes
		// 8080. A missing key gives an empty list.
		List<Double> rawPorts = (List<Double>) settingsProvider.getConfigurationMap().get("scanning_detector_ports");
		final List<Integer> ports;
		if (rawPorts == null) {
			ports = Collections.emptyList();
		} else {
			ArrayList<Integer> converted = new ArrayList<Integer>();
			for (Double port : rawPorts) {
				converted.add(port.intValue());
			}
			ports = converted;
		}

		// Multiplication binds tighter than XOR, so this is (network hash * 31) XOR (port list
		// hash * 37). Reordering the ports changes the list hash and forces a rebuild.
		int networkHash = details.hashCode() * 31 ^ ports.hashCode() * 37;
		if (lastSettingsHash != networkHash) {
			lastSettingsHash = networkHash;

			openPorts = ports;
			// Stop the servers of the previous sniffers
			for (PortSniffer sniffer : sniffers) {
				AsyncServer server = sniffer.sniffer;
				synchronized (server) {
					server.stop();
				}
			}
			sniffers = new ArrayList<PortSniffer>();
			recentConnections.invalidateAll();

			// The hash is already stored, so later runs on this same non-Wi-Fi network do nothing
			// until the network or the ports change.
			if (!details.isWifi()) {
				logger.debug("Port scanning detector irrelevant for 3G.");
				return;
			}

			List<Integer> ports1 = this.openPorts;
			ArrayList<Integer> candidates = new ArrayList<Integer>(ports1);
			// Each rebuild tries the configured ports in random order, so the five chosen can
			// differ between rebuilds.
			Collections.shuffle(candidates);
			ArrayList<Integer> trials = new ArrayList<Integer>(5);
			for (final int port : candidates) {
				Socket socket = null;
				boolean portFree;
				try {
					socket = new Socket();
					// Connects to the loopback address with a 2000 ms timeout. Success means
					// another service already listens there, so the port is skipped.
					socket.connect(new InetSocketAddress(InetAddress.getByName(null), port), 2000);
					portFree = false;
				} catch (IOException e) {
					// Nothing listens on this port, so it can be sniffed
					portFree = true;
				} catch (NullPointerException e) {
					portFree = false;
				} finally {
					try {
						if (socket != null) {
							socket.close();
						}
					} catch (IOException ignored) { }
				}

				if (portFree) {
					trials.add(port);
				}
				if (trials.size() == 5) {
					break;
				}
			}
			// Sniffing starts only when five free ports were found
			if (trials.size() < 5) {
				// For example, a config with only four ports, or seven ports with three already in
				// use, leaves fewer than five, and nothing is sniffed.
				trials.clear();
			}
			if (trials.isEmpty()) {
				logger.info("Port scanning detector initiated with no ports to sniff.");
				return;
			}
			logger.info("Initiating port scanning detector with ports {}.", trials);

			for (final int port : trials) {
				PortSniffer sniffer = new PortSniffer(port, new Function<SniffResult, Void>() {
					@Override
					public Void apply(SniffResult sniffResult) {
						return reportSniff(sniffResult);
					}
					
				}, details, sniffConfig);
				sniffer.sniffer.listen(null, sniffer.port, new PortSniffListener(sniffer));
				sniffers.add(sniffer);
			}
			logger.info("Port scanning sniffers initialized successfully.");

		} else {
			logger.debug("Port scanning detector is already running for current settings");
			
		}
	}

}
