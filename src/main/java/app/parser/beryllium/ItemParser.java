/*
 * Parses Item messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.Item;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ItemParser extends AbstractParser<Item> {

    @Override
    public Item parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // The message constructor reads the fields; AbstractParser's parseFrom methods call this,
        // then reject messages that lack required fields.
        return new Item(input, extensionRegistry, null);
    }

}
