/*
 * Read-only protobuf-lite view shared by a config message and its builder: an optional version
 * number and optional nested Payload settings.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ReputationConfigOrBuilder extends MessageLiteOrBuilder 
    {
  boolean hasVersion();

  int getVersion();

  boolean hasSettings();

  Payload getSettings();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
