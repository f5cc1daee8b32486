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
 * Builder for {@link Attribute} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class AttributeBuilder extends GeneratedMessage.Builder<AttributeBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public AttributeBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public AttributeBuilder(Object parent, ConstructorMarker marker) {
  }

  public static AttributeBuilder create() {
    return new AttributeBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Attribute.defaultInstance.internalGetFieldAccessorTable();
  }

  @Override
  public AttributeBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public AttributeBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Attribute getDefaultInstanceForType() {
    return Attribute.defaultInstance;
  }

  @Override
  public Attribute build() {
    Attribute result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public Attribute buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    Attribute result;
    try {
      result = Attribute.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public AttributeBuilder mergeFrom(Message other) {
    if (other instanceof Attribute) {
      return mergeFrom((Attribute) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public AttributeBuilder mergeFrom(Attribute other) {
    if (other == Attribute.defaultInstance) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public AttributeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Attribute parsedMessage = null;
    try {
      parsedMessage = Attribute.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (Attribute) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
