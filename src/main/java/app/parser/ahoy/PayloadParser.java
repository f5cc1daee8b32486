/*
 * Parses Payload messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.Payload;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class PayloadParser extends AbstractParser<Payload> {

		@Override
		public Payload parsePartialFrom(
				CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
			// The message constructor consumes the stream; AbstractParser's parseFrom methods call
			// this, then reject messages that lack required fields.
			return new Payload(input, extensionRegistry, null);
		}

}
