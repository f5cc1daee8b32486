/*
 * Read-only accessors for a full protobuf message carrying cipher fields, shared by a built
 * message and its builder. Each field is read through a hasX check and a separate getter. The
 * methods inherited from MessageOrBuilder let generic code list, read and test the same fields by
 * descriptor.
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
 * Key, iv, payload and checksum are read as ByteString values; getSize is the only int accessor.
 */
public interface CipherOrBuilder extends MessageOrBuilder {
    boolean hasKey();

    ByteString getKeyBytes();

    boolean hasSalt();

    int getSize();

    boolean hasIv();

    ByteString getIvBytes();

    boolean hasEncrypted();

    ByteString getPayloadBytes();

    boolean hasCompressed();

    ByteString getChecksumBytes();

    /**
     * Names each required field that is still unset; an empty list matches isInitialized returning
     * true, and getInitializationErrorString joins the same entries into one string.
     */
    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
