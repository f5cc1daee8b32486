/*
 * Read-only view of a message with one optional bytes field, read through hasData and getData.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SingleBytesOrBuilder extends MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

    /**
     * Declares a checked Exception; getData does not.
     */
    boolean hasData() throws Exception;

    ByteString getData();
}
