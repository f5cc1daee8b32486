/*
 * Supplies the tag, format version and parser table that the ProtobufFileAbstract base asks for,
 * so telemetry files share one fixed identity. The version reported is 2, which is also the only
 * key in the parser map.
 */
package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.protobuf.ProtobufFileAbstract;
import com.lanretro.starmobile.common.protobuf.ProtobufParser;
import com.lanretro.starmobile.common.telemetry.protobufparser.LatestTelemetryProtoParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstraction for telemetry file.
 *
 */
public abstract class TelemetryFileAbstract extends ProtobufFileAbstract {
    /**
     * "SMTF"
     */
    public static final byte[] FILE_TAG = {0x53, 0x4D, 0x54, 0x46};
    /**
     * Static, so every instance and subclass returns this same mutable map from parsers(); the
     * static block fills it once when the class loads.
     */
    public static final Map<Integer, ProtobufParser> PARSERS = new HashMap<>();
    static {
        PARSERS.put(2, new LatestTelemetryProtoParser());
    }

    @Override
    public byte[] fileTag() {
        return FILE_TAG;
    }

    @Override
    public int formatVersion() {
        return 2;
    }

    @Override
    public Map<Integer, ProtobufParser> parsers() {
        return PARSERS;
    }
}
