package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ScanHeader;

public final class MessageParser16 extends AbstractParser<ScanHeader> {
    @Override
    public ScanHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ScanHeader from the input, always passing null as the last argument.
        return new ScanHeader(input, extensionRegistry, null);
    }
}
