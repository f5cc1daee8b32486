/*
 * Keeps an in-memory set of uppercased OUI prefixes. The set is filled at construction from a
 * zipped text resource and can be extended from a serialized AccessPointConfig. getInstance lazily
 * creates one shared instance under a class lock. After that, containsEntry answers lookups
 * against the set, and clearEntries empties it until addFromBytes refills it.
 */
package com.lanretro.starmobile.accesspoint.network;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.AccessPointConfig;
import com.lanretro.starmobile.accesspoint.wifi.detection.PineappleDetector;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class OuiReputationCache {
    public String ouiFileName = "standard_oui";
    public String ouiTextName = this.ouiFileName + ".txt";
    public String reputationName = "ap_reputation";
    public String ouiZipPath = "/META-INF/OUI/" + this.ouiFileName + ".zip";
    public Set<String> entries;
    public static OuiReputationCache instance;

    private void initialize() {
        loadFromZip();
    }
    public static OuiReputationCache getInstance() {
        synchronized (OuiReputationCache.class) {
            if (instance == null) {
                instance = new OuiReputationCache();
            }
        }
        return instance;
    }

    public OuiReputationCache() {
        entries = new HashSet<String>();
        initialize();
    }

    private void loadFromZip() {
        InputStream fileStream = null;
        ZipInputStream zipInputStream = null;
        ZipEntry entry = null;
        try {
            // The resource is looked up through PineappleDetector's class. When it is absent, the
            // set stays empty and nothing is logged.
            fileStream = PineappleDetector.class.getResourceAsStream(ouiZipPath);
            if (fileStream != null) {
                zipInputStream = new ZipInputStream(fileStream);
                // Only the first zip entry is read, and only when its name equals ouiTextName; any
                // other layout leaves the set empty.
                entry = zipInputStream.getNextEntry();
                if (entry != null) {
                    if (entry.getName().equals(ouiTextName)) {
                        BufferedReader oui = new BufferedReader(new InputStreamReader(zipInputStream));
                        String line;
                        while ((line = oui.readLine()) != null) {
                            // Lines are trimmed and uppercased, as containsEntry uppercases
                            // its argument before the lookup.
                            entries.add(line.trim().toUpperCase());
                        }
                    }
                }
            }
        } catch (IOException e) {
            Logxx.e("Fail to write %s to local dir %s!", ouiZipPath, reputationName);
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.closeEntry();
                } catch (IOException e) {
                    Logxx.e("Close zip entry failed for file %s", ouiFileName);
                }
            }
            StreamUtils.closeQuietly(fileStream);
            StreamUtils.closeQuietly(zipInputStream);
        }
    }

    /**
     * Parses data as an AccessPointConfig and adds its field8 OUI list. Parsing finishes before
     * anything is added, so malformed data throws without changing the set. Null data, null items
     * and blank items are skipped. Kept items are trimmed and uppercased, e.g. " 00a0c9 " becomes
     * "00A0C9".
     */
    public void addFromBytes(byte[] data) throws InvalidProtocolBufferException {
        if (data != null) {
            for (String content : AccessPointConfig.parseFrom(data).getField8().getOuiList()) {
                if (content != null) {
                    String item = content.trim().toUpperCase();
                    if (!item.isEmpty()) {
                        entries.add(item);
                    }
                }
            }
        }
    }

    /**
     * The argument is uppercased but not trimmed, so callers must pass a trimmed prefix; a null
     * argument throws NullPointerException.
     */
    public boolean containsEntry(String bssidOui) {
        return entries.contains(bssidOui.toUpperCase());
    }

    public boolean hasEntries() {
        return !entries.isEmpty();
    }

    public void clearEntries() {
        entries.clear();
    }
}
