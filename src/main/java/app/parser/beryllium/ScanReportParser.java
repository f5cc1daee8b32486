/*
 * Parses ScanReport messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ScanReport;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ScanReportParser extends AbstractParser<ScanReport> {

	@Override
	public ScanReport parsePartialFrom(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
		// The message constructor reads the fields; AbstractParser's parseFrom methods call this,
		// then reject messages that lack required fields.
		return new ScanReport(input, extensionRegistry, null);
	}

}
