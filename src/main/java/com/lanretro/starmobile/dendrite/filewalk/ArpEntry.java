package com.lanretro.starmobile.dendrite.filewalk;

/**
 * One entry of the kernel ARP table (/proc/net/arp), filled by NetworkUtils2.readArpEntry.
 */
public class ArpEntry {
    public String flags;
    public String macAddress;
    public boolean permanent = false;
    public boolean arpTableEmpty = false;

    public static void setMacAddress(ArpEntry arpEntry, String macAddress) {
        arpEntry.macAddress = macAddress;
    }

    /**
     * @return the MAC address of the entry, or null when none was found.
     */
    public String getHardwareAddress() {
        return macAddress;
    }

    public boolean isPermanent() {
        return permanent;
    }

    public boolean isArpTableEmpty() {
        return arpTableEmpty;
    }
}
