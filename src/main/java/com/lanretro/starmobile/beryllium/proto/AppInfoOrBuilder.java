package com.lanretro.starmobile.beryllium.proto;

import i.d.e.e_2;

/**
 * Declares only queries; the string fields each come with a String getter and a byte-form getter.
 * Nothing here sets a value.
 */
public interface AppInfoOrBuilder extends i.d.e.w {

  boolean hasAppId();

  int getAppVersion();

  boolean hasAppPid();

  int getAppPid();

  boolean hasAppPath();

  java.lang.String getAppPath();

  e_2
      getAppPathBytes();

  boolean hasVendor();

  float getWeight();

  boolean hasEnabled();

  float getRatio();

  boolean hasLabel();

  java.lang.String getLabel();

  e_2
      getLabelBytes();

  boolean hasDetail();

  java.lang.String getDetail();

  e_2
      getDetailBytes();

  boolean hasSummary();

  java.lang.String getSummary();

  e_2
      getSummaryBytes();

  boolean hasNote();

  java.lang.String getNote();

  e_2
      getNoteBytes();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
