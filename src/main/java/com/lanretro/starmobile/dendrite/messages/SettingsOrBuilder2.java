package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.x;

import java.util.List;
import java.util.Map;

public interface SettingsOrBuilder2 extends
        x {

  /**
   * The boolean getters declare checked Exception, so every caller must catch or rethrow it; the
   * string, int and e_2 getters do not.
   */
  boolean isActive() throws Exception;

  String getName();

  e_2 getKey();

  boolean isVisible() throws Exception;

  int getPriority();

  boolean isEnabled() throws Exception;

  String getTitle();

  e_2 getOwner();

  boolean isLocked() throws Exception;

  e_2 getParent();

  /**
   * Names what keeps isInitialized false; an empty list means the message is complete.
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
