package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Batch;

public final class MessageParser09 extends AbstractParser<Batch> {
    @Override
    public Batch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Batch from the input, always passing null as the last argument.
        return new Batch(input, extensionRegistry, null);
    }
}
