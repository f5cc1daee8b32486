package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Detection;

public final class DetectionParser extends AbstractParser<Detection> {
    @Override
    public Detection parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Detection from the input.
        return new Detection(input, extensionRegistry);
    }
}
