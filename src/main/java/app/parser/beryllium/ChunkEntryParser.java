package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ChunkEntry;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ChunkEntry from the input and the given registry.
 */
public final class ChunkEntryParser extends c<ChunkEntry> {

	@Override
	public ChunkEntry parsePartialFrom(
			f_2 input, k_2 extensionRegistry) {
		return new ChunkEntry(input, extensionRegistry, null);
	}

}
