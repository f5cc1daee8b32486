package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ChunkSize;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ChunkSize from the input and the given registry.
 */
public final class ChunkSizeParser extends c<ChunkSize> {

	@Override
	public ChunkSize parsePartialFrom(
			f_2 input, k_2 extensionRegistry) {
		return new ChunkSize(input, extensionRegistry, null);
	}

}
