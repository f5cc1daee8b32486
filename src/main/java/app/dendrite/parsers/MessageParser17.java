package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Attribute;

public final class MessageParser17 extends AbstractParser<Attribute> {
    @Override
    public Attribute parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds an Attribute from the input, always passing null as the last argument.
        return new Attribute(input, extensionRegistry, null);
    }
}
