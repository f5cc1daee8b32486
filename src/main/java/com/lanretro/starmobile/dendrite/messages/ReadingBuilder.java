/*
 * Builds Telemetry messages, keeping each field value in the builder next to a bit in flags that
 * records whether it was set. Setters and mergers set the value and its bit, and clear resets
 * both. buildMessage copies every value into a new Telemetry and turns the builder's flags into
 * the message's presence bits. mergeFrom copies only the fields present in another Telemetry, or
 * in one parsed from a stream. The entries list is copied on write: bit 64 of flags marks it as
 * this builder's own mutable copy rather than a list shared with a built or merged message.
 */
package com.lanretro.starmobile.dendrite.messages;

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

public final class ReadingBuilder extends GeneratedMessageLite.Builder<Telemetry, ReadingBuilder> implements NumericOrBuilder {
  /**
   * Returns the given exception unchanged, so callers throw exactly what they caught.
   */
  public static Exception wrap(Exception exception) {
    return exception;
  }

  // Throws the given exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked under erasure, so checked exceptions leave methods that don't
    // declare them; the declared return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

  /**
   * Bits 1, 2, 4, 8, 16 and 32 mark timestamp, label, location, latitude, longitude and accuracy
   * as set; 64 marks entries as a private mutable copy; 128 marks attributes as set.
   */
  public int flags;
  public long timestamp ;
  public Object label = "";
  public ScanRecord2 location = ScanRecord2.getDefaultInstance();
  public double latitude ;
  public double longitude ;
  public float accuracy ;
  /**
   * Starts as the shared immutable empty list, so ensureEntriesIsMutable must copy it before any
   * add.
   */
  public List<Batch2> entries = Collections.emptyList();
  public Detection attributes = Detection.getDefaultInstance();

  public ReadingBuilder() {
    initFields();
  }

  public static ReadingBuilder create() {
    return newBuilder();
  }

  // Create a new builder.
  public static ReadingBuilder newBuilder() {
    return new ReadingBuilder();
  }

  private void initFields() {
  }

