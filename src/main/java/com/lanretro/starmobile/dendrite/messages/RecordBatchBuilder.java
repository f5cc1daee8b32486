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
 * Builder for {@link RecordBatch} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class RecordBatchBuilder extends GeneratedMessage.Builder<RecordBatchBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public RecordBatchBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public RecordBatchBuilder(Object parent, ConstructorMarker marker) {
  }

  public static RecordBatchBuilder create() {
    return new RecordBatchBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecordBatch.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public RecordBatchBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public RecordBatchBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public RecordBatch getDefaultInstanceForType() {
    return RecordBatch.DEFAULT_INSTANCE;
  }

  @Override
  public RecordBatch build() {
    RecordBatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public RecordBatch buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    RecordBatch result;
    try {
      result = RecordBatch.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public RecordBatchBuilder mergeFrom(Message other) {
    if (other instanceof RecordBatch) {
      return mergeFrom((RecordBatch) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RecordBatchBuilder mergeFrom(RecordBatch other) {
    if (other == RecordBatch.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public RecordBatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RecordBatch parsedMessage = null;
    try {
      parsedMessage = RecordBatch.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (RecordBatch) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
