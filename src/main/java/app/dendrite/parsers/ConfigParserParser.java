package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ConfigParser;

public final class ConfigParserParser extends AbstractParser<ConfigParser> {
    @Override
    public ConfigParser parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ConfigParser from the input, always passing null as the last argument.
        return new ConfigParser(input, extensionRegistry, null);
    }
}
