/*
 * Defines a protobuf message that holds up to twenty optional sub-messages, each in its own field
 * with a presence bit in bitField0. The stream constructor reads tags until the input ends and
 * decodes each known field with the nested type's PARSER. When a field occurs again, the new value
 * is merged into the earlier one, and any unrecognized field is kept in unknownFields.
 * getSerializedSize and writeTo walk the same bits in field-number order, so only fields that were
 * read or flagged are emitted. Static setters assign fields and the bit mask directly, and the
 * has/get pairs expose the fields through the ScanReportOrBuilder2 interface.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.dendrite.parsers.ConfigParserParser;
import app.dendrite.parsers.ConstructorMarker;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * A field counts as present only when its bit in bitField0 is set. A parsed message or the default
 * instance holds at least the default sub-message in each field, so its getters return a message
 * rather than null even for absent fields.
 */
public final class ConfigParser extends GeneratedMessage implements ScanReportOrBuilder2 {
  public static final long serialVersionUID = 0L;

  /**
   * Each sub-message field maps to one wire field number, and the getter names differ from the
   * field names. For example, batch is field 19 (bit 0x00040000) and is read through getConfig,
   * while ruleSet is field 20 (bit 0x00080000) and is read through getPayload.
   */
  public Batch batch;

  public ReportList reportList;

  public Values summary;

  public ResultList resultList;

  public ManifestProto manifestProto;

  public ManifestEntry manifestEntry;

  public Route route;

  public Reflected trailer;

  public RuleSet ruleSet;

  public RecordBatchResponse recordBatchResponse;

  public GroupList groupList;

  public Version version;

  public DeviceInfoList deviceInfoList;

  public RecordBatch recordBatch;

  public TagList tagList;

  public StringList stringList;

  public NameList nameList;

  public Revision revision;

  public ScanReport scanReport;

  public Catalog catalog;

  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Cache for getSerializedSize, where -1 means not yet computed; once set, it is returned without
   * recomputation.
   */
  public int memoizedSerializedSize = -1;

  /**
   * Fields whose tags this class does not handle are kept here so writeTo can emit them again
   * after the known fields.
   */
  public final UnknownFieldSet unknownFields;

  /**
   * Presence mask where bit n-1 is set when field number n was read or assigned; for example,
   * field 10 (summary) uses 1 << 9 = 0x00000200.
   */
  public int bitField0;

