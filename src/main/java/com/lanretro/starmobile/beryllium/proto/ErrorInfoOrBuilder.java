package com.lanretro.starmobile.beryllium.proto;

/**
 * Declares only queries on status and error code; nothing here sets them.
 */
public interface ErrorInfoOrBuilder extends i.d.e.w {

  boolean hasStatus();

  int getStatus();

  boolean hasErrorCode();

  int getErrorCode();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
