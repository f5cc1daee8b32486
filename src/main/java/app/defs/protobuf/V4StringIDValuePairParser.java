/*
 * Decodes one MalwareDefsProtobuf_V4.StringIDValuePair message from a protobuf stream, so callers
 * can reach it through the generic AbstractParser entry points.
 */
package app.defs.protobuf;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf_V4;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class V4StringIDValuePairParser extends AbstractParser {

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Partial parse: the inherited parseFrom methods call this first, then reject any message
        // that lacks required fields.
        return new MalwareDefsProtobuf_V4.StringIDValuePair(input, extensionRegistry, null);
    }
}
