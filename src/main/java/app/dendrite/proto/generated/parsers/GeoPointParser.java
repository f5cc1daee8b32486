package app.dendrite.proto.generated.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.GeoPoint;

public final class GeoPointParser extends AbstractParser<GeoPoint> {
    @Override
    public GeoPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a GeoPoint from the input, always passing null as the last argument.
        return new GeoPoint(input, extensionRegistry, null);
    }
}
