/*
 * Builds DeviceReport messages from three integer fields, a byte string, three text fields and a
 * repeated ChunkRecord list. Stream parsing feeds mergeFrom with a message, which copies each
 * present field and appends chunks; setters, addItems and clear edit fields directly. Text fields
 * are held as Object, either String or ByteString, and the Bytes getters convert a String to UTF-8
 * once and cache the result. presenceBits has one bit per field plus bit 32 for ownership of the
 * item list, and buildPartial0 drops that bit when it maps the rest onto the message's layout.
 */
package com.lanretro.starmobile.ahoy.proto;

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

public final class ScanResultBuilder extends GeneratedMessageLite.Builder<DeviceReport, ScanResultBuilder> implements ReportOrBuilder {
   /**
    * 1 is scanId, 2 hash, 4 name, 8 count, 16 path, 32 items held as a builder-owned ArrayList, 64
    * revision and 128 label.
    */
   public int presenceBits;
   public int scanId;
   public ByteString hash;
   /**
    * Holds a String or a ByteString; getCallerTypeBytes may replace a String with its encoded
    * form.
    */
   public Object name;
   public int count;
   public Object path;
   public List<ChunkRecord> items;
   public int revision;
   public Object label;

   @Override
   public ScanResultBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      try {
         DeviceReport parsed = null;
         try {
            parsed = DeviceReport.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsed = (DeviceReport) e.getUnfinishedMessage();
            // The finally block merges the unfinished message before this rethrow, so fields
            // decoded before the error are kept.
            throw e;
         } finally {
            if (parsed != null) {
               this.mergeFrom(parsed);
            }
         }

         return this;
      } catch (Throwable thrown) {
         // Rethrows the caught throwable unchanged without wrapping checked exceptions.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public ScanResultBuilder mergeFrom(DeviceReport other) {
      if (other == DeviceReport.getDefaultInstance()) {
         return this;
      }
      if (other.hasNumberHash()) {
         this.setScanId(other.getNumberReports());
      }
      if (other.hasClassification()) {
         this.setHash(other.getClassificationBytes());
      }
      if (other.hasCallerType()) {
         // The value from DeviceReport.getCallerType is stored directly with bit 4 set, bypassing
         // setName and its null check.
         this.presenceBits |= 4;
         this.name = DeviceReport.getCallerType(other);
      }
      if (other.hasTopic()) {
         this.setCount(other.getNumberBlocks());
      }
      if (other.hasSource()) {
         this.presenceBits |= 16;
         this.path = DeviceReport.getSource(other);
      }
      if (!DeviceReport.getChunks(other).isEmpty()) {
         if (this.items.isEmpty()) {
            // share the other message's immutable list until it has to change
            this.items = DeviceReport.getChunks(other);
            this.presenceBits &= -33;
         } else {
            // A non-empty builder list is copied if not already owned and then extended; for
            // example, 2 held items plus 3 merged items give 5.
            this.ensureItemsIsMutable();
            this.items.addAll(DeviceReport.getChunks(other));
         }
      }
      if (other.hasExpiration()) {
         this.setRevision(other.getExpiration());
      }
      if (other.hasFormatVersion()) {
         // label is stored directly with bit 128 set, the same way name and path are.
         this.presenceBits |= 128;
         this.label = DeviceReport.getFormatVersion(other);
      }
      return this;
   }

   public ScanResultBuilder() {
      this.hash = ByteString.EMPTY;
      this.name = "";
      this.path = "";
      this.items = Collections.emptyList();
      this.label = "";
      this.initFields();
   }

   private void initFields() {
   }

   public static ScanResultBuilder create() {
      return new ScanResultBuilder();
   }

   @Override
   public boolean hasNumberHash() {
      return (this.presenceBits & 1) == 1;
   }

   @Override
   public int getNumberReports() {
      return this.scanId;
   }

   public ScanResultBuilder setScanId(int scanId) {
      this.presenceBits |= 1;
      this.scanId = scanId;
      return this;
   }

   @Override
   public boolean hasClassification() {
      return (this.presenceBits & 2) == 2;
   }

   @Override
   public ByteString getClassificationBytes() {
      return this.hash;
   }

