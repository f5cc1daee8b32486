/*
 * Read-only view of a message that holds a Telemetry header and a ScanRecord payload, each with a
 * presence check that declares a checked Exception.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SubMessageOrBuilder extends MessageLiteOrBuilder {

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

    boolean hasHeader() throws Exception;

    Telemetry getHeader();

    boolean hasPayload() throws Exception;

    ScanRecord getPayload();
}
