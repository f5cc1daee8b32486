package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.RecordBatch;

public final class MessageParser33 extends AbstractParser<RecordBatch> {
    @Override
    public RecordBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a RecordBatch from the input, always passing null as the last argument.
        return new RecordBatch(input, extensionRegistry, null);
    }
}
