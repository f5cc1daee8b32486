package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Both fields are returned only as e_2; there is no String getter.
 */
public interface BytesPairOrBuilder extends w {

  boolean hasFirst() throws Exception;

  e_2 getFirst();

  boolean hasSecond() throws Exception;

  e_2 getSecond();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
