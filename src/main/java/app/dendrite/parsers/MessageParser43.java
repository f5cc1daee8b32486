package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ManifestEntry;

public final class MessageParser43 extends AbstractParser<ManifestEntry> {
    @Override
    public ManifestEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ManifestEntry from the input, always passing null as the last argument.
        return new ManifestEntry(input, extensionRegistry, null);
    }
}
