package com.lanretro.starmobile.beryllium.proto;

import i.d.e.e_2;

/**
 * Declares only has, get and isInitialized members; nothing here sets a value.
 */
public interface ServiceIdentityOrBuilder extends i.d.e.w {

  boolean hasId();

  java.lang.String getId();

  e_2
      getIdBytes();

  boolean hasName();

  FileInfo2 getKind();

  boolean hasVersion();

  int getVersion();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
