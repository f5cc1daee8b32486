package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.ScanResult2;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ScanResult2 from the input and the given registry.
 */
public final class ScanResultParser extends c<ScanResult2> {

	@Override
	public ScanResult2 parsePartialFrom(f_2 input, k_2 extensionRegistry) {
		return new ScanResult2(input, extensionRegistry, null);
	}

}
