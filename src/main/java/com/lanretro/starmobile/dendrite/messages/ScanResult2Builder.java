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
 * Builder for {@link ScanResult2} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class ScanResult2Builder extends GeneratedMessage.Builder<ScanResult2Builder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public ScanResult2Builder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public ScanResult2Builder(Object parent, ConstructorMarker marker) {
  }

  public static ScanResult2Builder create() {
    return new ScanResult2Builder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ScanResult2.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public ScanResult2Builder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public ScanResult2Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ScanResult2 getDefaultInstanceForType() {
    return ScanResult2.DEFAULT_INSTANCE;
  }

  @Override
  public ScanResult2 build() {
    ScanResult2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public ScanResult2 buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    ScanResult2 result;
    try {
      result = ScanResult2.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public ScanResult2Builder mergeFrom(Message other) {
    if (other instanceof ScanResult2) {
      return mergeFrom((ScanResult2) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public ScanResult2Builder mergeFrom(ScanResult2 other) {
    if (other == ScanResult2.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public ScanResult2Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ScanResult2 parsedMessage = null;
    try {
      parsedMessage = ScanResult2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (ScanResult2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
