/*
 * Assembles ScanHeader messages, which carry a single ByteString field. The field can be set
 * directly, merged from another ScanHeader, or parsed from a CodedInputStream. Bit 0x1 of
 * bitField_ records whether data was set, since ByteString.EMPTY also serves as the unset value.
 * buildPartial copies the bytes reference and that bit into a new message. Checked exceptions
 * inside leave through sneakyThrow.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link ScanHeader} messages.
 */
public final class TokenBuilder
  extends
    GeneratedMessageLite.Builder<
      com.lanretro.starmobile.dendrite.messages.ScanHeader, TokenBuilder>
  implements
    SingleBytesOrBuilder {
  /**
   * A new builder holds ByteString.EMPTY with the bit clear.
   */
  public TokenBuilder() {
    initFields();
  }
  private void initFields() {
  }
  /**
   * Returns the given exception unchanged.
   */
  public static Exception asException(Exception e) {
    return e;
  }
  public static TokenBuilder newBuilder() {
    return new TokenBuilder();
  }
  public static TokenBuilder create() {
    return newBuilder();
  }
  /**
   * Dropping bit 0x1 along with the bytes makes the cleared field read as unset, not as set to
   * empty.
   */
  @Override
  public TokenBuilder clear() {
    super.clear();
    data_ = ByteString.EMPTY;
    bitField_ = (bitField_ & ~0x00000001);
    return this;
  }
  /**
   * The clone is seeded from a snapshot message and starts with the same data reference.
   */
  @Override
  public TokenBuilder clone() {
    return newBuilder().mergeFrom(buildPartial());
  }
  @Override
  public com.lanretro.starmobile.dendrite.messages.ScanHeader getDefaultInstanceForType() {
    return com.lanretro.starmobile.dendrite.messages.ScanHeader.getDefaultInstance();
  }
  /**
   * Only the message's own isInitialized check can reject the result; other throwables pass
   * through unchanged.
   */
  @Override
  public com.lanretro.starmobile.dendrite.messages.ScanHeader build() {
    try {
      com.lanretro.starmobile.dendrite.messages.ScanHeader result = buildPartial();
      try {
        if (!result.isInitialized()) {
          throw AbstractMessageLite.Builder.newUninitializedMessageException(
              result);
        }
        return result;
      } catch (NullPointerException e) {
        throw asException(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  public com.lanretro.starmobile.dendrite.messages.ScanHeader buildPartial() {
    com.lanretro.starmobile.dendrite.messages.ScanHeader result = new com.lanretro.starmobile.dendrite.messages.ScanHeader(this, null);
    int from_bitField_ = bitField_;
    int to_bitField_ = 0;
    // The presence bit is copied only when set, so a builder that never received data yields a
    // message with bit field 0.
    if (((from_bitField_ & 0x00000001) == 0x00000001)) {
      to_bitField_ |= 0x00000001;
    }
    // The bytes go over even when unset; for a fresh builder that is ByteString.EMPTY.
    com.lanretro.starmobile.dendrite.messages.ScanHeader.setData(result, data_);
    com.lanretro.starmobile.dendrite.messages.ScanHeader.setBitField0(result, to_bitField_);
    return result;
  }
  @Override
  public TokenBuilder mergeFrom(com.lanretro.starmobile.dendrite.messages.ScanHeader other) {
    try {
      // Merging the default instance, by reference, changes nothing.
      if (other == com.lanretro.starmobile.dendrite.messages.ScanHeader.getDefaultInstance()) return this;
      try {
        if (other.hasData()) {
          // Copies through setData, so the other message's data is null-checked and bit 0x1 gets
          // set here.
          setData(other.getData());
        }
      } catch (NullPointerException e) {
        throw asException(e);
      }
      return this;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  @Override
  public final boolean isInitialized() {
    return true;
  }
  /**
   * Whatever was read before a parse error is still merged in the finally block before the error
   * is rethrown.
   */
  @Override
  public TokenBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      com.lanretro.starmobile.dendrite.messages.ScanHeader parsedMessage = null;
      try {
        // lets the compiler accept the catch clause below
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        parsedMessage = com.lanretro.starmobile.dendrite.messages.ScanHeader.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (com.lanretro.starmobile.dendrite.messages.ScanHeader) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }
  public int bitField_;

  public ByteString data_ = ByteString.EMPTY;
  @Override
  public boolean hasData() throws Exception {
    try {
      return ((bitField_ & 0x00000001) == 0x00000001);
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }
  @Override
  public ByteString getData() {
    return data_;
  }
  public TokenBuilder setData(ByteString value) throws Exception {
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException e) {
        throw asException(e);
      }
    }
    // Runs only after the null check, so a rejected value leaves both the bytes and the bit
    // unchanged.
    bitField_ |= 0x00000001;
    data_ = value;
    return this;
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets any throwable, checked ones included, escape without a throws
    // clause.
    throw (T) thrown;
  }
}
