package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ChunkHeader;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ChunkHeader from the input and the given registry.
 */
public final class ChunkHeaderParser extends c<ChunkHeader> {

	@Override
	public ChunkHeader parsePartialFrom(
			f_2 input, k_2 extensionRegistry) {
		return new ChunkHeader(input, extensionRegistry, null);
	}

}
