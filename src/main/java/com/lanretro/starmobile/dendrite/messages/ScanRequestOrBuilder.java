/*
 * Read-only accessors for a protobuf message with three optional text fields, name, path and hash.
 * Each is readable as String, as ByteString and through a presence check, plus MessageOrBuilder
 * reflection.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface ScanRequestOrBuilder extends MessageOrBuilder {

    /**
     * Returns the field default when name is unset, so pair this with hasName when absence
     * matters.
     */
    String getName();

    ByteString getNameBytes();

    boolean hasName();

    String getPath();

    ByteString getPathBytes();

    boolean hasPath();

    String getHash();

    /**
     * The bytes form skips String decoding, which helps when the hash is only compared or passed
     * on.
     */
    ByteString getHashBytes();

    boolean hasHash();

    @Override
    UnknownFieldSet getUnknownFields();

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
