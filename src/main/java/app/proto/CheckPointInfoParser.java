package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.PageLabels;

public final class CheckPointInfoParser extends AbstractParser<PageLabels> {
    @Override
    public PageLabels parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a PageLabels from the input.
        return new PageLabels(input, extensionRegistry);
    }
}
