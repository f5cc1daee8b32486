package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.FileReport;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new FileReport from the input and the given registry.
 */
public final class FileReportParser extends c<FileReport> {

		@Override
		public FileReport parsePartialFrom(
				f_2 input, k_2 extensionRegistry) {
			return new FileReport(input, extensionRegistry, null);
		}
}
