/*
 * Runs a VPN tunnel whose packet processing happens in a native library loaded when the class
 * initialises. The Java side builds the tunnel with the platform Builder, hands its file
 * descriptor and many settings to startNative, and pushes per-package filtering rules into native
 * code through the add*Native calls. Commands arrive in onStartCommand; START, RELOAD and STOP are
 * queued on a single-thread executor so they run one at a time, while SET calls applyConfig
 * directly. Run state lives in the static volatile flags running and startStopInProgress, which
 * startVpn, stopVpn and applyConfig check under the instance lock. logHandler, notificationHandler
 * and serverFailureNotificationHandler turn events into a callback, broadcasts or rows in a stats
 * content provider.
 */
package com.lanretro.starmobile.xndc.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ProxyInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.PropertyBag;
import com.lanretro.starmobile.pluto.IPluto;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.core.PlutoImpl;
import com.lanretro.starmobile.xndc.manager.XNDCInterface;
import com.lanretro.starmobile.xndc.rule.XNDCServer;
import com.lanretro.starmobile.xndc.utils.CommonUtils;

import app.core.AppCore;
import app.pluto.PlutoHolder;
import app.rules.ConfigStore;
import app.rules.RuleSettings;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Extends VpnService so the platform can bind it as a VPN. Instance fields hold config objects
 * created in onCreate. The run state, notification objects and callback are static, so they are
 * shared by every instance and can be read without one.
 */
