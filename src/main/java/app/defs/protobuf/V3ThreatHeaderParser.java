/*
 * Decodes one MalwareDefsProtobuf_V3.ThreatHeader message from a protobuf stream, so callers can
 * reach it through the generic AbstractParser entry points.
 */
package app.defs.protobuf;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf_V3;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class V3ThreatHeaderParser extends AbstractParser {

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Partial parse: the inherited parseFrom methods call this, then reject any message that
        // lacks required fields.
        return new MalwareDefsProtobuf_V3.ThreatHeader(input, extensionRegistry, null);
    }
}
