package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access to the fields of {@link Entry2}.
 */
public interface Entry2OrBuilder extends MessageOrBuilder {
    boolean hasFirst();

    ByteString getFirst();

    boolean hasSecond();

    ByteString getSecond();

    boolean hasThird();

    ByteString getThird();

    boolean hasFourth();

    ByteString getFourth();

    boolean hasFifth();

    ByteString getFifth();

    boolean hasSixth();

    ByteString getSixth();
}
