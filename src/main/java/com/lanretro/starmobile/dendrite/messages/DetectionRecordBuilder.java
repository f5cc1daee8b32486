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
 * Builder for {@link DetectionRecord} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class DetectionRecordBuilder extends GeneratedMessage.Builder<DetectionRecordBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public DetectionRecordBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public DetectionRecordBuilder(Object parent, ConstructorMarker marker) {
  }

  public static DetectionRecordBuilder create() {
    return new DetectionRecordBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DetectionRecord.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public DetectionRecordBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public DetectionRecordBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public DetectionRecord getDefaultInstanceForType() {
    return DetectionRecord.DEFAULT_INSTANCE;
  }

  @Override
  public DetectionRecord build() {
    DetectionRecord result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public DetectionRecord buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    DetectionRecord result;
    try {
      result = DetectionRecord.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public DetectionRecordBuilder mergeFrom(Message other) {
    if (other instanceof DetectionRecord) {
      return mergeFrom((DetectionRecord) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public DetectionRecordBuilder mergeFrom(DetectionRecord other) {
    if (other == DetectionRecord.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public DetectionRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DetectionRecord parsedMessage = null;
    try {
      parsedMessage = DetectionRecord.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (DetectionRecord) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
