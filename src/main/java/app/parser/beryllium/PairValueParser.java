package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.PairValue;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new PairValue from the input and the given registry.
 */
public final class PairValueParser extends c<PairValue> {

	@Override
	public PairValue parsePartialFrom(
			f_2 input, k_2 extensionRegistry) {
		return new PairValue(input, extensionRegistry, null);
	}

}
