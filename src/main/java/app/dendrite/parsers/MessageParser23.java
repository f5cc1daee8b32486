package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.StringList;

public final class MessageParser23 extends AbstractParser<StringList> {
    @Override
    public StringList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a StringList from the input, always passing null as the last argument.
        return new StringList(input, extensionRegistry, null);
    }
}
