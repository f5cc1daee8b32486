package com.lanretro.starmobile.xndc.manager;

import com.lanretro.starmobile.xndc.rule.XNDCRuleSource;
import com.lanretro.starmobile.xndc.rule.XNDCServer;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterDomain;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterIPRange;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterPort;

import java.util.HashSet;
import java.util.Set;

/**
 * Singleton internal data structure to hold the VPN configurations (WSS/SDNS/HTTP).
 */
public class XNDCTrafficRedirectorConfiguration {

    /**
     * Filled lazily by createEmptyConfiguration. The constructor is public, so other instances can
     * exist alongside the shared one.
     */
    public static XNDCTrafficRedirectorConfiguration instance;

    /**
     * Each list has a fixed action number, applied by both its add and set methods: SDNS bypass 4,
     * WSS forward domains and ports 5, WSS bypass domains and IP ranges 6, HTTP proxy bypass 7.
     */
    public Set<XNDCWebFilterDomain> sdnsBypassDomains;
    public Set<XNDCWebFilterDomain> wssForwardDomains;
    public Set<XNDCWebFilterDomain> wssBypassDomains;
    public Set<XNDCWebFilterDomain> httpProxyBypassDomains;
    public Set<XNDCWebFilterIPRange> wssBypassIPRanges;
    public Set<XNDCWebFilterPort> wssForwardPorts;
    /**
     * Server types are forced per list: WSS 5, HTTP proxy 100, WSS DNS 101. SDNS servers instead
     * keep their own type, which must be 1, 2 or 3.
     */
    public Set<XNDCServer> sdnsServers;
    public Set<XNDCServer> wssServers;
    public Set<XNDCServer> wssDnsServers;
    public Set<XNDCServer> httpProxyServers;

    // Controls whether WSS, bypass DNS, HTTP proxy and WSS trace are enabled
    public boolean enableWss = true;
    /**
     * enableWss and enableBypassDNS start true, but clearEnableServers sets them false, so a
     * cleaned instance differs from a fresh one.
     */
    public boolean enableBypassDNS = true;
    public boolean enableHttpProxy = false;
    public boolean enableWssTrace = false;

    // Tamper protection
    public XNDCServer.State tamperProtectionState = XNDCServer.State.Disabled;
    // Trace level of XNDCServer.TraceLevel.TraceDebug
    public int wssTraceLevel = 7;
    /**
     * Empty by default; clearServerConfigurations resets it to empty again.
     */
    public String pacUri = "";

    /**
     * Every set starts empty and non-null, so the getters never return null until a setter is
     * given null.
     */
    public XNDCTrafficRedirectorConfiguration() {
        sdnsBypassDomains = new HashSet<>();
        wssForwardDomains = new HashSet<>();
        wssBypassDomains = new HashSet<>();
        wssBypassIPRanges = new HashSet<>();
        wssForwardPorts = new HashSet<>();
        sdnsServers = new HashSet<>();
        wssServers = new HashSet<>();
        httpProxyServers = new HashSet<>();
        wssDnsServers = new HashSet<>();
        httpProxyBypassDomains = new HashSet<>();
    }

    /**
     * Add items to HTTP proxy servers set
     * @param server XNDCServer instance which includes http proxy server configuration
     * @return true on success, false on failure
     */
    public boolean addHttpProxyServer(XNDCServer server) {
        // Any type the caller set is overwritten with 100. The server is modified in place.
        server.setType(100);
        server.setSource(XNDCRuleSource.PRODUCT);
        return httpProxyServers.add(server);
    }

    /**
     * Add items to SDNS domain list
     * @param domain XNDCWebFilterDomain instance which includes sdns bypass domain configuration
     * @return true on success, false on failure
     */
    public boolean addSdnsBypassDomain(XNDCWebFilterDomain domain) {
        // The domain is changed in place to PRODUCT and action 4. Returns false if an equal domain
        // is already present.
        domain.setSource(XNDCRuleSource.PRODUCT);
        domain.setAction(4);
        return sdnsBypassDomains.add(domain);
    }

    /**
     * Add items to SDNS server set
     * @param server XNDCServer instance which includes sdns server configuration
     * @return true on success, false on failure
     */
    public boolean addSdnsServer(XNDCServer server) {
        // Unlike the other server adders, the type is checked, not overwritten. Any type outside 1
        // to 3 is rejected, leaving both the server and the set unchanged.
        int type = server.getType();
        if (type == 3 || type == 2 || type == 1) {
            server.setSource(XNDCRuleSource.PRODUCT);
            return sdnsServers.add(server);
        } else {
            return false;
        }
    }

