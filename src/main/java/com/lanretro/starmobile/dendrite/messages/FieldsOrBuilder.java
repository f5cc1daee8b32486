/*
 * Read-only view of a message with a title, tags, a description and two Label-typed timestamps,
 * each of the optional ones paired with a presence check.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FieldsOrBuilder extends MessageLiteOrBuilder {

  boolean hasName() throws Exception;

  String getTitle();

  ByteString getTitleBytes();

  /**
   * Tags are returned as a list of Strings rather than ByteStrings.
   */
  java.util.List<String>
      getTagsList();

  boolean hasDescription() throws Exception;

  ByteString getDescriptionBytes();

  /**
   * The Label getters below are meaningful only when the matching has check returns true.
   */
  boolean hasLastUpdated() throws Exception;

  Label getLastUpdated();

  boolean hasCreatedAt() throws Exception;

  Label getCreatedAt();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
