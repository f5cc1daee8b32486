package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ReportList;

public final class MessageParser34 extends AbstractParser<ReportList> {
    @Override
    public ReportList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ReportList from the input, always passing null as the last argument.
        return new ReportList(input, extensionRegistry, null);
    }
}