public class XNDCService extends VpnService {
	// IPv4 routes added to the tunnel
	public static final List<CommonUtils.CIDR> ipv4Routes = new ArrayList<CommonUtils.CIDR>() {{
		add(new CommonUtils.CIDR("1.0.0.0", 8));
		add(new CommonUtils.CIDR("2.0.0.0", 7));
		add(new CommonUtils.CIDR("4.0.0.0", 6));
		add(new CommonUtils.CIDR("8.0.0.0", 7));
		add(new CommonUtils.CIDR("11.0.0.0", 8));
		add(new CommonUtils.CIDR("12.0.0.0", 6));
		add(new CommonUtils.CIDR("16.0.0.0", 4));
		add(new CommonUtils.CIDR("32.0.0.0", 3));
		add(new CommonUtils.CIDR("64.0.0.0", 3));
		add(new CommonUtils.CIDR("96.0.0.0", 6));
		add(new CommonUtils.CIDR("", 10));
		add(new CommonUtils.CIDR("", 9));
		add(new CommonUtils.CIDR("", 8));
		add(new CommonUtils.CIDR("", 7));
		add(new CommonUtils.CIDR("", 5));
		add(new CommonUtils.CIDR("", 5));
		add(new CommonUtils.CIDR("", 6));
		add(new CommonUtils.CIDR("", 7));
		add(new CommonUtils.CIDR("", 8));
		add(new CommonUtils.CIDR("", 3));
		add(new CommonUtils.CIDR("", 5));
		add(new CommonUtils.CIDR("", 8));
		add(new CommonUtils.CIDR("", 9));
		add(new CommonUtils.CIDR("", 10));
		add(new CommonUtils.CIDR("", 11));
		add(new CommonUtils.CIDR("", 12));
		add(new CommonUtils.CIDR("", 13));
		add(new CommonUtils.CIDR("", 14));
		add(new CommonUtils.CIDR("", 15));
		add(new CommonUtils.CIDR("", 16));
		add(new CommonUtils.CIDR("", 7));
		add(new CommonUtils.CIDR("", 12));
		add(new CommonUtils.CIDR("", 11));
		add(new CommonUtils.CIDR("", 10));
		add(new CommonUtils.CIDR("", 9));
		add(new CommonUtils.CIDR("", 8));
		add(new CommonUtils.CIDR("", 7));
		add(new CommonUtils.CIDR("", 4));
		add(new CommonUtils.CIDR("", 24));
		add(new CommonUtils.CIDR("", 24));
		add(new CommonUtils.CIDR("", 22));
		add(new CommonUtils.CIDR("", 21));
		add(new CommonUtils.CIDR("", 20));
		add(new CommonUtils.CIDR("", 19));
		add(new CommonUtils.CIDR("", 18));
		add(new CommonUtils.CIDR("", 17));
		add(new CommonUtils.CIDR("", 16));
		add(new CommonUtils.CIDR("", 15));
		add(new CommonUtils.CIDR("", 14));
		add(new CommonUtils.CIDR("", 13));
		add(new CommonUtils.CIDR("", 12));
		add(new CommonUtils.CIDR("", 11));
		add(new CommonUtils.CIDR("", 10));
		add(new CommonUtils.CIDR("", 11));
		add(new CommonUtils.CIDR("", 13));
		add(new CommonUtils.CIDR("", 16));
		add(new CommonUtils.CIDR("", 15));
		add(new CommonUtils.CIDR("", 14));
		add(new CommonUtils.CIDR("", 12));
		add(new CommonUtils.CIDR("", 10));
		add(new CommonUtils.CIDR("", 8));
		add(new CommonUtils.CIDR("", 7));
		add(new CommonUtils.CIDR("", 6));
		add(new CommonUtils.CIDR("", 5));
		add(new CommonUtils.CIDR("", 4));
	}};
	// IPv6 routes added to the tunnel when IPv6 is available
	public static final List<CommonUtils.CIDR> ipv6Routes = new ArrayList<CommonUtils.CIDR>() {{
		// Each prefix is one bit shorter than the last and starts where the previous block ends.
		// ::2/127 covers ::2 and ::3, and ::4/126 covers ::4 through ::7, so ::0 and ::1 are not
		// in these first routes.
		add(new CommonUtils.CIDR("::2", 127));
		add(new CommonUtils.CIDR("::4", 126));
		add(new CommonUtils.CIDR("::8", 125));
		add(new CommonUtils.CIDR("::10", 124));
		add(new CommonUtils.CIDR("::20", 123));
		add(new CommonUtils.CIDR("::40", 122));
		add(new CommonUtils.CIDR("::80", 121));
		add(new CommonUtils.CIDR("::100", 120));
		add(new CommonUtils.CIDR("::200", 119));
		add(new CommonUtils.CIDR("::400", 118));
		add(new CommonUtils.CIDR("::800", 117));
		add(new CommonUtils.CIDR("::1000", 116));
		add(new CommonUtils.CIDR("::2000", 115));
		add(new CommonUtils.CIDR("::4000", 114));
		add(new CommonUtils.CIDR("::8000", 113));
		add(new CommonUtils.CIDR("::1:0", 112));
		add(new CommonUtils.CIDR("::2:0", 111));
		add(new CommonUtils.CIDR("::4:0", 110));
		add(new CommonUtils.CIDR("::8:0", 109));
		add(new CommonUtils.CIDR("::10:0", 108));
		add(new CommonUtils.CIDR("::20:0", 107));
		add(new CommonUtils.CIDR("::40:0", 106));
		add(new CommonUtils.CIDR("::80:0", 105));
		add(new CommonUtils.CIDR("::100:0", 104));
		add(new CommonUtils.CIDR("::200:0", 103));
		add(new CommonUtils.CIDR("::400:0", 102));
		add(new CommonUtils.CIDR("::800:0", 101));
		add(new CommonUtils.CIDR("::1000:0", 100));
		add(new CommonUtils.CIDR("::2000:0", 99));
		add(new CommonUtils.CIDR("::4000:0", 98));
		add(new CommonUtils.CIDR("::8000:0", 97));
		add(new CommonUtils.CIDR("::1:0:0", 96));
		add(new CommonUtils.CIDR("::2:0:0", 95));
		add(new CommonUtils.CIDR("::4:0:0", 94));
		add(new CommonUtils.CIDR("::8:0:0", 93));
		add(new CommonUtils.CIDR("::10:0:0", 92));
		add(new CommonUtils.CIDR("::20:0:0", 91));
		add(new CommonUtils.CIDR("::40:0:0", 90));
		add(new CommonUtils.CIDR("::80:0:0", 89));
		add(new CommonUtils.CIDR("::100:0:0", 88));
		add(new CommonUtils.CIDR("::200:0:0", 87));
		add(new CommonUtils.CIDR("::400:0:0", 86));
		add(new CommonUtils.CIDR("::800:0:0", 85));
		add(new CommonUtils.CIDR("", 84));
		add(new CommonUtils.CIDR("", 83));
		add(new CommonUtils.CIDR("", 82));
		add(new CommonUtils.CIDR("", 81));
		add(new CommonUtils.CIDR("::1:0:0:0", 80));
		add(new CommonUtils.CIDR("::2:0:0:0", 79));
		add(new CommonUtils.CIDR("::4:0:0:0", 78));
		add(new CommonUtils.CIDR("::8:0:0:0", 77));
		add(new CommonUtils.CIDR("::10:0:0:0", 76));
		add(new CommonUtils.CIDR("::20:0:0:0", 75));
		add(new CommonUtils.CIDR("::40:0:0:0", 74));
		add(new CommonUtils.CIDR("::80:0:0:0", 73));
		add(new CommonUtils.CIDR("", 72));
		add(new CommonUtils.CIDR("", 71));
		add(new CommonUtils.CIDR("", 70));
		add(new CommonUtils.CIDR("", 69));
		add(new CommonUtils.CIDR("", 68));
		add(new CommonUtils.CIDR("", 67));
		add(new CommonUtils.CIDR("", 66));
		add(new CommonUtils.CIDR("", 65));
		add(new CommonUtils.CIDR("::1:0:0:0:0", 64));
		add(new CommonUtils.CIDR("::2:0:0:0:0", 63));
		add(new CommonUtils.CIDR("::4:0:0:0:0", 62));
		add(new CommonUtils.CIDR("::8:0:0:0:0", 61));
		add(new CommonUtils.CIDR("", 60));
		add(new CommonUtils.CIDR("", 59));
		add(new CommonUtils.CIDR("", 58));
		add(new CommonUtils.CIDR("", 57));
		add(new CommonUtils.CIDR("", 56));
		add(new CommonUtils.CIDR("", 55));
		add(new CommonUtils.CIDR("", 54));
		add(new CommonUtils.CIDR("", 53));
		add(new CommonUtils.CIDR("", 52));
		add(new CommonUtils.CIDR("", 51));
		add(new CommonUtils.CIDR("", 50));
		add(new CommonUtils.CIDR("", 49));
		add(new CommonUtils.CIDR("", 48));
		add(new CommonUtils.CIDR("", 47));
		add(new CommonUtils.CIDR("", 46));
		add(new CommonUtils.CIDR("", 45));
		add(new CommonUtils.CIDR("", 44));
		add(new CommonUtils.CIDR("", 43));
		add(new CommonUtils.CIDR("", 42));
		add(new CommonUtils.CIDR("", 41));
		add(new CommonUtils.CIDR("", 40));
		add(new CommonUtils.CIDR("", 39));
		add(new CommonUtils.CIDR("", 38));
		add(new CommonUtils.CIDR("", 37));
		add(new CommonUtils.CIDR("", 36));
		add(new CommonUtils.CIDR("", 35));
		add(new CommonUtils.CIDR("", 34));
		add(new CommonUtils.CIDR("", 33));
		add(new CommonUtils.CIDR("", 32));
		add(new CommonUtils.CIDR("", 31));
		add(new CommonUtils.CIDR("", 30));
		add(new CommonUtils.CIDR("", 29));
		add(new CommonUtils.CIDR("", 28));
		add(new CommonUtils.CIDR("", 27));
		add(new CommonUtils.CIDR("", 26));
		add(new CommonUtils.CIDR("", 25));
		add(new CommonUtils.CIDR("", 24));
		add(new CommonUtils.CIDR("", 23));
		add(new CommonUtils.CIDR("", 22));
		add(new CommonUtils.CIDR("", 21));
		add(new CommonUtils.CIDR("", 20));
		add(new CommonUtils.CIDR("", 19));
		add(new CommonUtils.CIDR("", 18));
		add(new CommonUtils.CIDR("", 17));
		add(new CommonUtils.CIDR("1::", 16));
		add(new CommonUtils.CIDR("2::", 15));
		add(new CommonUtils.CIDR("4::", 14));
		add(new CommonUtils.CIDR("8::", 13));
		add(new CommonUtils.CIDR("10::", 12));
		add(new CommonUtils.CIDR("20::", 11));
		add(new CommonUtils.CIDR("40::", 10));
		add(new CommonUtils.CIDR("80::", 9));
		add(new CommonUtils.CIDR("100::", 8));
		add(new CommonUtils.CIDR("200::", 7));
		add(new CommonUtils.CIDR("400::", 6));
		add(new CommonUtils.CIDR("800::", 5));
		add(new CommonUtils.CIDR("1000::", 4));
		add(new CommonUtils.CIDR("2000::", 3));
		add(new CommonUtils.CIDR("4000::", 2));
		add(new CommonUtils.CIDR("", 3));
		add(new CommonUtils.CIDR("", 4));
		add(new CommonUtils.CIDR("", 5));
		add(new CommonUtils.CIDR("", 6));
		add(new CommonUtils.CIDR("", 9));
	}};
	/**
	 * Path of the definitions file, passed first to startNative; startVpn refuses to run while it
	 * is null or empty. onCreate sets it, updateDefinitions replaces it with the latest path,
	 * rollbackDefinitionFile with the previous one, and setXNDCDatFilePath lets callers set it.
	 */
	public static String datFilePath;
	/**
	 * True only after startNative returned without throwing and applyConfig finished. Cleared when
	 * startup fails, or when stopVpn manages to close the tunnel.
	 */
	public static volatile boolean running = false;
	/**
	 * Held for the length of startVpn and stopVpn so that a second start or stop arriving
	 * meanwhile returns at once. applyConfig treats it like running, which lets startVpn push
	 * rules before running is set.
	 */
	public static volatile boolean startStopInProgress = false;
	/**
	 * Set by onRevoke, cleared by every onStartCommand, and reported in each state broadcast as
	 * IsRevoked.
	 */
	public static volatile boolean revoked = false;
	/**
	 * -1 means no user notification has been sent yet, so the first event always passes the
	 * throttle in notificationHandler.
	 */
	public static volatile long lastNotificationTime = -1L;
	/**
	 * Minimum gap in milliseconds between user notification broadcasts. onCreate may override it
	 * from the config string under key 25.
	 */
	public static int notificationInterval = 2000;
	/**
	 * Used both for Builder.setMtu and as the startNative argument, so the tunnel and native side
	 * agree.
	 */
	public static int mtu = 1500;
	/**
	 * Together with notificationChannel, it must be set for isForegroundService to return true and
	 * for the tunnel to run in the foreground.
	 */
	public static Notification notification = null;
	public static NotificationChannel notificationChannel = null;
	/**
	 * The cast binds before %, so the time is first truncated to an int, which may be negative,
	 * and then reduced; the result lies between -9999 and 9999.
	 */
	public static int notificationId = (int) System.currentTimeMillis() % 10000;
	/**
	 * Receiver for logHandler; while it is null, log calls are dropped. Being static, it is kept
	 * when the service is recreated.
	 */
	public static XNDCInterface interfaceImpl = null;
	public String hostAppId;
	public Context context;
	public PlutoHolder definitionManager;
	public ConfigStore configStore;
	/**
	 * Non-null only between a successful establish and closeTunnel; its descriptor number is what
	 * startNative receives.
	 */
	public ParcelFileDescriptor tunInterface = null;
	/**
	 * Single thread, created in onCreate, so queued start, stop and reload tasks run strictly in
	 * submission order.
	 */
	public ExecutorService executor;
	public ScheduledExecutorService scheduler;
	public RuleSettings appConfig;
	/**
	 * traceFlags and traceLevel start from the host settings in applyConfig and are raised to the
	 * largest value among the packages.
	 */
	public int traceFlags;
	public int traceLevel;
	/**
	 * 1 or 0, computed in establishTunnel and then passed to startNative, so establishTunnel must
	 * run first.
	 */
	public int proxyEnabled;

