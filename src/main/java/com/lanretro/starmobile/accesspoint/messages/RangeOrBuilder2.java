package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface RangeOrBuilder2
        extends MessageOrBuilder {
    boolean hasLower() throws Exception;

    int getLower();

    boolean hasUpper() throws Exception;

    ByteString getUpperBytes();

    boolean hasStep() throws Exception;

    ByteString getStepBytes();

    boolean hasCap() throws Exception;

    List<String> findInitializationErrors();

    int getCap();

    boolean hasFloor() throws Exception;

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    MessageLite getDefaultInstanceForTypeLite();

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

    ByteString getFloorBytes();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    boolean hasCeiling() throws Exception;

    int getCeiling();

    boolean hasLabel() throws Exception;

    ByteString getLabelBytes();
}
