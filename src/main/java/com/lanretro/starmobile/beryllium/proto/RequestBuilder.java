/*
 * Collects ten fields for a ScanReport message: four ints, a boolean, two strings and three nested
 * messages (PairValue, FileStats, ChunkSize). Each field owns one bit in bitFields, from 0x1 for
 * sequence up to 0x200 for sessionId. Scalar setters and the merge methods for nested fields raise
 * that bit, and clear drops it. A nested field starts as its type's default instance and, once
 * set, is combined with new input instead of being replaced. buildPartialMessage hands every value
 * to a new ScanReport with only the set bits, and build rejects one that fails isInitialized.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class RequestBuilder extends
        GeneratedMessageLite.Builder<ScanReport, RequestBuilder>
        implements SettingsOrBuilder {
  public RequestBuilder() {
    initFields();
  }
  // Bit mask of the fields that have been set
  public int bitFields;

  /**
   * sequence owns bit 0x1 and is read back through getMode and hasMode; isInitialized does not
   * require it.
   */
  public int sequence ;
  @Override
  public boolean hasMode() {
    return ((bitFields & 0x00000001) == 0x00000001);
  }
  @Override
  public int getMode() {
    return sequence ;
  }
  public RequestBuilder setSequence(int value) {
    bitFields |= 0x00000001;
    sequence = value;

    return this;
  }

  /**
   * timeout owns bit 0x2, is read through getLevel and hasLevel, and is required by isInitialized.
   */
  public int timeout ;
  @Override
  public boolean hasLevel() {
    return ((bitFields & 0x00000002) == 0x00000002);
  }
  @Override
  public int getLevel() {
    return timeout ;
  }
  public RequestBuilder setTimeout(int value) {
    bitFields |= 0x00000002;
    timeout = value;

    return this;
  }

  /**
   * retryCount owns bit 0x4, is read through getCount and hasCount, and is also required.
   */
  public int retryCount ;
  @Override
  public boolean hasCount() {
    return ((bitFields & 0x00000004) == 0x00000004);
  }
  @Override
  public int getCount() {
    return retryCount ;
  }
  public RequestBuilder setRetryCount(int value) {
    bitFields |= 0x00000004;
    retryCount = value;

    return this;
  }

  /**
   * header holds the nested PairValue; its presence bit 0x8 is reported by hasTimeout and its
   * value by getSettings.
   */
  public PairValue header = PairValue.getDefaultInstance();
  @Override
  public boolean hasTimeout() {
    return ((bitFields & 0x00000008) == 0x00000008);
  }
  @Override
  public PairValue getSettings() {
    return header;
  }
  // Merges into an already set value, otherwise replaces it
  public RequestBuilder mergeHeader(PairValue value) {
    // The merge path runs only when the bit is set and header is a different object from the
    // default instance, compared by reference; otherwise value is stored as it is. Either way bit
    // 0x8 ends up set, even when value is the default instance.
    if (((bitFields & 0x00000008) == 0x00000008) &&
        header != PairValue.getDefaultInstance()) {
      header =
          PairValue.newBuilderFrom(header).mergeFrom(value).buildPartialMessage();
    } else {
      header = value;
    }

    bitFields |= 0x00000008;
    return this;
  }

  public FileStats options = FileStats.getDefaultInstance();
  @Override
  public boolean hasFilter() {
    return ((bitFields & 0x00000010) == 0x00000010);
  }
  @Override
  public FileStats getFilter() {
    return options;
  }
  /**
   * options follows the same merge rule with FileStats and bit 0x10, reported by hasFilter.
   */
  public RequestBuilder mergeOptions(FileStats value) {
    if (((bitFields & 0x00000010) == 0x00000010) &&
        options != FileStats.getDefaultInstance()) {
      options =
          FileStats.newBuilderFrom(options).mergeFrom(value).buildPartialImpl();
    } else {
      options = value;
    }

    bitFields |= 0x00000010;
    return this;
  }

  public ChunkSize settings = ChunkSize.getDefaultInstance();
  @Override
  public boolean hasOption() {
    return ((bitFields & 0x00000020) == 0x00000020);
  }
  @Override
  public ChunkSize getOption() {
    return settings;
  }
  /**
   * settings follows the same rule with ChunkSize and bit 0x20, reported by hasOption.
   */
  public RequestBuilder mergeSettings(ChunkSize value) {
    if (((bitFields & 0x00000020) == 0x00000020) &&
        settings != ChunkSize.getDefaultInstance()) {
      settings =
          ChunkSize.newBuilder(settings).mergeFrom(value).buildPartialImpl();
    } else {
      settings = value;
    }

    bitFields |= 0x00000020;
    return this;
  }

  /**
   * flags owns bit 0x40, is read through getRetries and hasRetries, and is written by
   * setMaxSizeFileBytes.
   */
  public int flags ;
  @Override
  public boolean hasRetries() {
    return ((bitFields & 0x00000040) == 0x00000040);
  }
  @Override
  public int getRetries() {
    return flags ;
  }
  public RequestBuilder setMaxSizeFileBytes(int value) {
    bitFields |= 0x00000040;
    flags = value;

    return this;
  }

  /**
   * verbose owns bit 0x80: hasBackoff reports whether it was set, while hasVerbose returns the
   * stored boolean itself.
   */
  public boolean verbose ;
  @Override
  public boolean hasBackoff() {
    return ((bitFields & 0x00000080) == 0x00000080);
  }
  @Override
  public boolean hasVerbose() {
    return verbose ;
  }
  public RequestBuilder setIncludeEmbeddedIafiles(boolean value) {
    bitFields |= 0x00000080;
    verbose = value;

    return this;
  }

  // String fields hold either a String or a ByteString and cache the converted form
  public Object token = "";
  /**
   * token (bit 0x100, Trace) and sessionId (bit 0x200, Host) have no setters here; only mergeFrom
   * raises their bits, and their getters convert between String and UTF-8 ByteString, storing the
   * converted form.
   */
  @Override
  public boolean hasTrace() {
    return ((bitFields & 0x00000100) == 0x00000100);
  }
  @Override
  public String getTraceString() {
    Object ref = token;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      token = s;
      return s;
    }
    return (String) ref;
  }
  @Override
  public ByteString getTraceBytes() {
    Object ref = token;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      token = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public Object sessionId = "";
  @Override
  public boolean hasHost() {
    return ((bitFields & 0x00000200) == 0x00000200);
  }
  @Override
  public String getHostString() {
    Object ref = sessionId;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      sessionId = s;
      return s;
    }
    return (String) ref;
  }
  @Override
  public ByteString getHostBytes() {
    Object ref = sessionId;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      sessionId = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
  }
  public static RequestBuilder create() {
    return new RequestBuilder();
  }

  public static RequestBuilder newBuilder() {
    return create();
  }

  @Override
  public RequestBuilder clear() {
    super.clear();
    sequence = 0;
    bitFields = (bitFields & ~0x00000001);
    timeout = 0;
    bitFields = (bitFields & ~0x00000002);
    retryCount = 0;
    bitFields = (bitFields & ~0x00000004);
    header = PairValue.getDefaultInstance();
    bitFields = (bitFields & ~0x00000008);
    options = FileStats.getDefaultInstance();
    bitFields = (bitFields & ~0x00000010);
    settings = ChunkSize.getDefaultInstance();
    bitFields = (bitFields & ~0x00000020);
    flags = 0;
    bitFields = (bitFields & ~0x00000040);
    verbose = false;
    bitFields = (bitFields & ~0x00000080);
    token = "";
    bitFields = (bitFields & ~0x00000100);
    sessionId = "";
    bitFields = (bitFields & ~0x00000200);
    return this;
  }

  @Override
  public RequestBuilder clone() {
    // Copies through buildPartialMessage, so a builder without timeout or retryCount can still be
    // cloned.
    return create().mergeFrom(buildPartialMessage());
  }

  @Override
  public ScanReport getDefaultInstanceForType() {
    return ScanReport.getDefaultInstance();
  }

  @Override
  public ScanReport build() {
    // The check uses the built ScanReport's own isInitialized and throws
    // UninitializedMessageException when it fails.
    ScanReport result = buildPartialMessage();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public ScanReport buildPartial() {
    return buildPartialMessage();
  }

  public ScanReport buildPartialMessage() {
    ScanReport result = new ScanReport(this);
    // Every value passes regardless of its bit. Example: after only mergeHeader(h), to_bitField
    // ends as 0x8, and options and settings go over as their default instances, marked absent.
    int from_bitField = bitFields;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    ScanReport.setMode(result, sequence);
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    ScanReport.setLevel(result, timeout);
    if (((from_bitField & 0x00000004) == 0x00000004)) {
      to_bitField |= 0x00000004;
    }
    ScanReport.setCount(result, retryCount);
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000008;
    }
    ScanReport.setSettings(result, header);
    if (((from_bitField & 0x00000010) == 0x00000010)) {
      to_bitField |= 0x00000010;
    }
    ScanReport.setFilter(result, options);
    if (((from_bitField & 0x00000020) == 0x00000020)) {
      to_bitField |= 0x00000020;
    }
    ScanReport.setOption(result, settings);
    if (((from_bitField & 0x00000040) == 0x00000040)) {
      to_bitField |= 0x00000040;
    }
    ScanReport.setRetries(result, flags);
    if (((from_bitField & 0x00000080) == 0x00000080)) {
      to_bitField |= 0x00000080;
    }
    ScanReport.setVerbose(result, verbose);
    if (((from_bitField & 0x00000100) == 0x00000100)) {
      to_bitField |= 0x00000100;
    }
    ScanReport.setTrace(result, token);
    if (((from_bitField & 0x00000200) == 0x00000200)) {
      to_bitField |= 0x00000200;
    }
    ScanReport.setHost(result, sessionId);
    // The presence bits are stored only after all ten values are written.
    ScanReport.setBitField0(result, to_bitField);
    return result;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasLevel()) {
      return false;
    }
    if (!hasCount()) {
      return false;
    }
    if (hasTimeout() && !getSettings().isInitialized()) {
      return false;
    }
    if (hasFilter() && !getFilter().isInitialized()) {
      return false;
    }
    return !hasOption() || getOption().isInitialized();
  }

  @Override
  public RequestBuilder mergeFrom(ScanReport other) {
    // A reference match with the default instance returns at once; otherwise only fields present
    // in other are applied.
    if (other == ScanReport.getDefaultInstance()) return this;
    if (other.hasMode()) {
      setSequence(other.getMode());
    }
    if (other.hasLevel()) {
      setTimeout(other.getLevel());
    }
    if (other.hasCount()) {
      setRetryCount(other.getCount());
    }
    if (other.hasTimeout()) {
      // Nested fields go through the merge methods, so content already in this builder is combined
      // with other's rather than overwritten.
      mergeHeader(other.getSettings());
    }
    if (other.hasFilter()) {
      mergeOptions(other.getFilter());
    }
    if (other.hasOption()) {
      mergeSettings(other.getOption());
    }
    if (other.hasRetries()) {
      setMaxSizeFileBytes(other.getRetries());
    }
    if (other.hasBackoff()) {
      // The stored boolean is read through hasVerbose and written through
      // setIncludeEmbeddedIafiles, which also raises bit 0x80.
      setIncludeEmbeddedIafiles(other.hasVerbose());
    }
    if (other.hasTrace()) {
      // The object from getTraceRef is stored without conversion and the bit is raised by hand.
      bitFields |= 0x00000100;
      token = ScanReport.getTraceRef(other);
    }
    if (other.hasHost()) {
      bitFields |= 0x00000200;
      sessionId = ScanReport.getHostRef(other);
    }
    return this;
  }

  // Merges whatever was parsed, even when parsing fails partway
  @Override
  public RequestBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    ScanReport parsedMessage = null;
    try {
      parsedMessage = ScanReport.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The finally block merges this unfinished message before the rethrow reaches the caller; a
      // null result or any other exception merges nothing.
      parsedMessage = (ScanReport) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
