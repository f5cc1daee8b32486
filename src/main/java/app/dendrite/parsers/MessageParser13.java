package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Revision;

public final class MessageParser13 extends AbstractParser<Revision> {
    @Override
    public Revision parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Revision from the input, always passing null as the last argument.
        return new Revision(input, extensionRegistry, null);
    }
}