  /**
   * Every known field is length-delimited, so its tag is fieldNumber << 3 | 2; field 1 gives 10
   * and field 20 gives 162.
   */
  public ConfigParser(CodedInputStream input, ExtensionRegistryLite registry) {
    try {
    // Fills every field with its type's default instance first, so fields absent from the input
    // still read as defaults rather than null.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, and case 0 then ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Although it is listed before the numbered cases, default is taken only for tags no
          // case matches. parseUnknownField stores the field in the builder and returns false on
          // an end-group tag, which also stops the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   registry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // If field 1 already appeared, a builder of the earlier value is kept so the new
            // occurrence is merged into it rather than replacing it. Every later case repeats this
            // pattern with its own builder method and bit.
            RecordBatchBuilder subBuilder = null;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
              subBuilder = this.recordBatch.newMutableBuilder();
            }
            try {
              // readMessage reads a length prefix, then decodes that many bytes with
              // RecordBatch.PARSER and the same extension registry.
              this.recordBatch = input.readMessage(RecordBatch.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(recordBatch);
                this.recordBatch = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              // ioError returns its argument unchanged, so the same exception is rethrown and
              // reaches the outer catch, which attaches this partially filled message.
              throw ioError(e);
            }
            ;
            // The bit is set only after a successful read; that is what makes hasSignature true
            // and lets writeTo emit field 1.
            bitField0 |= 0x00000001;
            break;
          }
          case 18: {
            ManifestProtoBuilder subBuilder = null;
            if (((bitField0 & 0x00000002) == 0x00000002)) {
              subBuilder = this.manifestProto.copyBuilder();
            }
            try {
              this.manifestProto = input.readMessage(ManifestProto.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(manifestProto);
                this.manifestProto = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000002;
            break;
          }
          case 26: {
            GroupListBuilder subBuilder = null;
            if (((bitField0 & 0x00000004) == 0x00000004)) {
              subBuilder = this.groupList.createBuilder();
            }
            try {
              this.groupList = input.readMessage(GroupList.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(groupList);
                this.groupList = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000004;
            break;
          }
          case 34: {
            RecordBatchResponseBuilder subBuilder = null;
            if (((bitField0 & 0x00000008) == 0x00000008)) {
              subBuilder = this.recordBatchResponse.newMutableBuilder();
            }
            try {
              this.recordBatchResponse = input.readMessage(RecordBatchResponse.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(recordBatchResponse);
                this.recordBatchResponse = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000008;
            break;
          }
          case 42: {
            ManifestEntryBuilder subBuilder = null;
            if (((bitField0 & 0x00000010) == 0x00000010)) {
              subBuilder = this.manifestEntry.copyBuilder();
            }
            try {
              this.manifestEntry = input.readMessage(ManifestEntry.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(manifestEntry);
                this.manifestEntry = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000010;
            break;
          }
          case 50: {
            DeviceInfoListBuilder subBuilder = null;
            if (((bitField0 & 0x00000020) == 0x00000020)) {
              subBuilder = this.deviceInfoList.createBuilder();
            }
            try {
              this.deviceInfoList = input.readMessage(DeviceInfoList.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(deviceInfoList);
                this.deviceInfoList = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000020;
            break;
          }
          case 58: {
            StringListBuilder subBuilder = null;
            if (((bitField0 & 0x00000040) == 0x00000040)) {
              subBuilder = this.stringList.toBuilderInstance();
            }
            try {
              // StringList exposes its parser as the lower-case field parser rather than PARSER.
              this.stringList = input.readMessage(StringList.parser, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(stringList);
                this.stringList = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000040;
            break;
          }
          case 66: {
            NameListBuilder subBuilder = null;
            if (((bitField0 & 0x00000080) == 0x00000080)) {
              subBuilder = this.nameList.toBuilderCopy();
            }
            try {
              this.nameList = input.readMessage(NameList.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nameList);
                this.nameList = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000080;
            break;
          }
          case 74: {
            ScanReportBuilder subBuilder = null;
            if (((bitField0 & 0x00000100) == 0x00000100)) {
              subBuilder = this.scanReport.toScanReportBuilder();
            }
            try {
              this.scanReport = input.readMessage(ScanReport.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(scanReport);
                this.scanReport = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000100;
            break;
          }
          case 82: {
            ValuesBuilder subBuilder = null;
            if (((bitField0 & 0x00000200) == 0x00000200)) {
              subBuilder = this.summary.toBuilderCopy();
            }
            try {
              this.summary = input.readMessage(Values.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(summary);
                this.summary = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000200;
            break;
          }
          case 90: {
            RevisionBuilder subBuilder = null;
            if (((bitField0 & 0x00000400) == 0x00000400)) {
              subBuilder = this.revision.asBuilder();
            }
            try {
              this.revision = input.readMessage(Revision.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(revision);
                this.revision = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000400;
            break;
          }
          case 98: {
            VersionBuilder subBuilder = null;
            if (((bitField0 & 0x00000800) == 0x00000800)) {
              subBuilder = this.version.toBuilderCopy();
            }
            try {
              this.version = input.readMessage(Version.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(version);
                this.version = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00000800;
            break;
          }
          case 106: {
            TagListBuilder subBuilder = null;
            if (((bitField0 & 0x00001000) == 0x00001000)) {
              subBuilder = this.tagList.builder();
            }
            try {
              this.tagList = input.readMessage(TagList.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(tagList);
                this.tagList = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00001000;
            break;
          }
          case 114: {
            CatalogBuilder subBuilder = null;
            if (((bitField0 & 0x00002000) == 0x00002000)) {
              subBuilder = this.catalog.asBuilder();
            }
            try {
              this.catalog = input.readMessage(Catalog.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(catalog);
                this.catalog = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00002000;
            break;
          }
          case 122: {
            RouteBuilder subBuilder = null;
            if (((bitField0 & 0x00004000) == 0x00004000)) {
              subBuilder = this.route.toBuilderInstance();
            }
            try {
              this.route = input.readMessage(Route.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(route);
                this.route = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00004000;
            break;
          }
          case 130: {
            ReportListBuilder subBuilder = null;
            // Field 16 is the first whose tag needs two varint bytes: 16 << 3 | 2 = 130, which is
            // above 127.
            if (((bitField0 & 0x00008000) == 0x00008000)) {
              subBuilder = this.reportList.toBuilderCopy();
            }
            try {
              this.reportList = input.readMessage(ReportList.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(reportList);
                this.reportList = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00008000;
            break;
          }
          case 138: {
            ReflectedBuilder subBuilder = null;
            if (((bitField0 & 0x00010000) == 0x00010000)) {
              subBuilder = this.trailer.toBuilderCopy();
            }
            try {
              this.trailer = input.readMessage(Reflected.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(trailer);
                this.trailer = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00010000;
            break;
          }
          case 146: {
            ListBuilder subBuilder = null;
            if (((bitField0 & 0x00020000) == 0x00020000)) {
              subBuilder = this.resultList.builderOf();
            }
            try {
              this.resultList = input.readMessage(ResultList.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(resultList);
                this.resultList = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00020000;
            break;
          }
          case 154: {
            BatchMessageBuilder subBuilder = null;
            if (((bitField0 & 0x00040000) == 0x00040000)) {
              subBuilder = this.batch.toBatchBuilder();
            }
            try {
              this.batch = input.readMessage(Batch.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(batch);
                this.batch = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00040000;
            break;
          }
          case 162: {
            RuleSetBuilder subBuilder = null;
            if (((bitField0 & 0x00080000) == 0x00080000)) {
              subBuilder = this.ruleSet.createBuilder();
            }
            try {
              this.ruleSet = input.readMessage(RuleSet.PARSER, registry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(ruleSet);
                this.ruleSet = subBuilder.buildPartial();
              }
            } catch (InvalidProtocolBufferException e) {
              throw ioError(e);
            }
            ;
            bitField0 |= 0x00080000;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches whatever was parsed before the failure, so callers can inspect the partial
      // message through the exception.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (java.io.IOException e) {
      // Other I/O errors become an InvalidProtocolBufferException that keeps only the message text
      // and also carries the partial message.
      InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
        e.getMessage());
      wrapped.setUnfinishedMessage(this);
      throw wrapped;
    } finally {
      // Runs on success and failure alike, so the final unknownFields is assigned on every path,
      // including the partial message already attached to a thrown exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
    } catch (Throwable $ee) {
    // The constructor declares no checked exceptions; rethrow lets an
    // InvalidProtocolBufferException leave it unchanged instead of wrapped.
    throw rethrow($ee);
    }
  }

  /**
   * Forwards to the stream constructor; the marker only selects this overload.
   */
  public ConfigParser(CodedInputStream input, ExtensionRegistryLite registry, ConstructorMarker marker) {
    this(input, registry);
  }

  /**
   * The base class takes its state from the builder, and unknownFields is copied from it; the
   * sub-message fields and bitField0 are not assigned here.
   */
  public ConfigParser(GeneratedMessage.Builder<?> builder) {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }

  public ConfigParser(GeneratedMessage.Builder builder, ConstructorMarker marker) {
    this(builder);
  }

  /**
   * Skips parsing and initFields, leaving every sub-message field null until initFields runs; the
   * flag argument is not read.
   */
  public ConfigParser(boolean noInit) {
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Built without parsing and then given default sub-messages. Its bitField0 stays 0 and its
   * unknown fields are empty, so nothing is present and it serializes to zero bytes.
   */
  public static final ConfigParser defaultInstance;
  static {
    defaultInstance = new ConfigParser(true);
    defaultInstance.initFields();
  }

  /**
   * Returns the single shared instance from the static block, not a new message.
   */
  public static ConfigParser getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public ConfigParser getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static Parser<ConfigParser> PARSER = new ConfigParserParser();

  @Override
  public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Looks up the accessor table on each call; ensureFieldAccessorsInitialized binds reflection
    // accessors to ConfigParser and ConfigParserBuilder before the table is returned.
    GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.getConfigParserAccessorTable();
    table.ensureFieldAccessorsInitialized(ConfigParser.class, ConfigParserBuilder.class);
    return table;
  }

  @Override
  public Parser<ConfigParser> getParserForType() {
    // Returns the same static PARSER that parseFrom uses.
    return PARSER;
  }

  /**
   * Called by the stream constructor and the static block. Each field gets its type's shared
   * default, and bitField0 is left unchanged, so no field becomes present.
   */
  private void initFields() {
    recordBatch = RecordBatch.getDefaultInstance();
    manifestProto = ManifestProto.getDefaultInstance();
    groupList = GroupList.getDefaultInstance();
    recordBatchResponse = RecordBatchResponse.getDefaultInstance();
    manifestEntry = ManifestEntry.getDefaultInstance();
    deviceInfoList = DeviceInfoList.getDefaultInstance();
    stringList = StringList.getDefaultInstance();
    nameList = NameList.getDefaultInstance();
    scanReport = ScanReport.getDefaultInstance();
    summary = Values.getDefaultInstance();
    revision = Revision.getDefaultInstance();
    version = Version.getDefaultInstance();
    tagList = TagList.defaultInstance();
    catalog = Catalog.getDefaultInstance();
    route = Route.getDefaultInstance();
    reportList = ReportList.getDefaultInstance();
    trailer = Reflected.getDefaultInstance();
    resultList = ResultList.getDefaultInstance();
    batch = Batch.getDefaultInstance();
    ruleSet = RuleSet.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    // No field of this message is checked, so the outcome is either a cached answer or caching 1
    // and returning true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    try {
    // Computes and caches the size first. computeMessageSize asks each nested message for its
    // size, so nested sizes are cached before writeMessage writes their length prefixes.
    getSerializedSize();
    // Fields are written in ascending field number, each only when its presence bit is set;
    // writeMessage writes the tag, then the nested size, then the nested bytes.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, recordBatch);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, manifestProto);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, groupList);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, recordBatchResponse);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, manifestEntry);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      output.writeMessage(6, deviceInfoList);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      output.writeMessage(7, stringList);
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      output.writeMessage(8, nameList);
    }
    if (((bitField0 & 0x00000100) == 0x00000100)) {
      output.writeMessage(9, scanReport);
    }
    if (((bitField0 & 0x00000200) == 0x00000200)) {
      output.writeMessage(10, summary);
    }
    if (((bitField0 & 0x00000400) == 0x00000400)) {
      output.writeMessage(11, revision);
    }
    if (((bitField0 & 0x00000800) == 0x00000800)) {
      output.writeMessage(12, version);
    }
    if (((bitField0 & 0x00001000) == 0x00001000)) {
      output.writeMessage(13, tagList);
    }
    if (((bitField0 & 0x00002000) == 0x00002000)) {
      output.writeMessage(14, catalog);
    }
    if (((bitField0 & 0x00004000) == 0x00004000)) {
      output.writeMessage(15, route);
    }
    if (((bitField0 & 0x00008000) == 0x00008000)) {
      output.writeMessage(16, reportList);
    }
    if (((bitField0 & 0x00010000) == 0x00010000)) {
      output.writeMessage(17, trailer);
    }
    if (((bitField0 & 0x00020000) == 0x00020000)) {
      output.writeMessage(18, resultList);
    }
    if (((bitField0 & 0x00040000) == 0x00040000)) {
      output.writeMessage(19, batch);
    }
    if (((bitField0 & 0x00080000) == 0x00080000)) {
      output.writeMessage(20, ruleSet);
    }
    // Unknown fields collected while parsing are written last, after all known fields.
    getUnknownFields().writeTo(output);
    } catch (Throwable $ee) {
    // Rethrows any exception unchanged, including the IOException the method declares.
    throw rethrow($ee);
    }
  }

  @Override
  public int getSerializedSize() {
    // Returns the cached value when one exists; -1 marks it as not yet computed.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      // Each term is the tag bytes plus the length-prefix bytes plus the nested size; a 5-byte
      // recordBatch adds 1 + 1 + 5 = 7.
      size += CodedOutputStream
        .computeMessageSize(1, recordBatch);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, manifestProto);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, groupList);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeMessageSize(4, recordBatchResponse);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeMessageSize(5, manifestEntry);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeMessageSize(6, deviceInfoList);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeMessageSize(7, stringList);
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeMessageSize(8, nameList);
    }
    if (((bitField0 & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeMessageSize(9, scanReport);
    }
    if (((bitField0 & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeMessageSize(10, summary);
    }
    if (((bitField0 & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeMessageSize(11, revision);
    }
    if (((bitField0 & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeMessageSize(12, version);
    }
    if (((bitField0 & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream
        .computeMessageSize(13, tagList);
    }
    if (((bitField0 & 0x00002000) == 0x00002000)) {
      size += CodedOutputStream
        .computeMessageSize(14, catalog);
    }
    if (((bitField0 & 0x00004000) == 0x00004000)) {
      size += CodedOutputStream
        .computeMessageSize(15, route);
    }
    if (((bitField0 & 0x00008000) == 0x00008000)) {
      // Field numbers 16 and up need a two-byte tag, so a 5-byte reportList adds 2 + 1 + 5 = 8.
      size += CodedOutputStream
        .computeMessageSize(16, reportList);
    }
    if (((bitField0 & 0x00010000) == 0x00010000)) {
      size += CodedOutputStream
        .computeMessageSize(17, trailer);
    }
    if (((bitField0 & 0x00020000) == 0x00020000)) {
      size += CodedOutputStream
        .computeMessageSize(18, resultList);
    }
    if (((bitField0 & 0x00040000) == 0x00040000)) {
      size += CodedOutputStream
        .computeMessageSize(19, batch);
    }
    if (((bitField0 & 0x00080000) == 0x00080000)) {
      size += CodedOutputStream
        .computeMessageSize(20, ruleSet);
    }
    size += getUnknownFields().getSerializedSize();
    // Cached so later calls, including the one at the start of writeTo, reuse this total.
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public Object writeReplace() throws java.io.ObjectStreamException {
    // Delegates Java serialization to the replacement object supplied by the base class.
    return super.writeReplace();
  }

  /**
   * Returns its argument unchanged; the constructor uses it only inside throw statements.
   */
  public static IOException ioError(IOException e) {
    return e;
  }

  /**
   * T is inferred as an unchecked type at the call sites, so the cast lets a checked exception
   * escape methods that do not declare it. The method never returns normally; callers write throw
   * rethrow(...) only so the compiler sees the statement end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  // Exposes the shared field-builder flag of the message base class
  public static boolean isAlwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  /**
   * Assigns the whole presence mask. The per-field setters below do not touch it, so a field
   * stored through them is written by writeTo and reported by its has method only when the
   * matching bit is also set here.
   */
  public static int setBitField0(ConfigParser message, int value) {
    message.bitField0 = value;
    return value;
  }

  /**
   * Like every static setter below, this stores the value and returns it, leaving bitField0 and
   * the cached size as they were.
   */
  public static Version setVersion(ConfigParser message, Version value) {
    message.version = value;
    return value;
  }

  public static NameList setNameList(ConfigParser message, NameList value) {
    message.nameList = value;
    return value;
  }

  public static ReportList setReportList(ConfigParser message, ReportList value) {
    message.reportList = value;
    return value;
  }

  public static TagList setTagList(ConfigParser message, TagList value) {
    message.tagList = value;
    return value;
  }

  public static ManifestProto setManifestProto(ConfigParser message, ManifestProto value) {
    message.manifestProto = value;
    return value;
  }

  public static ManifestEntry setManifestEntry(ConfigParser message, ManifestEntry value) {
    message.manifestEntry = value;
    return value;
  }

  public static ScanReport setScanReport(ConfigParser message, ScanReport value) {
    message.scanReport = value;
    return value;
  }

  public static Route setRoute(ConfigParser message, Route value) {
    message.route = value;
    return value;
  }

  public static ResultList setResultList(ConfigParser message, ResultList value) {
    message.resultList = value;
    return value;
  }

  public static Batch setBatch(ConfigParser message, Batch value) {
    message.batch = value;
    return value;
  }

  public static Revision setRevision(ConfigParser message, Revision value) {
    message.revision = value;
    return value;
  }

  public static Catalog setCatalog(ConfigParser message, Catalog value) {
    message.catalog = value;
    return value;
  }

  public static StringList setStringList(ConfigParser message, StringList value) {
    message.stringList = value;
    return value;
  }

  public static RuleSet setRuleSet(ConfigParser message, RuleSet value) {
    message.ruleSet = value;
    return value;
  }

  public static GroupList setGroupList(ConfigParser message, GroupList value) {
    message.groupList = value;
    return value;
  }

  public static RecordBatch setRecordBatch(ConfigParser message, RecordBatch value) {
    message.recordBatch = value;
    return value;
  }

  public static RecordBatchResponse setRecordBatchResponse(ConfigParser message, RecordBatchResponse value) {
    message.recordBatchResponse = value;
    return value;
  }

  public static Values setSummary(ConfigParser message, Values value) {
    message.summary = value;
    return value;
  }

  public static Reflected setTrailer(ConfigParser message, Reflected value) {
    message.trailer = value;
    return value;
  }

  public static DeviceInfoList setDeviceInfoList(ConfigParser message, DeviceInfoList value) {
    message.deviceInfoList = value;
    return value;
  }

  @Override
  public boolean hasSignature() {
    // Field 1 (recordBatch) is exposed under the name signature. The pairs below map fields 2 to
    // 20 the same way, each testing bit 1 << (field - 1).
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  @Override
  public RecordBatch getSignature() {
    // Returns the stored value even when hasSignature is false; after parsing, that value is the
    // default instance.
    return recordBatch;
  }

  @Override
  public boolean hasDigest() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  @Override
  public ManifestProto getDigest() {
    return manifestProto;
  }

  @Override
  public boolean hasCursor() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }

  @Override
  public GroupList getCursor() {
    return groupList;
  }

  @Override
  public boolean hasSession() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }

  @Override
  public RecordBatchResponse getSession() {
    return recordBatchResponse;
  }

  @Override
  public boolean hasToken() {
    return ((bitField0 & 0x00000010) == 0x00000010);
  }

  @Override
  public ManifestEntry getToken() {
    return manifestEntry;
  }

  @Override
  public boolean hasSeal() {
    return ((bitField0 & 0x00000020) == 0x00000020);
  }

  @Override
  public DeviceInfoList getSeal() {
    return deviceInfoList;
  }

  @Override
  public boolean hasTimestamp() {
    return ((bitField0 & 0x00000040) == 0x00000040);
  }

  @Override
  public StringList getTimestamp() {
    return stringList;
  }

  @Override
  public boolean hasVersionInfo() {
    return ((bitField0 & 0x00000080) == 0x00000080);
  }

  @Override
  public NameList getVersionInfo() {
    // Field 8 (nameList) is exposed as versionInfo, tested with bit 0x00000080 = 1 << 7.
    return nameList;
  }

  @Override
  public boolean hasRecord() {
    return ((bitField0 & 0x00000100) == 0x00000100);
  }

  @Override
  public ScanReport getRecord() {
    return scanReport;
  }

  @Override
  public boolean hasSummary() {
    return ((bitField0 & 0x00000200) == 0x00000200);
  }

  @Override
  public Values getSummary() {
    return summary;
  }

  @Override
  public boolean hasDetails() {
    return ((bitField0 & 0x00000400) == 0x00000400);
  }

  @Override
  public Revision getDetails() {
    return revision;
  }

  @Override
  public boolean hasState() {
    return ((bitField0 & 0x00000800) == 0x00000800);
  }

  @Override
  public Version getState() {
    return version;
  }

  @Override
  public boolean hasCounter() {
    // Field 13 (tagList) is exposed as counter; bit 0x00001000 is 1 << 12.
    return ((bitField0 & 0x00001000) == 0x00001000);
  }

  @Override
  public TagList getCounter() {
    return tagList;
  }

  @Override
  public boolean hasHeader() {
    return ((bitField0 & 0x00002000) == 0x00002000);
  }

  @Override
  public Catalog getHeader() {
    return catalog;
  }

  @Override
  public boolean hasBody() {
    return ((bitField0 & 0x00004000) == 0x00004000);
  }

  @Override
  public Route getBody() {
    return route;
  }

  @Override
  public boolean hasFooter() {
    return ((bitField0 & 0x00008000) == 0x00008000);
  }

  @Override
  public ReportList getFooter() {
    return reportList;
  }

  @Override
  public boolean hasTrailer() {
    // Field 17 is stored in trailer and read through getTrailer.
    return ((bitField0 & 0x00010000) == 0x00010000);
  }

  @Override
  public Reflected getTrailer() {
    return trailer;
  }

  @Override
  public boolean hasMeta() {
    return ((bitField0 & 0x00020000) == 0x00020000);
  }

  @Override
  public ResultList getMeta() {
    return resultList;
  }

  @Override
  public boolean hasConfig() {
    return ((bitField0 & 0x00040000) == 0x00040000);
  }

  @Override
  public Batch getConfig() {
    return batch;
  }

  @Override
  public boolean hasPayload() {
    // Field 20 is the highest number handled here and uses bit 0x00080000 = 1 << 19.
    return ((bitField0 & 0x00080000) == 0x00080000);
  }

  @Override
  public RuleSet getPayload() {
    return ruleSet;
  }

  /**
   * Parses a whole byte array through the shared PARSER; the method declares
   * InvalidProtocolBufferException for bytes that cannot be parsed.
   */
  public static ConfigParser parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(bytes);
  }

  public static com.lanretro.starmobile.dendrite.messages.ConfigParserBuilder newBuilder() {
    return com.lanretro.starmobile.dendrite.messages.ConfigParserBuilder.create();
  }

  @Override
  public com.lanretro.starmobile.dendrite.messages.ConfigParserBuilder newBuilderForType() { return newBuilder(); }

  public static com.lanretro.starmobile.dendrite.messages.ConfigParserBuilder newBuilder(com.lanretro.starmobile.dendrite.messages.ConfigParser prototype) {
    // Starts from a new builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Builder seeded with this message through newBuilder(prototype).
   */
  public com.lanretro.starmobile.dendrite.messages.ConfigParserBuilder toBuilderCopy() { return newBuilder(this); }

  public Message.Builder toBuilder() {
    // Returns the same ConfigParserBuilder as toBuilderCopy, typed as the generic Message.Builder.
    return toBuilderCopy();
  }

  @Override
  public com.lanretro.starmobile.dendrite.messages.ConfigParserBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Creates a builder attached to the given parent, the form used when this message is edited as
    // a nested field of another builder.
    com.lanretro.starmobile.dendrite.messages.ConfigParserBuilder builder = new com.lanretro.starmobile.dendrite.messages.ConfigParserBuilder(parent, null);
    return builder;
  }
}
