/*
 * Parses one TaggedRecord protobuf message by passing the coded stream and extension registry to
 * its two-argument stream constructor.
 */
package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.TaggedRecord;

public final class ProtoParser26 extends AbstractParser {
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The parseFrom methods call this, then reject messages that lack required fields.
        return new TaggedRecord(input, extensionRegistry);
    }
}
