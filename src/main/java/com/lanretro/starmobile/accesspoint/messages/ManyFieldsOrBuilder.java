package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Six optional fields, each with its own presence flag, so any subset may be set.
 */
public interface ManyFieldsOrBuilder extends x {
  boolean hasOneof(Descriptors.j_2 oneof);
  Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

  /**
   * Check the has method before each get wherever an unset field must differ from one set to its
   * default.
   */
  boolean hasFirst();
  e_2 getFirst();

  boolean hasSecond();
  e_2 getSecond();

  boolean hasThird();
  e_2 getThird();

  boolean hasFourth();
  e_2 getFourth();

  boolean hasFifth();
  e_2 getFifth();

  boolean hasSixth();
  e_2 getSixth();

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
