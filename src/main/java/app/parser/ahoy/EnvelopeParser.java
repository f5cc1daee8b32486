/*
 * Parses Envelope messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.Envelope;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class EnvelopeParser extends AbstractParser<Envelope> {

		@Override
		public Envelope parsePartialFrom(
				CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
			// The message constructor reads the fields; AbstractParser's parseFrom methods call
			// this, then reject messages that lack required fields.
			return new Envelope(input, extensionRegistry, null);
		}

}
