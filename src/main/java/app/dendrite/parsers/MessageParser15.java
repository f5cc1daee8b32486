package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Catalog;

public final class MessageParser15 extends AbstractParser<Catalog> {
    @Override
    public Catalog parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Catalog from the input, always passing null as the last argument.
        return new Catalog(input, extensionRegistry, null);
    }
}
