package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view that SettingsBuilder implements; its presence checks declare no checked
 * Exception, unlike most lite views here.
 */
public interface SettingsOrBuilder extends MessageLiteOrBuilder {

  boolean hasCount();

  int getCount();

  boolean hasRatio();

  float getRatio();

  boolean hasFlag();

  MessageLite getDefaultInstanceForType();

  boolean getFlag();

  @Override
  boolean isInitialized();
}
