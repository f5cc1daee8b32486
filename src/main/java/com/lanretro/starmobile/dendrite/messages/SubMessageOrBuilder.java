package com.lanretro.starmobile.dendrite.messages;

import i.d.e.v;
import i.d.e.w;

/**
 * Both fields are nested messages. Use the has method to tell a set field from an unset one.
 */
public interface SubMessageOrBuilder extends w {

  boolean hasTelemetry() throws Exception;

  Telemetry getTelemetry();

  boolean hasRecord() throws Exception;

  ScanRecord getRecord();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
