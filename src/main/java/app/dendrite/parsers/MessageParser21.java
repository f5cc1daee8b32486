package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.IntList;

public final class MessageParser21 extends AbstractParser<IntList> {
    @Override
    public IntList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds an IntList from the input, always passing null as the last argument.
        return new IntList(input, extensionRegistry, null);
    }
}
