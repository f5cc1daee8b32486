/*
 * Builds a list that starts with two host names, in insertion order.
 */
package app.cache.hosts;

import com.lanretro.starmobile.accesspoint.telemetry.TelemetryCollector;

import java.util.ArrayList;

public class DefaultHostList extends ArrayList<String> {
    public DefaultHostList(TelemetryCollector telemetryCollector) {
        add("www.google.com");
        add("www.vendor.example");
    }
}
