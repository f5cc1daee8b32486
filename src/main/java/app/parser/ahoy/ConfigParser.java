/*
 * Parses Config messages from a CodedInputStream for the protobuf parser API.
 */
package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.Config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ConfigParser extends AbstractParser<Config> {

		@Override
		public Config parsePartialFrom(
				CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
			// The constructor consumes the stream; AbstractParser's parseFrom wrappers call this
			// and then reject messages that lack required fields.
			return new Config(input, extensionRegistry, null);
		}

}
