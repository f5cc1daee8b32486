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
 * Builder for {@link ManifestProto} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class ManifestProtoBuilder extends GeneratedMessage.Builder<ManifestProtoBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public ManifestProtoBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public ManifestProtoBuilder(Object parent, ConstructorMarker marker) {
  }

  public static ManifestProtoBuilder create() {
    return new ManifestProtoBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ManifestProto.defaultInstance.internalGetFieldAccessorTable();
  }

  @Override
  public ManifestProtoBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public ManifestProtoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ManifestProto getDefaultInstanceForType() {
    return ManifestProto.defaultInstance;
  }

  @Override
  public ManifestProto build() {
    ManifestProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public ManifestProto buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    ManifestProto result;
    try {
      result = ManifestProto.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public ManifestProtoBuilder mergeFrom(Message other) {
    if (other instanceof ManifestProto) {
      return mergeFrom((ManifestProto) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public ManifestProtoBuilder mergeFrom(ManifestProto other) {
    if (other == ManifestProto.defaultInstance) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public ManifestProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ManifestProto parsedMessage = null;
    try {
      parsedMessage = ManifestProto.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (ManifestProto) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
