package app.defs.protobuf;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf$StringIDValuePair;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser for unversioned StringIDValuePair messages; required fields are checked by
 * AbstractParser's parseFrom, not here.
 */
public final class DefaultStringIDValuePairParser extends AbstractParser {

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new MalwareDefsProtobuf$StringIDValuePair(input, extensionRegistry, null);
    }
}
