/*
 * Declares read access to a token message: a value offered as String and ByteString, an int issuer
 * code, an int serial and a long timestamp, each behind a has-method. Message and builder both
 * implement it, and the reflective members restate MessageOrBuilder.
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

public interface TokenOrBuilder
        extends MessageOrBuilder {
    boolean hasValue();

    String getValue();

    /**
     * Byte form beside getValue; callers pick the type they need.
     */
    ByteString getValueBytes();

    boolean hasIssuer();

    int getIssuerCode();

    boolean hasSerial();

    int getSerial();

    List<String> findInitializationErrors();

    boolean hasTimestamp();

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

    /**
     * Returned as long, so it holds values beyond the int range used by getSerial and
     * getIssuerCode.
     */
    long getTimestamp();

    @Override
    boolean isInitialized();
}
