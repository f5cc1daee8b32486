/*
 * Assembles Envelope messages from a Telemetry header and a ScanRecord payload. Bit 0x1 of
 * bitField_ marks the header as present and bit 0x2 the payload; both fields start as their types'
 * default instances. Setting a part replaces it. Merging combines it with what is already there,
 * and mergeFrom and stream parsing both go through mergeHeader and mergeBatch. buildPartial copies
 * the two references and the presence bits into a new Envelope.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link Envelope} messages.
 */
public final class ReportBuilder
  extends
    GeneratedMessageLite.Builder<
      Envelope, ReportBuilder>
  implements
    SubMessageOrBuilder {
  /**
   * Nothing extra is set up: the builder starts with both parts at their default instances and no
   * bits set.
   */
  public ReportBuilder() {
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
  public static ReportBuilder newBuilder() {
    return new ReportBuilder();
  }
  public static ReportBuilder create() {
    return newBuilder();
  }
  /**
   * Resets both parts to their default instances and clears their bits, so the next merge replaces
   * rather than combines.
   */
  @Override
  public ReportBuilder clear() {
    super.clear();
    header_ = Telemetry.getDefaultInstance();
    bitField_ = (bitField_ & ~0x00000001);
    batch_ = ScanRecord.getDefaultInstance();
    bitField_ = (bitField_ & ~0x00000002);
    return this;
  }
  /**
   * The clone is built from a snapshot message, so it starts with the same header and payload
   * references as this builder.
   */
  @Override
  public ReportBuilder clone() {
    return newBuilder().mergeFrom(buildPartial());
  }
  @Override
  public Envelope getDefaultInstanceForType() {
    return Envelope.getDefaultInstance();
  }
  /**
   * A message that fails its own isInitialized check is reported as uninitialized; other
   * throwables pass through sneakyThrow unchanged.
   */
  @Override
  public Envelope build() {
    try {
      Envelope result = buildPartial();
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
  public Envelope buildPartial() {
    Envelope result = new Envelope(this);
    int from_bitField_ = bitField_;
    int to_bitField_ = 0;
    // Both bits are presence bits, so they carry over directly. Only the header set gives 0x1;
    // both give 0x3.
    if (((from_bitField_ & 0x00000001) == 0x00000001)) {
      to_bitField_ |= 0x00000001;
    }
    // Both parts are passed even when unset, as default instances; the copied bits mark which ones
    // count.
    Envelope.setHeader(result, header_);
    if (((from_bitField_ & 0x00000002) == 0x00000002)) {
      to_bitField_ |= 0x00000002;
    }
    Envelope.setPayload(result, batch_);
    Envelope.setBitField0(result, to_bitField_);
    return result;
  }
  @Override
  public ReportBuilder mergeFrom(Envelope other) {
    try {
      // A default-instance argument, by reference, is skipped without changing anything.
      if (other == Envelope.getDefaultInstance()) return this;
      try {
        // The header is merged before the payload, and each is merged only when the other Envelope
        // marks it present.
        if (other.hasHeader()) {
          mergeHeader(other.getHeader());
        }
      } catch (NullPointerException e) {
        throw asException(e);
      }
      try {
        if (other.hasPayload()) {
          mergeBatch(other.getPayload());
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
   * If parsing fails, the partial message from the exception is still merged in the finally block
   * before the error is rethrown.
   */
  @Override
  public ReportBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      Envelope parsedMessage = null;
      try {
        // lets the compiler accept the catch clause below
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        parsedMessage = Envelope.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Envelope) e.getUnfinishedMessage();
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

  public Telemetry header_ = Telemetry.getDefaultInstance();
  @Override
  public boolean hasHeader() throws Exception {
    try {
      return ((bitField_ & 0x00000001) == 0x00000001);
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }
  @Override
  public Telemetry getHeader() {
    return header_;
  }
  public ReportBuilder setHeader(Telemetry value) throws Exception {
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException e) {
        throw asException(e);
      }
    }
    // Assigns before setting the bit, and only after the null check, so a rejected value leaves
    // the header as it was.
    header_ = value;
    bitField_ |= 0x00000001;
    return this;
  }
  public ReportBuilder mergeHeader(Telemetry value) throws Exception {
    try {
      // Combines only when a non-default header is already present, building a new Telemetry from
      // the current one merged with value. Otherwise value simply replaces the field, which avoids
      // merging into the shared default instance.
      if (((bitField_ & 0x00000001) == 0x00000001) &&
          header_ != Telemetry.getDefaultInstance()) {
        header_ =
          Telemetry.newBuilderFrom(header_).mergeFrom(value).buildMessage();
      } else {
        header_ = value;
      }
      bitField_ |= 0x00000001;
      return this;
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }

  public ScanRecord batch_ = ScanRecord.getDefaultInstance();
  @Override
  public boolean hasPayload() throws Exception {
    try {
      return ((bitField_ & 0x00000002) == 0x00000002);
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }
  @Override
  public ScanRecord getPayload() {
    return batch_;
  }
  public ReportBuilder setBatch(ScanRecord value) throws Exception {
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException e) {
        throw asException(e);
      }
    }
    batch_ = value;
    bitField_ |= 0x00000002;
    return this;
  }
  public ReportBuilder mergeBatch(ScanRecord value) throws Exception {
    try {
      // Same rule as the header: a present, non-default payload is combined through a builder
      // seeded from it and finished with buildPartial, and anything else is replaced outright.
      if (((bitField_ & 0x00000002) == 0x00000002) &&
          batch_ != ScanRecord.getDefaultInstance()) {
        batch_ =
          ScanRecord.builderFrom(batch_).mergeFrom(value).buildPartial();
      } else {
        batch_ = value;
      }
      bitField_ |= 0x00000002;
      return this;
    } catch (NullPointerException e) {
      throw asException(e);
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Rethrows through an unchecked cast so checked exceptions need no declaration.
    throw (T) thrown;
  }
}
