package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.EntryRecord;

public final class EvidenceInfoParser extends AbstractParser<EntryRecord> {
    @Override
    public EntryRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a EntryRecord from the input.
        return new EntryRecord(input, extensionRegistry);
    }
}
