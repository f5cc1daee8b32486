package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@link DeviceInfoList} messages. Parsing two encodings of a message one after the other gives
 * the merge of both (later scalars win, repeated fields are appended, sub-messages merge), so the
 * builder keeps the merged encoding and parses it when the message is built.
 */
public final class DeviceInfoListBuilder extends GeneratedMessage.Builder<DeviceInfoListBuilder> {
  // Encoding of everything merged so far; empty for a cleared builder.
  private ByteString merged = ByteString.EMPTY;

  public DeviceInfoListBuilder() {
  }

  /**
   * The parent is not kept: GeneratedMessage.BuilderParent is not visible outside the message
   * classes, and this builder hands out no nested field builders, so it never notifies one.
   */
  public DeviceInfoListBuilder(Object parent) {
  }

  public static DeviceInfoListBuilder create() {
    return new DeviceInfoListBuilder();
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return DeviceInfoList.DEFAULT_INSTANCE.internalGetFieldAccessorTable();
  }

  @Override
  public DeviceInfoListBuilder clear() {
    super.clear();
    merged = ByteString.EMPTY;
    return this;
  }

  @Override
  public DeviceInfoListBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public DeviceInfoList getDefaultInstanceForType() {
    return DeviceInfoList.DEFAULT_INSTANCE;
  }

  @Override
  public DeviceInfoList build() {
    DeviceInfoList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public DeviceInfoList buildPartial() {
    // Unknown fields set on the builder go last, as they would be written after the known fields.
    ByteString data = merged.concat(getUnknownFields().toByteString());
    DeviceInfoList result;
    try {
      result = DeviceInfoList.PARSER.parsePartialFrom(data);
    } catch (InvalidProtocolBufferException e) {
      // The bytes were produced by writeTo, so they always parse.
      throw new IllegalStateException(e);
    }
    onBuilt();
    return result;
  }

  @Override
  public DeviceInfoListBuilder mergeFrom(Message other) {
    if (other instanceof DeviceInfoList) {
      return mergeFrom((DeviceInfoList) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public DeviceInfoListBuilder mergeFrom(DeviceInfoList other) {
    if (other == DeviceInfoList.DEFAULT_INSTANCE) {
      return this;
    }
    merged = merged.concat(other.toByteString());
    onChanged();
    return this;
  }

  @Override
  public DeviceInfoListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DeviceInfoList parsedMessage = null;
    try {
      parsedMessage = DeviceInfoList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // What was read before the failure is still merged.
      parsedMessage = (DeviceInfoList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
