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
 * Builder for {@link Alert2} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class Alert2Builder extends GeneratedMessage.Builder<Alert2Builder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public Alert2Builder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public Alert2Builder(Object parent, ConstructorMarker marker) {
  }

  public static Alert2Builder create() {
    return new Alert2Builder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Alert2.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public Alert2Builder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public Alert2Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Alert2 getDefaultInstanceForType() {
    return Alert2.DEFAULT_INSTANCE;
  }

  @Override
  public Alert2 build() {
    Alert2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public Alert2 buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    Alert2 result;
    try {
      result = Alert2.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public Alert2Builder mergeFrom(Message other) {
    if (other instanceof Alert2) {
      return mergeFrom((Alert2) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public Alert2Builder mergeFrom(Alert2 other) {
    if (other == Alert2.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public Alert2Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Alert2 parsedMessage = null;
    try {
      parsedMessage = Alert2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (Alert2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
