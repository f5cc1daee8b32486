/*
 * Accumulates the fields of a ScanEntry message and turns them into a message object. Each scalar
 * and string field has a presence bit in bitField, which its setter sets and clear resets; each of
 * the two list fields instead uses its bit to mark that the builder owns a private mutable copy.
 * Values come in through the setters, through mergeFrom with another ScanEntry, or through
 * mergeFrom with a CodedInputStream, which parses and then merges. buildReport hands the current
 * values to a new ScanEntry, and build does the same but rejects a result that reports itself
 * uninitialized.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportBuilder2 extends
    GeneratedMessageLite.Builder<ScanEntry, ReportBuilder2> implements FileMetadataOrBuilder {
  public ReportBuilder2() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }

  public static ReportBuilder2 create() {
    return new ReportBuilder2();
  }

  public static ReportBuilder2 newBuilder() {
    return create();
  }

  /**
   * Resets every field to its empty default and clears all nine bits, including the two
   * list-ownership bits, so the next append to a list starts with a fresh copy.
   */
  @Override
  public ReportBuilder2 clear() {
    super.clear();
    fingerprint = ByteString.EMPTY;
    bitField &= ~0x00000001;
    domain = "";
    bitField = (bitField & ~0x00000002);
    chunks = Collections.emptyList();
    bitField = (bitField & ~0x00000004);
    pageCount_ = 0;
    bitField = (bitField & ~0x00000008);
    summary = "";
    bitField = (bitField & ~0x00000010);
    tags = Collections.emptyList();
    bitField = (bitField & ~0x00000020);
    seed = ByteString.EMPTY;
    bitField = (bitField & ~0x00000040);
    nonce = ByteString.EMPTY;
    bitField = (bitField & ~0x00000080);
    checksum = ByteString.EMPTY;
    bitField = (bitField & ~0x00000100);
    return this;
  }

  /**
   * Goes through buildReport, so this builder's owned lists are frozen and their ownership bits
   * cleared. The clone then adopts those same read-only lists and copies one only before appending
   * to it.
   */
  @Override
  public ReportBuilder2 clone() {
    return create().mergeFrom(buildReport());
  }


  @Override
  public ScanEntry getDefaultInstanceForType() {
    return ScanEntry.getDefaultInstance();
  }

  /**
   * The message is built before the check, so the list freezing in buildReport happens even when
   * this throws.
   */
  @Override
  public ScanEntry build() {
    ScanEntry result = buildReport();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(
          result);
    }
    return result;
  }

  /**
   * Copies each field into the message under the message's own field names and renumbers the
   * presence bits. Builder bits 0x1, 0x2, 0x8, 0x10, 0x40, 0x80 and 0x100 become message bits 0x1
   * through 0x40 in that order, and the list bits 0x4 and 0x20 are not carried. For example, a
   * builder bitField of 0x109 (fingerprint, page count and checksum set) yields presence 0x1 | 0x4
   * | 0x40 = 0x45.
   */
  public ScanEntry buildReport() {
    ScanEntry result = new ScanEntry(this);
    // This snapshot is taken before the list steps below clear bits in bitField, and the presence
    // mapping reads only the snapshot.
    int from_bitField = bitField;
    // The message keeps its own, more compact presence bit layout.
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.name = fingerprint;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.kind = domain;
    // An owned list is wrapped read-only and its ownership bit is dropped, so the message and the
    // builder share it. Any later append through ensureChunksMutable copies the list first and
    // leaves the built message unchanged.
    if (((bitField & 0x00000004) == 0x00000004)) {
      chunks = Collections.unmodifiableList(chunks);
      bitField = (bitField & ~0x00000004);
    }
    result.tags = chunks;
    if (((from_bitField & 0x00000008) == 0x00000008)) {
      to_bitField |= 0x00000004;
    }
    result.weight = pageCount_;
    if (((from_bitField & 0x00000010) == 0x00000010)) {
      to_bitField |= 0x00000008;
    }
    result.comment = summary;
    if (((bitField & 0x00000020) == 0x00000020)) {
      tags = Collections.unmodifiableList(tags);
      bitField = (bitField & ~0x00000020);
    }
    result.aliases = tags;
    if (((from_bitField & 0x00000040) == 0x00000040)) {
      to_bitField |= 0x00000010;
    }
    result.checksum = seed;
    if (((from_bitField & 0x00000080) == 0x00000080)) {
      to_bitField |= 0x00000020;
    }
    result.signature = nonce;
    if (((from_bitField & 0x00000100) == 0x00000100)) {
      to_bitField |= 0x00000040;
    }
    result.extra = checksum;
    result.presence = to_bitField;
    return result;
  }

  /**
   * Unlike build, this skips the initialization check.
   */
  public ScanEntry buildPartial() {
    return buildReport();
  }

  /**
   * Scalar and string fields that are set in other overwrite this builder's values, and list
   * fields are appended. Passing the default instance, compared by identity, changes nothing.
   */
  @Override
  public ReportBuilder2 mergeFrom(ScanEntry other) {
    if (other == ScanEntry.getDefaultInstance()) return this;
    if (other.hasPath()) {
      setFingerprint(other.getPath());
    }
    if (other.hasHash()) {
      bitField |= 0x00000002;
      domain = ScanEntry.getRawKind(other);
    }
    if (!ScanEntry.getTags(other).isEmpty()) {
      // An empty builder list adopts other's list directly and marks it as not owned, which avoids
      // a copy. A non-empty list is copied into an owned ArrayList if needed and then extended, so
      // [a] merged with [b, c] gives [a, b, c].
      if (chunks.isEmpty()) {
        chunks = ScanEntry.getTags(other);
        bitField = (bitField & ~0x00000004);
      } else {
        ensureChunksMutable();
        chunks.addAll(ScanEntry.getTags(other));
      }
    }
    if (other.hasSize()) {
      setPageCount(other.getSize());
    }
    if (other.hasName()) {
      bitField |= 0x00000010;
      summary = ScanEntry.getRawComment(other);
    }
    if (!ScanEntry.getAliases(other).isEmpty()) {
      if (tags.isEmpty()) {
        tags = ScanEntry.getAliases(other);
        bitField = (bitField & ~0x00000020);
      } else {
        ensureTagsMutable();
        tags.addAll(ScanEntry.getAliases(other));
      }
    }
    if (other.hasOwner()) {
      setSeed(other.getOwner());
    }
    if (other.hasSignature()) {
      setNonce(other.getSignature());
    }
    if (other.hasDigest()) {
      setChecksum(other.getDigest());
    }
    return this;
  }

  /**
   * The finally block merges the unfinished message before the exception propagates, so the fields
   * read before a parse error stay in the builder. If no partial message is available, nothing is
   * merged.
   */
  @Override
  public ReportBuilder2 mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    ScanEntry parsedReport = null;
    try {
      parsedReport = ScanEntry.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedReport = (ScanEntry) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedReport != null) {
        mergeFrom(parsedReport);
      }
    }
    return this;
  }
  /**
   * Bits: 0x1 fingerprint, 0x2 domain, 0x4 chunks owned, 0x8 page count, 0x10 summary, 0x20 tags
   * owned, 0x40 seed, 0x80 nonce, 0x100 checksum.
   */
  public int bitField;

  public ByteString fingerprint = ByteString.EMPTY;
  @Override
  public boolean hasPath() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  @Override
  public ByteString getPath() {
    return fingerprint;
  }
  /**
   * A null value throws before any state changes, so a failed call leaves the bit unset. The other
   * object setters follow the same pattern.
   */
  public ReportBuilder2 setFingerprint(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000001;
    fingerprint = value;

    return this;
  }

  /**
   * This holds either a String or a ByteString. getHash replaces a String with its converted value, so
   * later calls return the same object.
   */
  public Object domain = "";
  @Override
  public boolean hasHash() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  @Override
  public ByteString getHash() {
    Object ref = domain;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      domain = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public ReportBuilder2 setDomain(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000002;
    domain = value;

    return this;
  }

  public List<ByteString> chunks = Collections.emptyList();
  /**
   * The list is copied at most once while this builder owns it; while bit 0x4 stays set, appends
   * go straight to the owned list.
   */
  private void ensureChunksMutable() {
    if (!((bitField & 0x00000004) == 0x00000004)) {
      chunks = new ArrayList<ByteString>(chunks);
      bitField |= 0x00000004;
    }
  }
  @Override
  public List<ByteString>
  getPathsList() {
    return Collections.unmodifiableList(chunks);
  }

  public int pageCount_ ;
  @Override
  public boolean hasSize() {
    return ((bitField & 0x00000008) == 0x00000008);
  }
  @Override
  public int getSize() {
    return pageCount_;
  }
  /**
   * Presence comes from bit 0x8 and not from the value, so a count of zero still counts as present
   * once set.
   */
  public ReportBuilder2 setPageCount(int value) {
    bitField |= 0x00000008;
    pageCount_ = value;

    return this;
  }

  public Object summary = "";
  @Override
  public boolean hasName() {
    return ((bitField & 0x00000010) == 0x00000010);
  }
  /**
   * This applies the same caching of the converted value as getHash, here to summary.
   */
  @Override
  public ByteString getName() {
    Object ref = summary;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      summary = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public ReportBuilder2 setName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000010;
    summary = value;

    return this;
  }

  public List<ByteString> tags = Collections.emptyList();
  private void ensureTagsMutable() {
    if (!((bitField & 0x00000020) == 0x00000020)) {
      tags = new ArrayList<ByteString>(tags);
      bitField |= 0x00000020;
    }
  }
  @Override
  public List<ByteString>
  getNamesList() {
    return Collections.unmodifiableList(tags);
  }

  public ByteString seed = ByteString.EMPTY;
  @Override
  public boolean hasOwner() {
    return ((bitField & 0x00000040) == 0x00000040);
  }
  @Override
  public ByteString getOwner() {
    return seed;
  }
  public ReportBuilder2 setSeed(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000040;
    seed = value;

    return this;
  }

  public ByteString nonce = ByteString.EMPTY;
  @Override
  public boolean hasSignature() {
    return ((bitField & 0x00000080) == 0x00000080);
  }
  @Override
  public ByteString getSignature() {
    return nonce;
  }
  public ReportBuilder2 setNonce(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000080;
    nonce = value;

    return this;
  }

  public ByteString checksum = ByteString.EMPTY;
  @Override
  public boolean hasDigest() {
    return ((bitField & 0x00000100) == 0x00000100);
  }
  @Override
  public ByteString getDigest() {
    return checksum;
  }
  public ReportBuilder2 setChecksum(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000100;
    checksum = value;

    return this;
  }

  /**
   * The check uses the builder's own fields: only domain and page count are required, so the lists
   * and the other fields may be empty.
   */
  @Override
  public final boolean isInitialized() {
    return hasHash() && hasSize();
  }
}
