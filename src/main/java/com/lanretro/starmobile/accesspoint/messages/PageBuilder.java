package com.lanretro.starmobile.accesspoint.messages;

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

/**
 * Builds a ReportBundle. Only title and summary have presence bits. Bits 0x04 to 0x20 mean that
 * tags, locations, rules or attributes is a private ArrayList this builder may write to.
 */
public final class PageBuilder extends
        GeneratedMessageLite.Builder<ReportBundle, PageBuilder>
        implements EntryOrBuilder {
  public PageBuilder() {
    initFields();
  }

  // Presence bits: 0x01 title, 0x02 summary; 0x04 to 0x20 mark lists that are private copies.
  public int flags;
  public Object title = "";
  public Object summary = "";
  public List<ByteString> tags = Collections.emptyList();
  public List<Report> locations = Collections.emptyList();
  public List<DnsInfo> rules = Collections.emptyList();
  public List<AppInfo> attributes = Collections.emptyList();

  private void initFields() {
  }
  public static PageBuilder create() {
    return new PageBuilder();
  }

  public static PageBuilder newBuilder() {
    return create();
  }

  @Override
  public PageBuilder clear() {
    super.clear();
    title = "";
    flags = (flags & ~0x00000001);
    summary = "";
    flags = (flags & ~0x00000002);
    // Each list goes back to the shared empty list with its bit cleared, so the first later write
    // makes a fresh copy.
    tags = Collections.emptyList();
    flags = (flags & ~0x00000004);
    locations = Collections.emptyList();
    flags = (flags & ~0x00000008);
    rules = Collections.emptyList();
    flags = (flags & ~0x00000010);
    attributes = Collections.emptyList();
    flags = (flags & ~0x00000020);
    return this;
  }

  @Override
  public PageBuilder clone() {
    // Going through buildMessage freezes all four lists here too. Source and clone share them
    // until one side writes and copies.
    return create().mergeFrom(buildMessage());
  }

  @Override
  public ReportBundle getDefaultInstanceForType() {
    return ReportBundle.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public ReportBundle build() {
    ReportBundle result = buildMessage();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public ReportBundle buildPartial() {
    return buildMessage();
  }

  public ReportBundle buildMessage() {
    ReportBundle result = new ReportBundle(this);
    // Only bits 0x01 and 0x02 reach the message. For example, flags 0x3F gives the message bits
    // 0x03.
    int from_bitField0 = flags;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }

    ReportBundle.setName(result, title);
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }

    ReportBundle.setDescription(result, summary);
    // The message keeps the list itself, made read-only. Clearing the bit makes a later add or
    // merge copy it rather than change the built message.
    if (((flags & 0x00000004) == 0x00000004)) {
      tags = Collections.unmodifiableList(tags);
      flags = (flags & ~0x00000004);
    }
    ReportBundle.setLabels(result, tags);
    if (((flags & 0x00000008) == 0x00000008)) {
      locations = Collections.unmodifiableList(locations);
      flags = (flags & ~0x00000008);
    }
    ReportBundle.setHeaders(result, locations);
    if (((flags & 0x00000010) == 0x00000010)) {
      rules = Collections.unmodifiableList(rules);
      flags = (flags & ~0x00000010);
    }
    ReportBundle.setTags(result, rules);
    if (((flags & 0x00000020) == 0x00000020)) {
      attributes = Collections.unmodifiableList(attributes);
      flags = (flags & ~0x00000020);
    }
    ReportBundle.setNotes(result, attributes);
    ReportBundle.setBits(result, to_bitField0);
    return result;
  }

  @Override
  public PageBuilder mergeFrom(ReportBundle other) {
    // Merging the shared default instance is skipped by an identity check.
    if (other == ReportBundle.getDefaultInstance()) return this;
    if (other.hasName()) {
      flags |= 0x00000001;
      // The stored reference is taken as is, String or ByteString; the byte getters convert on demand.
      title = ReportBundle.getNameRef(other);
    }
    if (other.hasTitle()) {
      flags |= 0x00000002;
      summary = ReportBundle.getDescriptionRef(other);
    }
    // This rule applies to all four lists. An empty incoming list changes nothing. An empty local
    // list adopts the other's list by reference with its bit cleared; otherwise the items are
    // appended in order.
    if (!ReportBundle.getLabels(other).isEmpty()) {
      if (tags.isEmpty()) {
        tags = ReportBundle.getLabels(other);
        flags = (flags & ~0x00000004);
      } else {
        ensureTagsMutable();
        tags.addAll(ReportBundle.getLabels(other));
      }
    }
    if (!ReportBundle.getHeaders(other).isEmpty()) {
      if (locations.isEmpty()) {
        locations = ReportBundle.getHeaders(other);
        flags = (flags & ~0x00000008);
      } else {
        ensureLocationsMutable();
        locations.addAll(ReportBundle.getHeaders(other));
      }
    }
    if (!ReportBundle.getTags(other).isEmpty()) {
      if (rules.isEmpty()) {
        rules = ReportBundle.getTags(other);
        flags = (flags & ~0x00000010);
      } else {
        ensureRulesMutable();
        rules.addAll(ReportBundle.getTags(other));
      }
    }
    if (!ReportBundle.getNotes(other).isEmpty()) {
      if (attributes.isEmpty()) {
        attributes = ReportBundle.getNotes(other);
        flags = (flags & ~0x00000020);
      } else {
        ensureAttributesMutable();
        attributes.addAll(ReportBundle.getNotes(other));
      }
    }
    return this;
  }

  @Override
  public PageBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    ReportBundle parsedMessage = null;
    try {
      // On InvalidProtocolBufferException the part read so far is merged in before rethrowing.
      // Other failures merge nothing.
      parsedMessage = ReportBundle.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (Throwable e) {
      // keep whatever was read before the failure
      if (e instanceof InvalidProtocolBufferException) {
        parsedMessage = (ReportBundle) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
      }
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  // copies the shared list before the first change
  private void ensureTagsMutable() {
    if (!((flags & 0x00000004) == 0x00000004)) {
      tags = new ArrayList<ByteString>(tags);
      flags |= 0x00000004;
    }
  }

  @Override
  public boolean hasName() {
    return ((flags & 0x00000001) == 0x00000001);
  }

  @Override
  public ByteString getNameBytes() {
    Object ref = title;
    if (!(ref instanceof String)) {
      return (ByteString) ref;
    } else {
      // The byte form is cached back into title, so it is converted only once.
      ByteString b = ByteString.copyFromUtf8((String) ref);
      title = b;
      return b;
    }
  }

  public PageBuilder setTitle(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    flags |= 0x00000001;
    title = value;

    return this;
  }

  @Override
  public boolean hasTitle() {
    return ((flags & 0x00000002) == 0x00000002);
  }

  @Override
  public ByteString getTitleBytes() {
    Object ref = summary;
    if (!(ref instanceof String)) {
      return (ByteString) ref;
    } else {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      summary = b;
      return b;
    }
  }

  public PageBuilder setSummary(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    flags |= 0x00000002;
    summary = value;

    return this;
  }

  @Override
  public List<ByteString> getEntriesBytesList() {
    // This is a view, not a copy. It shows later appends to the same list object, but not lists
    // swapped in by merge, build or ensureTagsMutable.
    return Collections.unmodifiableList(tags);
  }

  private void ensureLocationsMutable() {
    if (!((flags & 0x00000008) == 0x00000008)) {
      locations = new ArrayList<Report>(locations);
      flags |= 0x00000008;
    }
  }

  public PageBuilder addAllLocations(
          Iterable<? extends Report> values) {
    // The list is copied first if it is shared, so the values never land in a built message's
    // list.
    ensureLocationsMutable();
    AbstractMessageLite.Builder.addAll(values, locations);
    return this;
  }

  private void ensureRulesMutable() {
    if (!((flags & 0x00000010) == 0x00000010)) {
      rules = new ArrayList<DnsInfo>(rules);
      flags |= 0x00000010;
    }
  }

  private void ensureAttributesMutable() {
    if (!((flags & 0x00000020) == 0x00000020)) {
      attributes = new ArrayList<AppInfo>(attributes);
      flags |= 0x00000020;
    }
  }

}