    /**
     * Add items to WSS bypass DNS proxy server set
     * @param server XNDCServer instance which includes WSS bypass DNS proxy server configuration.
     * @return true on success, false on failure
     */
    public boolean addWssDnsServer(XNDCServer server) {
        // Any type the caller set is overwritten with 101.
        server.setType(101);
        server.setSource(XNDCRuleSource.PRODUCT);
        return wssDnsServers.add(server);
    }

    /**
     * Add items to WSS server set
     * @param server XNDCServer instance which includes wss server configuration
     * @return true on success, false on failure
     */
    public boolean addWssServer(XNDCServer server) {
        // Any type the caller set is overwritten with 5.
        server.setType(5);
        server.setSource(XNDCRuleSource.PRODUCT);
        return wssServers.add(server);
    }

    /**
     * Add items to WSS Bypass domain list
     * @param domain XNDCWebFilterDomain instance which includes wss bypass domain configuration
     * @return true on success, false on failure
     */
    public boolean addWssBypassDomain(XNDCWebFilterDomain domain) {
        domain.setSource(XNDCRuleSource.PRODUCT);
        domain.setAction(6);
        return wssBypassDomains.add(domain);
    }

    /**
     * Add items to Wss Bypass IP range list
     * @param ipRange XNDCWebFilterIPRange instance includes bypass IP range
     * @return true on success, false on failure
     */
    public boolean addWssBypassIPRange(XNDCWebFilterIPRange ipRange) {
        // Ranges share action 6 with the WSS bypass domains.
        ipRange.setSource(XNDCRuleSource.PRODUCT);
        ipRange.setAction(6);
        return wssBypassIPRanges.add(ipRange);
    }

    /**
     * Add items to HTTP proxy bypass domain set
     * @param domain XNDCWebFilterDomain instance which includes HTTP proxy bypass domain configuration.
     * @return true on success, false on failure
     */
    public boolean addHttpProxyBypassDomain(XNDCWebFilterDomain domain) {
        domain.setSource(XNDCRuleSource.PRODUCT);
        domain.setAction(7);
        return httpProxyBypassDomains.add(domain);
    }

    /**
     * Add items to WSS Forward domain list
     * @param domain XNDCWebFilterDomain instance which includes wss forward domain configuration.
     * @return true on success, false on failure
     */
    public boolean addWssForwardDomain(XNDCWebFilterDomain domain) {
        domain.setSource(XNDCRuleSource.PRODUCT);
        domain.setAction(5);
        return wssForwardDomains.add(domain);
    }

    /**
     * Add items to WSS Forward port list
     * @param port XNDCWebFilterPort instance which includes wss forward port configuration.
     * @return true on success, false on failure
     */
    public boolean addWssForwardPort(XNDCWebFilterPort port) {
        // Ports share action 5 with the WSS forward domains.
        port.setSource(XNDCRuleSource.PRODUCT);
        port.setAction(5);
        return wssForwardPorts.add(port);
    }

    /**
     * Create an empty instance of XNDCTrafficRedirectorConfigurations for first time initialization
     */
    public static synchronized XNDCTrafficRedirectorConfiguration createEmptyConfiguration() {
        if (instance == null) {
            instance = new XNDCTrafficRedirectorConfiguration();
        }
        return instance;
    }

    /**
     * Clean all related WSS/SDNS configurations, including servers, domains, ip range settings and
     * port settings.
     */
    public void cleanAllConfigurations() {
        // 1. Clean domains
        clearDomainConfigurations();
        // 2. Clean ports
        clearPortConfigurations();
        // 3. Clean servers
        clearServerConfigurations();
        // 4. Clean IP ranges
        clearIPRangeConfigurations();
        // 5. Clean all enable bit
        clearEnableServers();
    }

    /**
     * Clean WSS related domain settings, including DNS bypass domains
     */
    public void clearDomainConfigurations() {
        // Each set is emptied in place. If a setter adopted a caller's set, that caller's set is
        // emptied too.
        wssForwardDomains.clear();
        wssBypassDomains.clear();
        httpProxyBypassDomains.clear();
        sdnsBypassDomains.clear();
    }

    /**
     * Sets all four flags false, unlike the field defaults where WSS and bypass DNS start true.
     */
    public void clearEnableServers() {
        enableWss = false;
        enableBypassDNS = false;
        enableHttpProxy = false;
        enableWssTrace = false;
    }

