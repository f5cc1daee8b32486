package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

public interface ThrowingOrBuilder extends x {
  boolean hasOneof(Descriptors.j_2 oneof);
  Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

  /**
   * Every has method declares a checked Exception, so callers must catch or rethrow it. The get
   * methods declare none.
   */
  boolean hasFirst() throws Exception;
  e_2 getFirst();

  boolean hasSecond() throws Exception;
  /**
   * Read hasSecond first, because the count is a primitive int and cannot signal absence.
   */
  int getSecondCount();

  boolean hasThird() throws Exception;
  e_2 getThird();

  boolean hasFourth() throws Exception;
  e_2 getFourth();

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
