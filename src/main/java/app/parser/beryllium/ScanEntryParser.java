package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ScanEntry;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ScanEntry from the input and the given registry.
 */
public final class ScanEntryParser extends c<ScanEntry> {

	@Override
	public ScanEntry parsePartialFrom(f_2 input, k_2 extensionRegistry) {
		return new ScanEntry(input, extensionRegistry, null);
	}

}
