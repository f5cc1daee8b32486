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
 * Builder for {@link NamedValue} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class NamedValueBuilder extends GeneratedMessage.Builder<NamedValueBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public NamedValueBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public NamedValueBuilder(Object parent, ConstructorMarker marker) {
  }

  public static NamedValueBuilder create() {
    return new NamedValueBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return NamedValue.defaultInstance.internalGetFieldAccessorTable();
  }

  @Override
  public NamedValueBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public NamedValueBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public NamedValue getDefaultInstanceForType() {
    return NamedValue.defaultInstance;
  }

  @Override
  public NamedValue build() {
    NamedValue result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public NamedValue buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    NamedValue result;
    try {
      result = NamedValue.parser.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public NamedValueBuilder mergeFrom(Message other) {
    if (other instanceof NamedValue) {
      return mergeFrom((NamedValue) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public NamedValueBuilder mergeFrom(NamedValue other) {
    if (other == NamedValue.defaultInstance) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public NamedValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    NamedValue parsedMessage = null;
    try {
      parsedMessage = NamedValue.parser.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (NamedValue) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
