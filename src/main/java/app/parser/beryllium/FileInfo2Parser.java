/*
 * Parses FileInfo2 messages from a CodedInputStream for use through the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.FileInfo2;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class FileInfo2Parser  extends AbstractParser<FileInfo2> {
	
	@Override
    public FileInfo2 parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads fields without checking required ones; AbstractParser's parseFrom wrappers call
        // this and then throw for uninitialized messages.
        return new FileInfo2(input, extensionRegistry, null);
    }

}
