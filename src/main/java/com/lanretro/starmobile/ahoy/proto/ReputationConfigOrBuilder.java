package com.lanretro.starmobile.ahoy.proto;

/**
 * Read access to a reputation config; has methods tell whether version and settings are present.
 */
public interface ReputationConfigOrBuilder extends i.d.e.w 
    {
  boolean hasVersion();

  int getVersion();

  boolean hasSettings();

  Payload getSettings();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