  @Override
  public Telemetry build() {
    try {
      // Any exception, checked ones included, is rethrown unchecked through sneakyThrow.
      Telemetry result = buildMessage();
      if (!result.isInitialized()) {
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
      return result;
    } catch (Exception exception) {
      throw sneakyThrow(exception);
    }
  }

  public MessageLite buildPartial() {
    return buildMessage();
  }

  @Override
  public ReadingBuilder clear() {
    super.clear();
    timestamp = 0L;
    // Each mask clears one bit (-2 is ~1, -3 is ~2, -5 is ~4, up to -129 is ~128), so every value
    // is reset together with its flag.
    this.flags = (this.flags & -2);
    label = "";
    this.flags = (this.flags & -3);
    location = ScanRecord2.getDefaultInstance();
    this.flags = (this.flags & -5);
    latitude = 0.0;
    this.flags = (this.flags & -9);
    longitude = 0.0;
    this.flags = (this.flags & -17);
    accuracy = 0.0F;
    this.flags = (this.flags & -33);
    entries = Collections.emptyList();
    // With bit 64 clear, the fresh empty list counts as shared and is copied on the first add.
    this.flags = (this.flags & -65);
    attributes = Detection.getDefaultInstance();
    this.flags = (this.flags & -129);
    return this;
  }

  @Override
  public ReadingBuilder clone() {
    // Takes a snapshot through buildMessage, which also freezes this builder's entries, so a later
    // add here copies the list instead of changing the clone's.
    return newBuilder().mergeFrom(buildMessage());
  }

  @Override
  public Telemetry getDefaultInstanceForType() {
    return Telemetry.getDefaultInstance();
  }

  public Telemetry buildMessage() {
    Telemetry telemetry = new Telemetry( this);
    // Snapshot of the flags taken before the entries step below clears bit 64.
    int from_bitField = this.flags;
    int to_bitField = 0;
    // Bits 1 to 32 keep their positions in the message; the values are copied whether or not their
    // bit is set.
    if (((from_bitField & 1) == 1)) {
      to_bitField |= 1;
    }
    Telemetry.setTimestamp(telemetry, timestamp);
    if (((from_bitField & 2) == 2)) {
      to_bitField |= 2;
    }
    Telemetry.setName(telemetry, label);
    if (((from_bitField & 4) == 4)) {
      to_bitField |= 4;
    }
    Telemetry.setLocation(telemetry, location);
    if (((from_bitField & 8) == 8)) {
      to_bitField |= 8;
    }
    Telemetry.setLatitude(telemetry, latitude);
    if (((from_bitField & 16) == 16)) {
      to_bitField |= 16;
    }
    Telemetry.setLongitude(telemetry, longitude);
    if (((from_bitField & 32) == 32)) {
      to_bitField |= 32;
    }
    try {
      Telemetry.setHeading(telemetry, accuracy);
      // The built message and this builder then share one unmodifiable list; clearing bit 64 makes
      // the next addEntry copy it instead of changing the message's items.
      if (((this.flags & 64) == 64)) {
        entries = Collections.unmodifiableList(entries);
        this.flags = (this.flags & -65);
      }
    } catch (NullPointerException exception) {
      throw sneakyThrow(wrap(exception));
    }
    Telemetry.setItems(telemetry, entries);
    // Builder bit 128 becomes message bit 64, since the builder's bit 64 marks list ownership, not
    // presence; flags 129 (timestamp and attributes) give to_bitField 1 | 64 = 65.
    if (((from_bitField & 128) == 128)) {
      to_bitField |= 64;
    }
    Telemetry.setExtra(telemetry, attributes);
    Telemetry.setBitField(telemetry, to_bitField);
    return telemetry;
  }

  @Override
  public ReadingBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    try {
      Telemetry parsedMessage = null;
      try {
        // If parsing fails, the partly read message is taken from the exception and merged in the
        // finally block before the exception goes on, so fields read before the error stay in the
        // builder.
        parsedMessage = Telemetry.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException exception) {
        parsedMessage = (Telemetry) exception.getUnfinishedMessage();
        throw exception;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    } catch (InvalidProtocolBufferException exception) {
      throw sneakyThrow(exception);
    }
  }
  @Override
  public ReadingBuilder mergeFrom(Telemetry other) {
    try {
      // The shared default instance is recognised by identity and merges nothing.
      if (other == Telemetry.getDefaultInstance()) {
        return this;
      }
      try {
        // Only fields present in other are taken: scalars and the name replace the builder's
        // values, while location and attributes are merged field by field.
        if (other.hasTimestamp()) {
          setTimestamp(other.getTimestamp());
        }
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
      try {
        if (other.hasName()) {
          this.flags |= 2;
          // The raw form, either String or ByteString, is copied as is with no conversion.
          this.label = Telemetry.nameOf(other);
        }
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
      try {
        if (other.hasLocation()) {
          mergeLocation(other.getLocation());
        }
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
      try {
        if (other.hasLatitude()) {
          setLatitude(other.getLatitude());
        }
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
      try {
        if (other.hasLongitude()) {
          setLongitude(other.getLongitude());
        }
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
      try {
        if (other.hasHeading()) {
          setAccuracy(other.getHeading());
        }
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
      try {
        // An empty builder list simply adopts other's list and clears bit 64, so it is copied
        // before any later add; otherwise the own list is made mutable and other's items are
        // appended, so [a] merged with [b, c] gives [a, b, c].
        if (!Telemetry.itemsOf(other).isEmpty()) {
          try {
            if (entries.isEmpty()) {
              entries = Telemetry.itemsOf(other);
              this.flags = (this.flags & -65);
            } else {
              ensureEntriesIsMutable();
              entries.addAll(Telemetry.itemsOf(other));
            }
          } catch (NullPointerException exception1) {
            throw wrap(exception1);
          }
        }
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
      try {
        if (other.hasExtra()) {
          mergeAttributes(other.getExtra());
        }
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
      return this;
    } catch (Exception exception) {
      throw sneakyThrow(exception);
    }
  }

  @Override
  public final boolean isInitialized() {
    // Reports the builder as initialized whichever fields are set.
    return true;
  }
  @Override
  public boolean hasTimestamp() throws Exception {
    try {
      return ((flags & 1) == 1);
    } catch (NullPointerException exception) {
      throw wrap(exception);
    }
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  public ReadingBuilder setTimestamp(long value) {
    this.flags |= 1;
    timestamp = value;
    return this;
  }
  @Override
  public boolean hasName() throws Exception {
    try {
      return ((flags & 2) == 2);
    } catch (NullPointerException exception) {
      throw wrap(exception);
    }
  }

  public ByteString getLabelBytes() {
    // label holds either a String or a ByteString. The String is converted once and the result is cached
    // in place of it.
    Object ref = label;
    // For label "abc" the three UTF-8 bytes are stored as a ByteString, and later calls return
    // that same object.
    if (ref instanceof String) {
      ByteString valueBytes =
          ByteString.copyFromUtf8((String) ref);
      label = valueBytes;
      return valueBytes;
    } else {
      return (ByteString) ref;
    }
  }

  public ReadingBuilder setLabel(String value) throws Exception {
    // A null value throws NullPointerException before the flag or the field changes, so the
    // builder keeps its old state.
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
    }
    this.flags |= 2;
    label = value;

    return this;
  }
  @Override
  public boolean hasLocation() throws Exception {
    try {
      return ((flags & 4) == 4);
    } catch (NullPointerException exception) {
      throw wrap(exception);
    }
  }

  @Override
  public ScanRecord2 getLocation() {
    return location;
  }

  public ReadingBuilder setLocation(ScanRecord2 value) throws Exception {
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
    }
    location = value;

    this.flags |= 4;
    return this;
  }

  public ReadingBuilder mergeLocation(ScanRecord2 value) throws Exception {
    // A field-by-field merge happens only when location was set and is not the default instance;
    // otherwise value replaces it, and either way bit 4 ends up set.
    if (((flags & 4) == 4) &&
        location != ScanRecord2.getDefaultInstance()) {
      try {
        location =
            ScanRecord2.newBuilder(location).mergeFrom(value).buildPartialRequest();
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
    } else {
      location = value;
    }

    this.flags |= 4;
    return this;
  }
  @Override
  public boolean hasLatitude() throws Exception {
    try {
      return ((flags & 8) == 8);
    } catch (NullPointerException exception) {
      throw wrap(exception);
    }
  }

  @Override
  public double getLatitude() {
    return latitude;
  }

  public ReadingBuilder setLatitude(double value) {
    this.flags |= 8;
    latitude = value;
    return this;
  }
  @Override
  public boolean hasLongitude() throws Exception {
    try {
      return ((flags & 16) == 16);
    } catch (NullPointerException exception) {
      throw wrap(exception);
    }
  }

  @Override
  public double getLongitude() {
    return longitude;
  }

  public ReadingBuilder setLongitude(double value) {
    this.flags |= 16;
    longitude = value;
    return this;
  }
  public boolean hasAccuracy() throws Exception {
    try {
      return ((flags & 32) == 32);
    } catch (NullPointerException exception) {
      throw wrap(exception);
    }
  }

  public float getAccuracy() {
    return accuracy;
  }

  public ReadingBuilder setAccuracy(float value) {
    this.flags |= 32;
    accuracy = value;
    return this;
  }
  private void ensureEntriesIsMutable() throws Exception {
    try {
      // Copies at most once per ownership period: after bit 64 is set, later adds go straight into
      // this ArrayList until buildMessage or a merge shares the list again.
      if (!((this.flags & 64) == 64)) {
        entries = new ArrayList<Batch2>(entries);
        this.flags |= 64;
      }
    } catch (NullPointerException exception) {
      throw wrap(exception);
    }
  }

  public ReadingBuilder addEntry(Batch2 value) throws Exception {
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
    }
    // Must run before add, since entries may be the immutable empty list or a list shared with a
    // built message.
    ensureEntriesIsMutable();
    entries.add(value);

    return this;
  }
  public boolean hasAttributes() throws Exception {
    try {
      return ((flags & 128) == 128);
    } catch (NullPointerException exception) {
      throw wrap(exception);
    }
  }

  public Detection getAttributes() {
    return attributes;
  }

  public ReadingBuilder setAttributes(Detection value) throws Exception {
    if (value == null) {
      try {
        throw new NullPointerException();
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
    }
    attributes = value;

    this.flags |= 128;
    return this;
  }

  public ReadingBuilder mergeAttributes(Detection value) throws Exception {
    // As with mergeLocation: a merge happens only over a set, non-default value, otherwise value
    // replaces attributes.
    if (((flags & 128) == 128) &&
        attributes != Detection.getDefaultInstance()) {
      try {
        // The merged Detection is built fresh from a copy of the current attributes, so the value
        // that was stored is not changed in place.
        attributes =
            Detection.builderFrom(attributes).mergeFrom(value).buildMessage();
      } catch (NullPointerException exception) {
        throw wrap(exception);
      }
    } else {
      attributes = value;
    }

    this.flags |= 128;
    return this;
  }
}
