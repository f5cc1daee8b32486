/*
 * Holds a point of two doubles, latitude and longitude, as an immutable protobuf message with
 * fields 1 and 2. A message comes either from a builder or from the stream constructor. The stream
 * constructor reads wire tags until end of input and records each field's presence in bitField0_.
 * getSerializedSize and writeTo mirror parsing. They emit only fields whose presence bit is set,
 * then any unknown fields kept from parsing. Size and the initialization check are memoized in
 * fields that start at -1, so later writes through the static setters do not change an already
 * cached size.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.proto.generated.parsers.GeoPointParser;

import java.io.IOException;

public final class GeoPoint extends GeneratedMessage implements TelemetryOrBuilder {
   /**
    * Presence mask: bit 1 means latitude was set, bit 2 means longitude. The has methods, size and
    * write test these bits rather than the values, so an explicitly set 0.0 is still written.
    */
   public int bitField0_;
   public double latitude_;
   public double longitude_;
   /**
    * Made with the constructor that skips initFields. The static block below then sets both values
    * to 0.0, and it runs after this line because static initializers run in text order.
    */
   public static final GeoPoint DEFAULT_INSTANCE = new GeoPoint(true);
   public final UnknownFieldSet unknownFields;
   /**
    * -1 means not yet checked. isInitialized replaces it with 1 on the first call.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed. getSerializedSize caches the byte count here and returns it on
    * later calls.
    */
   public int memoizedSerializedSize = -1;
   public static final long serialVersionUID = 0L;
   public static Parser<GeoPoint> PARSER = new GeoPointParser();

   public GeoPoint(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * The marker argument is ignored; it only gives this overload a distinct signature.
    */
   public GeoPoint(GeneratedMessage.Builder builder, ConstructorMarker marker) {
      this(builder);
   }

   /**
    * Leaves both doubles at Java's default 0.0 and uses the shared empty unknown-field set. In
    * this file only DEFAULT_INSTANCE is built this way.
    */
   public GeoPoint(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static GeoPoint defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public GeoPoint getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public GeoPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) {
      this(input, extensionRegistry);
   }

   /**
    * Tags are (field << 3) | wire type. Tag 9 is field 1 with the 64-bit wire type, tag 17 is
    * field 2, tag 0 marks end of input, and any other tag goes to the unknown-field set. A field
    * seen twice keeps its later value.
    */
   public GeoPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         this.initFields();
         int done = 0;
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         while(true) {
            while(done == 0) {
               try {
                  try {
                     int tag = input.readTag();
                     switch (tag) {
                        case 0:
                           done = 1;
                           break;
                        case 9:
                           this.bitField0_ |= 1;
                           this.latitude_ = input.readDouble();
                           break;
                        case 17:
                           this.bitField0_ |= 2;
                           this.longitude_ = input.readDouble();
                           break;
                        default:
                           // parseUnknownField returns false for an end-group tag, which ends this
                           // message.
                           if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                              done = 1;
                           }
                     }
                  } catch (InvalidProtocolBufferException parseException) {
                     // Attaches the partly filled message so a caller can read what was decoded
                     // before the error.
                     parseException.setUnfinishedMessage(this);
                     throw parseException;
                  } catch (IOException ioException) {
                     // Plain I/O errors are rewrapped with the same text so every failure leaves
                     // as InvalidProtocolBufferException with the unfinished message attached.
                     InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioException.getMessage());
                     wrapped.setUnfinishedMessage(this);
                     throw wrapped;
                  }
               } catch (Throwable failure) {
                  // On any failure the unknown fields read so far are still stored before
                  // rethrowing, so the unfinished message is consistent as far as it got.
                  this.unknownFields = unknownFieldsBuilder.build();
                  this.makeExtensionsImmutable();
                  throw failure;
               }
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
            return;
         }
      } catch (Throwable thrown) {
         // Lets the checked parse exceptions leave a constructor that declares none.
         throw sneakyThrow(thrown);
      }
   }

   public Message.Builder toBuilder() {
      return this.toBuilderInstance();
   }

   public static GeoPointBuilder newBuilder() {
      return GeoPointBuilder.create();
   }

   public GeoPointBuilder toBuilderInstance() {
      return newBuilderFrom(this);
   }

   public static GeoPointBuilder newBuilderFrom(GeoPoint point) {
      // Copies the fields set in point into a fresh builder by merging, so unset fields keep the
      // builder's defaults.
      return newBuilder().mergeFrom(point);
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public Parser<GeoPoint> getParserForType() {
      return PARSER;
   }

   @Override
   public Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public GeoPointBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new GeoPointBuilder(parent, null);
   }

   @Override
   public GeoPointBuilder newBuilderForType() {
      return newBuilder();
   }

   @Override
   public boolean hasLatitude() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public double getLatitude() {
      return this.latitude_;
   }

   @Override
   public boolean hasLongitude() {
      return (this.bitField0_ & 2) == 2;
   }

   @Override
   public double getLongitude() {
      return this.longitude_;
   }

   @Override
   public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessage.FieldAccessorTable table = DendriteDescriptors.geoPointAccessorTable();
      // Binds the descriptor table to this class and its builder before returning it; reflective
      // field access goes through this table.
      table.ensureFieldAccessorsInitialized(GeoPoint.class, GeoPointBuilder.class);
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
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      }

      // Each set double costs 9 bytes, a one-byte tag plus eight value bytes. With both set and no
      // unknown fields the total is 18.
      size = 0;
      if ((this.bitField0_ & 1) == 1) {
         size += CodedOutputStream.computeDoubleSize(1, this.latitude_);
      }

      if ((this.bitField0_ & 2) == 2) {
         size += CodedOutputStream.computeDoubleSize(2, this.longitude_);
      }

      size += this.getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
   }

   @Override
   public void writeTo(CodedOutputStream output) {
      try {
         // Fills the size memo before any bytes are written; the returned value is not used here.
         this.getSerializedSize();
         if ((this.bitField0_ & 1) == 1) {
            output.writeDouble(1, this.latitude_);
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeDouble(2, this.longitude_);
         }

         this.getUnknownFields().writeTo(output);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private void initFields() {
      this.latitude_ = 0.0D;
      this.longitude_ = 0.0D;
   }

   public static boolean useFieldBuilders() {
      return GeneratedMessage.alwaysUseFieldBuilders;
   }

   static {
      DEFAULT_INSTANCE.initFields();
   }

   public static IOException passThrough(IOException exception) {
      return exception;
   }

   /**
    * Static setters write straight into a message's fields, and each returns the value it stored.
    * setBitField0 replaces the whole presence mask, and the value setters leave it unchanged.
    */
   public static int setBitField0(GeoPoint point, int value) {
      return point.bitField0_ = value;
   }

   public static double setLatitude(GeoPoint point, double value) {
      return point.latitude_ = value;
   }

   public static double setLongitude(GeoPoint point, double value) {
      return point.longitude_ = value;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the throwable is rethrown unchanged. The
      // RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
