package com.lanretro.starmobile.xndc.rule;

import android.content.Context;

import com.lanretro.starmobile.xndc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Common Web&DNS Cloud server definition
 */
public class XNDCServer {
    /**
     * The domain of the server.
     */
    public String domain = "";

    /**
     * The IP address list of the server.
     */
    public List<String> ipAddresses = new ArrayList<>();

    /**
     * The port of the server.
     */
    public int port = 0;

    /**
     * The type of the server.
     */
    public int type;

    /**
     * The additional info of the server.
     */
    public String info = "";

    /**
     * The source of this server defined in {@link XNDCRuleSource}.
     */
    public XNDCRuleSource source = XNDCRuleSource.PRODUCT;

    /* Server type definition */
    public static final int HTTP_PROXY = 100;
    /**
     * Type values are not contiguous. 4 is unused, and HTTP_PROXY and WSS_DNS sit at 100 and 101.
     */
    public static final int DNS_OVER_UDP = 1;
    public static final int DNS_OVER_TLS = 2;
    public static final int DNS_OVER_HTTPS = 3;
    public static final int WSS_DNS = 101;
    public static final int WSS = 5;
    public static final int WEBPULSE = 7;
    public static final int STARPULSE = 6;
    public static final int SRP = 9;
    public static final int SPLIT = 8;

    /* Server type str<--->int mapping definition */
    public static final HashMap<String, Integer> ServerStrToIntMap = new HashMap<>();
    public static final HashMap<Integer, String> ServerIntToStrMap = new HashMap<>();

    static {
        ServerStrToIntMap.put("HTTP PROXY", HTTP_PROXY);
        ServerStrToIntMap.put("WSS DNS", WSS_DNS);
        ServerStrToIntMap.put("DNS OVER UDP", DNS_OVER_UDP);
        ServerStrToIntMap.put("DNS OVER TLS", DNS_OVER_TLS);
        ServerStrToIntMap.put("DNS OVER HTTPS", DNS_OVER_HTTPS);
        ServerStrToIntMap.put("WSS", WSS);
        ServerStrToIntMap.put("STARPULSE", STARPULSE);
        ServerStrToIntMap.put("WEBPULSE", WEBPULSE);
        // "SRP" is mapped to the SRP constant
        ServerStrToIntMap.put("SRP", SRP);

        ServerIntToStrMap.put(HTTP_PROXY, "HTTP PROXY");
        ServerIntToStrMap.put(WSS_DNS, "WSS DNS");
        ServerIntToStrMap.put(DNS_OVER_UDP, "DNS OVER UDP");
        ServerIntToStrMap.put(DNS_OVER_TLS, "DNS OVER TLS");
        ServerIntToStrMap.put(DNS_OVER_HTTPS, "DNS OVER HTTPS");
        ServerIntToStrMap.put(WSS, "WSS");
        ServerIntToStrMap.put(STARPULSE, "STARPULSE");
        ServerIntToStrMap.put(WEBPULSE, "WEBPULSE");
        ServerIntToStrMap.put(SRP, "SRP");
    }

    /**
     * Enum class which represents the status of the client.
     */
    public enum Status {
        /**
         * index is an explicit code, not the ordinal. Codes from 100 up form a separate group
         * after 15.
         */
        NotConnected(0, "Not Connected"),
        Initializing(1, "Initializing"),
        Connecting	(2, "Connecting"),
        Connected	(3, "Connected"),
        PassiveMode	(4, "Passive Mode"),
        PassiveNoNetwork(5, "Passive No Network"),
        PassiveByAdmin(6, "Passive By Admin"),
        PassiveTampering(7, "Passive Tampering"),
        FailureModeOpen(8, "Failure Mode Open"),
        FailureModeClosed(9, "Failure Mode Closed"),
        DisabledByUser(10, "Disabled By User"),
        TunnelFailed	(11, "Tunnel Failed"),
        NoLocalSvc(12, "No Local Svc"),
        DeniedInvalidConfig (13, "Denied Invalid Config"),
        DeniedByAdmin(14, "Denied By Admin"),
        DeniedByCTC(15, "Denied By CTC"),

        ConnectionFailed(100, "Connection Failed"),
        ConnectionTimeout (101, "Connection Timeout" ),
        LicenseInvalid(102, "License Invalid");

        public int index;
        /**
         * This field is separate from Enum.name(). PassiveMode.name is "Passive Mode", while
         * PassiveMode.name() returns "PassiveMode".
         */
        public String  name;

        Status(int index, String name) {
            this.index = index;
            this.name = name;
        }
    }

    /**
     * Enum class which represents the state of the client.
     */
    public enum State {
        /**
         * Client state is disabled.
         */
        Disabled(83, "Disabled"),

        /**
         * Client state is enabled.
         */
        Enabled(17, "Enabled"),

        /**
         * Client state is sticky disabled.
         */
        StickyDisabled(105, "Sticky Disabled");

        /**
         * index is an explicit code, not the ordinal, so use getIndex when converting a state to a
         * number.
         */
        public int index;
        public String name;

