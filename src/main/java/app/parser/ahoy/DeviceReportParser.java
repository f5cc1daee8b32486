package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.DeviceReport;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

    /**
     * Every call builds a new DeviceReport from the input and the given registry.
     */
    public final class DeviceReportParser extends c<DeviceReport> {

        @Override
        public DeviceReport parsePartialFrom(
                f_2 input, k_2 extensionRegistry) {
                return new DeviceReport(input, extensionRegistry, null);
        }

}
