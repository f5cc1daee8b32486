package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * A single bytes field. Its has method declares a checked Exception.
 */
public interface SingleBytesOrBuilder extends w {

  boolean hasValue() throws Exception;

  e_2 getValueBytes();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
