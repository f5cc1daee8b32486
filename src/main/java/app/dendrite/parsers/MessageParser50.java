package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Batch2;

public final class MessageParser50 extends AbstractParser<Batch2> {
    @Override
    public Batch2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Batch2 from the input, always passing null as the last argument.
        return new Batch2(input, extensionRegistry, null);
    }
}
