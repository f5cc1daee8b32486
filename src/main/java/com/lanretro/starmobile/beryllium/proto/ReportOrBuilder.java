package com.lanretro.starmobile.beryllium.proto;

import java.util.List;

/**
 * Declares only queries; no member here changes the message.
 */
public interface ReportOrBuilder extends i.d.e.w {

  boolean hasCount();

  int getCount();

  List<PageEntry> 
      getEntriesList();

  PageEntry getEntries(int index);

  int getEntriesCount();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
