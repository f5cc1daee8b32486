/*
 * Parses Counter2 protobuf messages; AbstractParser's parseFrom overloads call parsePartialFrom,
 * then reject results that are not initialized.
 */
package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Counter2;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ReputationFileParser extends AbstractParser {

    public ReputationFileParser() {
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // Counter2's own constructor does the decoding, reading from input with the given
        // extension registry.
        return new Counter2(input, extensionRegistry, null);
    }
}
