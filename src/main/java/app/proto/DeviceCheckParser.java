package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.StringPairMessage;

public final class DeviceCheckParser extends AbstractParser<StringPairMessage> {
    @Override
    public StringPairMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a StringPairMessage from the input.
        return new StringPairMessage(input, extensionRegistry);
    }
}
