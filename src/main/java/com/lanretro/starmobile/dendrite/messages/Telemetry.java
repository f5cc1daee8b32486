/*
 * Holds a protobuf-lite message with a uint64 timestamp, a byte-string name, a nested ScanRecord2
 * location, latitude and longitude doubles, a float heading, repeated Batch2 items and a nested
 * Detection extra, with field numbers 1 to 8. The stream constructor decodes tags into these
 * fields and sets bitField bits 1 to 64 for the seven singular ones. getSerializedSize computes
 * and caches the encoded length, and writeTo emits the present fields in field-number order.
 * Static setters and readers expose the raw fields. getDefaultInstance returns a shared instance
 * that the static block fills through initFields.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser48;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Telemetry extends GeneratedMessageLite implements NumericOrBuilder {
   
    /**
     * Decodes one message, reading tags until tag 0 or an end-group tag. The low 3 bits of a tag
     * are the wire type, so 8 is a varint field 1, 33 and 41 are 64-bit fields 4 and 5, and 53 is
     * a 32-bit field 6.
     */
    public Telemetry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.initFields();
        boolean done = false;
        // Set once items holds a fresh ArrayList; until then items is the immutable empty list
        // from initFields, which rejects add.
        boolean mutable_b = false;
        
        com.lanretro.starmobile.dendrite.messages.ClientInfoBuilder subBuilder;
        com.lanretro.starmobile.dendrite.messages.RequestBuilder subBuilder2;
        try {
            while(!done) {
                int handlingFunc = input.readTag();
                switch(handlingFunc) {
                    case 0:
                        done = true;
                        continue;
                    case 8:
                        this.bitField |= 1;
                        // Read as a raw 64-bit varint and written back with writeUInt64, so values
                        // above Long.MAX_VALUE come back as negative longs.
                        this.timestamp = input.readRawVarint64();
                        continue;
                    case 18:
                        this.bitField |= 2;
                        this.name = input.readBytes();
                        continue;
                    case 26:
                        subBuilder2 = null;
                        // A repeated occurrence of field 3 is merged into the location already
                        // read rather than replacing it: the old value seeds a builder, and the
                        // newly read one is merged on top.
                        if((this.bitField & 4) == 4) {
                            subBuilder2 = this.location.toBuilder();
                        }

                        this.location = input.readMessage(ScanRecord2.parser, extensionRegistry);
                        if(subBuilder2 != null) {
                            subBuilder2.mergeFrom(this.location);
                            this.location = subBuilder2.buildPartialRequest();
                        }

                        // The bit is set only after readMessage returns, so a first location that
                        // fails to decode is not marked present.
                        this.bitField |= 4;
                        continue;
                    case 33:
                        this.bitField |= 8;
                        // Wire type 1 is eight little-endian bytes, read as an IEEE double.
                        this.latitude = input.readDouble();
                        continue;
                    case 41:
                        this.bitField |= 16;
                        this.longitude = input.readDouble();
                        continue;
                    case 53:
                        this.bitField |= 32;
                        // Wire type 5 is four bytes, read as a float.
                        this.heading = input.readFloat();
                        continue;
                    case 58:
                        if(!mutable_b) {
                            this.items = new ArrayList();
                            mutable_b = true;
                        }

                        // Each tag 58 appends one Batch2 in wire order; items has no presence bit.
                        this.items.add(input.readMessage(Batch2.PARSER, extensionRegistry));
                        continue;
                    case 66:
                        subBuilder = null;
                        // Follows the same merge rule as location, but the result is built with
                        // buildMessage.
                        if((this.bitField & 64) == 64) {
                            subBuilder = this.extra.toBuilder();
                        }

                        this.extra = input.readMessage(Detection.PARSER, extensionRegistry);
                        if(subBuilder != null) {
                            subBuilder.mergeFrom(this.extra);
                            this.extra = subBuilder.buildMessage();
                        }

                        this.bitField |= 64;
                        continue;
                    default:
                        // Unknown tags are skipped and their data is not kept; false from
                        // skipField means an end-group tag, which also stops parsing.
                        if(!input.skipField(handlingFunc)) {
                            done = true;
                        }
                        continue;
                }
            }
        } catch(InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can still reach it.
            e.setUnfinishedMessage(this);
            // rethrowUnchecked never returns; the checked exception escapes unchanged, and the
            // throw only satisfies the compiler.
            throw rethrowUnchecked(e);
        } catch(IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw rethrowUnchecked(wrapped);
        } finally {
            // Runs even when parsing fails, so the unfinished message carries a read-only items
            // list.
            if(mutable_b) {
                this.items = Collections.unmodifiableList(this.items);
            }

            this.makeExtensionsImmutable();
        }

    }

    /**
     * Only the superclass sees the builder; this class's fields stay at Java defaults until
     * something sets them.
     */
    public Telemetry(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Leaves every field at its Java default; defaultInstance is built with it and then filled by
     * initFields.
     */
    public Telemetry(boolean noInit) {
       
    }

    /**
     * Writes latitude only. Bit 8 must be set separately, for example with setBitField, or
     * hasLatitude stays false and writeTo skips the value.
     */
    public static double setLatitude(Telemetry message, double value) {
       
        message.latitude = value;
        return value;
    }

    public static float setHeading(Telemetry message, float value) {
       
        message.heading = value;
        return value;
    }

    /**
     * Replaces all presence bits at once; for example, 9 marks timestamp (1) and latitude (8)
     * present and clears every other bit.
     */
    public static int setBitField(Telemetry message, int value) {
       
        message.bitField = value;
        return value;
    }

    public static long setTimestamp(Telemetry message, long value) {
       
        message.timestamp = value;
        return value;
    }

    /**
     * Stores the reference as given, with no merge, unlike a repeated field 8 during parsing.
     */
    public static Detection setExtra(Telemetry message, Detection value) {
       
        message.extra = value;
        return value;
    }

    public static ScanRecord2 setLocation(Telemetry message, ScanRecord2 value) {
       
        message.location = value;
        return value;
    }

    /**
     * Must be a String or a ByteString; getName casts anything else to ByteString and throws
     * ClassCastException.
     */
    public static Object setName(Telemetry message, Object value) {
       
        message.name = value;
        return value;
    }

    public static List setItems(Telemetry message, List value) {
       
        message.items = value;
        return value;
    }

    public static double setLongitude(Telemetry message, double value) {
       
        message.longitude = value;
        return value;
    }

    /**
     * Returns the stored reference, which is a String or a ByteString depending on whether getName has
     * already run.
     */
    public static Object nameOf(Telemetry message) {
       
        return message.name;
    }

    public static List itemsOf(Telemetry message) {
       
        return message.items;
    }

    /**
     * The marker argument is ignored; these constructors only delegate.
     */
    public Telemetry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker holder) {
        this(input, extensionRegistry);
    }

    public Telemetry(GeneratedMessageLite.Builder builder, ConstructorMarker holder) {
        this(builder);
    }

    public static ReadingBuilder newBuilder() {
       
        return ReadingBuilder.create();
    }

    @Override
    public ReadingBuilder newBuilderForType() {
       
        return newBuilder();
    }

    /**
     * Creates a builder and merges the prototype's contents into it; toBuilder relies on this.
     */
    public static ReadingBuilder newBuilderFrom(Telemetry prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public ReadingBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    /**
     * Every caller gets the same object, so changing it through the static setters affects all of
     * them.
     */
    public static Telemetry getDefaultInstance() {
       
        return defaultInstance;
    }

    @Override
    public Telemetry getDefaultInstanceForType() {
       
        return defaultInstance;
    }

    /**
     * Nested fields start as the default instances of their types, so getLocation and getExtra
     * return non-null values even when the field is absent.
     */
    private void initFields() {
       
        this.timestamp = 0L;
        this.name = "";
        this.location = ScanRecord2.getDefaultInstance();
        this.latitude = 0.0D;
        this.longitude = 0.0D;
        this.heading = 0.0F;
        this.items = Collections.emptyList();
        this.extra = Detection.getDefaultInstance();
    }

    @Override
    public boolean hasTimestamp() {
       
        return (this.bitField & 1) == 1;
    }

    /**
     * Returns 0 when the field is absent; only hasTimestamp separates an absent field from a sent
     * 0.
     */
    @Override
    public long getTimestamp() {
       
        return this.timestamp;
    }

    @Override
    public boolean hasName() {
       
        return (this.bitField & 2) == 2;
    }

    public ByteString getName() {
       
        // name holds either a String or a ByteString. The first call stores the converted value, so
        // later calls return that same object.
        Object ref = this.name;
        if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public boolean hasLocation() {
       
        return (this.bitField & 4) == 4;
    }

    @Override
    public ScanRecord2 getLocation() {
       
        return this.location;
    }

    @Override
    public boolean hasLatitude() {
       
        return (this.bitField & 8) == 8;
    }

    @Override
    public double getLatitude() {
       
        return this.latitude;
    }

    @Override
    public boolean hasLongitude() {
       
        return (this.bitField & 16) == 16;
    }

    @Override
    public double getLongitude() {
       
        return this.longitude;
    }

    public boolean hasHeading() {
       
        return (this.bitField & 32) == 32;
    }

    public float getHeading() {
       
        return this.heading;
    }

    public boolean hasExtra() {
       
        return (this.bitField & 64) == 64;
    }

    public Detection getExtra() {
       
        return this.extra;
    }

    @Override
    public final boolean isInitialized() {
       
        // -1 means not yet computed. No field is checked, so the first call stores 1 and returns
        // true.
        byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized != -1) {
            return isInitialized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        // checked exceptions from the stream are rethrown unchanged
        try {
            // Called to fill memoizedSerializedSize before writing; the returned value is not
            // used.
            this.getSerializedSize();
            // Each singular field is written only when its presence bit is set, whatever value it
            // holds.
            if((this.bitField & 1) == 1) {
                output.writeUInt64(1, this.timestamp);
            }

            if((this.bitField & 2) == 2) {
                output.writeBytes(2, this.getName());
            }

            if((this.bitField & 4) == 4) {
                output.writeMessage(3, this.location);
            }

            if((this.bitField & 8) == 8) {
                output.writeDouble(4, this.latitude);
            }

            if((this.bitField & 16) == 16) {
                output.writeDouble(5, this.longitude);
            }

            if((this.bitField & 32) == 32) {
                output.writeFloat(6, this.heading);
            }

            // items goes between heading and extra, keeping field-number order 1 to 8; an empty
            // list writes nothing.
            for(int i = 0; i < this.items.size(); ++i) {
                output.writeMessage(7, this.items.get(i));
            }

            if((this.bitField & 64) == 64) {
                output.writeMessage(8, this.extra);
            }
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }

    }

    @Override
    public int getSerializedSize() {
       
        // The size is cached on the first call and nothing here resets it, so later direct field
        // changes are not reflected.
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        } else {
            int size1 = 0;
            if((this.bitField & 1) == 1) {
                // For example, a timestamp of 300 needs two varint bytes plus one tag byte, so it
                // adds 3.
                size1 += CodedOutputStream.computeUInt64Size(1, this.timestamp);
            }

            if((this.bitField & 2) == 2) {
                size1 += CodedOutputStream.computeBytesSize(2, this.getName());
            }

            if((this.bitField & 4) == 4) {
                size1 += CodedOutputStream.computeMessageSize(3, this.location);
            }

            if((this.bitField & 8) == 8) {
                // Doubles are fixed width, one tag byte plus 8, so each adds 9; the float heading
                // below adds 5.
                size1 += CodedOutputStream.computeDoubleSize(4, this.latitude);
            }

            if((this.bitField & 16) == 16) {
                size1 += CodedOutputStream.computeDoubleSize(5, this.longitude);
            }

            if((this.bitField & 32) == 32) {
                size1 += CodedOutputStream.computeFloatSize(6, this.heading);
            }

            for(int i = 0; i < this.items.size(); ++i) {
                size1 += CodedOutputStream.computeMessageSize(7, this.items.get(i));
            }

            if((this.bitField & 64) == 64) {
                size1 += CodedOutputStream.computeMessageSize(8, this.extra);
            }

            this.memoizedSerializedSize = size1;
            return size1;
        }
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
       
        return super.writeReplace();
    }

    @Override
    public Parser<Telemetry> getParserForType() {
       
        return PARSER;
    }

    /**
     * Presence bits: 1 timestamp, 2 name, 4 location, 8 latitude, 16 longitude, 32 heading, 64
     * extra. items has no bit.
     */
    public int bitField;
    public long timestamp;
    /**
     * Holds a String or a ByteString; getName converts the first to the second.
     */
    public Object name;
    public ScanRecord2 location;
    public double latitude;
    public double longitude;
    public float heading;
    public List<Batch2> items;
    public Detection extra;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public static final long serialVersionUID = 0L;
    public static Parser<Telemetry> PARSER = new MessageParser48();
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * calls initFields on it.
     */
    public static final Telemetry defaultInstance = new Telemetry(true);
    
    static {
        defaultInstance.initFields();
    }

    public static IOException unwrap(IOException e) {
        return e;
    }

    /**
     * Casts to the inferred type T and throws, letting a checked exception escape undeclared; the
     * RuntimeException return type is never produced and only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T{
        throw (T) thrown;
    }
}