	static {
		// Loads the native library when the class initialises; every native method below depends
		// on it, and a missing library makes class loading throw UnsatisfiedLinkError.
		System.loadLibrary("sharingan");
	}

	/**
	 * Pushes each listed package's rules into native code, clearing that package's old rules
	 * first. It does nothing unless running or a start/stop is in progress, which is what allows
	 * startVpn to call it before setting running. Being synchronized, it cannot interleave with
	 * start or stop on this instance.
	 */
	public final synchronized void applyConfig() {
		if (running || startStopInProgress) {
			traceFlags = appConfig.getEnabledState();
			traceLevel = appConfig.getMaxCount();
			// The list under key 26 of the host id names the packages whose rules are loaded. When
			// it is null, nothing is pushed and the trace settings are not sent either.
			ArrayList<String> packages = (ArrayList<String>) configStore.getConfig(hostAppId, 26);
			if (null != packages) {
				for (String appId : packages) {
					// Clearing first turns the calls below into a full replacement for this
					// package rather than additions on top of earlier rules.
					cleanConfigNative(appId);
					RuleSettings settings = new RuleSettings(appId, configStore);
					// URL lists are loaded from the store lazily, only when they are still empty.
					if (settings.urlExcept.size() == 0) {
						settings.loadUrls();
					}
					String[] urlExcept = settings.urlExcept.toArray(new String[settings.urlExcept.size()]);
					if (settings.urlAll.size() == 0) {
						settings.loadUrls();
					}
					String[] urlAll = settings.urlAll.toArray(new String[settings.urlAll.size()]);
					addUrlConfigNative(appId, urlExcept, urlAll);
					// Category values are stored as strings and parsed here, so a non-numeric
					// entry throws NumberFormatException and ends the whole loop. For example,
					// entries "12" and "40" become the array {12, 40}.
					settings.tcpCategories = settings.configStore.getValuesByAction(settings.appId, 4, 1);
					int[] tcp = new int[settings.tcpCategories.size()];
					int i = 0;
					for (String tcpCat : settings.tcpCategories) {
						tcp[i++] = Integer.parseInt(tcpCat);
					}
					addCategoryConfigNative(appId, tcp, 3, 7);
					settings.udpCategories = settings.configStore.getValuesByAction(settings.appId, 4, 0);
					int[] udp = new int[settings.udpCategories.size()];
					i = 0;
					for (String udpCat : settings.udpCategories) {
						udp[i++] = Integer.parseInt(udpCat);
					}
					addCategoryConfigNative(appId, udp, 1, 7);
					// Both range lists are read after the same lazy-load check on ipRangeRules.
					if (settings.ipRangeRules.size() == 0) {
						settings.loadIpRanges();
					}
					addIPRangeConfigNative(appId, settings.ipv4Ranges.toArray(new String[settings.ipv4Ranges.size()]),
							false, 3, 0);
					if (settings.ipRangeRules.size() == 0) {
						settings.loadIpRanges();
					}
					addIPRangeConfigNative(appId, settings.ipv6Ranges.toArray(new String[settings.ipv6Ranges.size()]),
							true, 3, 0);
					// The four domain lists use different store action values and native
					// behavior/specificity pairs: ignored (1,3), allowed (1,5), blocked (4,5) and
					// monitored (3,9).
					settings.ignoredDomains = settings.configStore.getValuesByAction(settings.appId, 7, 4);
					addDomainConfigNative(appId,
							settings.ignoredDomains.toArray(new String[settings.ignoredDomains.size()]), 1, 3);
					settings.allowedDomains = settings.configStore.getValuesByAction(settings.appId, 7, 6);
					addDomainConfigNative(appId,
							settings.allowedDomains.toArray(new String[settings.allowedDomains.size()]), 1, 5);
					settings.blockedDomains = settings.configStore.getValuesByAction(settings.appId, 7, 5);
					addDomainConfigNative(appId,
							settings.blockedDomains.toArray(new String[settings.blockedDomains.size()]), 4, 5);
					settings.monitoredDomains = settings.configStore.getValuesByAction(settings.appId, 7, 8);
					addDomainConfigNative(appId,
							settings.monitoredDomains.toArray(new String[settings.monitoredDomains.size()]), 3, 9);
					// Host-port entries for IPv4 and then IPv6, followed by port lists for each
					// protocol, all with specificity 5.
					addIPRangeConfigNative(appId, settings.getHostPorts(false), false, 1, 5);
					addIPRangeConfigNative(appId, settings.getHostPorts(true), true, 1, 5);
					addPortConfigNative(appId, settings.getPorts("tcp"), "tcp", 4, 5);
					addPortConfigNative(appId, settings.getPorts("udp"), "udp", 4, 5);
					// Trace settings become the maximum across the host and all packages, so one
					// package with higher values raises tracing for every package.
					if (settings.getEnabledState() > traceFlags) {
						traceFlags = settings.getEnabledState();
					}
					if (settings.getMaxCount() > traceLevel) {
						traceLevel = settings.getMaxCount();
					}
				}
				// Sent once after the loop, level before flags.
				setTraceMessageLevel(traceLevel);
				enableTraceMessage(traceFlags);
			}
		}
	}

