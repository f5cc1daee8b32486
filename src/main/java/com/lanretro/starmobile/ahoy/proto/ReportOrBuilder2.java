/*
 * Declares read access for a lite protobuf report message and its builder. Each optional field
 * pairs a has-check with a getter, and every string field also has a ByteString getter. The
 * numeric fields are plain ints. It also redeclares the default-instance and initialization checks
 * from MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ReportOrBuilder2 extends MessageLiteOrBuilder {

    boolean hasStatus();

    int getStatus();

    boolean hasRequestId();

    int getRequestId();

    boolean hasHash();

    String getHash();

    ByteString
    getHashBytes();

    MessageLite getDefaultInstanceForType();

    boolean hasName();

    String getName();

    @Override
    public boolean isInitialized();

    ByteString
    getNameBytes();

    boolean hasPath();

    String getPath();

    ByteString
    getPathBytes();

    boolean hasCount();

    int getCount();

    boolean hasLabel();

    String getLabel();

    ByteString
    getLabelBytes();

    boolean hasSize();

    int getSize();

    boolean hasFlags();

    int getFlags();

    boolean hasOffset();

    int getOffset();

    boolean hasTimestamp();

    int getTimestamp();
}
