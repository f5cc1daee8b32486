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
 * Builder for {@link Batch} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class BatchMessageBuilder extends GeneratedMessage.Builder<BatchMessageBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public BatchMessageBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public BatchMessageBuilder(Object parent, ConstructorMarker marker) {
  }

  public static BatchMessageBuilder create() {
    return new BatchMessageBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Batch.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public BatchMessageBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public BatchMessageBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Batch getDefaultInstanceForType() {
    return Batch.DEFAULT_INSTANCE;
  }

  @Override
  public Batch build() {
    Batch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public Batch buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    Batch result;
    try {
      result = Batch.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public BatchMessageBuilder mergeFrom(Message other) {
    if (other instanceof Batch) {
      return mergeFrom((Batch) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BatchMessageBuilder mergeFrom(Batch other) {
    if (other == Batch.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public BatchMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Batch parsedMessage = null;
    try {
      parsedMessage = Batch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (Batch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
