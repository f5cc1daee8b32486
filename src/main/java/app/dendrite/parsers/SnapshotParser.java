package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Snapshot;

public final class SnapshotParser extends AbstractParser<Snapshot> {
    @Override
    public Snapshot parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Snapshot from the input, always passing null as the last argument.
        return new Snapshot(input, extensionRegistry, null);
    }
}
