/*
 * Lite protobuf accessors for name, title and a byte-entry list. Both has methods declare throws
 * Exception, so presence checks need a try block or a caller that throws.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface EntryOrBuilder extends MessageLiteOrBuilder {
    boolean hasName() throws Exception;

    ByteString getNameBytes();

    boolean hasTitle() throws Exception;

    ByteString getTitleBytes();

    List<ByteString> getEntriesBytesList();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
