/*
 * Parses ScanRecord messages from a CodedInputStream for use through the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ScanRecord;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ScanRecordParser extends AbstractParser<ScanRecord> {

    @Override
    public ScanRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // The message constructor consumes the stream; AbstractParser's parseFrom methods call
        // this, then reject messages that lack required fields.
        return new ScanRecord(input, extensionRegistry, null);
    }

}