    /**
     * Clean WSS related IP range settings
     */
    public void clearIPRangeConfigurations() {
        wssBypassIPRanges.clear();
    }

    /**
     * Clean WSS related port settings
     */
    public void clearPortConfigurations() {
        wssForwardPorts.clear();
    }

    /**
     * Clean all servers relates to the WSS/SDNS/HTTP service
     */
    public void clearServerConfigurations() {
        sdnsServers.clear();
        wssServers.clear();
        httpProxyServers.clear();
        wssDnsServers.clear();

        // Not servers, but reset here to the same values as the field defaults.
        tamperProtectionState = XNDCServer.State.Disabled;
        wssTraceLevel = 7;
        pacUri = "";
    }

    public boolean getEnableBypassDNS() {
        return enableBypassDNS;
    }

    public boolean getEnableHttpProxy() {
        return enableHttpProxy;
    }

    public boolean getEnableWss() {
        return enableWss;
    }

    public boolean getEnableWssTrace() {
        return enableWssTrace;
    }

    public Set<XNDCWebFilterDomain> getHttpProxyBypassDomains() {
        // This getter and the others below return the live set, so a caller's changes alter this
        // configuration directly.
        return httpProxyBypassDomains;
    }

    /**
     * Get the HTTP proxy server list
     * @return XNDCServer set instance which contains all HTTP proxy server configurations
     */
    public Set<XNDCServer> getHttpProxyServers() {
        return httpProxyServers;
    }

    public String getPacUriString() {
        return pacUri;
    }

    public Set<XNDCWebFilterDomain> getSdnsBypassDomains() {
        return sdnsBypassDomains;
    }

    /**
     * Get the SDNS proxy server list
     * @return XNDCServer set instance which contains all SDNS proxy server configurations
     */
    public Set<XNDCServer> getSdnsServers() {
        return sdnsServers;
    }

    public XNDCServer.State getTamperProtectionState() {
        return tamperProtectionState;
    }

    public Set<XNDCWebFilterDomain> getWssBypassDomains() {
        return wssBypassDomains;
    }

    public Set<XNDCWebFilterIPRange> getWssBypassIPRanges() {
        return wssBypassIPRanges;
    }

    /**
     * Get the WSS DNS proxy server list
     * @return XNDCServer set instance which contains all WSS DNS proxy server configurations
     */
    public Set<XNDCServer> getWssDnsServers() {
        return wssDnsServers;
    }

    public Set<XNDCWebFilterDomain> getWssForwardDomains() {
        return wssForwardDomains;
    }

    public Set<XNDCWebFilterPort> getWssForwardPorts() {
        return wssForwardPorts;
    }

    /**
     * Get the WSS server list
     * @return XNDCServer set instance which contains all WSS server configurations
     */
    public Set<XNDCServer> getWssServers() {
        return wssServers;
    }

    public int getWssTraceLevel() {
        return wssTraceLevel;
    }

    /**
     * Set the enable status for BypassDNS feature
     * @param enable DNS enable status to be set
     */
    public void setEnableBypassDNS(boolean enable) {
        enableBypassDNS = enable;
    }

    /**
     * Set the enable status for HTTP proxy feature
     * @param enable HTTP proxy enable status to be set
     */
    public void setEnableHttpProxy(boolean enable) {
        enableHttpProxy = enable;
    }

    /**
     * Set the enable status for WSS feature
     * @param enable WSS enable status to be set
     */
    public void setEnableWss(boolean enable) {
        enableWss = enable;
    }

    public void setEnableWssTrace(boolean enable) {
        enableWssTrace = enable;
    }

    /**
     * Set the HTTP proxy bypass domain list
     * @param domains domain set to be overwritten
     */
    public void setHttpProxyBypassDomains(Set<XNDCWebFilterDomain> domains) {
        // Each domain is rewritten to PRODUCT and action 7. The caller's set is then adopted, not
        // copied. A null set throws.
        for (XNDCWebFilterDomain domain : domains) {
            domain.setSource(XNDCRuleSource.PRODUCT);
            domain.setAction(7);
        }
        httpProxyBypassDomains = domains;
    }

    /**
     * Set the HTTP proxy server list
     * @param servers server set to be overwritten
     */
    public void setHttpProxyServers(Set<XNDCServer> servers) {
        // Every server's type is forced to 100 before the caller's set is adopted.
        for(XNDCServer server : servers) {
            server.setType(100);
            server.setSource(XNDCRuleSource.PRODUCT);
        }
        httpProxyServers = servers;
    }

