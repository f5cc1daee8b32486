package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ScanDetail;

public final class MessageParser18 extends AbstractParser<ScanDetail> {
    @Override
    public ScanDetail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ScanDetail from the input, always passing null as the last argument.
        return new ScanDetail(input, extensionRegistry, null);
    }
}
