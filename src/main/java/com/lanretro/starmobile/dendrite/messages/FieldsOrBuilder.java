package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Name and Title have both String and bytes getters; the other text fields have only bytes
 * getters. Every has method declares a checked Exception.
 */
public interface FieldsOrBuilder extends MessageLiteOrBuilder {

  boolean hasName() throws Exception;

  String getName();

  ByteString getNameBytes();

  boolean hasTitle() throws Exception;

  String getTitle();

  ByteString getTitleBytes();

  boolean hasUrl() throws Exception;

  ByteString getUrlBytes();

  boolean hasTimeoutMillis() throws Exception;

  int getTimeoutMillis();

  boolean hasRetryCount() throws Exception;

  int getRetryCount();

  boolean hasSummary() throws Exception;

  ByteString getSummaryBytes();

  boolean hasAuthor() throws Exception;

  ByteString getAuthorBytes();

  boolean hasThumbnailUrl() throws Exception;

  ByteString getThumbnailUrlBytes();

  boolean hasLanguage() throws Exception;

  ByteString getLanguageBytes();

  /**
   * A repeated field, so it has no has method. An empty list means no tags.
   */
  java.util.List<String>
      getTagsList();

  boolean hasDescription() throws Exception;

  ByteString getDescriptionBytes();

  boolean hasLastUpdated() throws Exception;

  Label getLastUpdated();

  boolean hasCreatedAt() throws Exception;

  Label getCreatedAt();

  boolean hasAlias() throws Exception;

  ByteString getAliasBytes();

  boolean hasDetail() throws Exception;

  ByteString getDetailBytes();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
