/*
 * Declares read access to a protobuf message with two optional byte-string fields, each with a
 * presence flag, plus the generic descriptor accessors.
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

public interface PairFieldOrBuilder extends MessageOrBuilder {
  boolean hasOneof(Descriptors.OneofDescriptor oneof);
  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  /**
   * Check hasFirst before getFirst when an unset field must be told apart from one set to an empty
   * byte string.
   */
  boolean hasFirst();
  ByteString getFirst();

  boolean hasSecond();
  ByteString getSecond();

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
  /**
   * Returns fields read from the wire that the descriptor does not define, kept so they survive
   * re-serialization.
   */
  @Override
  public UnknownFieldSet getUnknownFields();
  @Override
  public boolean hasField(Descriptors.FieldDescriptor field);
  public Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  public int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
}
