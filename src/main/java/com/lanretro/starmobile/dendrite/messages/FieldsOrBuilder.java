package com.lanretro.starmobile.dendrite.messages;

import i.d.e.e_2;
import i.d.e.v;
import i.d.e.w;

/**
 * Name and Title have both String and bytes getters; the other text fields have only bytes
 * getters. Every has method declares a checked Exception.
 */
public interface FieldsOrBuilder extends w {

  boolean hasName() throws Exception;

  String getName();

  e_2 getNameBytes();

  boolean hasTitle() throws Exception;

  String getTitle();

  e_2 getTitleBytes();

  boolean hasUrl() throws Exception;

  e_2 getUrlBytes();

  boolean hasTimeoutMillis() throws Exception;

  int getTimeoutMillis();

  boolean hasRetryCount() throws Exception;

  int getRetryCount();

  boolean hasSummary() throws Exception;

  e_2 getSummaryBytes();

  boolean hasAuthor() throws Exception;

  e_2 getAuthorBytes();

  boolean hasThumbnailUrl() throws Exception;

  e_2 getThumbnailUrlBytes();

  boolean hasLanguage() throws Exception;

  e_2 getLanguageBytes();

  /**
   * A repeated field, so it has no has method. An empty list means no tags.
   */
  java.util.List<String>
      getTagsList();

  boolean hasDescription() throws Exception;

  e_2 getDescriptionBytes();

  boolean hasLastUpdated() throws Exception;

  Label getLastUpdated();

  boolean hasCreatedAt() throws Exception;

  Label getCreatedAt();

  boolean hasAlias() throws Exception;

  e_2 getAliasBytes();

  boolean hasDetail() throws Exception;

  e_2 getDetailBytes();

  v getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
