/*
 * Parses ChunkEntry messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ChunkEntry;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ChunkEntryParser extends AbstractParser<ChunkEntry> {

	@Override
	public ChunkEntry parsePartialFrom(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
		// Reads fields without checking required ones; AbstractParser's parseFrom wrappers call
		// this and then reject uninitialized messages.
		return new ChunkEntry(input, extensionRegistry, null);
	}

}
