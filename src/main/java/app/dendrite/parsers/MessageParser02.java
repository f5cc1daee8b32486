package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ScanResult2;

public final class MessageParser02 extends AbstractParser<ScanResult2> {
    @Override
    public ScanResult2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ScanResult2 from the input, always passing null as the last argument.
        return new ScanResult2(input, extensionRegistry, null);
    }
}
