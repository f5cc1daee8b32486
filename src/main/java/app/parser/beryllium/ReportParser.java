/*
 * Parses Report messages from a CodedInputStream for use through the protobuf parser API.
 */
package app.parser.beryllium;

import com.lanretro.starmobile.beryllium.proto.Report;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ReportParser extends AbstractParser<Report> {

    @Override
    public Report parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        // The message constructor reads the fields; AbstractParser's parseFrom methods call this,
        // then reject messages that lack required fields.
        return new Report(input, extensionRegistry, null);
    }

}
