package com.lanretro.starmobile.beryllium.proto;

import i.d.e.e_2;

/**
 * Declares only queries, including three nested message getters and two string fields with
 * byte-form getters; nothing here sets a value.
 */
public interface SettingsOrBuilder extends i.d.e.w {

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

  boolean getVerbose();

  boolean hasTrace();

  java.lang.String getTrace();

  e_2
      getTraceBytes();

  boolean hasHost();

  java.lang.String getHost();

  e_2
      getHostBytes();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
