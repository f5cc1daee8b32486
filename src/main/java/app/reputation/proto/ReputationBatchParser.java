/*
 * Parses Measurement protobuf messages; AbstractParser's parseFrom overloads call parsePartialFrom
 * and then reject results that are not initialized.
 */
package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Measurement;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ReputationBatchParser extends AbstractParser {

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // Measurement's constructor reads the fields from input, using the given extension
        // registry.
        return new Measurement(input, extensionRegistry, null);
    }
}
