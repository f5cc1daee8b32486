package com.lanretro.starmobile.beryllium.proto;

/**
 * Declares only queries on a single code field; nothing here sets it.
 */
public interface ResultCodeOrBuilder extends i.d.e.w {

  boolean hasCode();

  int getCode();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
