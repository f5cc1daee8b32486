package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.RecordBatchResponse;

public final class MessageParser35 extends AbstractParser<RecordBatchResponse> {
    @Override
    public RecordBatchResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a RecordBatchResponse from the input, always passing null as the last argument.
        return new RecordBatchResponse(input, extensionRegistry, null);
    }
}
