package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Alert2;

public final class MessageParser06 extends AbstractParser<Alert2> {
    @Override
    public Alert2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds an Alert2 from the input, always passing null as the last argument.
        return new Alert2(input, extensionRegistry, null);
    }
}
