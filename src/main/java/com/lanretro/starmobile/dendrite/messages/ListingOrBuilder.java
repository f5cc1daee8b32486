package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.h0;
import i.d.e.u;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Adds typed access to the repeated Record items on top of the reflective descriptor accessors.
 */
public interface ListingOrBuilder extends
    x {

  List<Record> getItems();

  int getItemCount();

  /**
   * Lists what keeps isInitialized from returning true; the list is empty when it does.
   */
  List<String> findInitializationErrors();

  @Override
  Map<Descriptors.FieldDescriptor, Object> getAllFields();

  @Override
  u getDefaultInstanceForType();

  @Override
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  @Override
  h0 getUnknownFields();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();
}
