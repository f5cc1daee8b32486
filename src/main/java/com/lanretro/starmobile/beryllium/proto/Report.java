/*
 * Report is a protobuf-lite message with two optional byte-string keys and three nested messages:
 * a ScanReport, a PageList and a Block. The stream constructor reads fields 1 to 5 and records
 * each in bitField0_. A nested message that appears more than once is merged through its builder,
 * while a repeated byte field keeps the last value. isInitialized, writeTo and getSerializedSize
 * all test the same bits, and the defaults from initFields keep getters from returning null after
 * parsing.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.parser.beryllium.ReportParser;
import app.parser.beryllium.BerylliumPlaceholder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Report extends GeneratedMessageLite
  implements ScanResultOrBuilder2
{
  /**
   * Presence bits: 0x1 header (field 2), 0x2 summary (field 4), 0x4 body (field 5), 0x8 primaryKey
   * (field 1), 0x10 secondaryKey (field 3).
   */
  public int bitField0_;
  public Block body;
  public PageList summary;
  public ByteString secondaryKey;
  public ScanReport header;
  public ByteString primaryKey;
  public static Parser<Report> PARSER = new ReportParser();

  public static Report getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Report getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  public Report(GeneratedMessageLite.Builder builder)
  {
    super(builder);
  }

  public Report(GeneratedMessageLite.Builder builder, BerylliumPlaceholder marker)
  {
    this(builder);
  }

  public Report(boolean noInit) { } 
/**
 * Tags 10, 18, 26, 34 and 42 are fields 1 to 5, all length-delimited (field × 8 + 2).
 */
