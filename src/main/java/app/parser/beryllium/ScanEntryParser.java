/*
 * Parses ScanEntry messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ScanEntry;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ScanEntryParser extends AbstractParser<ScanEntry> {

	@Override
	public ScanEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
		// Reads fields without checking required ones; AbstractParser's parseFrom wrappers call
		// this and then reject uninitialized messages.
		return new ScanEntry(input, extensionRegistry, null);
	}

}
