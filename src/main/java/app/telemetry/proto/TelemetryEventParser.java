package app.telemetry.proto;

import com.lanretro.starmobile.stapler.telemetry.messages.TelemetryEvent;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class TelemetryEventParser extends AbstractParser {
    public TelemetryEventParser() {
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new TelemetryEvent(input, extensionRegistry, null);
    }
}
