/*
 * Read-only view of a protobuf message with source and target, each readable as String or
 * ByteString. It also has the boolean accessors isValid, isReady and isLocked and an options value
 * of type DendriteEnum07, beside MessageOrBuilder reflection.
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

public interface SignatureOrBuilder extends MessageOrBuilder {

    String getSource();

    ByteString getSourceBytes();


    String getTarget();

    ByteString getTargetBytes();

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

    /**
     * Takes a OneofDescriptor that belongs to this message's type, for example one obtained from
     * getDescriptorForType().getOneofs().
     */
    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    /**
     * Declared to throw a checked Exception, so every caller must catch it or pass it on, unlike
     * the other accessors here.
     */
    boolean isValid() throws Exception;

    boolean isReady();

    DendriteEnum07 getOptions();

    boolean isLocked();
}
