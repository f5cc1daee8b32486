package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Name and value are readable only as e_2. The has methods declare a checked Exception.
 */
public interface NamedBytesOrBuilder extends w {

  boolean hasName() throws Exception;

  e_2 getNameBytes();

  boolean hasValue() throws Exception;

  e_2 getValueBytes();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
