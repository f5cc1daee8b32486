package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.Payload;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new Payload from the input and the given registry.
 */
public final class PayloadParser extends c<Payload> {

		@Override
		public Payload parsePartialFrom(
				f_2 input, k_2 extensionRegistry) {
			return new Payload(input, extensionRegistry, null);
		}

}
