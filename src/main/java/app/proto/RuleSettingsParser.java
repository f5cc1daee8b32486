package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.StringListMessage;

public final class RuleSettingsParser extends AbstractParser<StringListMessage> {
    @Override
    public StringListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a StringListMessage from the input.
        return new StringListMessage(input, extensionRegistry);
    }
}
