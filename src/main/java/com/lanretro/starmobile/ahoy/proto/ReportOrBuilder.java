package com.lanretro.starmobile.ahoy.proto;

import i.d.e.e_2;

/**
 * Read access to a report. Each has method tells whether the matching optional field is set.
 */
public interface ReportOrBuilder extends i.d.e.w {

  boolean hasNumberHash();

  int getNumberReports();

  boolean hasClassification();

  e_2 getClassificationBytes();

  boolean hasCallerType();

  e_2 getCallerTypeBytes();

  boolean hasTopic();

  int getNumberBlocks();

  boolean hasSource();

  e_2 getSourceBytes();

  boolean hasExpiration();

  /**
   * Expiration is an int here, while ReputationRecord holds it as a long.
   */
  int getExpiration();

  boolean hasFormatVersion();

  e_2 getFormatVersionBytes();

  i.d.e.v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
