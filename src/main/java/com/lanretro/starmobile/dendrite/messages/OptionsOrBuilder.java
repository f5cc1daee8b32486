package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Twelve typed getters, six booleans and six e_2 values, none declaring exceptions, plus the
 * reflective descriptor accessors.
 */
public interface OptionsOrBuilder extends
    x {

  boolean isReady();

  e_2 getFirst();

  boolean isPending();

  e_2 getSecond();

  boolean isClosed();

  e_2 getThird();

  boolean isSealed();

  boolean isHidden();

  e_2 getFourth();

  e_2 getFifth();

  boolean isFrozen();

  e_2 getSixth();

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

  /**
   * Returns the field set within that oneof, or null when none is; hasOneof gives the same answer
   * as a boolean.
   */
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
