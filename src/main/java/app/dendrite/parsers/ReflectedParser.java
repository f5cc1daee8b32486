package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Reflected;

public final class ReflectedParser extends AbstractParser<Reflected> {
    @Override
    public Reflected parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Reflected from the input, always passing null as the last argument.
        return new Reflected(input, extensionRegistry, null);
    }
}
