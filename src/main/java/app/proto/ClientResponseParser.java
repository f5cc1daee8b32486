package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.messages.ProcessInfo;

public final class ClientResponseParser extends AbstractParser<ProcessInfo> {
    @Override
    public ProcessInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ProcessInfo from the input.
        return new ProcessInfo(input, extensionRegistry);
    }
}
