package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.GroupList;

public final class GroupListParser extends AbstractParser<GroupList> {
    @Override
    public GroupList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a GroupList from the input, always passing null as the last argument.
        return new GroupList(input, extensionRegistry, null);
    }
}
