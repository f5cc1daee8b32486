/*
 * Parses EntryList protobuf messages; AbstractParser's parseFrom overloads call parsePartialFrom,
 * then reject results that are not initialized.
 */
package app.telemetry.proto;

import com.lanretro.starmobile.stapler.telemetry.messages.EntryList;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class TelemetryBatchParser extends AbstractParser {
    public TelemetryBatchParser() {
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // EntryList's own constructor does the decoding, reading from input with the given
        // extension registry.
        return new EntryList(input, extensionRegistry, null);
    }
}
