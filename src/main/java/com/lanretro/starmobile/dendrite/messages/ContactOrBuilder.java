/*
 * Declares read access to a contact message for code that may hold either a built message or its
 * builder, on top of the protobuf MessageOrBuilder reflection methods. Email, phone and note each
 * follow the library's presence pattern: a has method reports whether the field is set, a getter
 * returns its String, and a bytes getter returns the same field as a ByteString.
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

public interface ContactOrBuilder extends MessageOrBuilder {

    boolean hasEmail();

    String getEmail();

    ByteString getEmailBytes();

    boolean hasPhone();

    String getPhone();

    ByteString getPhoneBytes();

    /**
     * Address and nickname expose only presence and a count; no element getter is declared for
     * either.
     */
    boolean hasAddress();
    
    int getAddressCount();

    boolean hasNickname();
    
    int getNicknameCount();

    List<String> getAliasList();
    
    int getAliasCount();

    boolean hasNote();

    String getNote();

    ByteString getNoteBytes();

    /**
     * These members restate MessageOrBuilder methods, so any implementation of that interface
     * already provides them.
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
