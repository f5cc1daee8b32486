package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.Envelope;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new Envelope from the input and the given registry.
 */
public final class EnvelopeParser extends c<Envelope> {

		@Override
		public Envelope parsePartialFrom(
				f_2 input, k_2 extensionRegistry) {
			return new Envelope(input, extensionRegistry, null);
		}

}
