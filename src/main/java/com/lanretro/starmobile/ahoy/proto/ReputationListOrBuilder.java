package com.lanretro.starmobile.ahoy.proto;

import java.util.List;

/**
 * Read access to a reputation list, with repeated items and entries returned as lists.
 */
public interface ReputationListOrBuilder extends i.d.e.w {

  boolean hasHeader();

  int getCount();

  boolean hasPage();

  ResponseStatus getPage();

  List<Config> 
      getItemsList();

  List<Envelope> 
      getEntriesList();

  int getTotal();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
