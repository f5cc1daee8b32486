package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.NameList;

public final class MessageParser32 extends AbstractParser<NameList> {
    @Override
    public NameList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a NameList from the input, always passing null as the last argument.
        return new NameList(input, extensionRegistry, null);
    }
}
