package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access to the fields of {@link ProcessInfo}.
 */
public interface ProcessInfoOrBuilder extends MessageOrBuilder {
    boolean hasStatus();

    ResourceType getStatus();

    boolean hasMessage();

    ByteString getMessageBytes();

    boolean hasCode();

    ByteString getCodeBytes();
}
