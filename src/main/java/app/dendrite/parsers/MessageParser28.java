package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.DetectionRecord;

public final class MessageParser28 extends AbstractParser<DetectionRecord> {
    @Override
    public DetectionRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a DetectionRecord from the input, always passing null as the last argument.
        return new DetectionRecord(input, extensionRegistry, null);
    }
}
