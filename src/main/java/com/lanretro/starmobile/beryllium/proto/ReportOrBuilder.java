/*
 * Declares read access to a report message: an optional int count and a repeated list of PageEntry
 * values with indexed and size accessors.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface ReportOrBuilder extends MessageLiteOrBuilder {

  boolean hasCount();

  int getCount();

  List<PageEntry> 
      getEntriesList();

  PageEntry getEntries(int index);

  int getEntriesCount();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
