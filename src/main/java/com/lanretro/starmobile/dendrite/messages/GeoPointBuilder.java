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
 * Builder for {@link GeoPoint} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class GeoPointBuilder extends GeneratedMessage.Builder<GeoPointBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public GeoPointBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public GeoPointBuilder(Object parent, ConstructorMarker marker) {
  }

  public static GeoPointBuilder create() {
    return new GeoPointBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return GeoPoint.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public GeoPointBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public GeoPointBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public GeoPoint getDefaultInstanceForType() {
    return GeoPoint.DEFAULT_INSTANCE;
  }

  @Override
  public GeoPoint build() {
    GeoPoint result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public GeoPoint buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    GeoPoint result;
    try {
      result = GeoPoint.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public GeoPointBuilder mergeFrom(Message other) {
    if (other instanceof GeoPoint) {
      return mergeFrom((GeoPoint) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public GeoPointBuilder mergeFrom(GeoPoint other) {
    if (other == GeoPoint.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public GeoPointBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    GeoPoint parsedMessage = null;
    try {
      parsedMessage = GeoPoint.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (GeoPoint) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
