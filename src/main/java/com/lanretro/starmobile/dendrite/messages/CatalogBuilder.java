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
 * Builder for {@link Catalog} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class CatalogBuilder extends GeneratedMessage.Builder<CatalogBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public CatalogBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public CatalogBuilder(Object parent, ConstructorMarker marker) {
  }

  public static CatalogBuilder create() {
    return new CatalogBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Catalog.defaultInstance.internalGetFieldAccessorTable();
  }

  @Override
  public CatalogBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public CatalogBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Catalog getDefaultInstanceForType() {
    return Catalog.defaultInstance;
  }

  @Override
  public Catalog build() {
    Catalog result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public Catalog buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    Catalog result;
    try {
      result = Catalog.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public CatalogBuilder mergeFrom(Message other) {
    if (other instanceof Catalog) {
      return mergeFrom((Catalog) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public CatalogBuilder mergeFrom(Catalog other) {
    if (other == Catalog.defaultInstance) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public CatalogBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Catalog parsedMessage = null;
    try {
      parsedMessage = Catalog.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (Catalog) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
