package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

public interface EntryListOrBuilder extends x {
  boolean hasOneof(Descriptors.j_2 oneof);
  Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

  /**
   * Repeated, so no hasFirst exists; emptiness is judged by the list size.
   */
  java.util.List<e_2> getFirstList();

  public List<String> findInitializationErrors();
  public String getInitializationErrorString();
  @Override
  public boolean isInitialized();
  @Override
  public Map<Descriptors.f_2, Object> getAllFields();
  @Override
  public u getDefaultInstanceForType();
  /**
   * Own name, as Java cannot overload on return type.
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
  /**
   * The index must lie below getRepeatedFieldCount(field), so a count of 0 means no index is
   * valid.
   */
  public Object getRepeatedField(Descriptors.f_2 field, int index);
  public int getRepeatedFieldCount(Descriptors.f_2 field);
}
