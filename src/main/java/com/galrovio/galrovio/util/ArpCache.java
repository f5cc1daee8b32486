package com.galrovio.galrovio.util;

import android.os.Build;

import app.core.DeviceDiagnostics;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *
 * This class is responsible for parsing and caching the contents of the arp table and then
 * exporting through a simple interface.
 */
public class ArpCache implements Serializable {

    /* Stores the arp table */
    public HashMap<String, List<String>> arpTable = new LinkedHashMap<String, List<String>>();
    /**
     * Lines that failed to parse and exception messages. A single entry makes lookup return null
     * for every IP.
     */
    public List<String> errors = new LinkedList<String>();

    /* Source file and validation patterns */
    public static final String ARP_CACHE = "/proc/net/arp";
    /**
     * matches() must cover the whole string. '.' is any character, so six colon-separated groups
     * of one or two characters pass, e.g. "b1:77:68:66:61:72" or "0:1:2:3:4:5".
     */
    public static final String MAC_ADDRESS_REGEX = "..?:..?:..?:..?:..?:..?";
    public static final String IP_REGEX = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";

    /**
     * Construct a new ArpCache object
     */
    public ArpCache() {
        // Load values from the arp cache table
        String line = null;
        try (BufferedReader br = new BufferedReader(new FileReader(ARP_CACHE))) {
            // Read the Arp Cache line by line
            while ((line = br.readLine()) != null) {
                // Skips the header row and blank lines so they are not counted as errors.
                if (line.contains("IP address") || line.trim().isEmpty()) {
                    continue;
                }

                // IP Address       HW type     Flags       HW address            Mask     Device
                // 10.20.21.1       0x1         0x2         b1:77:68:66:61:72     *        em1
                String[] splitted = line.split(" +");
                // Fields are separated by runs of spaces, with the IP in field 0 and the HW
                // address in field 3. Rows with fewer than four fields become errors.
                if (splitted.length >= 4 && splitted[0] != null && splitted[3] != null) {
                    String ip = splitted[0];
                    String mac = splitted[3];

                    boolean matchesMac = mac.matches(MAC_ADDRESS_REGEX);
                    boolean matchesIp = ip.matches(IP_REGEX);

                    if (!matchesMac || !matchesIp) {
                        errors.add(line);
                        continue;
                    } else {
                        // MACs are stored only in normalized form.
                        add(ip, DeviceDiagnostics.normalizeMacAddress(mac));
                    }
                } else {
                    errors.add(line);
                }
            }
        } catch (Exception e) {
            // From Android 10 (Q) a missing /proc/net/arp is not counted as an error, leaving an
            // empty, error-free table. Any other exception, or any exception on older versions,
            // records the message and the line being read.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) || (!(e instanceof FileNotFoundException))) {
                errors.add(e.getMessage());
                if (line != null) {
                    errors.add(line);
                }
            }
        }
    }

    /**
     * Add an IP + MAC address pair to the cache
     */
    private void add(String ip, String mac) {
        // One IP can map to several MACs. Both IP order and per-IP MAC order follow the file.
        if (!arpTable.containsKey(ip)) {
            arpTable.put(ip, new LinkedList<String>());
        }
        arpTable.get(ip).add(mac);
    }

    /**
     * Return the HashMap that houses the internal ARP table
     */
    public HashMap<String, List<String>> getArpTable() {
        // This is the live map, so changes made through it affect lookup and reverse.
        return arpTable;
    }

    /**
     * Return the list of errors
     */
    public List<String> getErrors() {
        return errors;
    }

    /**
     * Look up the MAC addresses of an IP address
     *
     * @param ip IP address
     * @return the MAC addresses, or null if the IP is null, unknown, or the table had errors
     */
    public List<String> lookup(String ip) {
        // Any parse error disables every lookup, not only the lookup for the bad line.
        if (ip == null || !errors.isEmpty()) {
            return null;
        }
        return arpTable.get(ip);
    }

    /**
     * Create a reversed arp table that's mac -> ip instead of ip -> mac.
     */
    public HashMap<String, List<String>> reverse() {
        HashMap<String, List<String>> reversed = new HashMap<>();

        for (Map.Entry<String, List<String>> item : getArpTable().entrySet()) {
            for (String value : item.getValue()) {
                if (!reversed.containsKey(value)) {
                    reversed.put(value, new LinkedList<String>());
                }

                reversed.get(value).add(item.getKey());
            }
        }

        return reversed;
    }

    /**
     * Keeps the given map and list themselves, so later changes to them show here.
     */
    public ArpCache(HashMap<String, List<String>> arpTable, List<String> errors) {
        this.arpTable = arpTable;
        this.errors = errors;
    }
}
