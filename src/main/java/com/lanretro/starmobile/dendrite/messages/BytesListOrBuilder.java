package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

public interface BytesListOrBuilder extends w {

  boolean hasName() throws Exception;

  e_2 getNameBytes();

  boolean hasLabel() throws Exception;

  e_2 getLabelBytes();

  /**
   * A repeated field with no has method. An empty list means no items.
   */
  java.util.List<e_2> getItemsList();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
