package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Latitude and longitude are double and heading is float. Location and Extra return nested message
 * types.
 */
public interface NumericOrBuilder extends w {

  boolean hasTimestamp() throws Exception;

  long getTimestamp();

  boolean hasName() throws Exception;

  e_2 getNameBytes();

  boolean hasLocation() throws Exception;

  LocationRecord getLocation();

  boolean hasLatitude() throws Exception;

  double getLatitude();

  boolean hasLongitude() throws Exception;

  double getLongitude();

  boolean hasHeading() throws Exception;

  float getHeading();

  boolean hasExtra() throws Exception;

  Detection getExtra();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
