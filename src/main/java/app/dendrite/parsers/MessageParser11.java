package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Item;

public final class MessageParser11 extends AbstractParser<Item> {
    @Override
    public Item parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds an Item from the input, always passing null as the last argument.
        return new Item(input, extensionRegistry, null);
    }
}
