/*
 * Read-only protobuf-lite view shared by a header message and its builder, exposing an optional
 * signature field as raw bytes.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ReputationHeaderOrBuilder extends MessageLiteOrBuilder {

  boolean hasSignature();

  ByteString getSignatureBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
