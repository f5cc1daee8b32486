/*
 * Declares read access to a protobuf message with optional byte-string fields, an optional integer
 * and the generic descriptor accessors, where each presence check is declared to throw a checked
 * Exception.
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

public interface ThrowingOrBuilder extends MessageOrBuilder {
  boolean hasOneof(Descriptors.OneofDescriptor oneof);
  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  /**
   * Because this declares throws Exception, every caller must catch or rethrow it, while the
   * matching getters declare no checked exception.
   */
  boolean hasFirst() throws Exception;
  ByteString getFirst();

  boolean hasSecond() throws Exception;
  /**
   * Returns a primitive int, so hasSecond is the only way to see whether the field is set.
   */
  int getSecondCount();

  boolean hasThird() throws Exception;
  ByteString getThird();

  boolean hasFourth() throws Exception;
  ByteString getFourth();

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
