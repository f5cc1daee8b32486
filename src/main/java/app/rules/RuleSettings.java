/*
 * Builds and caches the host, port, IP-range and URL rule sets for one appId, using raw values
 * read from ConfigStore. getHostPorts and getPorts load their caches on first use and build a new
 * array on every call. loadIpRanges and loadUrls are what fill the range and URL sets. loadUrls
 * filters allow and block rules by source, so CUSTOMER block rules override SHASTA and PRODUCT
 * allow rules. The enabled flag, device id and max count are read from the store on every call.
 */
package app.rules;

import android.content.Context;

import com.lanretro.starmobile.common.utils.DeviceProxy;
import com.lanretro.starmobile.xndc.rule.XNDCRuleSource;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Rule sets are cached per appId and filled from the store lazily or by loadIpRanges and
 * loadUrls.
 */
public class RuleSettings  implements Serializable {

  public Set<String> tcpCategories;
  public Set<String> allowedDomains;
  public Set<String> blockedDomains;
  public Set<String> udpCategories;
  /**
   * Holds raw "first,second" entries, which loadIpRanges splits into ipv6Ranges or ipv4Ranges
   * depending on whether the first part contains ':'.
   */
  public Set<String> ipRangeRules;
  public Set<String> ipv6Ranges;
  public Set<String> ipv4Ranges;
  public Set<String> ignoredDomains;
  /**
   * loadUrls collects blocked URLs in urlAll and allowed ones in urlExcept.
   */
  public Set<String> urlAll;
  public Set<String> urlExcept;
  /**
   * These are the caches for getHostPorts and getPorts. An empty set counts as not loaded, so an
   * empty store result is fetched again on every call.
   */
  public Set<String> hostPortEntries;
  public Set<String> portEntries;
  public Set<String> monitoredDomains;
  public ConfigStore configStore;
  public String appId;

  /**
   * Pairs whose first part contains ':' are kept when ipv6 is true, the others when it is false;
   * e.g. "fe80::1,fe80::2" adds both addresses. Array order follows the HashSet, so it is unspecified.
   */
  public String[] getHostPorts(boolean ipv6) {
    String[] hosts = null;
    if (hostPortEntries.size() == 0) {
      hostPortEntries = configStore.getValuesByAction(appId, 6, 6);
    }

    // Entries are comma-separated pairs; IPv6 addresses contain ':'
    Set<String> uniqueHosts = new HashSet<>();
    for (String entry: hostPortEntries) {

      String[] s = entry.split(",");
      if (s.length == 2) {
        if (s[0].contains(":") == ipv6) {
          uniqueHosts.add(s[0]);
          uniqueHosts.add(s[1]);
        }
      }
    }
    int idx = 0;
    hosts = new String[uniqueHosts.size()];
    for (String s : uniqueHosts) {
      hosts[idx++] = s;
    }
    return hosts;
  }

  /**
   * Every set the methods read starts out empty and non-null, and nothing is fetched from the
   * store until a getter or loader runs.
   */
  public RuleSettings(String key, ConfigStore store) {
    this.configStore = store;
    this.appId = key;

    allowedDomains = new HashSet<>();
    udpCategories = new HashSet<>();
    blockedDomains = new HashSet<>();
    urlAll = new HashSet<>();
    urlExcept = new HashSet<>();
    ipRangeRules = new HashSet<>();
    ipv6Ranges = new HashSet<>();
    ipv4Ranges = new HashSet<>();
    ignoredDomains = new HashSet<>();
    monitoredDomains = new HashSet<>();
    hostPortEntries = new HashSet<>();
    portEntries = new HashSet<>();
  }

  public int getEnabledState() {
    // The stored value is unboxed to boolean, so it must be a Boolean. true maps to 1 and false to
    // 0.
    boolean enabled = (boolean) configStore.getConfig(appId, 35);
    return (enabled) ? 1 : 0;
  }

  /**
   * Returns the stored id. If none is stored, it gets one from DeviceProxy and persists it. The
   * new id is returned only when setConfig reports 1; otherwise the null or empty stored value is
   * returned and the next call tries again.
   */
  public String getDeviceId(Context context) {
    String deviceId = (String) configStore.getConfig(appId, 23);
    if (deviceId == null || deviceId.isEmpty()) {
      String newId = DeviceProxy.getDeviceID(context);
      int ret =  configStore.setConfig(appId, 23, newId);
      if (ret == 1)
        deviceId = newId;
    }
    return deviceId;
  }
  /**
   * Reads "host:port" entries and compares the host case-insensitively; e.g. entry
   * "Example.com:443" with host "example.com" yields {443}. Duplicate ports collapse and order is
   * unspecified. A non-numeric port makes Integer.parseInt throw NumberFormatException.
   */
  public int[] getPorts(String host) {
    int[] ports = null;
    if (portEntries.size() == 0) {
      portEntries = configStore.getValuesByAction(appId, 9, 5);
    }
    Set<Integer> uniquePorts = new HashSet<>();
    for (String entry: portEntries) {
      String[] portAndHost = entry.split(":");
      if (portAndHost.length >= 2 && portAndHost[0].equalsIgnoreCase(host)) {
        int port = Integer.parseInt(portAndHost[1]);
        uniquePorts.add(port);
      }
    }
    int idx = 0;
    ports = new int[uniquePorts.size()];
    for (int port:uniquePorts) {
      ports[idx++] = port;
    }
    return ports;
  }

  public final void loadIpRanges() {
    ipRangeRules = configStore.getValuesByAction(appId, 6, 1);
    for (String entry: ipRangeRules) {
      String[] s = entry.split(",");

      if (s.length == 2) {
        if (s[0].contains(":"))  {
        ipv6Ranges.add(s[0]);
        ipv6Ranges.add(s[1]);
        } else {
          ipv4Ranges.add(s[0]);
          ipv4Ranges.add(s[1]);
        }
      }
    }
  }

