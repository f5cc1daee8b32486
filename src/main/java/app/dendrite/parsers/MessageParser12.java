package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ScanRecord;

public final class MessageParser12 extends AbstractParser<ScanRecord> {
    @Override
    public ScanRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ScanRecord from the input, always passing null as the last argument.
        return new ScanRecord(input, extensionRegistry, null);
    }
}