	/**
	 * Receives the tunnel descriptor and the whole runtime configuration as scalar arguments;
	 * startVpn encodes the boolean options as 0 or 1.
	 */
	public native void startNative(String datPath, int intFd, int mtu, String userPath,
								   int upQSize, int downQSize, int serverType,
								   int secInfo, int activApp, int urlCheck, int virusScan,
								   int proxyProtect, int proxyEnabled, int tcpAggressive, int cacheSize,
								   int logLevel, String sysInfo, String name, String version, String id,
								   String host, String cacheConfigured);

	public native void enableTraceMessage(int traceFlags);

	public native void setTraceMessageLevel(int traceLevel);

	/**
	 * startVpn calls it before any add*Native call and before startNative; each failed start path
	 * below pairs it with deinitNative.
	 */
	public native void initNative();

	public native void deinitNative();

	public native void stopNative();

	public native String getProp(String appid);

	public native void addUrlConfigNative(String appId, String[] urlExcept, String[] urlAll);

	public native void addCategoryConfigNative(String appId, int[] cats, int protocol, int specificity);

	public native void addIPRangeConfigNative(String appId, String[] hosts, boolean isIpv6, int behavior, int specificity);

	public native void addDomainConfigNative(String appId, String[] domains, int behavior, int specificity);

	public native void addPortConfigNative(String appId, int[] ports, String protocol, int behavior, int specificity);

	/**
	 * Called before each package's rules in applyConfig.
	 */
	public native void cleanConfigNative(String appId);

	public native void setTamperProtectionState(int enable);

	/**
	 * Called for each server in startVpn after initNative but before the tunnel exists and before
	 * startNative.
	 */
	public native void addServerConfigNative(String appId, String domain, int port, String[] ip, String location, int type);

	public native void addSignatureConfigNative(String appId, int[] sigIds, int[] fileTypes);

