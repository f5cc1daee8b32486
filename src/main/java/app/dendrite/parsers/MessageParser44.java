package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.DeviceInfoList;

public final class MessageParser44 extends AbstractParser<DeviceInfoList> {
    @Override
    public DeviceInfoList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a DeviceInfoList from the input.
        return new DeviceInfoList(input, extensionRegistry);
    }
}
