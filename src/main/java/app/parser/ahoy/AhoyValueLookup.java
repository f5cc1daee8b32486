/*
 * Resolves a wire number to its ResponseStatus constant through the protobuf EnumLiteMap
 * interface.
 */
package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.ResponseStatus;

import com.google.protobuf.Internal;

public final class AhoyValueLookup implements Internal.EnumLiteMap {

		@Override
		public Internal.EnumLite findValueByNumber(int number) {
			return ResponseStatus.forNumber(number);
		}

}
