/*
 * Parses Report3 protobuf messages; AbstractParser's parseFrom overloads call parsePartialFrom,
 * then reject results that are not initialized.
 */
package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Report3;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ReputationCertParser extends AbstractParser {

    public ReputationCertParser() {
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // Report3's own constructor does the decoding, reading from input with the given extension
        // registry.
        return new Report3(input, extensionRegistry, null);
    }
}
