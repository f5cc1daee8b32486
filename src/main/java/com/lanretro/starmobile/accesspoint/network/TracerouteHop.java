/*
 * Holds one traceroute hop: latency, hop count, reachability, the responding host and a gateway.
 * buildConnectedAp turns each hop into a record and takes the gateway from the first hop only.
 */
package com.lanretro.starmobile.accesspoint.network;

public class TracerouteHop {

	public float milliseconds;
	public int hopCount;
	public boolean reachable;
	public HostAddress host;
	public HostAddress gateway;
	
	public HostAddress getHost() {
		return host; 
	}

	public
	HostAddress getGateway() {
		return gateway;
	}
	
	/**
	 * host is built from hostname and ip, while gw is stored as given, so several hops can share
	 * one gateway object.
	 */
	public TracerouteHop(HostAddress gw, String hostname, String ip, float milliseconds, boolean r, int hopCount) {
		gateway = gw;
		host = new HostAddress(hostname, ip);
		this.milliseconds = milliseconds;
		reachable = r;
		this.hopCount = hopCount;
	}
	
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("Traceroute : ").append("HopCount : ").append(hopCount).append("\n")
		.append("Hostname : ").append(host.getHostname()).append("\n")
		.append("ip : ").append(host.getIp()).append("\n")
		.append("Milliseconds : ").append(milliseconds);
		return buf.toString();

	}
}
