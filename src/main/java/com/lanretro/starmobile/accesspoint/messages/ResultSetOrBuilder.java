package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access to the fields of {@link ResultSet}.
 */
public interface ResultSetOrBuilder extends MessageOrBuilder {
    boolean hasResult();

    int getCount();
}
