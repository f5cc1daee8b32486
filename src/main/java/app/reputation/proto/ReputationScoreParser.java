/*
 * Parses Text protobuf messages; AbstractParser's parseFrom overloads call parsePartialFrom, then
 * reject results that are not initialized.
 */
package app.reputation.proto;

import com.lanretro.starmobile.titan.messages.Text;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ReputationScoreParser extends AbstractParser {

    public ReputationScoreParser() {
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // Text's own constructor does the decoding, reading from input with the given extension
        // registry.
        return new Text(input, extensionRegistry, null);
    }
}
