/*
 * Accumulates the fields of a Report2 message: an int total, a ResultCode header, a list of Item
 * entries and a list of Report3 details. bitField holds a presence bit for each of the two scalars
 * and, for each list, a bit marking that the builder owns a mutable copy. buildResponse freezes
 * owned lists and shares them with the new message, while mergeFrom overwrites set scalars and
 * appends lists. build additionally requires the total to be set and every nested entry and detail
 * to be initialized.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResponseBuilder extends
        GeneratedMessageLite.Builder<Report2, ResponseBuilder> implements ThreatListOrBuilder {
  public ResponseBuilder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }

  public static ResponseBuilder create() {
    return new ResponseBuilder();
  }

  public static ResponseBuilder newBuilder() {
    return create();
  }

  /**
   * status resets to ResultCode.UNKNOWN rather than to null, and setStatus rejects null, so
   * getHeader cannot return null.
   */
  @Override
  public ResponseBuilder clear() {
    super.clear();
    version = 0;
    bitField &= ~0x00000001;
    status = ResultCode.UNKNOWN;
    bitField = (bitField & ~0x00000002);
    pages = Collections.emptyList();
    bitField = (bitField & ~0x00000004);
    links = Collections.emptyList();
    bitField = (bitField & ~0x00000008);
    return this;
  }

  @Override
  public ResponseBuilder clone() {
    return create().mergeFrom(buildResponse());
  }


  @Override
  public Report2 getDefaultInstanceForType() {
    return Report2.getDefaultInstance();
  }

  @Override
  public Report2 build() {
    Report2 result = buildResponse();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(
              result);
    }
    return result;
  }

  /**
   * Only bits 0x1 and 0x2 reach the message, and the list bits are dropped. With a bitField of
   * 0xF, the message gets 0x3, and after both lists are frozen this builder is also left with 0x3.
   */
  public Report2 buildResponse() {
    Report2 result = new Report2(this);
    int from_bitField = bitField;
    int to_bitField = 0;
    if (((from_bitField & 0x00000001) == 0x00000001)) {
      to_bitField |= 0x00000001;
    }
    result.total = version;
    if (((from_bitField & 0x00000002) == 0x00000002)) {
      to_bitField |= 0x00000002;
    }
    result.kind = status;
    // The owned list is frozen and shared with the message, so a later append copies it first
    // through ensurePagesMutable.
    if (((bitField & 0x00000004) == 0x00000004)) {
      pages = Collections.unmodifiableList(pages);
      bitField = (bitField & ~0x00000004);
    }
    result.items = pages;
    if (((bitField & 0x00000008) == 0x00000008)) {
      links = Collections.unmodifiableList(links);
      bitField = (bitField & ~0x00000008);
    }
    result.nodes = links;
    result.bits = to_bitField;
    return result;
  }

  public Report2 buildPartial() {
    return buildResponse();
  }

  /**
   * The default instance, compared by identity, is skipped. Set scalars overwrite, lists append,
   * and an empty builder list adopts other's list without copying.
   */
  @Override
  public ResponseBuilder mergeFrom(Report2 other) {
    if (other == Report2.getDefaultInstance()) return this;
    if (other.hasTotal()) {
      setVersion(other.getTotal());
    }
    if (other.hasHeader()) {
      setStatus(other.getHeader());
    }
    if (!Report2.getItems(other).isEmpty()) {
      if (pages.isEmpty()) {
        pages = Report2.getItems(other);
        bitField = (bitField & ~0x00000004);
      } else {
        ensurePagesMutable();
        pages.addAll(Report2.getItems(other));
      }
    }
    if (!Report2.getNodes(other).isEmpty()) {
      if (links.isEmpty()) {
        links = Report2.getNodes(other);
        bitField = (bitField & ~0x00000008);
      } else {
        ensureLinksMutable();
        links.addAll(Report2.getNodes(other));
      }
    }
    return this;
  }

  /**
   * When parsing fails, the finally block still merges any unfinished message before the exception
   * is rethrown, so fields read before the error stay in the builder.
   */
  @Override
  public ResponseBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    Report2 parsedResponse = null;
    try {
      parsedResponse = Report2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedResponse = (Report2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedResponse != null) {
        mergeFrom(parsedResponse);
      }
    }
    return this;
  }
  /**
   * Bits: 0x1 total, 0x2 header, 0x4 entries owned, 0x8 details owned.
   */
  public int bitField;

  public int version ;
  @Override
  public boolean hasTotal() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  @Override
  public int getTotal() {
    return version;
  }
  public ResponseBuilder setVersion(int value) {
    bitField |= 0x00000001;
    version = value;

    return this;
  }

  public ResultCode status = ResultCode.UNKNOWN;
  @Override
  public boolean hasHeader() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  @Override
  public ResultCode getHeader() {
    return status;
  }
  public ResponseBuilder setStatus(ResultCode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000002;
    status = value;

    return this;
  }

  public List<Item> pages = Collections.emptyList();
  private void ensurePagesMutable() {
    if (!((bitField & 0x00000004) == 0x00000004)) {
      pages = new ArrayList<Item>(pages);
      bitField |= 0x00000004;
    }
  }
  @Override
  public List<Item> getEntriesList() {
    return Collections.unmodifiableList(pages);
  }
  @Override
  public int getEntryCount() {
    return pages.size();
  }
  /**
   * Reads the list directly, so an index outside 0 to getEntryCount() - 1 throws from List.get.
   */
  @Override
  public Item getEntry(int index) {
    return pages.get(index);
  }

  public List<Report3> links = Collections.emptyList();
  private void ensureLinksMutable() {
    if (!((bitField & 0x00000008) == 0x00000008)) {
      links = new ArrayList<Report3>(links);
      bitField |= 0x00000008;
    }
  }
  @Override
  public int getFlagCount() {
    return links.size();
  }
  public Report3 getDetail(int index) {
    return links.get(index);
  }

  /**
   * Returns false at the first failure: an unset total, then any uninitialized entry, then any
   * uninitialized detail. Empty lists pass, so a builder with only a total set counts as
   * initialized.
   */
  @Override
  public final boolean isInitialized() {
    if (!hasTotal()) {

      return false;
    }
    for (int i = 0; i < getEntryCount(); i++) {
      if (!getEntry(i).isInitialized()) {

        return false;
      }
    }
    for (int i = 0; i < getFlagCount(); i++) {
      if (!getDetail(i).isInitialized()) {

        return false;
      }
    }
    return true;
  }
}
