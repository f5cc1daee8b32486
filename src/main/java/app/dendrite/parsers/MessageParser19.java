package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.NamedValue;

public final class MessageParser19 extends AbstractParser<NamedValue> {
    @Override
    public NamedValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a NamedValue from the input, always passing null as the last argument.
        return new NamedValue(input, extensionRegistry, null);
    }
}