	/**
	 * Brings the service up in this order: initialise native code, register servers and tamper
	 * state per package, establish the tunnel, start native processing, then push rules. It
	 * returns at once if already running, mid start/stop, or without a definitions path. The
	 * success, failure and no-tunnel paths below each clear startStopInProgress.
	 */
	public final synchronized void startVpn() {
		if (running || startStopInProgress || (datFilePath == null) ||
				(datFilePath.length() == 0)) {
			return;
		}
		startStopInProgress = true;
		// The product string is read once here for the server choice; startNative reads the same
		// key again.
		final String prod = (String) appConfig.configStore.getConfig(appConfig.appId, 21);
		initNative();
		// Becomes true if any package has a server of type 3, 2 or 1. Even then, startNative gets
		// 1 only when EnableSecureDNS is also enabled.
		boolean enableSecureDNS = false;
		ArrayList<String> packages = (ArrayList<String>) configStore.getConfig(hostAppId, 26);
		if (null != packages) {
			for (String appId : packages) {
				// unused rule sets, allocated once per package
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				new HashSet<>();
				//decide if secureDNS is enabled in config
				Set<XNDCServer> defaultServers = configStore.getServersByType(appId, 3);
				defaultServers.addAll(configStore.getServersByType(appId, 2));
				defaultServers.addAll(configStore.getServersByType(appId, 1));
				if (defaultServers.size() > 0) {
					enableSecureDNS = true;
				}
				// Type 6 defaults are used when the product string contains the given token, type
				// 7 defaults otherwise; type 5 defaults are added in both cases.
				defaultServers.addAll(prod.contains("acme") ? (configStore.getServersOrDefault(appId, 6)) :
						(configStore.getServersOrDefault(appId, 7)));
				defaultServers.addAll(configStore.getServersOrDefault(appId, 5));
				for (XNDCServer server : defaultServers) {
					// Each server's resolved addresses go to native code as an array; an empty
					// list gives an empty array.
					List<String> ips = server.getIpAddresses(context);
					String[] ip = ips.toArray(new String[ips.size()]);
					addServerConfigNative(appId, server.getDomain(), server.getPort(), ip, server.getInfo(), server.getType());
				}
				int value = (Integer) configStore.getConfig(appId, 34);
				setTamperProtectionState(value);
			}
		}
		// Native processing starts only with an open tunnel. Otherwise the native state from
		// initNative is released and a Stopped state is broadcast.
		if (establishTunnel() && (null != tunInterface)) {
			try {
				// Queue sizes, the TCP setting, the cache count and the log level are parsed from
				// config strings. A non-numeric value throws and takes the catch path, which
				// closes the tunnel and releases native state.
				startNative(datFilePath, tunInterface.getFd(), mtu, CommonUtils.getAppFilesPath(context),
						Integer.parseInt(appConfig.configStore.getConfigWithDefault(appConfig.appId, "")),
						Integer.parseInt(appConfig.configStore.getConfigWithDefault(appConfig.appId, "DownQSize")),
						enableSecureDNS ? (appConfig.configStore.isConfigEnabled(appConfig.appId, "EnableSecureDNS") ? 1 : 0) : 0,
						((Boolean) appConfig.configStore.getConfig(appConfig.appId, 27)) ? 1 : 0,
						((Boolean) appConfig.configStore.getConfig(appConfig.appId, 33)) ? 1 : 0,
						appConfig.configStore.isConfigEnabled(appConfig.appId, "EnableUrlReputation") ? 1 : 0,
						appConfig.configStore.isConfigEnabled(appConfig.appId, "EnableSignatures") ? 1 : 0,
						((Boolean) appConfig.configStore.getConfig(appConfig.appId, 30)) ? 1 : 0,
						proxyEnabled,
						Integer.parseInt(appConfig.configStore.getConfigWithDefault(appConfig.appId, "TcpLeading")),
						Integer.parseInt(appConfig.configStore.getConfigWithDefault(appConfig.appId, "CacheCount")),
						Integer.parseInt(appConfig.configStore.getConfigWithDefault(appConfig.appId, "TeleLevel")),
						CommonUtils.getOsInfo(), (String) appConfig.configStore.getConfig(appConfig.appId, 21),
						((Integer) appConfig.configStore.getConfig(appConfig.appId, 22)).toString(),
						appConfig.getDeviceId(context), CommonUtils.getMachineName(),
						(String) appConfig.configStore.getConfig(appConfig.appId, 29));
				// Rules are pushed after startNative and before running is set; applyConfig
				// proceeds because startStopInProgress is still true.
				applyConfig();
				running = true;
				broadcastVpnState();
			} catch (Exception e) {
				closeTunnel();
				running = false;
				broadcastVpnState();
				deinitNative();
			} finally {
				startStopInProgress = false;
			}
		} else {
			startStopInProgress = false;
			broadcastVpnState();
			deinitNative();
		}
	}

