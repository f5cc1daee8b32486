/*
 * Declares the read side that EntryListBuilder implements: a read-only list of ByteString entries,
 * the default instance and an initialization check.
 */
package com.lanretro.starmobile.stapler.telemetry.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface EntryListOrBuilder extends
        MessageLiteOrBuilder {

    List<ByteString> getEntryList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();

}
