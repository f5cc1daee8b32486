package com.galrovio.galrovio.CDM.Inventory;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * One application of a CDM app inventory (Gson-serialized). status is "NEW" or "DELETED".
 */
@Keep
public class CDMApplication {
    public String status;
    public String name;
    public String packageFullName;
    public String identifier;
    public String targetApiLevel;
    public String version;
    public int shortVersion;
    public String publisher;
    public long bundleSize;
    public String targetOsSoftware;
    public String installLocation;
    public String sourceLocation;
    public String dataLocation;
    public List<String> permissions;

    public void addPermission(String permission) {
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        permissions.add(permission);
    }
}
