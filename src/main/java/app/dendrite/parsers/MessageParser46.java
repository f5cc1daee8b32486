package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.DeviceInfo;

public final class MessageParser46 extends AbstractParser<DeviceInfo> {
    @Override
    public DeviceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a DeviceInfo from the input.
        return new DeviceInfo(input, extensionRegistry);
    }
}
