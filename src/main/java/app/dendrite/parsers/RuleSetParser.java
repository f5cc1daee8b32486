package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.RuleSet;

public final class RuleSetParser extends AbstractParser<RuleSet> {
    @Override
    public RuleSet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a RuleSet from the input, always passing null as the last argument.
        return new RuleSet(input, extensionRegistry, null);
    }
}
