/*
 * Pairs a hostname with an IP address as plain strings, with no lookup or validation.
 */
package com.lanretro.starmobile.accesspoint.network;

public class HostAddress {

	public String hostname;
	public String ip;
	
	public
	HostAddress(String inHost, String inIp) {
		hostname = inHost;
		ip = inIp;
	}
	public String getHostname() {
		return hostname;
	}
	
	public String getIp() {
		return ip;
	}
}
