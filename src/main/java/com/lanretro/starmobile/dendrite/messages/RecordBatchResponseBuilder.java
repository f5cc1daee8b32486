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
 * Builder for {@link RecordBatchResponse} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class RecordBatchResponseBuilder extends GeneratedMessage.Builder<RecordBatchResponseBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public RecordBatchResponseBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public RecordBatchResponseBuilder(Object parent, ConstructorMarker marker) {
  }

  public static RecordBatchResponseBuilder create() {
    return new RecordBatchResponseBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RecordBatchResponse.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public RecordBatchResponseBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public RecordBatchResponseBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public RecordBatchResponse getDefaultInstanceForType() {
    return RecordBatchResponse.DEFAULT_INSTANCE;
  }

  @Override
  public RecordBatchResponse build() {
    RecordBatchResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public RecordBatchResponse buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    RecordBatchResponse result;
    try {
      result = RecordBatchResponse.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public RecordBatchResponseBuilder mergeFrom(Message other) {
    if (other instanceof RecordBatchResponse) {
      return mergeFrom((RecordBatchResponse) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RecordBatchResponseBuilder mergeFrom(RecordBatchResponse other) {
    if (other == RecordBatchResponse.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public RecordBatchResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RecordBatchResponse parsedMessage = null;
    try {
      parsedMessage = RecordBatchResponse.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (RecordBatchResponse) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