    public void setPacUriString(String uri) {
        // Stored as given; null is accepted here and not replaced by the empty default.
        pacUri = uri;
    }

    /**
     * Set the SDNS bypass domain list
     * @param domains domain set to be overwritten
     */
    public void setSdnsBypassDomains(Set<XNDCWebFilterDomain> domains) {
        // Each domain is rewritten to PRODUCT and action 4 before the caller's set is adopted.
        for (XNDCWebFilterDomain domain : domains) {
            domain.setSource(XNDCRuleSource.PRODUCT);
            domain.setAction(4);
        }
        sdnsBypassDomains = domains;
    }

    /**
     * Set the SDNS proxy server list
     * @param servers server set to be overwritten
     */
    public void setSdnsServers(Set<XNDCServer> servers) {
        // Unlike the other setters, this one keeps its own set. It empties that set, then copies
        // in only the servers of type 1, 2 or 3. Other servers are dropped without notice and left
        // unmodified.
        sdnsServers.clear();
        for (XNDCServer server : servers) {
            int type = server.getType();

            // Only accept server types 3, 2 or 1
            if (type == 3 || type == 2 || type == 1) {
                server.setSource(XNDCRuleSource.PRODUCT);
                sdnsServers.add(server);
            }
        }
    }

    public void setTamperProtectionState(XNDCServer.State state) {
        // A null state is ignored, and the current state is kept.
        if (state != null) {
            this.tamperProtectionState = state;
        }
    }

    /**
     * Set the WSS Bypass domain list
     * @param domains domain set to be overwritten
     */
    public void setWssBypassDomains(Set<XNDCWebFilterDomain> domains) {
        // Each domain is rewritten to PRODUCT and action 6 before the caller's set is adopted.
        for (XNDCWebFilterDomain domain : domains) {
            domain.setSource(XNDCRuleSource.PRODUCT);
            domain.setAction(6);
        }
        wssBypassDomains = domains;
    }

    /**
     * Set the WSS Bypass IP range list
     * @param ipRanges ip range set to be overwritten
     */
    public void setWssBypassIPRanges(Set<XNDCWebFilterIPRange> ipRanges) {
        // Each range is rewritten to PRODUCT and action 6 before the caller's set is adopted.
        for (XNDCWebFilterIPRange ipRange : ipRanges) {
            ipRange.setSource(XNDCRuleSource.PRODUCT);
            ipRange.setAction(6);
        }
        wssBypassIPRanges = ipRanges;
    }

    /**
     * Set the WSS DNS proxy server list
     * @param servers server set to be overwritten
     */
    public void setWssDnsServers(Set<XNDCServer> servers) {
        // Every server's type is forced to 101 before the caller's set is adopted.
        for (XNDCServer server : servers) {
            server.setType(101);
            server.setSource(XNDCRuleSource.PRODUCT);
        }
        wssDnsServers = servers;
    }

    /**
     * Set the WSS Forward domain list
     * @param domains domain set to be overwritten
     */
    public void setWssForwardDomains(Set<XNDCWebFilterDomain> domains) {
        // Each domain is rewritten to PRODUCT and action 5 before the caller's set is adopted.
        for (XNDCWebFilterDomain domain : domains) {
            domain.setSource(XNDCRuleSource.PRODUCT);
            domain.setAction(5);
        }
        wssForwardDomains = domains;
    }

    /**
     * Set the WSS forward port list
     * @param ports port set to be overwritten
     */
    public void setWssForwardPorts(Set<XNDCWebFilterPort> ports) {
        // Each port is rewritten to PRODUCT and action 5 before the caller's set is adopted.
        for (XNDCWebFilterPort port : ports) {
            port.setSource(XNDCRuleSource.PRODUCT);
            port.setAction(5);
        }
        wssForwardPorts = ports;
    }

    /**
     * Set the WSS server list
     * @param servers server set to be overwritten
     */
    public void setWssServers(Set<XNDCServer> servers) {
        // Every server's type is forced to 5 before the caller's set is adopted.
        for (XNDCServer server : servers) {
            server.setType(5);
            server.setSource(XNDCRuleSource.PRODUCT);
        }
        wssServers = servers;
    }

    public void setWssTraceLevel(int level) {
        // No range check; any int is stored. clearServerConfigurations puts it back to 7.
        wssTraceLevel = level;
    }
}
