package com.lanretro.starmobile.beryllium.proto;

import i.d.e.e_2;

/**
 * Declares only queries, including three nested message getters; no member here sets a value.
 */
public interface ScanResultOrBuilder2 extends i.d.e.w {

  boolean hasName();

  e_2
      getNameBytes();

  boolean hasStatus();

  ScanReport getStatus();

  boolean hasDetails();

  PageList getDetails();

  boolean hasScore();

  Block getScore();

  boolean hasChecksum();

  e_2 getChecksumBytes();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
