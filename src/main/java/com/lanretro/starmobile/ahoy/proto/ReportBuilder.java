/*
 * Builds ScanResult2 messages from a report id, a ResponseStatus and two repeated lists, one of
 * Config and one of Envelope. mergeFrom with a stream parses a ScanResult2 and hands it to
 * mergeFrom with a message, which sets the scalar fields it has and appends its lists. Lists use
 * copy-on-write: bits 4 and 8 of presenceBits mean the builder owns a private ArrayList for
 * details and entries, and buildPartial0 freezes them and shares them with the message. Only bits
 * 1 and 2 mark field presence and reach the built message.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportBuilder extends GeneratedMessageLite.Builder<ScanResult2, ReportBuilder> implements ReputationListOrBuilder {
   /**
    * Bit 1 means reportId is set and bit 2 means status is set; bit 4 means details is a
    * builder-owned ArrayList and bit 8 means the same for entries.
    */
   public int presenceBits;
   public int reportId;
   public ResponseStatus status;
   public List<Config> details;
   public List<Envelope> entries;

   @Override
   public ReportBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      try {
         ScanResult2 parsed = null;
         try {
            parsed = ScanResult2.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsed = (ScanResult2) e.getUnfinishedMessage();
            // The finally block merges the unfinished message first, keeping what was decoded
            // before the error.
            throw e;
         } finally {
            if (parsed != null) {
               this.mergeFrom(parsed);
            }
         }

         return this;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public ReportBuilder mergeFrom(ScanResult2 other) {
      if (other == ScanResult2.getDefaultInstance()) {
         return this;
      }
      if (other.hasHeader()) {
         this.setReportId(other.getCount());
      }
      if (other.hasPage()) {
         this.setStatus(other.getPage());
      }
      if (!other.getItemsList().isEmpty()) {
         // An empty builder list is replaced by the other message's list itself and bit 4 is
         // cleared, so a later add copies it instead of changing the shared list. For example,
         // merging 3 items and then 2 items: the first merge shares the 3-item list, and the
         // second copies it into an ArrayList and appends, giving 5.
         if (this.details.isEmpty()) {
            this.details = other.getItemsList();
            this.presenceBits &= -5;
         } else {
            this.ensureDetailsIsMutable();
            this.details.addAll(other.getItemsList());
         }
      }
      // Entries follow the same share-or-append rule as details, written with early returns.
      if (ScanResult2.getEntries(other).isEmpty()) {
         return this;
      }
      if (!this.entries.isEmpty()) {
         this.ensureEntriesIsMutable();
         this.entries.addAll(ScanResult2.getEntries(other));
         return this;
      }
      this.entries = ScanResult2.getEntries(other);
      this.presenceBits &= -9;
      return this;
   }

   public ReportBuilder() {
      this.status = ResponseStatus.UNKNOWN;
      this.details = Collections.emptyList();
      this.entries = Collections.emptyList();
      this.initFields();
   }

   private void initFields() {
   }

   public static ReportBuilder create() {
      return new ReportBuilder();
   }

   @Override
   public boolean hasHeader() {
      return (this.presenceBits & 1) == 1;
   }

   @Override
   public int getCount() {
      return this.reportId;
   }

   public ReportBuilder setReportId(int reportId) {
      this.presenceBits |= 1;
      this.reportId = reportId;
      return this;
   }

   @Override
   public boolean hasPage() {
      return (this.presenceBits & 2) == 2;
   }

   @Override
   public ResponseStatus getPage() {
      return this.status;
   }

   public ReportBuilder setStatus(ResponseStatus status) {
      // Null is rejected, so getPage never returns null; the field starts as UNKNOWN.
      if (status != null) {
         this.presenceBits |= 2;
         this.status = status;
         return this;
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public List<Config> getItemsList() {
      // Callers get a read-only view, so they cannot change the list behind the ownership bit.
      return Collections.unmodifiableList(this.details);
   }

   private void ensureDetailsIsMutable() {
      // Copies only once per ownership period; while bit 4 is set the list is already private and
      // is changed in place.
      if ((this.presenceBits & 4) != 4) {
         this.details = new ArrayList<>(this.details);
         this.presenceBits |= 4;
      }
   }

   @Override
   public List<Envelope> getEntriesList() {
      return Collections.unmodifiableList(this.entries);
   }

   private void ensureEntriesIsMutable() {
      if ((this.presenceBits & 8) != 8) {
         this.entries = new ArrayList<>(this.entries);
         this.presenceBits |= 8;
      }
   }

   @Override
   public int getTotal() {
      // Counts entries, not details.
      return this.entries.size();
   }

   public static ReportBuilder newBuilder() {
      return create();
   }

   @Override
   public ReportBuilder clone() {
      return create().mergeFrom(this.buildPartial0());
   }

   @Override
   public ScanResult2 getDefaultInstanceForType() {
      return ScanResult2.getDefaultInstance();
   }

   @Override
   public ScanResult2 build() {
      ScanResult2 result = this.buildPartial0();
      if (result.isInitialized()) {
         return result;
      } else {
         throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
   }

   public ScanResult2 buildPartial() {
      return this.buildPartial0();
   }

   public ScanResult2 buildPartial0() {
      ScanResult2 result = new ScanResult2(this, null);
      int fromBits = this.presenceBits;
      // Only the two scalar presence bits are carried over; the list ownership bits do not
      // describe message presence.
      int toBits = 1;
      if ((fromBits & 1) != 1) {
         toBits = 0;
      }

      ScanResult2.setCount(result, this.reportId);
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      ScanResult2.setPage(result, this.status);
      if ((this.presenceBits & 4) == 4) {
         // Freezing the list and clearing bit 4 hands it to the message; the next change in this
         // builder copies it first, so a built message never sees later additions.
         this.details = Collections.unmodifiableList(this.details);
         this.presenceBits &= -5;
      }

      ScanResult2.setItems(result, this.details);
      if ((this.presenceBits & 8) == 8) {
         this.entries = Collections.unmodifiableList(this.entries);
         this.presenceBits &= -9;
      }

      ScanResult2.setEntries(result, this.entries);
      ScanResult2.setBitField(result, toBits);
      return result;
   }

   @Override
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public ReportBuilder clear() {
      super.clear();
      this.reportId = 0;
      // Resetting the lists to the empty list and clearing bits 4 and 8 means the next append
      // copies into a new ArrayList.
      this.presenceBits &= -2;
      this.status = ResponseStatus.UNKNOWN;
      this.presenceBits &= -3;
      this.details = Collections.emptyList();
      this.presenceBits &= -5;
      this.entries = Collections.emptyList();
      this.presenceBits &= -9;
      return this;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
