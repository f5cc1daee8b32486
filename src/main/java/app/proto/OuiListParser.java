package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.NamedFlagMessage;

public final class OuiListParser extends AbstractParser<NamedFlagMessage> {
    @Override
    public NamedFlagMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a NamedFlagMessage from the input.
        return new NamedFlagMessage(input, extensionRegistry);
    }
}
