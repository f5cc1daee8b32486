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
 * Builder for {@link RuleEntry} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class RuleEntryBuilder extends GeneratedMessage.Builder<RuleEntryBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public RuleEntryBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public RuleEntryBuilder(Object parent, ConstructorMarker marker) {
  }

  public static RuleEntryBuilder create() {
    return new RuleEntryBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RuleEntry.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public RuleEntryBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public RuleEntryBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public RuleEntry getDefaultInstanceForType() {
    return RuleEntry.DEFAULT_INSTANCE;
  }

  @Override
  public RuleEntry build() {
    RuleEntry result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public RuleEntry buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    RuleEntry result;
    try {
      result = RuleEntry.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public RuleEntryBuilder mergeFrom(Message other) {
    if (other instanceof RuleEntry) {
      return mergeFrom((RuleEntry) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RuleEntryBuilder mergeFrom(RuleEntry other) {
    if (other == RuleEntry.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public RuleEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RuleEntry parsedMessage = null;
    try {
      parsedMessage = RuleEntry.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (RuleEntry) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
