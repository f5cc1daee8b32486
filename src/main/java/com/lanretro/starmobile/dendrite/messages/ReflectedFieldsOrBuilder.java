/*
 * Full reflective protobuf view: the typed accessors for name, label, count and tags come
 * alongside the descriptor-based methods of MessageOrBuilder, which reach the same fields
 * generically.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public abstract interface ReflectedFieldsOrBuilder
  extends MessageOrBuilder
{
  /**
   * Unlike the lite interfaces in this package, the presence checks here declare no checked
   * Exception.
   */
  public abstract boolean hasName();

  public abstract ByteString getNameBytes();

  public abstract boolean hasLabel();

  public abstract ByteString getLabelBytes();

  public abstract boolean hasCount();

  public abstract int getCount();

  public abstract List<String> getTagsList();

  public abstract Map<Descriptors.FieldDescriptor, Object> getAllFields();

  /**
   * As in protobuf, getOneofFieldDescriptor returns the set field of a oneof, or null when none of
   * its fields is set.
   */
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

  /**
   * These initialization methods take part in reflective validation along with isInitialized.
   */
  public abstract List<String> findInitializationErrors();

  public abstract UnknownFieldSet getUnknownFields();
}
