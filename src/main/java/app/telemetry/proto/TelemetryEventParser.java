/*
 * Parses Event protobuf messages; AbstractParser's parseFrom overloads call parsePartialFrom, then
 * reject results that are not initialized.
 */
package app.telemetry.proto;

import com.lanretro.starmobile.stapler.telemetry.messages.Event;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class TelemetryEventParser extends AbstractParser {
    public TelemetryEventParser() {
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // Event's own constructor does the decoding, reading from input with the given extension
        // registry.
        return new Event(input, extensionRegistry, null);
    }
}
