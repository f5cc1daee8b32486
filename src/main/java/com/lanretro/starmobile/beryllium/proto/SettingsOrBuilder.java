/*
 * Declares read access to a settings message: int mode, level, count and retries, nested
 * PairValue, FileStats and ChunkSize messages, and trace and host text as ByteString, with
 * presence checks for each.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SettingsOrBuilder extends MessageLiteOrBuilder {

  boolean hasMode();

  int getMode();

  boolean hasLevel();

  int getLevel();

  boolean hasCount();

  int getCount();

  boolean hasTimeout();

  PairValue getSettings();

  boolean hasFilter();

  FileStats getFilter();

  boolean hasOption();

  ChunkSize getOption();

  boolean hasRetries();

  int getRetries();

  boolean hasVerbose();


  boolean hasTrace();


  ByteString
      getTraceBytes();

  boolean hasHost();


  ByteString
      getHostBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

    /**
     * Declared after the base contract; the two String getters give trace and host as Java String
     * values beside the ByteString getters above.
     */
    boolean hasBackoff();
    String getTraceString();
    String getHostString();
}
