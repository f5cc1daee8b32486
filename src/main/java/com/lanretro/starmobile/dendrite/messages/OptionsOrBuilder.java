package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Twelve typed getters, six booleans and six ByteString values, none declaring exceptions, plus the
 * reflective descriptor accessors.
 */
public interface OptionsOrBuilder extends
    MessageOrBuilder {

  ByteString getFirst();

  ByteString getSecond();

  ByteString getThird();

  ByteString getFourth();

  ByteString getFifth();

  ByteString getSixth();

  List<String> findInitializationErrors();

  @Override
  Map<Descriptors.FieldDescriptor, Object> getAllFields();

  @Override
  Message getDefaultInstanceForType();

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
  UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();

    boolean hasFirst();

    boolean hasSecond();

    boolean hasThird();

    boolean hasFourth();

    boolean hasFifth();

    boolean hasSixth();
}
