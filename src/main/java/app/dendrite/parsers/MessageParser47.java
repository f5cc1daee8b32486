package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ScanReport;

public final class MessageParser47 extends AbstractParser<ScanReport> {
    @Override
    public ScanReport parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ScanReport from the input, always passing null as the last argument.
        return new ScanReport(input, extensionRegistry, null);
    }
}
