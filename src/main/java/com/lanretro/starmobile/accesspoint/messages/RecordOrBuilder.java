package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

/**
 * Read access to the fields of {@link Record}.
 */
public interface RecordOrBuilder extends MessageOrBuilder {
    boolean hasFirst();

    ByteString getFirst();

    List<String> getSecondList();
}
