package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * No typed accessors here. Read fields with getField or getRepeatedField and a descriptor from
 * getDescriptorForType().
 */
public interface BaseOrBuilder extends x {
  boolean hasOneof(Descriptors.j_2 oneof);
  Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

  public List<String> findInitializationErrors();
  public String getInitializationErrorString();
  @Override
  public boolean isInitialized();
  @Override
  public Map<Descriptors.f_2, Object> getAllFields();
  @Override
  public u getDefaultInstanceForType();
  /**
   * Own name because Java rejects two methods that differ only in return type.
   */
  public v getDefaultInstanceForType2();
  @Override
  public Descriptors.b getDescriptorForType();
  @Override
  public Object getField(Descriptors.f_2 field);
  @Override
  public h0 getUnknownFields();
  @Override
  public boolean hasField(Descriptors.f_2 field);
  public Object getRepeatedField(Descriptors.f_2 field, int index);
  public int getRepeatedFieldCount(Descriptors.f_2 field);
}
