/*
 * Holds a list of DetectionRecord messages, three GeoPoint points, a text label and several int
 * and long counters and times, as an immutable protobuf message with fields 1 to 14. The stream
 * constructor decodes tags into fields. It marks each singular field in bitField0_ and tracks the
 * list with a separate local flag, then freezes the list and the unknown fields. getSerializedSize
 * and writeTo walk the fields in field-number order: list items first, then only the singular
 * fields whose bit is set. The label is stored as either a String or UTF-8 bytes, and its two
 * getters switch between the forms.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.proto.generated.parsers.RouteParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Route extends GeneratedMessage implements ScanReportOrBuilder {
   /**
    * Presence bits by field: 1 code, 2 label, 4 origin, 8 count, 16 limit, 32 offset, 64 endPoint,
    * 128 flags, 256 revision, 512 startTime, 1024 endTime, 2048 startPoint, 4096 retryCount.
    * items_ has no bit and is written whenever it is non-empty.
    */
   public int bitField0_;
   /**
    * Starts as the shared empty list. The parser swaps in an ArrayList on the first item and wraps
    * it unmodifiable at the end.
    */
   public List<DetectionRecord> items_;
   public int code_;
   /**
    * Holds either a String or a ByteString; getName and getNameBytes convert between the two.
    */
   public Object label_;
   public GeoPoint origin_;
   public int count_;
   public int limit_;
   public int offset_;
   public GeoPoint endPoint_;
   public int flags_;
   public int revision_;
   public long startTime_;
   public long endTime_;
   public GeoPoint startPoint_;
   public int retryCount_;
   /**
    * Filled by the static block, whose initFields loads GeoPoint's default instance for the three
    * point fields.
    */
   public static final Route DEFAULT_INSTANCE = new Route(true);
   public final UnknownFieldSet unknownFields;
   public byte memoizedIsInitialized = -1;
   public int memoizedSerializedSize = -1;
   public static final long serialVersionUID = 0L;
   public static Parser<Route> PARSER = new RouteParser();

   /**
    * Takes unknown fields from the builder; this constructor reads no field values itself.
    */
   public Route(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   public Route(GeneratedMessage.Builder builder, ConstructorMarker marker) {
      this(builder);
   }

   /**
    * Leaves the list, label and points null until initFields runs. In this file only
    * DEFAULT_INSTANCE is made this way, and the static block fills it.
    */
   public Route(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static Route getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public Route getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public Route(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
      this(input, extensionRegistry);
   }

   /**
    * Tags are (field << 3) | wire type. 10, 26, 34, 66 and 106 are the length-delimited fields 1,
    * 3, 4, 8 and 13. 16, 40, 48, 56, 72, 80, 88, 96 and 112 are the varint fields 2, 5, 6, 7, 9,
    * 10, 11, 12 and 14.
    */
   public Route(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         this.initFields();
         int done = 0;
         // Bit 1 records that items_ was replaced by a growable list during this parse. A repeated
         // field has no presence bit in bitField0_.
         int mutableBits = 0;
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         try {
            while(done == 0) {
               try {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = 1;
                        break;
                     case 10:
                        // The first item swaps the shared empty list for a new ArrayList so the
                        // following adds succeed.
                        if ((mutableBits & 1) != 1) {
                           this.items_ = new ArrayList<>();
                           mutableBits |= 1;
                        }

                        this.items_.add(input.readMessage(DetectionRecord.PARSER, extensionRegistry));
                        break;
                     case 16:
                        this.bitField0_ |= 1;
                        this.code_ = input.readRawVarint32();
                        break;
                     case 26:
                        this.bitField0_ |= 2;
                        // Stores the raw bytes without a UTF-8 check; getName decodes them on
                        // demand.
                        this.label_ = input.readBytes();
                        break;
                     case 34:
                        // If field 4 was already seen, the new point is merged into the earlier
                        // one instead of replacing it. Fields set in the later copy win, and
                        // fields set only earlier stay. For example, latitude in the first copy
                        // and longitude in the second give a point with both.
                        GeoPointBuilder originBuilder = null;
                        if ((this.bitField0_ & 4) == 4) {
                           originBuilder = this.origin_.toBuilderInstance();
                        }

                        this.origin_ = input.readMessage(GeoPoint.PARSER, extensionRegistry);
                        if (originBuilder != null) {
                           originBuilder.mergeFrom(this.origin_);
                           this.origin_ = originBuilder.buildPartial();
                        }

                        this.bitField0_ |= 4;
                        break;
                     case 40:
                        this.bitField0_ |= 8;
                        this.count_ = input.readRawVarint32();
                        break;
                     case 48:
                        this.bitField0_ |= 16;
                        this.limit_ = input.readRawVarint32();
                        break;
                     case 56:
                        this.bitField0_ |= 32;
                        this.offset_ = input.readRawVarint32();
                        break;
                     case 66:
                        // Same merge rule as for field 4, keyed on bit 64.
                        GeoPointBuilder endPointBuilder = null;
                        if ((this.bitField0_ & 64) == 64) {
                           endPointBuilder = this.endPoint_.toBuilderInstance();
                        }

                        this.endPoint_ = input.readMessage(GeoPoint.PARSER, extensionRegistry);
                        if (endPointBuilder != null) {
                           endPointBuilder.mergeFrom(this.endPoint_);
                           this.endPoint_ = endPointBuilder.buildPartial();
                        }

                        this.bitField0_ |= 64;
                        break;
                     case 72:
                        this.bitField0_ |= 128;
                        this.flags_ = input.readRawVarint32();
                        break;
                     case 80:
                        this.bitField0_ |= 256;
                        this.revision_ = input.readRawVarint32();
                        break;
                     case 88:
                        this.bitField0_ |= 512;
                        // The two times are read as 64-bit varints; the other counters are read as
                        // 32-bit varints.
                        this.startTime_ = input.readRawVarint64();
                        break;
                     case 96:
                        this.bitField0_ |= 1024;
                        this.endTime_ = input.readRawVarint64();
                        break;
                     case 106:
                        // Same merge rule as for field 4, keyed on bit 2048.
                        GeoPointBuilder startPointBuilder = null;
                        if ((this.bitField0_ & 2048) == 2048) {
                           startPointBuilder = this.startPoint_.toBuilderInstance();
                        }

                        this.startPoint_ = input.readMessage(GeoPoint.PARSER, extensionRegistry);
                        if (startPointBuilder != null) {
                           startPointBuilder.mergeFrom(this.startPoint_);
                           this.startPoint_ = startPointBuilder.buildPartial();
                        }

                        this.bitField0_ |= 2048;
                        break;
                     case 112:
                        this.bitField0_ |= 4096;
                        this.retryCount_ = input.readRawVarint32();
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           done = 1;
                        }
                  }
               } catch (InvalidProtocolBufferException parseException) {
                  parseException.setUnfinishedMessage(this);
                  throw parseException;
               } catch (IOException ioException) {
                  InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioException.getMessage());
                  wrapped.setUnfinishedMessage(this);
                  throw wrapped;
               }
            }
         } catch (Throwable failure) {
            // Even on failure the list is frozen and the unknown fields stored, so the unfinished
            // message attached to the exception holds no growable list.
            if ((mutableBits & 1) == 1) {
               this.items_ = Collections.unmodifiableList(this.items_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
            throw failure;
         }

         // Success path: the list is frozen only if this parse replaced it; otherwise it is still
         // the immutable empty list from initFields.
         if ((mutableBits & 1) == 1) {
            this.items_ = Collections.unmodifiableList(this.items_);
         }

         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public Message.Builder toBuilder() {
      return this.toBuilderInstance();
   }

   public static RouteBuilder newBuilder() {
      return RouteBuilder.create();
   }

   public RouteBuilder toBuilderInstance() {
      return newBuilderFrom(this);
   }

   public static RouteBuilder newBuilderFrom(Route route) {
      return newBuilder().mergeFrom(route);
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public Parser<Route> getParserForType() {
      return PARSER;
   }

   @Override
   public Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public RouteBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new RouteBuilder(parent, null);
   }

   /**
    * Returns the stored list itself; after parsing it is unmodifiable.
    */
   @Override
   public List<DetectionRecord> getDetailList() {
      return this.items_;
   }

   @Override
   public RouteBuilder newBuilderForType() {
      return newBuilder();
   }

   @Override
   public int getDetailCount() {
      // After parsing items_ is never null, so an absent field 1 gives 0.
      return this.items_.size();
   }

   @Override
   public boolean hasCode() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public int getCode() {
      return this.code_;
   }

   @Override
   public boolean hasLabel() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * When the stored form is bytes, the decoded text replaces it only if bytes.isValidUtf8() is true.
    * Otherwise each call decodes the bytes again.
    */
   @Override
   public String getName() {
      Object label = this.label_;
      if (label instanceof String) {
         return (String)label;
      } else {
         ByteString bytes = (ByteString)label;
         String text = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.label_ = text;
         }

         return text;
      }
   }

   /**
    * Encodes a String label once and keeps the bytes in label_, so the size and write steps, which
    * call this, reuse one ByteString. A later getName turns it back into a String.
    */
   @Override
   public ByteString getNameBytes() {
      Object label = this.label_;
      if (label instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)label);
         this.label_ = bytes;
         return bytes;
      } else {
         return (ByteString)label;
      }
   }

   @Override
   public boolean hasOrigin() {
      return (this.bitField0_ & 4) == 4;
   }

   /**
    * Returns origin_, field 4, whose presence hasOrigin reports.
    */
   @Override
   public GeoPoint getSecondaryStatus() {
      return this.origin_;
   }

   @Override
   public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.routeAccessorTable();
      table.ensureFieldAccessorsInitialized(Route.class, RouteBuilder.class);
      return table;
   }

   @Override
   public final boolean isInitialized() {
      // No field is required, so the first call records 1 and every call returns true.
      byte initialized = this.memoizedIsInitialized;
      if (initialized == -1) {
         this.memoizedIsInitialized = 1;
         return true;
      } else {
         return initialized == 1;
      }
   }

   @Override
   public boolean hasCount() {
      return (this.bitField0_ & 8) == 8;
   }

   @Override
   public int getCount() {
      return this.count_;
   }

   @Override
   public boolean hasLimit() {
      return (this.bitField0_ & 16) == 16;
   }

   @Override
   public int getLimit() {
      return this.limit_;
   }

   @Override
   public boolean hasOffset() {
      return (this.bitField0_ & 32) == 32;
   }

   @Override
   public int getOffset() {
      return this.offset_;
   }

   @Override
   public boolean hasStartPoint() {
      return (this.bitField0_ & 2048) == 2048;
   }

   @Override
   public GeoPoint getFallbackStatus() {
      return this.endPoint_;
   }

   @Override
   public boolean hasFlags() {
      return (this.bitField0_ & 128) == 128;
   }

   @Override
   public int getFlags() {
      return this.flags_;
   }

   @Override
   public boolean hasRevision() {
      return (this.bitField0_ & 256) == 256;
   }

   @Override
   public int getRevision() {
      return this.revision_;
   }

   @Override
   public boolean hasStartTime() {
      return (this.bitField0_ & 512) == 512;
   }

   @Override
   public long getStartTime() {
      return this.startTime_;
   }

   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      }

      // Worked sizes: code_ = 5 adds 2 bytes, a tag and one varint byte. A negative int32 adds 11,
      // because it is sign-extended to a ten-byte varint. An origin point with both doubles set
      // adds 20: tag, one length byte and 18 body bytes.
      size = 0;
      // Each list item costs its own tag and length prefix; an empty list adds nothing.
      for(int index = 0; index < this.items_.size(); ++index) {
         size += CodedOutputStream.computeMessageSize(1, this.items_.get(index));
      }

      if ((this.bitField0_ & 1) == 1) {
         size += CodedOutputStream.computeInt32Size(2, this.code_);
      }

      if ((this.bitField0_ & 2) == 2) {
         // Goes through getNameBytes, so a String label is encoded here and cached as bytes.
         size += CodedOutputStream.computeBytesSize(3, this.getNameBytes());
      }

      if ((this.bitField0_ & 4) == 4) {
         size += CodedOutputStream.computeMessageSize(4, this.origin_);
      }

      if ((this.bitField0_ & 8) == 8) {
         size += CodedOutputStream.computeInt32Size(5, this.count_);
      }

      if ((this.bitField0_ & 16) == 16) {
         size += CodedOutputStream.computeInt32Size(6, this.limit_);
      }

      if ((this.bitField0_ & 32) == 32) {
         size += CodedOutputStream.computeInt32Size(7, this.offset_);
      }

      if ((this.bitField0_ & 64) == 64) {
         size += CodedOutputStream.computeMessageSize(8, this.endPoint_);
      }

      if ((this.bitField0_ & 128) == 128) {
         size += CodedOutputStream.computeInt32Size(9, this.flags_);
      }

      if ((this.bitField0_ & 256) == 256) {
         size += CodedOutputStream.computeInt32Size(10, this.revision_);
      }

      if ((this.bitField0_ & 512) == 512) {
         size += CodedOutputStream.computeInt64Size(11, this.startTime_);
      }

      if ((this.bitField0_ & 1024) == 1024) {
         size += CodedOutputStream.computeInt64Size(12, this.endTime_);
      }

      if ((this.bitField0_ & 2048) == 2048) {
         size += CodedOutputStream.computeMessageSize(13, this.startPoint_);
      }

      if ((this.bitField0_ & 4096) == 4096) {
         size += CodedOutputStream.computeInt32Size(14, this.retryCount_);
      }

      size += this.getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
   }

   @Override
   public void writeTo(CodedOutputStream output) {
      try {
         // Computes and caches this message's size first. writeMessage asks each nested item and
         // point for its size to write its length prefix.
         this.getSerializedSize();

         // Fields are written in ascending field number, starting with the list.
         for(int index = 0; index < this.items_.size(); ++index) {
            output.writeMessage(1, this.items_.get(index));
         }

         if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(2, this.code_);
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(3, this.getNameBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeMessage(4, this.origin_);
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeInt32(5, this.count_);
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeInt32(6, this.limit_);
         }

         if ((this.bitField0_ & 32) == 32) {
            output.writeInt32(7, this.offset_);
         }

         if ((this.bitField0_ & 64) == 64) {
            output.writeMessage(8, this.endPoint_);
         }

         if ((this.bitField0_ & 128) == 128) {
            output.writeInt32(9, this.flags_);
         }

         if ((this.bitField0_ & 256) == 256) {
            output.writeInt32(10, this.revision_);
         }

         if ((this.bitField0_ & 512) == 512) {
            output.writeInt64(11, this.startTime_);
         }

         if ((this.bitField0_ & 1024) == 1024) {
            output.writeInt64(12, this.endTime_);
         }

         if ((this.bitField0_ & 2048) == 2048) {
            output.writeMessage(13, this.startPoint_);
         }

         if ((this.bitField0_ & 4096) == 4096) {
            output.writeInt32(14, this.retryCount_);
         }

         this.getUnknownFields().writeTo(output);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public boolean hasEndTime() {
      return (this.bitField0_ & 1024) == 1024;
   }

   @Override
   public long getEndTime() {
      return this.endTime_;
   }

   @Override
   public boolean hasEndPoint() {
      return (this.bitField0_ & 64) == 64;
   }

   @Override
   public GeoPoint getPrimaryStatus() {
      return this.startPoint_;
   }

   @Override
   public boolean hasRetryCount() {
      return (this.bitField0_ & 4096) == 4096;
   }

   @Override
   public int getRetryCount() {
      return this.retryCount_;
   }

   /**
    * Sets every field to its proto default: an empty list, zeros, an empty label and GeoPoint's
    * default instance for the three points. This way the getters return non-null values for fields
    * never read from the stream.
    */
   private void initFields() {
      this.items_ = Collections.emptyList();
      this.code_ = 0;
      this.label_ = "";
      this.origin_ = GeoPoint.defaultInstance();
      this.count_ = 0;
      this.limit_ = 0;
      this.offset_ = 0;
      this.endPoint_ = GeoPoint.defaultInstance();
      this.flags_ = 0;
      this.revision_ = 0;
      this.startTime_ = 0L;
      this.endTime_ = 0L;
      this.startPoint_ = GeoPoint.defaultInstance();
      this.retryCount_ = 0;
   }

   public static boolean useFieldBuilders() {
      return GeneratedMessage.alwaysUseFieldBuilders;
   }

   public static boolean shouldUseFieldBuilders() {
      return GeneratedMessage.alwaysUseFieldBuilders;
   }

   static {
      DEFAULT_INSTANCE.initFields();
   }

   public static IOException passThrough(IOException exception) {
      return exception;
   }

   /**
    * Static accessors let other code read or replace this message's fields directly. None of the
    * setters touch bitField0_; presence changes only through setBitField0.
    */
   public static List itemsOf(Route route) {
      return route.items_;
   }

   public static Object labelOf(Route route) {
      return route.label_;
   }

   public static int setFlags(Route route, int value) {
      return route.flags_ = value;
   }

   public static int setRevision(Route route, int value) {
      return route.revision_ = value;
   }

   public static long setStartTime(Route route, long value) {
      return route.startTime_ = value;
   }

   public static long setEndTime(Route route, long value) {
      return route.endTime_ = value;
   }

   public static GeoPoint setStartPoint(Route route, GeoPoint value) {
      return route.startPoint_ = value;
   }

   public static int setRetryCount(Route route, int value) {
      return route.retryCount_ = value;
   }

   /**
    * Stores the list as given, without copying or wrapping it.
    */
   public static List setItems(Route route, List value) {
      return route.items_ = value;
   }

   public static int setBitField0(Route route, int value) {
      return route.bitField0_ = value;
   }

   public static int setCode(Route route, int value) {
      return route.code_ = value;
   }

   /**
    * Accepts any Object, but getName and getNameBytes cast the stored value to String or
    * ByteString.
    */
   public static Object setLabel(Route route, Object value) {
      return route.label_ = value;
   }

   public static GeoPoint setOrigin(Route route, GeoPoint value) {
      return route.origin_ = value;
   }

   public static int setCount(Route route, int value) {
      return route.count_ = value;
   }

   public static int setLimit(Route route, int value) {
      return route.limit_ = value;
   }

   public static int setOffset(Route route, int value) {
      return route.offset_ = value;
   }

   public static GeoPoint setEndPoint(Route route, GeoPoint value) {
      return route.endPoint_ = value;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable leaves unchanged. The RuntimeException return
      // type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
