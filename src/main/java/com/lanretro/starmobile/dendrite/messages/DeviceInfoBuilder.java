package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@link DeviceInfo} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class DeviceInfoBuilder extends GeneratedMessage.Builder<DeviceInfoBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public DeviceInfoBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public DeviceInfoBuilder(Object parent) {
  }

  public static DeviceInfoBuilder create() {
    return new DeviceInfoBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DeviceInfo.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public DeviceInfoBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public DeviceInfoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public DeviceInfo getDefaultInstanceForType() {
    return DeviceInfo.DEFAULT_INSTANCE;
  }

  @Override
  public DeviceInfo build() {
    DeviceInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public DeviceInfo buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    DeviceInfo result;
    try {
      result = DeviceInfo.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public DeviceInfoBuilder mergeFrom(Message other) {
    if (other instanceof DeviceInfo) {
      return mergeFrom((DeviceInfo) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public DeviceInfoBuilder mergeFrom(DeviceInfo other) {
    if (other == DeviceInfo.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public DeviceInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DeviceInfo parsedMessage = null;
    try {
      parsedMessage = DeviceInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (DeviceInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
