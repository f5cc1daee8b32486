package app.proto;

import com.google.protobuf.Internal;
import com.lanretro.starmobile.accesspoint.messages.ResourceType;

public final class ApEnumLookup implements Internal.EnumLiteMap<ResourceType> {
    @Override
    public ResourceType findValueByNumber(int number) {
        // Every lookup is delegated to ResourceType.forNumber, which returns null for unknown numbers.
        return ResourceType.forNumber(number);
    }
}
