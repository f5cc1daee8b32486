/*
 * Parses ChunkRecord messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.ChunkRecord;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ChunkRecordParser extends AbstractParser<ChunkRecord> {

		@Override
		public ChunkRecord parsePartialFrom(
				CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
			// The message constructor reads the fields; AbstractParser's parseFrom methods call
			// this, then reject messages that lack required fields.
			return new ChunkRecord(input, extensionRegistry, null);
		}

}
