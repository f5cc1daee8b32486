package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.IntListMessage;

public final class DeviceInfoParser extends AbstractParser<IntListMessage> {
    @Override
    public IntListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a IntListMessage from the input.
        return new IntListMessage(input, extensionRegistry);
    }
}
