package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Score and ratio are double, timestamp and position are long, and the other numbers are int.
 * Every has method declares a checked Exception.
 */
public interface MixedOrBuilder extends MessageLiteOrBuilder {

  boolean hasLevel() throws Exception;

  int getLevel();

  boolean hasName() throws Exception;

  ByteString getNameBytes();

  boolean hasLabel() throws Exception;

  ByteString getLabelBytes();

  boolean hasTag() throws Exception;

  ByteString getTagBytes();

  boolean hasCount() throws Exception;

  int getCount();

  boolean hasKey() throws Exception;

  ByteString getKeyBytes();

  boolean hasScore() throws Exception;

  double getScore();

  boolean hasRatio() throws Exception;

  double getRatio();

  boolean hasSource() throws Exception;

  ByteString getSourceBytes();

  boolean hasVersion() throws Exception;

  int getVersion();

  MessageLite getDefaultInstanceForType();

  boolean hasTimestamp() throws Exception;

  @Override
  boolean isInitialized();

  long getTimestamp();

  boolean hasDetail() throws Exception;

  ByteString getDetailBytes();

  boolean hasIndex() throws Exception;

  int getIndex();

  boolean hasPosition() throws Exception;

  long getPosition();
}
