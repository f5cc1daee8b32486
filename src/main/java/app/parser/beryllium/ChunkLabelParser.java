package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ChunkLabel;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ChunkLabel from the input and the given registry.
 */
public final class ChunkLabelParser extends c<ChunkLabel> {

	@Override
	public ChunkLabel parsePartialFrom(
			f_2 input, k_2 extensionRegistry) {
		return new ChunkLabel(input, extensionRegistry, null);
	}

}
