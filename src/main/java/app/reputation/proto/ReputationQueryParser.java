/*
 * Parses ScanReport3 protobuf messages; AbstractParser's parseFrom overloads call
 * parsePartialFrom, then reject results that are not initialized.
 */
package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.ScanReport3;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ReputationQueryParser extends AbstractParser {

    public ReputationQueryParser() {
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // ScanReport3's own constructor does the decoding, reading from input with the given
        // extension registry.
        return new ScanReport3(input, extensionRegistry, null);
    }
}
