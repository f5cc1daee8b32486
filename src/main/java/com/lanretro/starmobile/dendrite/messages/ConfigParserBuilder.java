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
 * Builder for {@link ConfigParser} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class ConfigParserBuilder extends GeneratedMessage.Builder<ConfigParserBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public ConfigParserBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public ConfigParserBuilder(Object parent, ConstructorMarker marker) {
  }

  public static ConfigParserBuilder create() {
    return new ConfigParserBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ConfigParser.defaultInstance.internalGetFieldAccessorTable();
  }

  @Override
  public ConfigParserBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public ConfigParserBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ConfigParser getDefaultInstanceForType() {
    return ConfigParser.defaultInstance;
  }

  @Override
  public ConfigParser build() {
    ConfigParser result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public ConfigParser buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    ConfigParser result;
    try {
      result = ConfigParser.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public ConfigParserBuilder mergeFrom(Message other) {
    if (other instanceof ConfigParser) {
      return mergeFrom((ConfigParser) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public ConfigParserBuilder mergeFrom(ConfigParser other) {
    if (other == ConfigParser.defaultInstance) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public ConfigParserBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ConfigParser parsedMessage = null;
    try {
      parsedMessage = ConfigParser.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (ConfigParser) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
