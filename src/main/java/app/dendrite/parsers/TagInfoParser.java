package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.TagInfo;

public final class TagInfoParser extends AbstractParser<TagInfo> {
    @Override
    public TagInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a TagInfo from the input, always passing null as the last argument.
        return new TagInfo(input, extensionRegistry, null);
    }
}
