package com.lanretro.starmobile.dendrite.messages;

import app.dendrite.parsers.ConstructorMarker;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@link ManifestEntry} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class ManifestEntryBuilder extends GeneratedMessage.Builder<ManifestEntryBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public ManifestEntryBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public ManifestEntryBuilder(Object parent, ConstructorMarker marker) {
  }

  public static ManifestEntryBuilder create() {
    return new ManifestEntryBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ManifestEntry.defaultInstance.internalGetFieldAccessorTable();
  }

  @Override
  public ManifestEntryBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public ManifestEntryBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ManifestEntry getDefaultInstanceForType() {
    return ManifestEntry.defaultInstance;
  }

  @Override
  public ManifestEntry build() {
    ManifestEntry result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public ManifestEntry buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    ManifestEntry result;
    try {
      result = ManifestEntry.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public ManifestEntryBuilder mergeFrom(Message other) {
    if (other instanceof ManifestEntry) {
      return mergeFrom((ManifestEntry) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public ManifestEntryBuilder mergeFrom(ManifestEntry other) {
    if (other == ManifestEntry.defaultInstance) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public ManifestEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ManifestEntry parsedMessage = null;
    try {
      parsedMessage = ManifestEntry.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (ManifestEntry) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
