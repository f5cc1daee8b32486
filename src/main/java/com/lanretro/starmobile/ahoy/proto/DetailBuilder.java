/*
 * Accumulates the four fields of a Config message in a mutable builder and produces Config
 * instances from them. Values arrive through the setters, through mergeFrom with another Config,
 * or through mergeFrom with a coded input stream, which parses a Config and passes it to the
 * message merge. presenceBits records which fields were explicitly set, one bit per field, and
 * buildPartial0 copies those bits and all four values into the new message. clear resets every
 * value to its default and drops its bit.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class DetailBuilder extends GeneratedMessageLite.Builder<Config, DetailBuilder> implements ReputationStatsOrBuilder {
   /**
    * Bit 1 marks detailId, 2 startOffset, 4 endOffset and 8 coordinates as set; buildPartial0
    * writes the same positions into the built message.
    */
   public int presenceBits;
   public int detailId;
   public int startOffset;
   public int endOffset;
   public FileReport coordinates;

   @Override
   public DetailBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
      try {
         Config parsed = null;
         try {
            parsed = Config.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsed = (Config) e.getUnfinishedMessage();
            // The finally block merges the partially read message before this rethrow propagates,
            // so fields decoded before the error stay in the builder.
            throw e;
         } finally {
            if (parsed != null) {
               this.mergeFrom(parsed);
            }
         }

         return this;
      } catch (Throwable thrown) {
         // Rethrows the caught throwable unchanged, including a checked IOException, instead of
         // wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public DetailBuilder mergeFrom(Config other) {
      // Merging the shared default instance would change nothing, so an identity comparison
      // returns early.
      if (other == Config.getDefaultInstance()) {
         return this;
      }
      if (other.hasNumberReports()) {
         this.setDetailId(other.getNumberReports());
      }
      if (other.hasNumberBlocks()) {
         this.setStartOffset(other.getNumberBlocks());
      }
      if (other.hasNumberMisses()) {
         this.setEndOffset(other.getNumberMisses());
      }
      if (other.hasNumberRejects()) {
         // The nested message is merged rather than replaced, so fields already held in
         // coordinates survive unless other also sets them.
         this.mergeCoordinates(other.getStatistics());
      }
      return this;
   }

   public DetailBuilder() {
      this.coordinates = FileReport.getDefaultInstance();
      this.initFields();
   }

   private void initFields() {
   }

   public static DetailBuilder create() {
      return new DetailBuilder();
   }

   @Override
   public boolean hasNumberReports() {
      return (this.presenceBits & 1) == 1;
   }

   @Override
   public int getNumberReports() {
      return this.detailId;
   }

   public DetailBuilder setDetailId(int detailId) {
      this.presenceBits |= 1;
      this.detailId = detailId;
      return this;
   }

   @Override
   public boolean hasNumberBlocks() {
      return (this.presenceBits & 2) == 2;
   }

   @Override
   public int getNumberBlocks() {
      return this.startOffset;
   }

   public DetailBuilder setStartOffset(int startOffset) {
      this.presenceBits |= 2;
      this.startOffset = startOffset;
      return this;
   }

   @Override
   public boolean hasNumberMisses() {
      return (this.presenceBits & 4) == 4;
   }

   @Override
   public int getNumberMisses() {
      return this.endOffset;
   }

   public DetailBuilder setEndOffset(int endOffset) {
      this.presenceBits |= 4;
      this.endOffset = endOffset;
      return this;
   }

   @Override
   public boolean hasNumberRejects() {
      return (this.presenceBits & 8) == 8;
   }

   @Override
   public FileReport getStatistics() {
      return this.coordinates;
   }

   public DetailBuilder mergeCoordinates(FileReport value) {
      // Merges field by field only when coordinates was already set and is not the default
      // instance; otherwise value is adopted as it is. For example, right after clear the first
      // call just stores value and sets bit 8.
      if ((this.presenceBits & 8) == 8 && this.coordinates != FileReport.getDefaultInstance()) {
         this.coordinates = FileReport.newBuilder(this.coordinates).mergeFrom(value).buildPartial();
      } else {
         this.coordinates = value;
      }

      this.presenceBits |= 8;
      return this;
   }

   public static DetailBuilder newBuilder() {
      return create();
   }

   @Override
   public DetailBuilder clone() {
      // Copies by building a snapshot message and merging it into a fresh builder, so only fields
      // whose presence bits are set carry over.
      return create().mergeFrom(this.buildPartial0());
   }

   @Override
   public Config getDefaultInstanceForType() {
      return Config.getDefaultInstance();
   }

   @Override
   public Config build() {
      Config result = this.buildPartial0();
      if (result.isInitialized()) {
         return result;
      } else {
         throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
   }

   public Config buildPartial() {
      return this.buildPartial0();
   }

   public Config buildPartial0() {
      Config result = new Config(this, null);
      int fromBits = this.presenceBits;
      // Starting at 1 and dropping to 0 when bit 1 is unset amounts to copying bit 1; the other
      // bits are copied at the same positions.
      int toBits = 1;
      if ((fromBits & 1) != 1) {
         toBits = 0;
      }

      // Values are copied even when their bit is unset, so an unset field reaches the message with
      // its builder default.
      Config.assignVersion(result, this.detailId);
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      Config.assignFlags(result, this.startOffset);
      if ((fromBits & 4) == 4) {
         toBits |= 4;
      }

      Config.assignLimit(result, this.endOffset);
      if ((fromBits & 8) == 8) {
         toBits |= 8;
      }

      Config.assignOptions(result, this.coordinates);
      Config.assignBits(result, toBits);
      return result;
   }

   @Override
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public DetailBuilder clear() {
      super.clear();
      this.detailId = 0;
      // Each mask clears one bit: -2 clears 1, -3 clears 2, -5 clears 4 and -9 clears 8.
      this.presenceBits &= -2;
      this.startOffset = 0;
      this.presenceBits &= -3;
      this.endOffset = 0;
      this.presenceBits &= -5;
      this.coordinates = FileReport.getDefaultInstance();
      this.presenceBits &= -9;
      return this;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets the compiler accept the throw without a throws clause; at
      // runtime the original throwable propagates as it is.
      throw (T) thrown;
   }
}
