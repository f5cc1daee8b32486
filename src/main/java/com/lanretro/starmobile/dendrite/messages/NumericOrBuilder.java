package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a message with a timestamp, a name, a ScanRecord2 location and latitude and
 * longitude doubles, each with a presence check.
 */
public interface NumericOrBuilder extends MessageLiteOrBuilder {

  boolean hasTimestamp() throws Exception;

  long getTimestamp();

  boolean hasName() throws Exception;

  boolean hasLocation() throws Exception;

  ScanRecord2 getLocation();

  /**
   * The coordinates are returned as doubles; for fields that were never set, only the has methods
   * reveal that.
   */
  boolean hasLatitude() throws Exception;

  double getLatitude();

  boolean hasLongitude() throws Exception;

  double getLongitude();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
