package com.galrovio.galrovio.CDM.Inventory;

import androidx.annotation.Keep;

import com.galrovio.galrovio.CDM.CDMNetAdapter;

import java.util.ArrayList;

/**
 * The device asset record sent to CDM (Gson-serialized): the product and the asset with its
 * operating system, network adapters and hardware.
 */
@Keep
public class AssetUpdate {
    public Product product = new Product();
    public Asset asset = new Asset();

    @Keep
    public static class Product {
        public String agentVersion;
        public String version;
        public String uuid;
        public String name;
    }

    @Keep
    public static class Asset {
        public String name;
        public String deviceId;
        public String[] dedicated;
        public OperatingSystem operatingSystem = new OperatingSystem();
        public ArrayList<CDMNetAdapter> adapters;
        public Hardware hardware = new Hardware();
    }

    @Keep
    public static class OperatingSystem {
        public int tz_offset;
        public String version;
        public String user;
        public String language;
    }

    @Keep
    public static class Hardware {
        public String modelName;
        public String modelVendor;
        public String serial;
        public String uuid;
    }
}
