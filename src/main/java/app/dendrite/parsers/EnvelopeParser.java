package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Envelope;

public final class EnvelopeParser extends AbstractParser<Envelope> {
    @Override
    public Envelope parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds an Envelope from the input.
        return new Envelope(input, extensionRegistry);
    }
}
