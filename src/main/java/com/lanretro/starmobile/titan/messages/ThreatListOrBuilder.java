/*
 * Read accessors for a list of Item entries, by index or as a whole list, with an optional int
 * total and ResultCode header.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface ThreatListOrBuilder extends MessageLiteOrBuilder {

    Item getEntry(int index);

    boolean hasTotal();

    int getTotal();


    boolean hasHeader();

    ResultCode getHeader();


    int getEntryCount();


    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();

    List<Item> getEntriesList();
    int getFlagCount();
}