  /**
   * Allowed results collect in urlExcept and blocked ones in urlAll; neither set is cleared
   * first.
   */
  public final void loadUrls() {
    // urlAll is reassigned here from the store, so only urlExcept keeps results from earlier
    // calls.
    urlAll = configStore.getValuesByAction(appId, 0, 0);
    // rulesToValidate starts with the CUSTOMER allow rules, which no block removes. It ends up as
    // the allowed rules that decide which block entries survive.
    Set<String> rulesToValidate = configStore.getValuesBySource(appId, 0, 1, XNDCRuleSource.CUSTOMER.getIdx());
    Set<String> customerRules = configStore.getValuesBySource(appId, 0, 1, XNDCRuleSource.PRODUCT.getIdx());
    Set<String> shastaRules = configStore.getValuesBySource(appId, 0, 1, XNDCRuleSource.SHASTA.getIdx());

    // CUSTOMER block rules override SHASTA and PRODUCT allow rules, and any allow entry that
    // contains one of them is dropped.
    Set<String> customerRulesBlock = configStore.getValuesBySource(appId, 0, 0, XNDCRuleSource.CUSTOMER.getIdx());

    configStore.getValuesBySource(appId, 0, 0, XNDCRuleSource.PRODUCT.getIdx());
    Set<String> shastaRulesBlock = configStore.getValuesBySource(appId, 0, 0, XNDCRuleSource.SHASTA.getIdx());
    Set<String> shastaAllowEntries = configStore.getAllValues(appId, 1, XNDCRuleSource.CUSTOMER);
    Set<String> customerAllowEntries = configStore.getAllValues(appId, 1, XNDCRuleSource.PRODUCT);
    Set<String> systemAllowEntries = configStore.getAllValues(appId, 1, XNDCRuleSource.SHASTA);
    Set<String> shastaBlockEntries = configStore.getAllValues(appId, 0, XNDCRuleSource.CUSTOMER);
    Set<String> customerBlockEntries = configStore.getAllValues(appId, 0, XNDCRuleSource.PRODUCT);
    Set<String> systemBlockEntries = configStore.getAllValues(appId, 0, XNDCRuleSource.SHASTA);

    // Allow rules of a source are dropped when a higher-priority source blocks them
    for (String s: shastaRules) {
      if (!customerRulesBlock.contains(s)) {
        rulesToValidate.add(s);
      }
    }

    // Membership is an exact string match: PRODUCT allow rule "example.com" is kept only if
    // neither block set holds exactly "example.com".
    for (String s: customerRules) {
      if (!(customerRulesBlock.contains(s) || shastaRulesBlock.contains(s))) {
        rulesToValidate.add(s);
      }
    }


    if (rulesToValidate.size() > 0) {
      urlExcept.addAll(rulesToValidate);
    }

    // Block entries are kept only when no allowed rule matches them
    for (String block: systemBlockEntries) {
      boolean found = false;
      for (String allow: rulesToValidate) {
        if (block.contains(allow)) {
          found = true;
          break;
        }
      }
      if (!found) {
        shastaBlockEntries.add(block);
      }
    }

    for (String block: customerBlockEntries) {
      boolean found = false;
      for (String allow: rulesToValidate) {
        if (block.contains(allow)) {
          found = true; break;
        }
      }
      // A PRODUCT block entry is also dropped when any SHASTA allow rule is a substring of it,
      // even one a CUSTOMER block kept out of rulesToValidate.
      if (!found) {
        found = false;
        for (String allow: shastaRules) {
          if (block.contains(allow)) {
            found = true; break;
          }
        }
      }
      if (!found) {
        shastaBlockEntries.add(block);
      }
    }

    if (shastaBlockEntries.size() > 0) {
      urlAll.addAll(shastaBlockEntries);
    }

    // Allow entries are kept only when no blocking rule matches them
    for (Iterator<String> it = shastaAllowEntries.iterator(); it.hasNext(); ) {
      String entry = it.next();
      boolean found = false;
      for (String block: customerRulesBlock) {
        if (entry.contains(block)) {
          found = true; break;
        }
      }
      if (found) {
        it.remove();
      }
    }

    // Here the block rule must be a substring of the entry, the reverse of the block pass: entry
    // "ads.example.com" is removed by block "example.com". An entry equal to a kept block entry is
    // skipped too.
    for (String entry: systemAllowEntries) {
      boolean found = false;
      for (String block: customerRulesBlock) {
        if (entry.contains(block)) {
          found = true; break;
        }
      }

      if (!found && !shastaBlockEntries.contains(entry)) {
        shastaAllowEntries.add(entry);
      }
    }

    for (String entry: customerAllowEntries) {
      boolean found = false;
      for (String block: customerRulesBlock) {
        if (entry.contains(block)) {
          found = true; break;
        }
      }

      if (!found) {
        found = false;
        for (String block: shastaRulesBlock) {
          if (entry.contains(block)) {
            found = true; break;
          }
        }
      }

      if (!found) {
        // A PRODUCT allow entry is also left out when it exactly equals a kept block entry or a
        // SHASTA block rule.
        if (!shastaBlockEntries.contains(entry) && !shastaRulesBlock.contains(entry)) {
          shastaAllowEntries.add(entry);
        }
      }
    }

    if (shastaAllowEntries.size() > 0) {
      urlExcept.addAll(shastaAllowEntries);
    }

  }

  /**
   * The stored value is unboxed through the int cast, so it must be an Integer. It is read from
   * the store on every call.
   */
  public int getMaxCount() {
    return (int)configStore.getConfig(this.appId, 36);
  }

}
