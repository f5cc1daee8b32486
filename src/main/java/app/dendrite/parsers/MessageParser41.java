package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ManifestProto;

public final class MessageParser41 extends AbstractParser<ManifestProto> {
    @Override
    public ManifestProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ManifestProto from the input, always passing null as the last argument.
        return new ManifestProto(input, extensionRegistry, null);
    }
}
