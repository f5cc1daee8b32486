package app.defs.protobuf;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf$BehaviorGroup;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser for unversioned BehaviorGroup messages; required fields are checked by AbstractParser's
 * parseFrom, not here.
 */
public final class DefaultBehaviorGroupParser extends AbstractParser {

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new MalwareDefsProtobuf$BehaviorGroup(input, extensionRegistry, null);
    }
}
