package app.dendrite.parsers;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.dendrite.messages.ResultList;

public final class MessageParser04 extends AbstractParser<ResultList> {
    @Override
    public ResultList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Builds a ResultList from the input, always passing null as the last argument.
        return new ResultList(input, extensionRegistry, null);
    }
}
