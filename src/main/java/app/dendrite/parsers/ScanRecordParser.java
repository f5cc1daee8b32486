package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ScanRecord2;

public final class ScanRecordParser extends AbstractParser<ScanRecord2> {
    @Override
    public ScanRecord2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ScanRecord2 from the input, always passing null as the last argument.
        return new ScanRecord2(input, extensionRegistry, null);
    }
}
