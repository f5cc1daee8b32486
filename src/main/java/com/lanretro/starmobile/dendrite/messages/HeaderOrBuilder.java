/*
 * Declares read access to a header message: a list of string keys, a presence check for the
 * version, and a value returned as a raw ByteString rather than as text, plus the MessageOrBuilder
 * reflection methods.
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

public interface HeaderOrBuilder extends MessageOrBuilder {

    List<String> getKeyList();

    /**
     * Only the version's presence is visible here; no getter for its value is declared.
     */
    boolean hasVersion();
    
    ByteString getValue();
    
    /**
     * These reflection and initialization members restate MessageOrBuilder and add nothing to its
     * contract.
     */
    public List<String> findInitializationErrors();

    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    public Message getDefaultInstanceForType();

    @Override
    public Descriptors.Descriptor getDescriptorForType();

    @Override
    public Object getField(Descriptors.FieldDescriptor field);

    public String getInitializationErrorString();

    public Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    public UnknownFieldSet getUnknownFields();

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field);

    public boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    public boolean isInitialized();
}
