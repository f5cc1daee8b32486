/*
 * Parses FileReport messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.FileReport;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class FileReportParser extends AbstractParser<FileReport> {

		@Override
		public FileReport parsePartialFrom(
				CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
			// Reads fields without checking required ones; AbstractParser's parseFrom wrappers
			// call this and then reject uninitialized messages.
			return new FileReport(input, extensionRegistry, null);
		}
}
