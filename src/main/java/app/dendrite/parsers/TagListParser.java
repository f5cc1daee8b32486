package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.TagList;

public final class TagListParser extends AbstractParser<TagList> {
    @Override
    public TagList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a TagList from the input, always passing null as the last argument.
        return new TagList(input, extensionRegistry, null);
    }
}