public Report(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;

          break;
        default:
          if (input.skipField(tag)) break;
          done = true;
          break;
        case 10:
          this.bitField0_ |= 8;
          this.primaryKey = input.readBytes();

          break;
        case 18: {
          RequestBuilder subBuilder = null;
          // On a second field-2 occurrence, the new header is merged into a builder of the old
          // one, so earlier values survive unless overridden; the first occurrence simply replaces
          // the default.
          if ((this.bitField0_ & 0x1) == 1)
            subBuilder = this.header.toBuilder();
          this.header = ((ScanReport)input.readMessage(ScanReport.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.header);
            this.header = subBuilder.buildPartialMessage();
          }
          this.bitField0_ |= 1;
          break;
        }
        case 26:
          this.bitField0_ |= 16;
          this.secondaryKey = input.readBytes();

          break;
        case 34: {
          RecordListBuilder subBuilder = null;
          if ((this.bitField0_ & 0x2) == 2)
            subBuilder = this.summary.toBuilder();
          this.summary = ((PageList)input.readMessage(PageList.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.summary);
            this.summary = subBuilder.buildUnchecked();
          }
          this.bitField0_ |= 2;
          break;
        }
        case 42: {
          // Same merge rule as the header; each bit is set after the merge, so a first occurrence
          // never merges into the shared default.
          SummaryBuilder subBuilder = null;
          if ((this.bitField0_ & 0x4) == 4)
            subBuilder = this.body.toBuilder();
          this.body = ((Block)input.readMessage(Block.PARSER, extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFrom(this.body);
            this.body = subBuilder.buildPartialSummary();
          }
          this.bitField0_ |= 4;
        }
        }

      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partial message travels with the exception; other I/O errors are rewrapped with the
      // same message.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
      ex.setUnfinishedMessage(this);
      throw ex;
    } finally {
      makeExtensionsImmutable();
    }
  }

  public Report(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder marker) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  @Override
  public Parser<Report> getParserForType() {
    return PARSER;
  }

  /**
   * Bits tested: hasName 0x1 (header), hasChecksum 0x8 (field 1), hasDescription 0x10 (field 3),
   * hasStatus 0x2 (summary, field 4), hasDetails 0x4 (body, field 5); getStatus, getDetails and
   * getScore return header, summary and body.
   */
  @Override
  public boolean hasName() {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public ByteString getChecksumBytes()
  {
    return this.primaryKey;
  }

  @Override
  public boolean hasChecksum() {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public ByteString getDescriptionBytes()
  {
    return this.secondaryKey;
  }

  public boolean hasDescription() {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  public ScanReport getStatus()
  {
    return this.header;
  }

  @Override
  public boolean hasStatus() {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public PageList getDetails()
  {
    return this.summary;
  }

  @Override
  public boolean hasDetails() {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public Block getScore()
  {
    return this.body;
  }

  /**
   * Empty byte strings and the nested types' default instances, with no bits set.
   */
  private void initFields() {
    this.primaryKey = ByteString.EMPTY;
    this.header = ScanReport.getDefaultInstance();
    this.secondaryKey = ByteString.EMPTY;
    this.summary = PageList.getDefaultInstance();
    this.body = Block.getDefaultInstance();
  }

  public byte memoizedIsInitialized = -1;
  public int memoizedSerializedSize = -1;

  /**
   * Requires the header bit and an initialized header; summary must be initialized when bit 0x2 is
   * set and body when bit 0x4 is set, while both keys are optional. The first result is cached.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!(hasName())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!(getStatus().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasStatus()) && (!(getDetails().isInitialized()))) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasDetails()) && (!(getScore().isInitialized()))) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes in field-number order 1 to 5, not bit order; the size pass first caches the nested
   * sizes that the length prefixes of writeMessage use.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    getSerializedSize();
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeBytes(1, this.primaryKey);
    }
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeMessage(2, this.header);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeBytes(3, this.secondaryKey);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeMessage(4, this.summary);
    }
    if ((this.bitField0_ & 0x4) == 4)
      output.writeMessage(5, this.body);
  }

  /**
   * Example: a 3-byte primaryKey costs 1 tag + 1 length + 3 = 5, and a body whose own size is 3
   * costs 1 + 1 + 3 = 5.
   */
  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x8) == 8)
    {
      size += CodedOutputStream.computeBytesSize(1, this.primaryKey);
    }
    if ((this.bitField0_ & 0x1) == 1)
    {
      size += CodedOutputStream.computeMessageSize(2, this.header);
    }
    if ((this.bitField0_ & 0x10) == 16)
    {
      size += CodedOutputStream.computeBytesSize(3, this.secondaryKey);
    }
    if ((this.bitField0_ & 0x2) == 2)
    {
      size += CodedOutputStream.computeMessageSize(4, this.summary);
    }
    if ((this.bitField0_ & 0x4) == 4)
    {
      size += CodedOutputStream.computeMessageSize(5, this.body);
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  public static final long serialVersionUID = 0L;

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static Report parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return (Report)PARSER.parseFrom(data);
  }

  public static ReportBuilder2 newBuilder() {
    return ReportBuilder2.newBuilderForType();
  }

  public static ReportBuilder2 builderFrom(Report prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public ReportBuilder2 newBuilderForType() {
    return newBuilder();
  }

  @Override
  public ReportBuilder2 toBuilder()
  {
    return builderFrom(this);
  }

  /**
   * The static block fills the defaults without setting the header bit, so isInitialized on this
   * instance returns false.
   */
  public static final Report DEFAULT_INSTANCE = new Report(true);

  static
  {
    DEFAULT_INSTANCE.initFields();
  }

  /**
   * Setters assign fields directly and leave bitField0_ unchanged; setBitField0 must supply the
   * matching bits.
   */
  public static int setBitField0(Report paramReport, int paramInt)
  {
    paramReport.bitField0_ = paramInt; return paramInt; } 
public static PageList setSummary(Report paramReport, PageList paramPageList) { paramReport.summary = paramPageList; return paramPageList; } 
public static Block setBody(Report paramReport, Block paramBlock) { paramReport.body = paramBlock; return paramBlock; } 
public static ScanReport setHeader(Report paramReport, ScanReport paramScanReport) { paramReport.header = paramScanReport; return paramScanReport; } 
public static ByteString setPrimaryKey(Report paramReport, ByteString paramByteStrings) { paramReport.primaryKey = paramByteStrings; return paramByteStrings; } 
public static ByteString setSecondaryKey(Report paramReport, ByteString paramByteStrings) { paramReport.secondaryKey = paramByteStrings; return paramByteStrings; }

}
