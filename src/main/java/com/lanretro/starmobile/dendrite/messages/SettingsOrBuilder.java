package com.lanretro.starmobile.dendrite.messages;

import i.d.e.v;
import i.d.e.w;

/**
 * Unlike most sibling interfaces, these has methods declare no checked exception.
 */
public interface SettingsOrBuilder extends w {

  boolean hasCount();

  int getCount();

  boolean hasRatio();

  float getRatio();

  boolean hasNested();

  Label getNested();

  boolean hasFlag();

  v getDefaultInstanceForType();

  boolean getFlag();

  @Override
  boolean isInitialized();
}
