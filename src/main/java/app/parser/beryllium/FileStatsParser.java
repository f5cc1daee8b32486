/*
 * Parses FileStats messages from a CodedInputStream for use through the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.FileStats;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class FileStatsParser extends AbstractParser<FileStats> {

    @Override
    public FileStats parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads fields without checking required ones; AbstractParser's parseFrom wrappers call
        // this and then throw for uninitialized messages.
        return new FileStats(input, extensionRegistry, null);
    }

}
