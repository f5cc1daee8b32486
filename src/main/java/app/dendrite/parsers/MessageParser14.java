package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ScanItem;

public final class MessageParser14 extends AbstractParser<ScanItem> {
    @Override
    public ScanItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ScanItem from the input, always passing null as the last argument.
        return new ScanItem(input, extensionRegistry, null);
    }
}
