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
 * Builds a LocationReport. Bits 0x01 to 0x20 and 0x80 mark fields as set, but 0x40 only records
 * that entries is a private ArrayList this builder may write to.
 */
public final class SnapshotBuilder
        extends GeneratedMessageLite.Builder<LocationReport, SnapshotBuilder>
        implements ProbeOrBuilder2 {
  public SnapshotBuilder() {
    initFields();
  }

  // Presence bits: 0x01 timestamp, 0x02 ssid, 0x04 location, 0x08 latitude,
  // 0x10 longitude, 0x20 accuracy, 0x40 entries is a private copy, 0x80 extras.
  public int flags;
  public long timestamp;
  public Object ssid = "";
  public Report location = Report.getDefaultInstance();
  public double latitude;
  public double longitude;
  public float accuracy;
  public List<ReportBundle> entries = Collections.emptyList();
  public DeviceInfo2 extras = DeviceInfo2.getDefaultInstance();

  private void initFields() {
  }

  public static SnapshotBuilder create() {
    return new SnapshotBuilder();
  }

  public static SnapshotBuilder newBuilder() {
    return create();
  }

  @Override
  public SnapshotBuilder clear() {
    super.clear();
    timestamp = 0L;
    flags = (flags & ~0x00000001);
    ssid = "";
    flags = (flags & ~0x00000002);
    location = Report.getDefaultInstance();
    flags = (flags & ~0x00000004);
    latitude = 0D;
    flags = (flags & ~0x00000008);
    longitude = 0D;
    flags = (flags & ~0x00000010);
    accuracy = 0F;
    flags = (flags & ~0x00000020);
    // Going back to the shared empty list with 0x40 cleared means the next add makes a fresh
    // ArrayList instead of writing into a list a built message may still hold.
    entries = Collections.emptyList();
    flags = (flags & ~0x00000040);
    extras = DeviceInfo2.getDefaultInstance();
    flags = (flags & ~0x00000080);
    return this;
  }

  @Override
  public SnapshotBuilder clone() {
    // This builds a message first, so it also freezes this builder's entries list. Both builders
    // then share that read-only list until one of them adds to it and gets its own copy.
    return create().mergeFrom(buildMessage());
  }

  @Override
  public LocationReport getDefaultInstanceForType() {
    return LocationReport.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public LocationReport build() {
    LocationReport result = buildMessage();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  public LocationReport buildPartial() {
    return buildMessage();
  }

  public LocationReport buildMessage() {
    LocationReport result = new LocationReport(this);
    // Every field goes to the message whether or not it is set; only the copied bits say which
    // ones count.
    int from_bitField0 = flags;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }

    LocationReport.setTimestamp(result, timestamp);
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }

    LocationReport.setLabel(result, ssid);
    if (((from_bitField0 & 0x00000004) == 0x00000004)) {
      to_bitField0 |= 0x00000004;
    }

    LocationReport.setHeader(result, location);
    if (((from_bitField0 & 0x00000008) == 0x00000008)) {
      to_bitField0 |= 0x00000008;
    }

    LocationReport.setLatitude(result, latitude);
    if (((from_bitField0 & 0x00000010) == 0x00000010)) {
      to_bitField0 |= 0x00000010;
    }

    LocationReport.setLongitude(result, longitude);
    if (((from_bitField0 & 0x00000020) == 0x00000020)) {
      to_bitField0 |= 0x00000020;
    }

    LocationReport.setAccuracy(result, accuracy);
    // The message keeps this same list object, made read-only. Clearing 0x40 forces any later add
    // on this builder to copy it first, so a built message never changes.
    if (((flags & 0x00000040) == 0x00000040)) {
      entries = Collections.unmodifiableList(entries);
      flags = (flags & ~0x00000040);
    }
    LocationReport.setItems(result, entries);
    // the message keeps no bit for the list, so the extras bit moves down to 0x40
    if (((from_bitField0 & 0x00000080) == 0x00000080)) {
      to_bitField0 |= 0x00000040;
    }

    LocationReport.setSummary(result, extras);

    // With flags 0x83 (timestamp, ssid, extras) the message gets bits 0x43.
    LocationReport.setBits(result, to_bitField0);
    return result;
  }

  @Override
  public SnapshotBuilder mergeFrom(LocationReport other) {
    // Merging the shared default instance is skipped by an identity check.
    if (other == LocationReport.getDefaultInstance()) return this;
    if (other.hasEnabled()) {
      setTimestamp(other.getTimestamp());
    }
    if (other.hasStarted()) {
      flags |= 0x00000002;
      // ssid may hold either a String or a ByteString; getLabelBytes converts it when needed.
      ssid = LocationReport.getLabelRef(other);
    }
    if (other.hasStopped()) {
      mergeLocation(other.getState());
    }
    if (other.hasPaused()) {
      setLatitude(other.getRatio());
    }
    if (other.hasClosed()) {
      setLongitude(other.getWeight());
    }
    if (other.hasOpen()) {
      setAccuracy(other.getScore());
    }
    // An empty incoming list changes nothing. An empty local list adopts the other message's list
    // by reference, with 0x40 cleared so it is copied before any add. Otherwise the items are
    // appended after the existing ones, in order.
    if (!LocationReport.getItems(other).isEmpty()) {
      if (entries.isEmpty()) {
        entries = LocationReport.getItems(other);
        flags = (flags & ~0x00000040);
      } else {
        ensureEntriesMutable();
        entries.addAll(LocationReport.getItems(other));
      }
    }
    if (other.hasReady()) {
      mergeExtras(other.getMode());
    }
    return this;
  }

  @Override
  public SnapshotBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    // On InvalidProtocolBufferException the part read so far is merged in before the exception
    // propagates. After any other failure nothing is merged.
    LocationReport parsedMessage = null;
    try {
      parsedMessage = LocationReport.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (Throwable e) {
      // keep whatever was read before the failure
      if (e instanceof InvalidProtocolBufferException) {
        parsedMessage = (LocationReport) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
      }
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public boolean hasEnabled() {
    return ((flags & 0x00000001) == 0x00000001);
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  public SnapshotBuilder setTimestamp(long value) {
    flags |= 0x00000001;
    timestamp = value;

    return this;
  }

  @Override
  public boolean hasStarted() {
    return ((flags & 0x00000002) == 0x00000002);
  }

  @Override
  public ByteString getLabelBytes() {
    Object ref = ssid;
    if (!(ref instanceof String)) {
      return (ByteString) ref;
    } else {
      // The byte form is cached back into ssid, so later calls skip the conversion.
      ByteString b = ByteString.copyFromUtf8(
              (String) ref);
      ssid = b;
      return b;
    }
  }

  public SnapshotBuilder setSsid(
          String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    flags |= 0x00000002;
    ssid = value;

    return this;
  }

  @Override
  public boolean hasStopped() {
    return ((flags & 0x00000004) == 0x00000004);
  }

  @Override
  public Report getState() {
    return location;
  }

  public SnapshotBuilder setLocation(Report value) {
    if (value == null) {
      throw new NullPointerException();
    }
    location = value;
    flags |= 0x00000004;
    return this;
  }

  public SnapshotBuilder mergeLocation(Report value) {
    // Field-by-field merging happens only when a non-default location is already set; otherwise
    // the incoming value replaces it. Either way the field ends up marked set.
    if (((flags & 0x00000004) == 0x00000004) &&
            location != Report.getDefaultInstance()) {
      location = Report.builderFrom(location).mergeFrom(value).buildMessage();
    } else {
      location = value;
    }
    flags |= 0x00000004;
    return this;
  }

  @Override
  public boolean hasPaused() {
    return ((flags & 0x00000008) == 0x00000008);
  }

  @Override
  public double getRatio() {
    return latitude;
  }

  public SnapshotBuilder setLatitude(double value) {
    flags |= 0x00000008;
    latitude = value;

    return this;
  }

  @Override
  public boolean hasClosed() {
    return ((flags & 0x00000010) == 0x00000010);
  }

  @Override
  public double getWeight() {
    return longitude;
  }

  public SnapshotBuilder setLongitude(double value) {
    flags |= 0x00000010;
    longitude = value;

    return this;
  }

  @Override
  public boolean hasOpen() {
    return ((flags & 0x00000020) == 0x00000020);
  }

  @Override
  public float getScore() {
    return accuracy;
  }

  public SnapshotBuilder setAccuracy(float value) {
    flags |= 0x00000020;
    accuracy = value;

    return this;
  }

  // copies the shared list before the first change
  private void ensureEntriesMutable() {
    // When 0x40 is clear the list may be the empty singleton, another message's list or a frozen
    // one, so it is copied before the first write.
    if (!((flags & 0x00000040) == 0x00000040)) {
      entries = new ArrayList<ReportBundle>(entries);
      flags |= 0x00000040;
    }
  }

  public SnapshotBuilder addEntries(
          ReportBundle value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureEntriesMutable();
    entries.add(value);

    return this;
  }

  @Override
  public boolean hasReady() {
    return ((flags & 0x00000080) == 0x00000080);
  }

  @Override
  public DeviceInfo2 getMode() {
    return extras;
  }

  public SnapshotBuilder mergeExtras(DeviceInfo2 value) {
    // Same rule as mergeLocation: merge into a set, non-default value, otherwise replace.
    if (((flags & 0x00000080) == 0x00000080) &&
            extras != DeviceInfo2.getDefaultInstance()) {
      extras =
              DeviceInfo2.newBuilder(extras).mergeFrom(value).buildPartial();
    } else {
      extras = value;
    }
    flags |= 0x00000080;
    return this;
  }

}
