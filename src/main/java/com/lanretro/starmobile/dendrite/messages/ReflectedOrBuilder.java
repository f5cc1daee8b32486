/*
 * Read-only reflective view with no typed accessors of its own; every method is a MessageOrBuilder
 * member redeclared, so callers reach fields only through descriptors.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public abstract interface ReflectedOrBuilder
  extends MessageOrBuilder
{
  /**
   * As in protobuf, only fields that are set appear in this map, and repeated fields only when
   * they hold at least one element.
   */
  public abstract Map<Descriptors.FieldDescriptor, Object> getAllFields();

  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);

  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  public abstract boolean hasField(Descriptors.FieldDescriptor field);

  public abstract Object getField(Descriptors.FieldDescriptor field);

  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  /**
   * The index must lie between 0 and getRepeatedFieldCount(field) minus 1.
   */
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  public abstract Descriptors.Descriptor getDescriptorForType();

  public abstract Message getDefaultInstanceForType();

  public abstract String getInitializationErrorString();

  public abstract boolean isInitialized();

  public abstract List<String> findInitializationErrors();

  /**
   * Holds fields that were parsed but match no descriptor of this type.
   */
  public abstract UnknownFieldSet getUnknownFields();
}
