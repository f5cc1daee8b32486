package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Score and ratio are double, timestamp and position are long, and the other numbers are int.
 * Every has method declares a checked Exception.
 */
public interface MixedOrBuilder extends w {

  boolean hasLevel() throws Exception;

  int getLevel();

  boolean hasName() throws Exception;

  e_2 getNameBytes();

  boolean hasLabel() throws Exception;

  e_2 getLabelBytes();

  boolean hasTag() throws Exception;

  e_2 getTagBytes();

  boolean hasCount() throws Exception;

  int getCount();

  boolean hasKey() throws Exception;

  e_2 getKeyBytes();

  boolean hasScore() throws Exception;

  double getScore();

  boolean hasRatio() throws Exception;

  double getRatio();

  boolean hasSource() throws Exception;

  e_2 getSourceBytes();

  boolean hasVersion() throws Exception;

  int getVersion();

  v getDefaultInstanceForType();

  boolean hasTimestamp() throws Exception;

  @Override
  boolean isInitialized();

  long getTimestamp();

  boolean hasDetail() throws Exception;

  e_2 getDetailBytes();

  boolean hasIndex() throws Exception;

  int getIndex();

  boolean hasPosition() throws Exception;

  long getPosition();
}
