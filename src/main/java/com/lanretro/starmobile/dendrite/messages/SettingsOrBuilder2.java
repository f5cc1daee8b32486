package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface SettingsOrBuilder2 extends
        MessageOrBuilder {

  /**
   * The boolean getters declare checked Exception, so every caller must catch or rethrow it; the
   * string, int and ByteString getters do not.
   */
  boolean isActive() throws Exception;

  String getName();

  ByteString getKey();

  boolean isVisible() throws Exception;

  int getPriority();

  boolean isEnabled() throws Exception;

  String getTitle();

  ByteString getOwner();

  boolean isLocked() throws Exception;

  ByteString getParent();

  /**
   * Names what keeps isInitialized false; an empty list means the message is complete.
   */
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
}
