/*
 * Declares a read-only protobuf message view limited to the generic accessors, with no getters for
 * particular fields.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface PlainOrBuilder extends MessageOrBuilder {
  boolean hasOneof(Descriptors.OneofDescriptor oneof);
  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  public List<String> findInitializationErrors();
  public String getInitializationErrorString();
  /**
   * True when every required field is set, including those inside set sub-messages;
   * findInitializationErrors lists what is missing otherwise.
   */
  @Override
  public boolean isInitialized();
  @Override
  public Map<Descriptors.FieldDescriptor, Object> getAllFields();
  /**
   * Returns the instance of this type with no fields set.
   */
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
  /**
   * Index must lie from zero up to one less than getRepeatedFieldCount for the same field.
   */
  public Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  public int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
}
