/*
 * Declares the accessors callers use to read a message without caring whether it is built or still
 * in a builder. Most typed getters pair with a has* check, and the rest of the interface restates
 * the MessageOrBuilder reflection methods.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Read access shared by a message and its builder: field getters, has checks, and reflection over
 * protobuf descriptors through MessageOrBuilder. Three fields are typed ResultCode: probe, options and settings.
 */
public interface DeviceInfoExtraOrBuilder extends MessageOrBuilder {
    /**
     * hasName and hasLocale have no getter here, and getCount and getWidth have no has check.
     */
    boolean hasName();

    int getCount();

    boolean hasTag();

    ByteString getTagBytes();

    boolean hasLocale();

    /**
     * For probe, options and settings, use the matching has* to tell an unset field from one that
     * holds its default.
     */
    ResultCode getProbe();

    boolean hasProbe();

    int getPriority();

    boolean hasPriority();

    int getRetries();

    boolean hasRetries();

    int getSize();

    boolean hasSize();

    ResultCode getOptions();

    boolean hasOptions();

    int getDuration();

    boolean hasDuration();

    int getLevel();

    boolean hasLevel();

    long getTimestamp();

    boolean hasTimestamp();

    long getDeadline();

    boolean hasDeadline();

    ResultCode getSettings();

    boolean hasSettings();

    int getWidth();

    /**
     * These report required fields that are still missing, as in MessageOrBuilder.
     */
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
     * Returns the field currently set in that oneof, or null when none is.
     */
    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    /**
     * index must lie from 0 to getRepeatedFieldCount(field) minus one.
     */
    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
