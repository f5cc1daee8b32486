package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares only queries; the string fields each come with a String getter and a byte-form getter.
 * Nothing here sets a value.
 */
public interface AppInfoOrBuilder extends MessageLiteOrBuilder {

  boolean hasAppId();

  int getAppVersion();

  boolean hasAppPid();

  int getAppPid();

  boolean hasAppPath();

  java.lang.String getAppPath();

  ByteString
      getAppPathBytes();

  boolean hasVendor();

  float getWeight();

  boolean hasEnabled();

  float getRatio();

  boolean hasLabel();

  java.lang.String getLabel();

  ByteString
      getLabelBytes();

  boolean hasDetail();

  java.lang.String getDetail();

  ByteString
      getDetailBytes();

  boolean hasSummary();

  java.lang.String getSummary();

  ByteString
      getSummaryBytes();

  boolean hasNote();

  java.lang.String getNote();

  ByteString
      getNoteBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