	/**
	 * Configures and opens the tunnel: app allow/deny lists, address, routes, DNS servers, an
	 * optional HTTP proxy, then establish. It returns false when both an allow list and an except
	 * list are set, when a listed package is unknown, or when establish throws or yields null. On
	 * success it also enters the foreground if a notification and channel were provided.
	 */
	public final synchronized boolean establishTunnel() {
		Builder builder = new Builder();
		//apply vpn rules from config
		ArrayList<String> allow = (ArrayList<String>) configStore.getConfig(hostAppId, 16);
		ArrayList<String> except = (ArrayList<String>) configStore.getConfig(hostAppId, 17);
		ArrayList<String> remove = (ArrayList<String>) configStore.getConfig(hostAppId, 26);
		boolean success = true;
		// The platform Builder accepts either allowed or disallowed applications, not both, so two
		// non-empty lists count as failure instead of one being picked.
		if ((allow != null) && (allow.size() > 0) && (except != null) && (except.size() > 0)) {
			success = false;
		} else {
			try {
				// With an allow list, packages in the remove list are left out of it, so their
				// traffic does not go through the tunnel.
				if ((allow != null) && (allow.size() > 0)) {
					for (String appId : allow) {
						if (!remove.contains(appId))
							builder.addAllowedApplication(appId);
					}
				} else {
					// Without an allow list, the remove packages are disallowed along with the
					// except list; addAll changes the list object returned by getConfig.
					if (except != null) {
						except.addAll(remove);
					} else except = remove;
					if ((except != null) && (except.size() > 0)) {
						for (String appId : except) {
							builder.addDisallowedApplication(appId);
						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
			String loopbackAddress = "";
			try {
				Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
				while (networkInterfaces.hasMoreElements()) {
					NetworkInterface networkInterface = networkInterfaces.nextElement();
					Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
					while (inetAddresses.hasMoreElements()) {
						InetAddress inetAddress = inetAddresses.nextElement();
						if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
							if (inetAddress.getAddress()[0] == 10) {
								loopbackAddress = "";
								break;
							}
						}
					}
				}
			} catch (SocketException e) {
				// keep the address chosen so far
			}
			// Gives the tunnel interface a single /32 address.
			builder.addAddress(loopbackAddress, 32);
			for (CommonUtils.CIDR route : ipv4Routes) {
				builder.addRoute(route.address, route.maskLength);
			}
			// Extra routes from the host config follow the built-in ones; a null or empty list
			// adds nothing.
			ArrayList<CommonUtils.CIDR> extra = (ArrayList<CommonUtils.CIDR>) configStore.getConfig(hostAppId, 11);
			if ((extra != null) && (extra.size() > 0)) {
				for (CommonUtils.CIDR cidr : extra) {
					builder.addRoute(cidr.address, cidr.maskLength);
				}
			}

			// The IPv6 address and routes are added only when an IPv6 network is available, so
			// otherwise no IPv6 route points into the tunnel.
			if (CommonUtils.isIpv6NetworkEnabled(context)) {
				builder.addAddress("", 128);
				for (CommonUtils.CIDR route : ipv6Routes) {
					builder.addRoute(route.address, route.maskLength);
				}
			}

			String osVersion = Build.VERSION.RELEASE;
			builder.setMtu(mtu);

			List<String> dnsServerList = new ArrayList<>();
			// Custom DNS servers of type 101 are used only when key 27 is true and key 30 is
			// false.
			boolean httpEnabled = (Boolean) configStore.getConfig(hostAppId, 30);
			boolean dnsEnabled = (Boolean) configStore.getConfig(hostAppId, 27);
			if (!httpEnabled && dnsEnabled) {
				Set<XNDCServer> dnsSet = configStore.getServersOrDefault(hostAppId, 101);
				if (!dnsSet.isEmpty()) {
					for (XNDCServer d : dnsSet) {
						dnsServerList.addAll(d.getIpAddresses(context));
					}
				}
			}

			// Falls back to the system default DNS, plus any extra entries under key 10, when no
			// custom server produced an address.
			if (dnsServerList.isEmpty()) {
				//No user defined dns add default system & DNS..
				dnsServerList = CommonUtils.getDefaultDNS(context, this);
				//with additional DNS entries
				ArrayList<String> additional = (ArrayList<String>) configStore.getConfig(hostAppId, 10);
				if (additional != null) {
					dnsServerList.addAll(additional);
				}
			}

			// Each address is added on its own, so one malformed entry is skipped without losing
			// the others.
			for (String dns : dnsServerList) {
				try {
					builder.addDnsServer(dns);
				} catch (IllegalArgumentException e) {
					//ignore bad DNS servers
				}
			}
			// Starts from the device proxy setting. On Android 10 and later, key 32 can force it
			// to 1 and install a proxy on the tunnel.
			proxyEnabled = CommonUtils.isProxyEnabled(context) ? 1 : 0;
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
					(Boolean) configStore.getConfig(hostAppId, 32)) {
				proxyEnabled = 1;
				String pac = (String) configStore.getConfig(hostAppId, 31);
				// A non-empty PAC URL wins. Otherwise a direct proxy is set from each type 100
				// server, and because each setHttpProxy call replaces the previous one, the last
				// server in iteration order is the one used.
				if (!pac.isEmpty()) {
					builder.setHttpProxy(ProxyInfo.buildPacProxy(Uri.parse(pac)));
				} else {
					//host DNS exclude list
					List<String> domainsNonBypass = new ArrayList<>(configStore.getValuesByAction(hostAppId, 7, 6));
					domainsNonBypass.addAll(new ArrayList<>(configStore.getValuesByAction(hostAppId, 7, 7)));
					//host Proxy
					Set<XNDCServer> proxySet = configStore.getServersOrDefault(hostAppId, 100);
					for (XNDCServer proxyServer : proxySet) {
						String message = "Adding http proxy: " + proxyServer.getDomain() + ":"
								+ proxyServer.getPort() + " Exclude list: " + domainsNonBypass;
						builder.setHttpProxy(ProxyInfo.buildDirectProxy(proxyServer.getDomain(),
								proxyServer.getPort(),
								domainsNonBypass));
					}
				}
				// Marks the tunnel as not metered; this builder method needs API 29, which the
				// enclosing check ensures.
				builder.setMetered(false);
			}
			try {
				// The session name is the package name. establish returns null when the app has no
				// VPN permission, and that is treated as failure.
				tunInterface = builder.setSession(getPackageName()).establish();
				if (tunInterface == null) {
					success = false;
				}
			} catch (IllegalStateException | IllegalArgumentException e) {
				success = false;
			}
		}
		if (!success) {
			return false;
		}
		// Creating the channel is needed only on Android 8 and later; startForeground then uses
		// the static id and notification.
		if (isForegroundService()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationManager notificationManager = getSystemService(NotificationManager.class);
				notificationManager.createNotificationChannel(notificationChannel);
			}
			startForeground(notificationId, notification);
		}
		return true;
	}

	/**
	 * Stops native processing, releases native state, then closes the tunnel. It returns at once
	 * when not running or mid start/stop. If closing the descriptor fails, running stays true and
	 * no state is broadcast, although native code has already been stopped.
	 */
	public final synchronized void stopVpn() {
		if (!running || startStopInProgress) {
			return;
		}
		startStopInProgress = true;
		stopNative();
		deinitNative();

		if (closeTunnel()) {
			running = false;
			broadcastVpnState();
		}
		startStopInProgress = false;
	}

	/**
	 * Closes and forgets the descriptor, then leaves the foreground and deletes the notification
	 * channel when running as a foreground service. It returns false only if close throws;
	 * tunInterface then keeps the old object and the foreground state is unchanged.
	 */
	public final synchronized boolean closeTunnel() {
		try {
			if (tunInterface != null) {
				tunInterface.close();
				tunInterface = null;
			}
		} catch (IOException e) {
			return false;
		}
		if (isForegroundService()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.deleteNotificationChannel(notificationChannel.getId());
			}
			stopForeground(true);
		}
		return true;
	}

