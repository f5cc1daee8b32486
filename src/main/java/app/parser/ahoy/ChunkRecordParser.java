package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.ChunkRecord;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ChunkRecord from the input and the given registry.
 */
public final class ChunkRecordParser extends c<ChunkRecord> {

		@Override
		public ChunkRecord parsePartialFrom(
				f_2 input, k_2 extensionRegistry) {
			return new ChunkRecord(input, extensionRegistry, null);
		}

}
