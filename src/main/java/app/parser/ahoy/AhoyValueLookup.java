package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.ResponseStatus;

import i.d.e.o_2;

/**
 * Resolves numbers only against ResponseStatus; other enums need their own lookup.
 */
public final class AhoyValueLookup implements o_2.b {

		@Override
		public o_2.a findValueByNumber(int number) {
			return ResponseStatus.forNumber(number);
		}

}
