package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Typed accessors for name, label, count and tags, plus descriptor-based access. These has methods
 * declare no checked exception.
 */
public abstract interface ReflectedFieldsOrBuilder
  extends x
{
  public abstract boolean hasName();

  public abstract e_2 getNameBytes();

  public abstract boolean hasLabel();

  public abstract e_2 getLabelBytes();

  public abstract boolean hasCount();

  public abstract int getCount();

  /**
   * A repeated field, so it has no has method. Each element is also readable through
   * getRepeatedField.
   */
  public abstract List<String> getTagsList();

  public abstract Map<Descriptors.FieldDescriptor, Object> getAllFields();

  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);

  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  public abstract boolean hasField(Descriptors.FieldDescriptor field);

  public abstract Object getField(Descriptors.FieldDescriptor field);

  /**
   * Repeated fields report presence by this count. getRepeatedField accepts indexes from 0 to the
   * count minus one.
   */
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  public abstract Descriptors.Descriptor getDescriptorForType();

  public abstract u getDefaultInstanceForType();

  public abstract v getDefaultInstanceForType_2();

  public abstract String getInitializationErrorString();

  public abstract boolean isInitialized();

  public abstract List<String> findInitializationErrors();

  public abstract h0 getUnknownFields();
}
