package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Telemetry;

public final class MessageParser48 extends AbstractParser<Telemetry> {
    @Override
    public Telemetry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Telemetry from the input, always passing null as the last argument.
        return new Telemetry(input, extensionRegistry, null);
    }
}
