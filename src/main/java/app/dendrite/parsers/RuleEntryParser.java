package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.RuleEntry;

public final class RuleEntryParser extends AbstractParser<RuleEntry> {
    @Override
    public RuleEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a RuleEntry from the input, always passing null as the last argument.
        return new RuleEntry(input, extensionRegistry, null);
    }
}
