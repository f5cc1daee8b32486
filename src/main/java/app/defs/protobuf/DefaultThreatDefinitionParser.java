package app.defs.protobuf;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf$ThreatDefinition;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser for unversioned ThreatDefinition messages; required fields are checked by
 * AbstractParser's parseFrom, not here.
 */
public final class DefaultThreatDefinitionParser extends AbstractParser {

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new MalwareDefsProtobuf$ThreatDefinition(input, extensionRegistry, null);
    }
}