   public ScanResultBuilder setHash(ByteString hash) {
      // A null hash is rejected, so getClassificationBytes never returns null.
      if (hash != null) {
         this.presenceBits |= 2;
         this.hash = hash;
         return this;
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public boolean hasCallerType() {
      return (this.presenceBits & 4) == 4;
   }

   @Override
   public ByteString getCallerTypeBytes() {
      // name holds either a String or a ByteString. The first bytes request converts the String once and
      // stores the ByteString back, so later calls reuse it.
      Object value = this.name;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String) value);
         this.name = bytes;
         return bytes;
      } else {
         return (ByteString) value;
      }
   }

   public ScanResultBuilder setName(String name) {
      if (name != null) {
         this.presenceBits |= 4;
         this.name = name;
         return this;
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public boolean hasTopic() {
      return (this.presenceBits & 8) == 8;
   }

   @Override
   public int getNumberBlocks() {
      return this.count;
   }

   public ScanResultBuilder setCount(int count) {
      this.presenceBits |= 8;
      this.count = count;
      return this;
   }

   @Override
   public boolean hasSource() {
      return (this.presenceBits & 16) == 16;
   }

   @Override
   public ByteString getSourceBytes() {
      Object value = this.path;
      // Same lazy conversion as getCallerTypeBytes, applied to path.
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String) value);
         this.path = bytes;
         return bytes;
      } else {
         return (ByteString) value;
      }
   }

   private void ensureItemsIsMutable() {
      // Copies at most once per ownership period; while bit 32 is set, items is changed in place.
      if ((this.presenceBits & 32) != 32) {
         this.items = new ArrayList<>(this.items);
         this.presenceBits |= 32;
      }
   }

   public ScanResultBuilder addItems(ChunkRecord item) {
      // A null item is rejected before any copy is made, so a failed call leaves the list and bit
      // 32 unchanged.
      if (item != null) {
         this.ensureItemsIsMutable();
         this.items.add(item);
         return this;
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public boolean hasExpiration() {
      return (this.presenceBits & 64) == 64;
   }

   @Override
   public int getExpiration() {
      return this.revision;
   }

   public ScanResultBuilder setRevision(int revision) {
      this.presenceBits |= 64;
      this.revision = revision;
      return this;
   }

   @Override
   public boolean hasFormatVersion() {
      return (this.presenceBits & 128) == 128;
   }

   @Override
   public ByteString getFormatVersionBytes() {
      // Same lazy conversion, applied to label.
      Object value = this.label;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String) value);
         this.label = bytes;
         return bytes;
      } else {
         return (ByteString) value;
      }
   }

   public ScanResultBuilder setLabel(String label) {
      if (label != null) {
         this.presenceBits |= 128;
         this.label = label;
         return this;
      } else {
         throw new NullPointerException();
      }
   }

   public static ScanResultBuilder newBuilder() {
      return create();
   }

   @Override
   public ScanResultBuilder clone() {
      // Copies through a snapshot message, so only fields whose presence bits are set reach the
      // new builder.
      return create().mergeFrom(this.buildPartial0());
   }

   @Override
   public DeviceReport getDefaultInstanceForType() {
      return DeviceReport.getDefaultInstance();
   }

   @Override
   public DeviceReport build() {
      DeviceReport result = this.buildPartial0();
      if (result.isInitialized()) {
         return result;
      } else {
         throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
   }

   public DeviceReport buildPartial() {
      return this.buildPartial0();
   }

   public DeviceReport buildPartial0() {
      DeviceReport result = new DeviceReport(this, null);
      int fromBits = this.presenceBits;
      // the builder's bit for the item list has no counterpart in the message, later bits shift down
      int toBits = 1;
      if ((fromBits & 1) != 1) {
         toBits = 0;
      }

      DeviceReport.setNumberReports(result, this.scanId);
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      DeviceReport.setClassification(result, this.hash);
      if ((fromBits & 4) == 4) {
         toBits |= 4;
      }

      // name is passed in whichever form it currently has, String or ByteString.
      DeviceReport.setCallerType(result, this.name);
      if ((fromBits & 8) == 8) {
         toBits |= 8;
      }

      DeviceReport.setNumberBlocks(result, this.count);
      if ((fromBits & 16) == 16) {
         toBits |= 16;
      }

      DeviceReport.setSource(result, this.path);
      // Freezing the owned list and clearing bit 32 lets the message share it; a later addItems
      // copies it first.
      if ((this.presenceBits & 32) == 32) {
         this.items = Collections.unmodifiableList(this.items);
         this.presenceBits &= -33;
      }

      DeviceReport.setChunks(result, this.items);
      // Builder bit 64 becomes message bit 32 and bit 128 becomes 64. For example, builder bits
      // 1|64|128 = 193 yield message bits 1|32|64 = 97.
      if ((fromBits & 64) == 64) {
         toBits |= 32;
      }

      DeviceReport.setExpiration(result, this.revision);
      if ((fromBits & 128) == 128) {
         toBits |= 64;
      }

      DeviceReport.setFormatVersion(result, this.label);
      DeviceReport.setBitField(result, toBits);
      return result;
   }

   @Override
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public ScanResultBuilder clear() {
      super.clear();
      this.scanId = 0;
      this.presenceBits &= -2;
      this.hash = ByteString.EMPTY;
      this.presenceBits &= -3;
      this.name = "";
      this.presenceBits &= -5;
      this.count = 0;
      this.presenceBits &= -9;
      this.path = "";
      this.presenceBits &= -17;
      this.items = Collections.emptyList();
      // Resetting to the shared empty list and clearing bit 32 forces a copy on the next addItems.
      this.presenceBits &= -33;
      this.revision = 0;
      this.presenceBits &= -65;
      this.label = "";
      this.presenceBits &= -129;
      return this;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets the compiler accept the throw without a throws clause; at runtime
      // the original throwable propagates.
      throw (T) thrown;
   }
}
