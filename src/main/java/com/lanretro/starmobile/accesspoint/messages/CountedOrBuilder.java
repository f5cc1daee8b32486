/*
 * Declares read access to a protobuf message with two optional byte-string fields, an optional
 * integer and a repeated string field, plus the generic descriptor accessors.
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

public interface CountedOrBuilder extends MessageOrBuilder {
  boolean hasOneof(Descriptors.OneofDescriptor oneof);
  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  /**
   * ByteString values come back as raw bytes, so any text decoding is up to the caller.
   */
  boolean hasFirst();
  ByteString getFirst();

  boolean hasSecond();
  ByteString getSecond();

  boolean hasThird();
  int getThirdCount();

  /**
   * Repeated, so it has no has method; emptiness is judged by the list size, which matches
   * getRepeatedFieldCount for the same descriptor.
   */
  java.util.List<String> getFourthList();

  public List<String> findInitializationErrors();
  public String getInitializationErrorString();
  @Override
  public boolean isInitialized();
  @Override
  public Map<Descriptors.FieldDescriptor, Object> getAllFields();
  @Override
  public Message getDefaultInstanceForType();
  @Override
  public Descriptors.Descriptor getDescriptorForType();
  @Override
  public Object getField(Descriptors.FieldDescriptor field);
  @Override
  public UnknownFieldSet getUnknownFields();
  @Override
  public boolean hasField(Descriptors.FieldDescriptor field);
  public Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  public int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
}