	/**
	 * Queues a task that fetches the latest definitions metadata, switches datFilePath when the
	 * fetched metadata is newer, then calls startVpn. It returns without queuing when already
	 * running, so START on a running service does nothing.
	 */
	public final synchronized void updateDefinitions() {
		if (running) {
			return;
		}
		executor.submit(new Runnable() {
			@Override
			public void run() {
				PlutoHolder holder = definitionManager;
				boolean plutoReady = true;
				// The definitions service is created once, lazily, and shared through a static
				// field. If creation fails, the update is skipped but startVpn still runs with the
				// current path.
				if (PlutoHolder.plutoService == null) {
					try {
						PlutoHolder.plutoService = new PlutoImpl(holder.context.getApplicationContext(), "");
					} catch (Exception e) {
						plutoReady = false;
					}
				}
				if (plutoReady) {
					MetaDataInfo latestMetaData = null;
					try {
						latestMetaData = PlutoHolder.plutoService.getLatestMetaData("", "8.2.0");
					} catch (CommonException e) {
						// keep the current definitions
					}
					if (latestMetaData != null) {
						// switch to the newer definitions when either version field is ahead
						PropertyBag current = PlutoHolder.metaData;
						// Either field 105 or field 1011 being larger in the fetched metadata is
						// enough. For example, current 105=5, 1011=9 and latest 105=5, 1011=10
						// switches. With no current metadata the latest is always taken.
						if (current == null || (Long) current.get(105) < (Long) latestMetaData.get(105)
								|| (Long) PlutoHolder.metaData.get(1011) < (Long) latestMetaData.get(1011)) {
							PlutoHolder.metaData = latestMetaData;
							datFilePath = PlutoHolder.plutoService.getLatestDefPath();
						}
					}
				}
				startVpn();
			}
		});
	}

