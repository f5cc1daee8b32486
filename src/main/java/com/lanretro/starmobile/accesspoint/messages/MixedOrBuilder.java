package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

public interface MixedOrBuilder extends x {
  boolean hasOneof(Descriptors.j_2 oneof);
  Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

  /**
   * Repeated first has no presence flag; second and third each have one.
   */
  java.util.List<String> getFirstList();

  boolean hasSecond();
  e_2 getSecond();

  /**
   * Check hasThird first. getThirdCount returns a primitive int, so an unset field cannot show as
   * null.
   */
  boolean hasThird();
  int getThirdCount();

  public List<String> findInitializationErrors();
  public String getInitializationErrorString();
  @Override
  public boolean isInitialized();
  @Override
  public Map<Descriptors.f_2, Object> getAllFields();
  @Override
  public u getDefaultInstanceForType();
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
