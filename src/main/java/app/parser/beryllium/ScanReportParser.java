package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.ScanReport;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new ScanReport from the input and the given registry.
 */
public final class ScanReportParser extends c<ScanReport> {

	@Override
	public ScanReport parsePartialFrom(
			f_2 input, k_2 extensionRegistry) {
		return new ScanReport(input, extensionRegistry, null);
	}

}
