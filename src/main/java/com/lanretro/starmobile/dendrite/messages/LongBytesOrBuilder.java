package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * A long timestamp plus a bytes name. The has methods declare a checked Exception.
 */
public interface LongBytesOrBuilder extends w {

  boolean hasTimestamp() throws Exception;

  long getTimestamp();

  boolean hasName() throws Exception;

  e_2 getNameBytes();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
