package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access to the fields of {@link StringPairMessage}.
 */
public interface FirstSecondOrBuilder extends MessageOrBuilder {
    boolean hasFirst();

    ByteString getFirstBytes();

    boolean hasSecond();

    ByteString getSecondBytes();
}
