package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.PackageInfoList;

public final class ClientRequestParser extends AbstractParser<PackageInfoList> {
    @Override
    public PackageInfoList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a PackageInfoList from the input.
        return new PackageInfoList(input, extensionRegistry);
    }
}
