package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.Report;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new Report from the input and the given registry.
 */
public final class ReportParser extends c<Report> {

    @Override
    public Report parsePartialFrom(
            f_2 input, k_2 extensionRegistry) {
        return new Report(input, extensionRegistry, null);
    }

}
