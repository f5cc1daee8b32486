package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * hasSigned and hasVerified throw Exception; the two getters do not.
 */
public interface SignatureOrBuilder extends MessageLiteOrBuilder {
    boolean hasSigned() throws Exception;

    ByteString getSignatureBytes();

    boolean hasVerified() throws Exception;

    ByteString getCertificateBytes();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
