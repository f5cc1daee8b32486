/*
 * Parses PageEntry messages from a CodedInputStream for use through the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.PageEntry;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class PageEntryParser extends AbstractParser<PageEntry> {

    @Override
    public PageEntry parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads fields without checking required ones; AbstractParser's parseFrom wrappers call
        // this and then throw for uninitialized messages.
        return new PageEntry(input, extensionRegistry, null);
    }

}
