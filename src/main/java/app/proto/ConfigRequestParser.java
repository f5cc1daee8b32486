package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.RecordList;

public final class ConfigRequestParser extends AbstractParser<RecordList> {
    @Override
    public RecordList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a RecordList from the input.
        return new RecordList(input, extensionRegistry);
    }
}
