/*
 * Parses a protobuf input stream into a MobilePingData message behind the ProtobufParser
 * interface, and keeps a static, settable parsing-disabled flag. The flag starts false, so the
 * static initializer finds parsing enabled and leaves it as is. parse itself never reads the flag.
 */
package com.lanretro.starmobile.common.telemetry.protobufparser;

import com.lanretro.starmobile.common.protobuf.ProtobufParser;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf;

import com.google.protobuf.MessageLite;

import java.io.InputStream;

import lombok.SneakyThrows;

public class LatestTelemetryProtoParser implements ProtobufParser {

    public static boolean parsingDisabled;

    static {
        if (!isParsingEnabled()) {
            setParsingDisabled(true);
        }
    }

    public static void setParsingDisabled(boolean disabled) {
        parsingDisabled = disabled;
    }

    public static boolean getParsingDisabled() {
        return parsingDisabled;
    }

    public static boolean isParsingEnabled() {
        return !getParsingDisabled();
    }

    @Override
    @SneakyThrows
    public MessageLite parse(InputStream inputStream) {
        // Lombok's SneakyThrows lets the checked IOException from parseFrom escape without a
        // throws clause.
        return MobilePingDataProtobuf.MobilePingData.parseFrom(inputStream);
    }
}
