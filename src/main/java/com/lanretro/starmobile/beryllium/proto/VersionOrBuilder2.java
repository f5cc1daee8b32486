package com.lanretro.starmobile.beryllium.proto;

import java.util.List;

/**
 * Declares only queries: a repeated rules list plus seven int fields, each with its own has check.
 */
public interface VersionOrBuilder2 extends i.d.e.w {

  List<Item> 
      getRulesList();

  Item getRules(int index);

  int getRulesCount();

  boolean hasMajor();

  int getMajor();

  boolean hasMinor();

  int getMinor();

  boolean hasPatch();

  int getPatch();

  boolean hasBuild();

  int getBuild();

  boolean hasRevision();

  int getRevision();

  boolean hasFlags();

  int getFlags();

  boolean hasMask();

  int getMask();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