	/**
	 * Queued, so it runs after any earlier start or stop task; running stopVpn and startVpn in one
	 * task keeps them adjacent. Unlike START, it does not refresh definitions.
	 */
	public final synchronized void restartVpn() {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				if (running) {
					stopVpn();
				}
				startVpn();
			}
		});
	}

	/**
	 * Lets STOP and onRevoke return without waiting on the synchronized stopVpn.
	 */
	public final synchronized void stopAsync() {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				stopVpn();
			}
		});
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// permitAll lifts StrictMode limits on this thread, so disk and network work during
		// lifecycle calls on the main thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		context = getApplicationContext();
		hostAppId = CommonUtils.getHostAppId(context);
		// The AppCore and PlutoHolder singletons are created at most once under class locks, so
		// service instances share one of each.
		synchronized (AppCore.class) {
			if (AppCore.instance == null) {
				AppCore.instance = new AppCore(context);
			}
		}
		PlutoHolder holder;
		synchronized (PlutoHolder.class) {
			if (PlutoHolder.instance == null) {
				PlutoHolder.instance = new PlutoHolder(context);
			}
			holder = PlutoHolder.instance;
		}
		definitionManager = holder;
		executor = Executors.newSingleThreadExecutor();
		scheduler = Executors.newScheduledThreadPool(3);
		configStore = ConfigStore.getInstance(context);
		appConfig = new RuleSettings(hostAppId, configStore);
		// notification interval override
		String interval = (String) configStore.getConfig(hostAppId, 25);
		if (interval != null && interval.length() != 0) {
			notificationInterval = Integer.parseInt(interval);
		}
		// Default definitions path under the app files directory; updateDefinitions may replace it
		// before startVpn reads it.
		datFilePath = CommonUtils.getAppFilesPath(context) + "";
	}

	@Override
	public void onDestroy() {
		// Stops synchronously first, since shutdownNow discards queued tasks, including any
		// pending stop.
		if (running) {
			stopVpn();
		}
		executor.shutdownNow();
		scheduler.shutdownNow();
		super.onDestroy();
		stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		revoked = false;
		Command cmd = (Command) intent.getSerializableExtra("Command");
		if (cmd == null) {
			cmd = Command.START;
		}
		switch (cmd) {
			case STOP:
				stopAsync();
				break;
			case RELOAD:
				restartVpn();
				break;
			case START:
				updateDefinitions();
				break;
			case SET:
				// SET runs on the calling thread rather than the executor, and it has an effect
				// only while running or mid start/stop.
				applyConfig();
				break;
		}
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onRevoke() {
		revoked = true;
		stopAsync();
	}

	/**
	 * Reads the static field once into a local, so a concurrent setInterfaceImpl(null) cannot take
	 * effect between the check and the call.
	 */
	public void logHandler(String data, String location, long timestamp) {
		XNDCInterface impl = interfaceImpl;
		if (impl != null) {
			impl.Log(data, location, timestamp);
		}
	}

	/**
	 * Throttles user notifications to one per notificationInterval ms, broadcasts the event, then
	 * counts it in the provider's VPNStats table by action and reason. Events inside the interval
	 * are dropped entirely, stats included. With 2000 ms and a last send at 10000, an event at
	 * 11500 gives dur 1500 and is dropped, while one at 12100 passes.
	 */
	public void notificationHandler(String host, int port, String reason, String action,
									String direction, int severity, String message, int uid) {
		long ts = System.currentTimeMillis();
		final long dur = ts - lastNotificationTime;
		if (dur < notificationInterval) {
			return;
		}
		Intent notification = new Intent("com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_USER_NOTIFICATION");
		String type = "";
		// An empty host leaves out the message extra and keeps the type empty.
		if (host.length() > 0) {
			notification.putExtra("message", host);
			if (reason.equals("Blacklist")) {
				type = !host.matches("") ? "DOMAIN" : "URL";
			} else if (reason.equals("IPRangeBlacklist")) {
				type = "";
			} else {
				type = "";
			}
		}
		notification.putExtra("reason", reason);
		notification.putExtra("event", port);
		notification.putExtra("action", action);
		notification.putExtra("product", direction);
		notification.putExtra("cache_level", message);
		notification.putExtra("event_type", type);
		// uid is added only when it is positive.
		if (uid > 0)
			notification.putExtra("uid", uid);
		sendBroadcast(notification);
		// The time is recorded right after the broadcast and before the stats update, so a failed
		// update does not reopen the throttle.
		lastNotificationTime = ts;
		// count the event in the stats provider
		Uri incrementUri = Uri.parse("content://" + hostAppId + ".xndcprovider" + "/" + "VPNStats"
				+ "/incr?action=" + action + "&reason=" + reason);
		Uri statsUri = Uri.parse("content://" + hostAppId + ".xndcprovider" + "/" + "VPNStats");
		String selection = String.format("%s = ? AND %s = ?", "Action", "Reason");
		Cursor cursor = configStore.resolver.query(statsUri, new String[]{"Count"}, selection,
				new String[]{action, reason}, null);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				if (configStore.resolver.update(incrementUri, null, null, null) != 1) {
					return;
				}
			} else {
				ContentValues values = new ContentValues();
				values.put("Reason", reason);
				values.put("Action", action);
				values.put("Count", Integer.valueOf(1));
				if (configStore.resolver.insert(statsUri, values) == null) {
					return;
				}
			}
		} finally {
			// The cursor is closed on every path, including the early returns.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Broadcasts server failures immediately, without the throttle used by notificationHandler.
	 */
	public void serverFailureNotificationHandler(String name, int code, int errorType, String extra) {
		Intent notification = new Intent("com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_SERVER_NOTIFICATION");
		notification.putExtra("server", name);
		notification.putExtra("type", code);
		notification.putExtra("product", extra);
		notification.putExtra("status", errorType);
		sendBroadcast(notification);
	}

	/**
	 * Points datFilePath at the previous definitions and, if running, queues a restart so that
	 * native code starts with them. Without a definitions service nothing changes.
	 */
	public void rollbackDefinitionFile() {
		IPluto pluto = PlutoHolder.plutoService;
		boolean rolledBack;
		if (pluto == null) {
			rolledBack = false;
		} else {
			datFilePath = pluto.getPreviousDefPath();
			rolledBack = true;
		}
		if (rolledBack && running) {
			restartVpn();
		}
	}

	public static int getNotificationInterval() {
		return notificationInterval;
	}

	/**
	 * Foreground mode depends only on whether both the notification and the channel have been set.
	 */
	public static boolean isForegroundService() {
		return notificationChannel != null && notification != null;
	}

	public static boolean isRunning() {
		return running;
	}

	public static boolean isStartOrStopInProgress() {
		return startStopInProgress;
	}

	public static void setInterfaceImpl(XNDCInterface interfaceImpl) {
		XNDCService.interfaceImpl = interfaceImpl;
	}

	public static void setNotification(Notification notification) {
		XNDCService.notification = notification;
	}

	public static void setNotificationChannel(NotificationChannel notificationChannel) {
		XNDCService.notificationChannel = notificationChannel;
	}

	/**
	 * Read by each startForeground call in establishTunnel.
	 */
	public static void setNotificationID(int notificationId) {
		XNDCService.notificationId = notificationId;
	}

	public static void setNotificationInterval(int notificationInterval) {
		XNDCService.notificationInterval = notificationInterval;
	}

	/**
	 * Read by the next startVpn; a running tunnel keeps the path that startNative was given.
	 */
	public static void setXNDCDatFilePath(String datFilePath) {
		XNDCService.datFilePath = datFilePath;
	}

	/**
	 * Sent after each start outcome and after each successful stop. Started and Status both come
	 * from running, and IsRevoked from revoked.
	 */
	public final void broadcastVpnState() {
		Intent broadcast = new Intent("com.lanretro.starmobile.xndc.XNDCService.VPN_STATE");
		broadcast.putExtra("PackageName", hostAppId);
		broadcast.putExtra("Started", running);
		broadcast.putExtra("Version", "2.3.0.48");
		if (running) {
			broadcast.putExtra("Status", "Started");
		} else {
			broadcast.putExtra("Status", "Stopped");
		}
		broadcast.putExtra("IsRevoked", revoked);
		sendBroadcast(broadcast);
	}

	/**
	 * Sent as a serializable extra named Command; onStartCommand maps STOP, RELOAD, START and SET
	 * to their handlers.
	 */
	public enum Command {
		STOP, RELOAD, START, SET
	}
}
