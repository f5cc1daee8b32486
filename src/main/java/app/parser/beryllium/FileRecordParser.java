/*
 * Parses FileRecord messages from a CodedInputStream, so that protobuf's parseFrom methods can
 * build them.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.FileRecord;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class FileRecordParser extends AbstractParser<FileRecord> {

    @Override
    public FileRecord parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // The message constructor consumes the stream; AbstractParser's parseFrom methods call
        // this, then reject messages that lack required fields.
        return new FileRecord(input, extensionRegistry, null);
    }

}
