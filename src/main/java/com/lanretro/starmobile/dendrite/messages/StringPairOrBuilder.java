package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

public interface StringPairOrBuilder extends w {

  boolean hasFirst();

  /**
   * Returns e_2 even when the builder stores a String; StringPairBuilder converts on read.
   */
  e_2 getFirst();

  boolean hasSecond();

  e_2 getSecond();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
