/*
 * Read-only accessors that a protobuf-lite report message and its builder both implement; each has
 * method tells whether that optional field was set.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ReportOrBuilder extends MessageLiteOrBuilder {

  boolean hasNumberHash();

  int getNumberReports();

  boolean hasClassification();

  /**
   * Text fields are exposed as raw ByteString bytes, not decoded Java strings.
   */
  ByteString getClassificationBytes();

  boolean hasCallerType();

  ByteString getCallerTypeBytes();

  boolean hasTopic();

  int getNumberBlocks();

  boolean hasSource();

  ByteString getSourceBytes();

  boolean hasExpiration();

  int getExpiration();

  boolean hasFormatVersion();

  ByteString getFormatVersionBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
