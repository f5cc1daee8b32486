package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Info;

public final class InfoParser extends AbstractParser<Info> {
    @Override
    public Info parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds an Info from the input.
        return new Info(input, extensionRegistry);
    }
}
