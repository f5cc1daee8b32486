/*
 * Read-only protobuf-lite view of a list message and its builder: optional header and page status,
 * a count and total, and two repeated fields.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface ReputationListOrBuilder extends MessageLiteOrBuilder {

  boolean hasHeader();

  int getCount();

  boolean hasPage();

  ResponseStatus getPage();

  List<Config> 
      getItemsList();

  List<Envelope> 
      getEntriesList();

  int getTotal();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
