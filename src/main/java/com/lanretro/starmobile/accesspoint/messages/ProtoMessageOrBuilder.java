/*
 * Declares the read-only view of a protobuf message. It extends MessageOrBuilder and restates its
 * reflection accessors, unknown fields, default instance, initialization checks and oneof queries,
 * and adds two accessors of its own, hasResult and getCount.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface ProtoMessageOrBuilder extends MessageOrBuilder {
  boolean hasResult();
  @Override
  Descriptors.Descriptor getDescriptorForType();
  @Override
  Map<Descriptors.FieldDescriptor, Object> getAllFields();
  @Override
  boolean hasField(Descriptors.FieldDescriptor field);
  @Override
  Object getField(Descriptors.FieldDescriptor field);
  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  @Override
  UnknownFieldSet getUnknownFields();
  @Override
  Message getDefaultInstanceForType();
  int getCount();
  List<String> findInitializationErrors();

  String getInitializationErrorString();

  @Override
  boolean isInitialized();
  /**
   * Under the protobuf contract, returns the descriptor of whichever field in the given oneof is
   * set, or null when none is set.
   */
  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  boolean hasOneof(Descriptors.OneofDescriptor oneof);
}
