package com.galrovio.galrovio.util;

import com.google.common.net.InetAddresses;

import app.common.AppContext;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import app.detection.download.DeviceInfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.List;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Captures Wi-Fi, DHCP, ARP and scan state once, at construction.
 */
public class NetworkSnapshot
{
	public static final Logger logger = LoggerFactory.getLogger(NetworkSnapshot.class);

	public class FailedToCreatedNetworkSnapshotException extends RuntimeException
	{
		public FailedToCreatedNetworkSnapshotException(Exception e) {
			super(e);
		}

		public FailedToCreatedNetworkSnapshotException(String e) {
			super(e);
		}

		public FailedToCreatedNetworkSnapshotException() {
		}
	}

	
	public List<ScanResult> scanResults;
	public DeviceInfo.NetworkDetails networkInfo;
	public ArpCache arpCache;
	public DhcpInfo dhcpInfo;
	public Short netmaskPrefixLength;
	public boolean arpEnabled = false;

	public Provider<DeviceInfo> appProvider;

	/**
	 * Without a WifiManager this returns early with every field null and arpEnabled false. Callers
	 * must not use the DHCP getters in that case.
	 */
	public NetworkSnapshot(boolean isFullDeviceInfo, Provider<DeviceInfo> appProvider)
	{
		this.appProvider = appProvider;

		WifiManager wm = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		if(wm == null)
			return;


		dhcpInfo = wm.getDhcpInfo();
		// Having a WifiManager but no DHCP info aborts the snapshot.
		if(dhcpInfo == null)
			throw new FailedToCreatedNetworkSnapshotException();

		networkInfo = appProvider.get().getActiveNetwork();

		// ARP data and the prefix are gathered only for a full snapshot while Wi-Fi is on and
		// associated. A network id of -1 means not associated.
		if (isFullDeviceInfo && wm.isWifiEnabled() && wm.getConnectionInfo().getNetworkId() != -1)
		{
			arpCache = new ArpCache();

			final InetAddress ip = InetAddresses.forString(getIpAddress());
			NetworkInterface iface;
			try {
				iface = NetworkInterface.getByInetAddress(ip);
			} catch (SocketException e) {
				logger.error("Get subnet failed", e);
				FirebaseCrashlytics.getInstance().recordException(e);
				throw new FailedToCreatedNetworkSnapshotException(e);
			}

			if(iface == null) {
				logger.error("Unable to get network interface for {}", ip);
				throw new FailedToCreatedNetworkSnapshotException("Unable to get network interface");
			}


			// The prefix stays null if no interface address equals the DHCP IP, yet arpEnabled is
			// still set.
			Short prefix = null;

			for (InterfaceAddress addr : iface.getInterfaceAddresses()) {
				if (addr.getAddress().equals(ip)) {
					prefix = addr.getNetworkPrefixLength();
					break;
				}
			}

			netmaskPrefixLength = prefix;
			arpEnabled = true;
		}

		// Scan results are read on every path that gets here. A SecurityException aborts the whole
		// snapshot.
		try {
			scanResults = wm.getScanResults();
		} catch (SecurityException e) {
			logger.warn("Failed fetching wifi scans - probably missing permissions", e);
			throw new FailedToCreatedNetworkSnapshotException(e);
		}
	}

	/**
	 * Gets the security type of the current wifi network from the scan results
	 * @return the first matching capability name, "NONE" if none matches, or "UNKNOWN" if the network wasn't scanned
	 */
	public Object getSecurityType()
	{
		// Order matters because contains() also matches substrings. WPA2 is checked before WPA,
		// and both before PSK. Example: "[WPA2-PSK-CCMP][ESS]" gives "WPA2".
		final String[] options = {"WEP", "WPA2", "WPA", "EAP", "PSK"};

		for (ScanResult res : scanResults) {
			// An entry must match both SSID and BSSID, and the first match decides.
			if (res.SSID.equals(networkInfo.ssid) && res.BSSID.equals(networkInfo.bssid)) {
				final String cap = res.capabilities;

				for (int i = 0; i < options.length; ++i) {
					if (cap.contains(options[i])) {
						return options[i];
					}
				}

				return "NONE";
			}
		}

		return "UNKNOWN";
	}

	/**
	 * Gets the DHCP server address
	 * @return a string containing the DHCP server address
	 */
	public String getServerAddress()
	{
		return Formatter.formatIpAddress(dhcpInfo.serverAddress);
	}

	/**
	 * Gets the primary DNS server address
	 * @return a string containing the first DNS server address
	 */
	public String getDns1()
	{
		return Formatter.formatIpAddress(dhcpInfo.dns1);
	}

	/**
	 * Gets the secondary DNS server address
	 * @return a string containing the second DNS server address
	 */
	public String getDns2()
	{
		return Formatter.formatIpAddress(dhcpInfo.dns2);
	}

	/**
	 * Gets the gateway address
	 * @return a string containing the gateway address
	 */
	public String getGateway()
	{
		return Formatter.formatIpAddress(dhcpInfo.gateway);
	}

	/**
	 * Try to retrieve the gateway's MAC address
	 *
	 * @return the mac address as a string, if it is available.
	 */
	public String getGatewayMac()
	{
		// Returns null when ARP data wasn't collected, had any parse error, or has no entry for
		// the gateway.
		return lookupMac(getGateway());
	}

	/**
	 * Gets the device's IP address
	 * @return a string containing the device's IP address
	 */
	public String getIpAddress()
	{
		return Formatter.formatIpAddress(dhcpInfo.ipAddress);
	}

	public final String lookupMac(String ipAddress)
	{
		if (arpCache == null) {
			return null;
		}

		List<String> res = arpCache.lookup(ipAddress);

		// An IP with several MACs yields only the first one read.
		if (res != null && res.size() > 0) {
			return res.get(0);
		} else {
			return null;
		}
	}
}
