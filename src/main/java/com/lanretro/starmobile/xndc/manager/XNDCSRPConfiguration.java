package com.lanretro.starmobile.xndc.manager;

import com.lanretro.starmobile.xndc.rule.XNDCRuleSource;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterDomain;

import java.util.HashSet;
import java.util.Set;

/**
 * Singleton internal data structure to hold the SRP configurations.
 */
public class XNDCSRPConfiguration {

    public Set<XNDCWebFilterDomain> srpDisableDomains;
    /**
     * Filled lazily by createEmptyConfiguration. The constructor is public, so other instances can
     * exist alongside the shared one.
     */
    public static XNDCSRPConfiguration instance;
    /**
     * Starts true, but cleanAllConfigurations sets it false, so a cleaned instance differs from a
     * fresh one.
     */
    public boolean enableSrp = true;

    public XNDCSRPConfiguration() {
        srpDisableDomains = new HashSet<>();
    }

    /**
     * Add domain item to SRP disable domain list
     * @param domain XNDCWebFilterDomain instance to be added
     */
    public boolean addSrpDisableDomain(XNDCWebFilterDomain domain) {
        // The domain is changed in place to source PRODUCT and action 8, overriding the caller's
        // values. Returns false if an equal domain is already in the set.
        domain.setSource(XNDCRuleSource.PRODUCT);
        domain.setAction(8);
        return srpDisableDomains.add(domain);
    }

    /**
     * Create an empty instance of XNDCSRPConfigurations for first time initialization
     */
    public static synchronized XNDCSRPConfiguration createEmptyConfiguration() {
        if (instance == null) {
            instance = new XNDCSRPConfiguration();
        }
        return instance;
    }

    /**
     * Clean all SRP configurations, including domains and enable bits
     */
    public void cleanAllConfigurations() {
        // 1. Clean domains
        clearDomainConfigurations();
        // 2. Clean enable bit
        enableSrp = false;
    }

    /**
     * Clean all domains related to SRP features
     */
    public void clearDomainConfigurations() {
        // Empties the set in place. After setSrpDisableDomains, that set is the caller's own.
        srpDisableDomains.clear();
    }

    public boolean getEnableSRP() {
        return enableSrp;
    }

    public Set<XNDCWebFilterDomain> getSrpDisableDomains() {
        // Returns the live set, so changes by the caller affect this configuration.
        return srpDisableDomains;
    }

    /**
     * Set the enable status for SRP feature
     * @param enable enable status to be set
     */
    public void setEnableSrp(boolean enable) {
        enableSrp = enable;
    }

    /**
     * Set the list of SRP disabled domains
     * @param domains domain set to be overwritten
     */
    public void setSrpDisableDomains(Set<XNDCWebFilterDomain> domains) {
        // Each domain is rewritten to PRODUCT and action 8. The caller's set is then adopted
        // itself, not copied. A null set throws.
        for (XNDCWebFilterDomain domain : domains) {
            domain.setSource(XNDCRuleSource.PRODUCT);
            domain.setAction(8);
        }
        srpDisableDomains = domains;
    }
}
