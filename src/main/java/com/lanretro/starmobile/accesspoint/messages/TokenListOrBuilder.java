package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Tokens are an e_2 list, and the four status flags expose only presence checks.
 */
public interface TokenListOrBuilder extends MessageLiteOrBuilder {
    List<ByteString> getTokensBytesList();

    boolean hasAccepted();

    boolean hasRejected();

    boolean hasPending();

    boolean hasCanceled();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
