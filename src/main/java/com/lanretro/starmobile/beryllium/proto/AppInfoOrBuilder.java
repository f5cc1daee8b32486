/*
 * Declares the read-only view of a protobuf lite message about an application. It pairs presence
 * checks with value getters, exposes text fields as ByteString, and restates
 * getDefaultInstanceForType and isInitialized from the MessageLiteOrBuilder contract.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppInfoOrBuilder extends MessageLiteOrBuilder {

  boolean hasAppId();

  int getAppVersion();


  int getAppPid();

  boolean hasAppPath();


  ByteString
      getAppPathBytes();

  boolean hasVendor();

  float getWeight();

  boolean hasEnabled();

  float getRatio();

  boolean hasLabel();


  ByteString
      getLabelBytes();

  boolean hasDetail();


  ByteString
      getDetailBytes();

  boolean hasSummary();


  ByteString
      getSummaryBytes();

  boolean hasNote();


  ByteString
      getNoteBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

    /**
     * Declared after the base contract; the String getters return text fields as Java String
     * values, where the getters above return ByteString.
     */
    boolean hasAppName();
    String getAppPathString();
    String getLabelString();
    String getDetailString();
    String getSummaryString();
    String getNoteString();
}
