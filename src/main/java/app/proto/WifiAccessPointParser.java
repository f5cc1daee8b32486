package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.ComponentInfo;

public final class WifiAccessPointParser extends AbstractParser<ComponentInfo> {
    @Override
    public ComponentInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ComponentInfo from the input.
        return new ComponentInfo(input, extensionRegistry);
    }
}
