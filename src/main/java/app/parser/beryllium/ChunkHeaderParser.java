/*
 * Parses ChunkHeader messages from a CodedInputStream for use through the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ChunkHeader;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ChunkHeaderParser extends AbstractParser<ChunkHeader> {

	@Override
	public ChunkHeader parsePartialFrom(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
		// The message constructor consumes the stream; AbstractParser's parseFrom methods call
		// this, then reject messages that lack required fields.
		return new ChunkHeader(input, extensionRegistry, null);
	}

}
