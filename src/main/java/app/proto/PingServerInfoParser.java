package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.PageRecord;

public final class PingServerInfoParser extends AbstractParser<PageRecord> {
    @Override
    public PageRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a PageRecord from the input.
        return new PageRecord(input, extensionRegistry);
    }
}
