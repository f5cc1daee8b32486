package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.NumberMessage;

public final class UriInfoListParser extends AbstractParser<NumberMessage> {
    @Override
    public NumberMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a NumberMessage from the input.
        return new NumberMessage(input, extensionRegistry);
    }
}
