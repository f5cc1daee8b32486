package app.dendrite.proto.generated.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.Route;

public final class RouteParser extends AbstractParser<Route> {
    @Override
    public Route parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a Route from the input, always passing null as the last argument.
        return new Route(input, extensionRegistry, null);
    }
}
