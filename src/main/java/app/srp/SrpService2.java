/*
 * Builds a VPN interface that captures either the traffic of selected apps or the routes to
 * configured protected resources, then reads each packet from it and answers it locally. run()
 * stores the apps to block and calls runTunnel() repeatedly; runTunnel() calls configure() to set
 * routes, DNS servers and the address on a VpnService.Builder and establish the interface, then
 * loops passing each packet read to handlePacket(). In Compliance mode configure() fills
 * domainResources and ipRuleResources, which handlePacket() uses to report blocked resources and
 * forge DNS replies. In Apps mode handlePacket() reports blocked apps and triggers malware kills
 * on a timer. The srp_dns_initiated flag in settings links configure() and handlePacket(), and
 * mode must be assigned before run().
 */
package app.srp;

import com.google.common.collect.Iterables;
import com.google.common.io.ByteStreams;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;
import app.common.AppContext;
import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.format.DateUtils;
import android.util.Pair;

import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.core2.KillActionFactory;
import app.core2.NetworkSnapshotFactory;
import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.KillMalwareTask;
import app.detection.download.NetworkTypeDetector;


import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Runs the SRP tunnel: configures the VPN interface and handles the packets read from it
public class SrpService2 implements Runnable {
    public static final Logger log = LoggerFactory.getLogger(SrpService2.class);
    /**
     * Idle sleep of 100 ms used by runTunnel() after a read returns no data.
     */
    public static final long retryDelayMillis = TimeUnit.MILLISECONDS.toMillis(100);
    /**
     * Passed to Builder.setConfigureIntent when the interface is established.
     */
    public PendingIntent configureIntent;
    /**
     * Notified with the new interface descriptor in configure(); skipped when null.
     */
    public SrpCallback listener;
    public app.detection.SharedVarsCache settings;
    /**
     * Receives block reports, supplies the apps to block and decides in run() whether the tunnel
     * should keep restarting.
     */
    public SrpController srpManager;
    public VpnService vpnService;
    /**
     * Supplies current TCP connections, used only on SDK levels below 29 to narrow which alerts
     * are killed.
     */
    public app.detection.download.NetworkTypeDetector installedApps;
    public app.core2.KillActionFactory alertsManager;
    /**
     * Not set by the constructor; it selects the branch in configure() and handlePacket() and must
     * be assigned before run().
     */
    public SrpMode mode;
    /**
     * Maps each configured domain to its resource name; rebuilt on every Compliance configure()
     * and read by handlePacket() to name the resource of a matched DNS rule.
     */
    public Map<String, String> domainResources;
    /**
     * Maps each routed subnet to a pair of resource name and the IP entry or domain that produced
     * it; rebuilt on every Compliance configure().
     */
    public Map<Subnet, Pair<String, String>> ipRuleResources;
    public RemoteConfig config;
    public NetworkSnapshotFactory snapshotProvider;

    /**
     * Stores the collaborators only; mode, listener and configureIntent are left for the caller to
     * set.
     */
    public SrpService2(NetworkSnapshotFactory snapshotProvider, KillActionFactory alertsManager, RemoteConfig config, NetworkTypeDetector installedApps, VpnService vpnService, SharedVarsCache settings, SrpController srpManager) {
        this.snapshotProvider = snapshotProvider;
        this.alertsManager = alertsManager;
        this.config = config;
        this.installedApps = installedApps;
        this.vpnService = vpnService;
        this.settings = settings;
        this.srpManager = srpManager;
    }

    public static boolean matchesSubnet(int ipAddress, Subnet subnet) {
        if (subnet == null)
            return false;

        return (ipAddress & subnet.mask) == subnet.network;
    }

    /**
     * Compares package names; used by the SDK-below-29 filter that keeps only alerts for apps with
     * live connections.
     */
    public static boolean isSameApp(AbstractAppAlert alert, NetworkTypeDetector.ConnectionEntry connectionEntry) {
        return alert.getPackageName().equals(connectionEntry.applicationInfo.packageName);
    }

