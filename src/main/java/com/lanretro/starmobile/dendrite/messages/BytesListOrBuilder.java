/*
 * Read-only view with label and source presence checks; both checks declare a checked Exception
 * that callers must handle.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BytesListOrBuilder extends MessageLiteOrBuilder {

  boolean hasLabel() throws Exception;


  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

    boolean hasSource() throws Exception;
}
