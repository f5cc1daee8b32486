package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Metadata;

public final class MessageParser45 extends AbstractParser<Metadata> {
    @Override
    public Metadata parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Metadata from the input, always passing null as the last argument.
        return new Metadata(input, extensionRegistry, null);
    }
}
