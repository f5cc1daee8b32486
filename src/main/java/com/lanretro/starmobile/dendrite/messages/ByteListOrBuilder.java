package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

public interface ByteListOrBuilder extends w {

  /**
   * No has method. ByteListMessageBuilder returns an unmodifiable view here, so writes go through
   * addItem.
   */
  java.util.List<e_2> getItemsList();

  boolean hasEnabled() throws Exception;

  boolean getEnabled();

  boolean hasVerified() throws Exception;

  boolean getVerified();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
