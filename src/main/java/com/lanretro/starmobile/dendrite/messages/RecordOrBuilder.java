/*
 * Declares read access to header, label, source and flag, each paired with a presence test,
 * alongside the descriptor-based reflection methods of the full protobuf MessageOrBuilder API. It
 * holds no state and no implementation.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Read view of a record. Label is exposed both as a String and as ByteString bytes, and each field pairs
 * a has* test with its getter.
 */
public interface RecordOrBuilder extends MessageOrBuilder {
    boolean hasHeader();

    Record getHeader();

    boolean hasLabel();

    String getLabel();

    ByteString getLabelBytes();

    boolean hasSource();

    String getSource();

    /**
     * These overrides restate MessageOrBuilder methods, which look fields up by descriptor rather
     * than through the typed getters above.
     */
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
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    List<String> findInitializationErrors();

	boolean hasFlag();

    /**
     * This is the byte form of getSource, matching the getLabel and getLabelBytes pair.
     */
    ByteString getSourceBytes();

    boolean getFlag();
}
