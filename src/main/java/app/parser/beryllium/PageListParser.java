/*
 * Parses PageList messages from a CodedInputStream for use through the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.PageList;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class PageListParser extends AbstractParser<PageList> {

    @Override
    public PageList parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // The message constructor consumes the stream; AbstractParser's parseFrom methods call
        // this, then reject messages that lack required fields.
        return new PageList(input, extensionRegistry, null);
    }

}
