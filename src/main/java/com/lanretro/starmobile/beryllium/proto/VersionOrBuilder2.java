/*
 * Declares read access to a version message: a repeated list of Item rules with indexed and count
 * accessors, and seven optional int components from major to mask, each with its presence check.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface VersionOrBuilder2 extends MessageLiteOrBuilder {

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

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