        State(int index, String name) {
            this.index = index;
            this.name = name;
        }

        public int getIndex() {
            return this.index;
        }
    }

    /**
     * Enum class which describes possible indexes for client trace level.
     */
    public enum TraceLevel {
        /**
         * No explicit values are given, so the ordinal is the level index: 0 for TraceEmerg up to
         * 7 for TraceDebug. Reordering or inserting an entry shifts every later index.
         */
        TraceEmerg,
        TraceAlert,
        TraceCrit,
        TraceErr,
        TraceWarn,
        TraceNotice,
        TraceInfo,
        TraceDebug
    }

    /**
     * The type is not part of the string. It stays 0 until setType is called, and source stays
     * PRODUCT.
     */
    public XNDCServer(String serverConfig) {
        /* Configured server string format:
         * host;ip;port;addition info
         * 1. host field: the domain of the server.
         * 2. ip field: could be empty, or a comma-separated IP address list.
         * 3. port field: could be empty, then the port stays 0.
         * 4. addition info field: could be empty or denote some additional config info.
         * Strings with fewer than four fields are ignored.
         */
        String[] serverArray  = serverConfig.split(";");
        int len = serverArray.length;
        if (len >= 4) {
            this.domain = serverArray[0];

            if (!serverArray[1].isEmpty()) {
                List<String> ipAddressList = new ArrayList<>();
                // An empty item between commas is kept. "a,,b" gives three addresses, the middle
                // one empty.
                String[] ipArray = serverArray[1].split(",");
                int ipArrayLen = ipArray.length;
                for (int index = 0; index < ipArrayLen; index++) {
                    ipAddressList.add(ipArray[index]);
                }
                this.ipAddresses = ipAddressList;
            }

            if (!serverArray[2].isEmpty()) {
                // A non-numeric port throws NumberFormatException.
                this.port = Integer.parseInt(serverArray[2]);
            }

            if (!serverArray[3].isEmpty()) {
                this.info = serverArray[3];
            }
        }
    }

    public XNDCServer(String domain, int type) {
        if (type == DNS_OVER_HTTPS) {
            this.info = domain;
            if (domain.contains("://"))
                domain = domain.split("://")[1];
            String[] result = domain.split("/");
            domain = result[0];
        }

        this.domain = domain;
        // For DNS over UDP or TLS, the domain string itself is used as the server address.
        if (type == DNS_OVER_UDP || type == DNS_OVER_TLS) {
            this.ipAddresses.add(this.domain);
        }
        this.type = type;
    }

    public void addIpAddresses(String ipAddress)
    {
        this.ipAddresses.add(ipAddress);
    }

    public String getDomain() {
        return this.domain;
    }

    public String getInfo() {
        return this.info;
    }

    public List<String> getIpAddresses(Context context) {
        // For servers other than plain DNS over UDP/TLS, resolve the domain and prefer the resolved addresses.
        if (type != DNS_OVER_UDP && type != DNS_OVER_TLS) {
            // Resolution runs on every call. It replaces the stored list only when it returns at
            // least one address; otherwise the previous list, possibly empty, is returned.
            if (!domain.isEmpty()) {
                List<String> resolveResult = CommonUtils.getHostbyName(context, domain);
                if (resolveResult.size() > 0)
                    this.ipAddresses = resolveResult;
            }
        }
        // This is the stored list itself, so changes made by the caller change the server.
        return this.ipAddresses;
    }

    public int getPort() {
        return this.port;
    }

    /**
     * Get the server in the form of the rule.
     * @return The server in the form of the rule.
     */
    public XNDCRule getRule() {
        XNDCRule xndcRule = new XNDCRule();
        String dst = "";
        String ip = "";

        dst = this.domain;
        // Combine all IPs into the ip field.
        for (int i = 0; i < this.ipAddresses.size(); i++) {
            if (i == 0) {
                ip = this.ipAddresses.get(i);
            } else {
                ip = ip + "," + this.ipAddresses.get(i);
            }
        }
        String val = dst + ";" + ip + ";"
                + Integer.toString(this.port) + ";" + this.info;
        // With empty info the value would end in ";", and XNDCServer(String) would drop that empty
        // field and ignore the whole string. The extra ";f" keeps at least four fields, and info
        // still reads back as empty.
        if (this.info.length() == 0)
            val = val + ";f";

        xndcRule.setValue(val);
        xndcRule.setType(XNDCRuleType.SERVER);
        xndcRule.setAction(this.type);
        xndcRule.setSource(this.source);
        return xndcRule;
    }

    public XNDCRuleSource getSource() { return source; }

    public int getType() {
        return this.type;
    }

    public void setDomain(String domain) { this.domain = domain; }

    public void setInfo(String info) { this.info = info; }

    public void setIpAddresses(List<String> ipAddresses) { this.ipAddresses = ipAddresses; }

    public void setPort(int port) { this.port = port; }

    public void setSource(XNDCRuleSource source) { this.source = source; }

    public void setType(int type) { this.type = type; }
}
