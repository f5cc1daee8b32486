package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.AccessPointRecord;

public final class PiiRuleParser extends AbstractParser<AccessPointRecord> {
    @Override
    public AccessPointRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a AccessPointRecord from the input.
        return new AccessPointRecord(input, extensionRegistry);
    }
}
