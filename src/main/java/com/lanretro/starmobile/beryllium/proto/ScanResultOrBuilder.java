/*
 * Read-only accessors for a protobuf lite message: a name presence check, the default instance and
 * the initialization check.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ScanResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasName();







    MessageLite getDefaultInstanceForType();



    @Override
    boolean isInitialized();







}
