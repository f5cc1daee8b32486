/*
 * Parses one Entry2 protobuf message by passing the coded stream and extension registry to that
 * class's stream constructor.
 */
package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.Entry2;

public final class ProtoParser04 extends AbstractParser {
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The parseFrom methods call this, then reject messages that lack required fields.
        return new Entry2(input, extensionRegistry, null);
    }
}
