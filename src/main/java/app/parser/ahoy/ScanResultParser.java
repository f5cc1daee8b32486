/*
 * Parses ScanResult2 messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.ScanResult2;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ScanResultParser extends AbstractParser<ScanResult2> {

	@Override
	public ScanResult2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
		// Reads fields without checking required ones; AbstractParser's parseFrom wrappers call
		// this and then reject uninitialized messages.
		return new ScanResult2(input, extensionRegistry, null);
	}

}
