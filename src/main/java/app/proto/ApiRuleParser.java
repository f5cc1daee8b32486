package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.AccessPointConfig;

public final class ApiRuleParser extends AbstractParser<AccessPointConfig> {
    @Override
    public AccessPointConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a AccessPointConfig from the input.
        return new AccessPointConfig(input, extensionRegistry);
    }
}
