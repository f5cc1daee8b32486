package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * The token list and the presence and value of the rejected and canceled flags.
 */
public interface TokenListOrBuilder extends MessageLiteOrBuilder {
    List<ByteString> getTokensList();

    boolean getRejected();

    boolean hasRejected();

    boolean getCanceled();

    boolean hasCanceled();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