    /**
     * Returns whatever establish() yields, which runTunnel() treats as failure when null; each
     * call rebuilds routes and, in Compliance mode, the rule maps.
     */
    public final ParcelFileDescriptor configure() {
        log.info("In configure");
        VpnService.Builder builder = vpnService.new Builder();
        synchronized (settings) {
            // Cleared first so a true value left by an earlier run cannot make the dummy DNS
            // routes below be added when this configuration sets no DNS servers.
            settings.putBoolean2("srp_dns_initiated", false);
        }

        switch (mode) {
            case Apps: {
                log.info("Configuring blocked apps SRP");

                // Becomes true only after at least one addAllowedApplication succeeds; without it
                // no default route is added.
                boolean allowed_apps = false;
                String myPkgName = AppContext.getContext().getPackageName();
                for (String blocked_app : settings.getSrpBlockedApps()) {
                    try {
                        // The own package is never added, so this app's traffic stays outside the
                        // tunnel.
                        if (myPkgName.equals(blocked_app)) {
                            log.error("DO NOT BLOCK YOURSELF");
                            continue;
                        }

                        log.info("Adding blocked application: {}", blocked_app);
                        builder.addAllowedApplication(blocked_app);
                        allowed_apps = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        // An unknown package is only logged; the remaining apps are still added.
                        log.warn("Failed configuring block for app {}", blocked_app);
                    }
                }

                if (allowed_apps) {
                    // The default route sends all IPv4 traffic of the allowed apps into the
                    // tunnel, where handlePacket() answers it with resets.
                    builder.addRoute("0.0.0.0", 0);
                }
            }
            break;
            case Compliance: {
                log.info("Configuring compliance SRP");

                // Fresh maps on each configure so resources removed from the config do not keep
                // matching.
                ipRuleResources = new HashMap<Subnet, Pair<String, String>>();
                domainResources = new HashMap<String, String>();
                // A TreeSet keeps names sorted and without duplicates; it is stored under
                // srp_resources_name_set after the loop.
                Set<String> srpResourceNames = new TreeSet<String>();

                List<Map<String, Object>> captive_protected_resources = (List<Map<String, Object>>) config.getConfigurationMap().get("captive_protected_resources");
                // A missing key yields an empty list, so no IP or domain rules are built.
                if (null == captive_protected_resources)
                    captive_protected_resources = new ArrayList<Map<String, Object>>();

                for (Map<String, Object> resource : captive_protected_resources) {
                    // Get name
                    String name = (String) resource.get("resource_name");

                    // Get IPs
                    List<String> target_ips = (List<String>) resource.get("");

                    // Get domains
                    List<String> target_domains = (List<String>) resource.get("domains");

                    // Add IP targets
                    for (String target_ip : target_ips) {
                        String route = target_ip;
                        if (!route.contains("/"))
                            route += "/32";

                        String[] split = route.split("/");

                        // Any failure, such as a non-numeric prefix or a rejected address, skips
                        // only this entry, so ipRuleResources holds only subnets that were routed.
                        try {
                            builder.addRoute(split[0], Integer.parseInt(split[1]));
                        } catch (Exception e) {
                            log.error("Failed to add address: {} ", split[0], e);
                            continue;
                        }

                        // The key uses the entry as configured; Subnet also treats a missing
                        // prefix as /32, so it covers the same range as the route.
                        ipRuleResources.put(new Subnet(target_ip), new Pair<String, String>(name, target_ip));
                        srpResourceNames.add(name);
                    }

                    for (String domain : target_domains) {
                        // Recorded before resolution, so the domain keeps its resource name for
                        // DNS blocking even if it cannot be resolved.
                        domainResources.put(domain, name);

                        try {
                            // Could be multiple A records, each matching to the same domain
                            List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(domain));

                            for (InetAddress address : addresses) {
                                // Only non-loopback IPv4 addresses are routed, each as a /32 host
                                // route.
                                if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                                    try {
                                        builder.addRoute(address, 32);
                                    } catch (Exception e) {
                                        log.error("Failed to add address: {} ", address, e);
                                        continue;
                                    }

                                    // getHostAddress returns a plain dotted address, so "/32" is
                                    // appended and the Subnet key covers exactly this host; the
                                    // pair records the domain for reports.
                                    String ipAddress = address.getHostAddress();

                                    if (!ipAddress.contains("/"))
                                        ipAddress += "/32";

                                    ipRuleResources.put(new Subnet(ipAddress), new Pair<String, String>(name, domain));
                                    srpResourceNames.add(name);
                                }
                                else {
                                    log.trace("Got not IPv4 address {} for resource {}", address.getHostAddress(), address.getHostName());
                                }
                            }

                        } catch (UnknownHostException e) {
                            // An unresolvable domain loses only its routes; its domainResources
                            // entry stays.
                            log.error("Failed to add domain: {}", domain, e);
                            continue;
                        }
                    }
                }

                // Set device local DNS if we have domains to protect
                dnsSetup:
                if (!domainResources.isEmpty()) {
                    // Ensure we have a dummy DNS server address
                    if (config.getDummyDnsServer() != null) {
                        String dummy_dns_server = config.getDummyDnsServer();
                        log.info("Setting SRP DNS IP {}", dummy_dns_server);

                        NetworkSnapshot snapshot;
                        try {
                            // A snapshot failure breaks out of the labelled DNS block, leaving
                            // srp_dns_initiated false while the resource names are still stored
                            // below.
                            snapshot = snapshotProvider.createSnapshot();
                        } catch (NetworkSnapshot.FailedToCreatedNetworkSnapshotException e) {
                            log.error("Failed to create network snapshot for SRP DNS", e);
                            break dnsSetup;
                        }

                        log.info("", snapshot.dhcpInfo.toString());
                        String device_dns_server = snapshot.getDns1();

                        if (device_dns_server != null && !device_dns_server.isEmpty() && !device_dns_server.equals("0.0.0.0")) {
                            // Set the dummy DNS
                            builder.addDnsServer(dummy_dns_server);

                            log.info("Setting DNS secondary server to {}", device_dns_server);
                            // The device's own resolver is added after the dummy one so lookups
                            // still have a real server.
                            builder.addDnsServer(device_dns_server);

                            // Get and set third DNS if supplied
                            String device_dns_third_server = snapshot.getDns2();
                            if (device_dns_third_server != null && !device_dns_third_server.isEmpty() && !device_dns_third_server.equals("0.0.0.0")) {
                                builder.addDnsServer(device_dns_third_server);
                                log.info("Set DNS third server to {}", device_dns_third_server);
                            }

                            synchronized (settings) {
                                // Set true only after the dummy server was added; it gates the
                                // dummy routes below and the DNS branch in handlePacket().
                                settings.putBoolean2("srp_dns_initiated", true);
                            }
                        } else {
                            log.error("Failed to get device DNS 1 for SRP");
                        }
                    }
                }

                synchronized (settings) {
                    // Stored even when empty, replacing any earlier set.
                    settings.putObject("srp_resources_name_set", srpResourceNames);
                }
            }
            break;
            default:
                // Thrown inside runTunnel()'s try, so its general handler logs it and run() counts
                // it as a failed attempt.
                throw new IllegalArgumentException("Unknown srp mode: " + mode.toString());
        }

        // Route the DNS IP and Answer IP
        if (settings.isSrpDnsInitiated()) {
            // Host routes for the dummy DNS server and the answer address pull queries and
            // answer-address traffic into the tunnel.
            builder.addRoute(config.getDummyDnsServer(), 32);
            builder.addRoute(config.getDummyDnsAnswerAddress(), 32);
        }

        // Set captive address
        String captive_vpn_server_ip = (String) config.getConfigurationMap().get("captive_vpn_server_ip");

        if (null == captive_vpn_server_ip)
            captive_vpn_server_ip = "";

        // The interface gets a single /32 address taken from the configuration.
        builder.addAddress(captive_vpn_server_ip, 32);

        ParcelFileDescriptor vpnInterface = null;
        // Establishing the interface and notifying the listener happen together under the
        // vpnService lock.
        synchronized (vpnService) {
            vpnInterface = builder.setSession("")
                    .setConfigureIntent(configureIntent).establish();
            if (listener != null) {
                log.info("Established connection");
                listener.onEstablished(vpnInterface);
            }
        }

        log.info("New interface: {} + ({})", vpnInterface);

        return vpnInterface;
    }

    /**
     * Expects one IPv4 packet from index 0 to the limit and reads fixed offsets for a 20-byte
     * header: protocol at 9, addresses at 12 and 16, ports at 20 and 22. Each path that does not
     * return early ends in sendTcpReset.
     */
    public final void handlePacket(java.nio.ByteBuffer packet, FileOutputStream fos) {
        switch (mode) {
            case Compliance: {
                // Get destination IP for rules evaluation
                String dst_ipAddress = PacketUtils.readIpAddress(packet);

                // A DNS query is a packet to the dummy server whose destination port at offset 22
                // is 53; the flag check keeps this branch off when configure() set no dummy DNS.
                if (settings.isSrpDnsInitiated() && dst_ipAddress.equals(config.getDummyDnsServer()) && packet.getShort(22) == 53) {
                    log.info("Got DNS packet, resolving domain");

                    String dns_query = PacketUtils.readDomainName(packet);

                    RemoteConfig c = config;
                    // An empty name means the query could not be parsed, so the sender gets an
                    // ICMP unreachable instead of an answer.
                    if (dns_query.isEmpty()) {
                        log.info("Failed to get domain from DNS packet");
                        PacketUtils.sendIcmpUnreachable(packet, fos);
                    } else {
                        log.info("Resolved domain is {}", dns_query);

                        // Suffix matching on the lowercased rule: query "mail.example.com" matches
                        // rule "example.com"; the first matching rule is used.
                        List<String> blocking_rules = Lists.newArrayList(Collections2.filter(config.getCaptiveProtectedDomains(), domain -> dns_query.endsWith(domain.toLowerCase())));

                        // Block domain
                        if (!blocking_rules.isEmpty()) {
                            String blocked_rule = blocking_rules.get(0);
                            log.info("DNS packet to domain {}, blocked by rule {} of resource {}", dns_query, blocked_rule, domainResources.get(blocked_rule));
                            // Reports the resource name, the queried domain and the rule that
                            // matched.
                            srpManager.reportResourceBlocked(domainResources.get(blocked_rule), dns_query, blocked_rule);

                            // Write DNS answer back to fake IP response, for UDP only
                            if (packet.get(9) == 17) {
                                // Get IPs and store for creating our dummy packet later
                                int src_ip = packet.getInt(12);
                                // Read before building the reply so they can be written in swapped
                                // order.
                                int dst_ip = packet.getInt(16);

                                // The reply is written field by field in IPv4, UDP, DNS order;
                                // length and checksum fields are patched in afterwards.
                                ByteArrayDataOutput packetBuilder = ByteStreams.newDataOutput();

                                packetBuilder.write(new byte[]{});

                                // Add swapped IPs
                                packetBuilder.writeInt(dst_ip);
                                packetBuilder.writeInt(src_ip);

                                // Add swapped source and destination port
                                int src_dest_port = packet.getShort(20);
                                // getShort sign-extends ports above 32767, but writeShort keeps
                                // the low 16 bits, so they round-trip unchanged.
                                int dst_src_port = packet.getShort(22);

                                packetBuilder.writeShort(dst_src_port);
                                packetBuilder.writeShort(src_dest_port);
                                // Placeholders for UDP length and checksum, filled at offsets 24
                                // and 26 below.
                                packetBuilder.writeInt(0);

                                // Add copied DNS header ID
                                int dns_header_id = packet.getShort(28);
                                packetBuilder.writeShort(dns_header_id);

                                packetBuilder.write(new byte[]{});
                                packetBuilder.write(new byte[]{});
                                packetBuilder.write(new byte[]{});
                                packetBuilder.write(new byte[]{});
                                packetBuilder.write(new byte[]{});

                                // Copy domain name
                                byte[] original = packet.array();
                                // The question starts at 40, after the 12-byte DNS header; each
                                // length-prefixed label is copied whole, so "\3www\7example\3com"
                                // copies 4, then 8, then 4 bytes before reaching the zero
                                // terminator.
                                int query_scan_index = 40;
                                int query_end = packet.limit();
                                while (query_scan_index < query_end && packet.get(query_scan_index) != 0) {
                                    int size = packet.get(query_scan_index) & 0xFF;
                                    // A label reaching the last byte or beyond leaves no room for
                                    // the terminator, so the scan is marked malformed.
                                    if (query_scan_index + size + 1 >= query_end) {
                                        query_scan_index = query_end;
                                        break;
                                    }
                                    packetBuilder.write(Arrays.copyOfRange(original, query_scan_index, query_scan_index + size + 1));
                                    query_scan_index += size + 1;
                                }

                                // Malformed questions get an ICMP unreachable and return before
                                // the TCP reset.
                                if (query_scan_index >= query_end) {
                                    log.info("Malformed domain name in DNS packet");
                                    PacketUtils.sendIcmpUnreachable(packet, fos);
                                    return;
                                }

                                // The zero terminator ends the copied name.
                                packetBuilder.write(packet.get(query_scan_index)); // Write ending 00

                                packetBuilder.write(new byte[]{});
                                packetBuilder.write(new byte[]{});
                                packetBuilder.write(new byte[]{});
                                packetBuilder.write(new byte[]{});
                                packetBuilder.write(new byte[]{});

                                packetBuilder.writeInt(0);

                                packetBuilder.write(new byte[]{});

                                // Write answer address
                                String[] address = c.getDummyDnsAnswerAddress().split("\\.");
                                for (String part : address) {
                                    packetBuilder.write((byte) Short.parseShort(part));
                                }

                                byte[] buffer_array = packetBuilder.toByteArray();
                                // The UDP length excludes the 20-byte IP header and is patched
                                // into offset 24.
                                short buffer_length = (short) buffer_array.length;
                                short udp_length = (short) (buffer_length - 20);

                                // Set packet buffer
                                ByteBuffer buffer = ByteBuffer.allocate(buffer_length).order(ByteOrder.BIG_ENDIAN);
                                buffer.put(buffer_array);
                                buffer.putShort(24, udp_length);

                                // Calculate UDP checksum
                                ByteBuffer checksum_buff = ByteBuffer.allocate(buffer_length + 12).order(ByteOrder.BIG_ENDIAN);
                                checksum_buff.putInt(dst_ip);
                                checksum_buff.putInt(src_ip);
                                checksum_buff.put(new byte[]{0, 17});
                                checksum_buff.putShort(udp_length);
                                checksum_buff.put(Arrays.copyOfRange(buffer.array(), 20, buffer_length));

                                // Set UDP checksum props
                                buffer.putShort(26, PacketUtils.checksum(checksum_buff.array()));

                                // Set IP props
                                buffer.putShort(2, buffer_length); // Overall length
                                buffer.putShort(10, PacketUtils.checksum(Arrays.copyOfRange(buffer.array(), 0, 20)));

                                try {
                                    // The forged reply is written back to the tunnel; a write
                                    // failure is only logged.
                                    fos.write(buffer.array(), 0, buffer_length);
                                } catch (IOException e) {
                                    PacketUtils.LOG.warn("Failed sending DNS answer reply packet", e);
                                }
                            }
                        } else {
                            // Queries to the dummy server that match no rule get an ICMP
                            // unreachable.
                            PacketUtils.sendIcmpUnreachable(packet, fos);
                        }
                    }
                    // Every packet in the DNS branch returns here, skipping the TCP reset.
                    return;
                } else if (!settings.isSrpDnsInitiated() || !dst_ipAddress.equals(config.getDummyDnsAnswerAddress())) {
                    // Read as a big-endian int, the same byte order Subnet uses for its network
                    // value.
                    int dst_ip = packet.getInt(16);

                    // Scans every subnet; with overlapping subnets the first match follows HashMap
                    // order, so which resource is reported is not fixed.
                    List<Subnet> blocking_rules = Lists.newArrayList(Collections2.filter(ipRuleResources.keySet(), subnet -> matchesSubnet(dst_ip, subnet)));

                    // Block domain
                    if (!blocking_rules.isEmpty()) {
                        Subnet blocked_rule = blocking_rules.get(0);
                        Pair<String, String> resourceDetails = ipRuleResources.get(blocked_rule);

                        log.info("Packet to ip {}, blocked by rule to subnet {} of resource ", dst_ipAddress, blocked_rule.cidr, resourceDetails.first);
                        // Reports the resource name, the destination address and the configured
                        // entry or domain behind the rule.
                        srpManager.reportResourceBlocked(resourceDetails.first, dst_ipAddress, resourceDetails.second);
                    }
                } else {
                    // Answer-address traffic is not reported but still gets the TCP reset below.
                    log.info("Packet to DNS Answer IP");
                }
            }
            break;
            case Apps: {
                {
                    // Report the blocked apps once per configured interval
                    SrpController controller = this.srpManager;
                    Set<String> blockedApps = settings.getSrpBlockedApps();
                    // Interval in seconds; -1 disables reporting.
                    long reportInterval = controller.policy.getLongValueOrDefault("apps_srp_report_interval", -1L);
                    if (reportInterval != -1L) {
                        String reportKey;
                        // One app gets its own key; several apps share one key, so their combined
                        // report is throttled together.
                        if (blockedApps.size() == 1) {
                            reportKey = "SRP_REPORTED_".concat(blockedApps.iterator().next());
                        } else {
                            reportKey = "SRP_REPORTED_".concat("MULTIPLE_APPS");
                        }
                        Date lastReport = controller.settings.getDate(reportKey);
                        Date now = new Date();
                        // With an interval of 3600 a new report is sent only after more than
                        // 3,600,000 ms since the stored date, or immediately when no date exists.
                        if (lastReport == null || now.getTime() - lastReport.getTime() > 1000L * reportInterval) {
                            SrpController.LOG.info("Last report date for apps resource {} was on {}, which more than interval {}", reportKey, lastReport,
                                    Long.valueOf(reportInterval));
                            controller.sendNotificationToServer(null, reportKey, blockedApps);
                            // Stored after sending so the next packet within the interval does not
                            // report again.
                            controller.settings.putDate(reportKey, now);
                        }
                    }
                }

                {
                    // Try and kill malware triggered during SRP
                    long time = System.currentTimeMillis();
                    long last_killage;
                    synchronized (settings) {
                        last_killage = settings.getLong("last_srp_driven_malware_killage");
                    }
                    long diff = time - last_killage;
                    // Kill attempts are throttled to at most one per 5 seconds.
                    if (diff > DateUtils.SECOND_IN_MILLIS * 5L) {
                        KillActionFactory alertsManager = this.alertsManager;

                        Predicate<AbstractAppAlert> shouldKill = alert -> alertsManager.shouldKill(alert);
                        // Iterables.filter is lazy, so shouldKill is evaluated again on each
                        // iteration of the result.
                        Iterable<AbstractAppAlert> alerts = Iterables.filter((List) alertsManager.alertStore.getAlerts(), shouldKill);

                        if (alerts.iterator().hasNext()) {
                            // For old android versions we filter alerts for packages currently communicating
                            if (Build.VERSION.SDK_INT < 29) {
                                final List<NetworkTypeDetector.ConnectionEntry> vpnConnections = installedApps.getTcpConnections();

                                Predicate<AbstractAppAlert> isCommunicating = alert -> Iterables.any(vpnConnections, entry -> isSameApp(alert, (NetworkTypeDetector.ConnectionEntry) entry));
                                alerts = Iterables.filter(alerts, isCommunicating);
                            }

                            for (AbstractAppAlert alert : alerts) {
                                log.info("Apps srp driven malware killage for {}", alert.getPackageName());
                                // Each kill action runs on the shared KillMalwareTask executor
                                // rather than on the tunnel thread.
                                this.alertsManager.createKillAction(alert, 1).executeOnExecutor(KillMalwareTask.executor);
                            }
                        }

                        synchronized (settings) {
                            // Updated even when nothing was killed, so the next attempt waits
                            // another 5 seconds.
                            settings.putLong2("last_srp_driven_malware_killage", System.currentTimeMillis());
                        }
                    }
                }
            }
            break;
        }

        // Reached by every Compliance packet outside the DNS branch and by every Apps packet.
        PacketUtils.sendTcpReset(packet, fos);
    }

    /**
     * Returns true when configure() produced an interface, even though the read loop can only end
     * by an exception.
     */
    public final boolean runTunnel() {
        log.info("In run method (mode: {})", mode.toString());
        // Set once the interface is configured
        boolean succeeded = false;

        // Create a new interface using the builder.
        ParcelFileDescriptor vpnInterface = null;
        FileInputStream in = null;
        FileOutputStream fos = null;
        try {
            log.info("get configurations");
            vpnInterface = configure();
            // Set before the streams are opened; a null interface makes getFileDescriptor throw,
            // which the general handler catches, so false is returned.
            succeeded = vpnInterface != null;
            in = new FileInputStream(vpnInterface.getFileDescriptor());
            fos = new FileOutputStream(vpnInterface.getFileDescriptor());
            // One 32767-byte buffer is reused: each read fills from index 0, the limit marks the
            // packet length and clear() resets it for the next read.
            ByteBuffer packet = java.nio.ByteBuffer.allocate(32767);
            while (true) {
                boolean gotDataInLoop = false;

                // Read the outgoing packet from the input stream.
                int length = in.read(packet.array());

                // A read of zero or less counts as idle and leads to the sleep below.
                if (length > 0) {
                    packet.limit(length);
                    handlePacket(packet, fos);
                    packet.clear();
                    gotDataInLoop = true;
                }

                // If we are idle or waiting for the network, sleep for a
                // fraction of time to avoid busy looping.
                if (!gotDataInLoop) {
                    // The sleep also lets an interrupt surface as InterruptedException.
                    Thread.sleep(retryDelayMillis);
                }
            }

        } catch (SocketException e) {
            log.error("Got socket exception", e);

        } catch (InterruptedException e) {
            // Restoring the flag makes run()'s own sleep throw at once, ending the retry loop.
            Thread.currentThread().interrupt();
            log.error("SRP interrupted", e);

        } catch (Exception e) {
            log.error("Got general exception", e);

        } finally {

            // The streams are closed only when an interface exists, and an IOException closing the
            // interface skips their closes.
            if (vpnInterface != null) {
                try {
                    vpnInterface.close();
                    log.info("Closed iface");

                    if (in != null) {
                        in.close();
                    }

                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    log.error("Unable to close interface", e);
                }
            }
        }

        return succeeded;
    }

    @Override
    public void run() {
        // Apps mode stores the app list before any tunnel run, since configure() reads it back
        // from settings; an empty list ends the service without a tunnel.
        if (mode == SrpMode.Apps) {
            Set<String> apps_to_block = srpManager.getAppsToBlock();

            synchronized (settings) {
                settings.putObject("srp_blocked_apps", apps_to_block);
            }

            // Empty apps list, stopping SRP service
            if (apps_to_block.isEmpty()) {
                log.info("No apps to block were found, SRP service will exit");
                return;
            }
        }

        try {
            log.info("About to start running (mode: {})", mode.toString());
            final int MAX_TRIES = 10;
            // A successful run resets tries to 0 and the increment makes it 1, so at most nine
            // further failed runs follow before giving up.
            for (int tries = 0; tries < MAX_TRIES; ++tries) {
                // Reset the counter when the tunnel run reports success.
                if (runTunnel()) {
                    tries = 0;
                }

                // Checked after each run ends, so a mode change stops the restarts.
                if (!srpManager.isCurrentMode(mode)) {
                    // Closing interface, service stopped
                    log.info("SRP stopped and should not return");
                    return;
                }

                // Sleep for a while. This also checks if we got interrupted.
                Thread.sleep(1000);
            }

            log.warn("Failed to connect after {} attempts", MAX_TRIES);
        } catch (InterruptedException | IllegalArgumentException e) {
            // Interruption or an IllegalArgumentException ends the service without further
            // attempts.
            log.error("Failed to connect", e);
        }
    }

    /**
     * Receives the established interface from configure(), called while the vpnService lock is
     * held.
     */
    public interface SrpCallback {
        void onEstablished(ParcelFileDescriptor tunInterface);
    }
}
