/*
 * Returns true when a network's DHCP data and gateway match a fixed profile. The DHCP server,
 * gateway and at least one DNS server must all equal defaultGateway. The single capability string
 * must equal networkType, ignoring case. The gateway MAC's OUI prefix must equal oui or be absent
 * from the reputation cache. Subclasses supply oui.
 */
package com.lanretro.starmobile.accesspoint.network;

import android.net.DhcpInfo;

import com.lanretro.starmobile.common.Logxx;

public class GatewayValidator {

	public String defaultGateway = "172.16.42.1";
	
	public String oui;
	public String networkType = "ESS";

	/**
	 * An empty cache counts every OUI as legitimate; otherwise only listed OUIs are.
	 */
	private boolean isLegitOui(OuiReputationCache ouiCache, String mac) {
		if (ouiCache.hasEntries() == false)
			return true;

		return ouiCache.containsEntry(mac);
	}

	public boolean isLegitGateway(OuiReputationCache ouiCache, DhcpInfo dhcpInfo, String gatewayMac, String[] capArray) {
		boolean legitGateway = false;

		if (dhcpInfo == null)
			return false;

		// Requires a MAC of at least 17 characters, the colon form such as aa:bb:cc:dd:ee:ff, and
		// exactly one capability string; anything else returns false.
		if ((gatewayMac != null) && (gatewayMac.length() >= 17) &&
				(capArray != null) && (capArray.length == 1)) {
			String serverIpAddress = NetworkUtils2.intToIp(dhcpInfo.serverAddress);
			String dnsIpAddress1 = NetworkUtils2.intToIp(dhcpInfo.dns1);
			String dnsIpAddress2 = NetworkUtils2.intToIp(dhcpInfo.dns2);
			String gateway = NetworkUtils2.intToIp(dhcpInfo.gateway);

			Logxx.d("serverIpAddress: " + serverIpAddress + 
					", dnsIpAddress1: " + dnsIpAddress1 +
					", dnsIpAddress2: " + dnsIpAddress2 +
					", gateway: " + gateway + 
					", gatewayMac: " + gatewayMac);

			String mac = NetworkUtils2.getOuiPrefix(gatewayMac);
			String scan = capArray[0];

			Logxx.d(serverIpAddress + "==" + defaultGateway);
			Logxx.d(dnsIpAddress1 + "||" + dnsIpAddress2 + "==" + defaultGateway);
			Logxx.d(gateway + "==" + defaultGateway);
			Logxx.d(scan + "==" + networkType);
			Logxx.d(mac + "==" + oui);
			Logxx.d("isLegitOUI " + isLegitOui(ouiCache, mac));
			if (serverIpAddress.equals(defaultGateway) &&
					(dnsIpAddress1.equals(defaultGateway) || (dnsIpAddress2.equals(defaultGateway))) &&
					gateway.equals(defaultGateway) &&
					networkType.equalsIgnoreCase(scan) &&
					(mac.equals(oui) || isLegitOui(ouiCache, mac) == false)) {
				legitGateway = true;
			}
		}

		return legitGateway;
	}
}
