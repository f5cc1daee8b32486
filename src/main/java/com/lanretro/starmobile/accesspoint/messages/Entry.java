package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import i.d.e.h0;
import i.d.e.m_2;
import i.d.e.u;
import internal.proto.access.point.support.AccessMarker;
import internal.proto.access.point.support.EntryParser;

import java.io.IOException;

public final class Entry extends m_2 implements ThrowingOrBuilder {
    public static i.d.e.b0<Entry> PARSER;
    public static final long serialVersionUID = 0;
    public static final Entry defaultInstance;
    public int bitField0_;
    public Object description_;
    public Object first_;
    public i.d.e.e_2 fourth_;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public int second_;
    public final h0 unknownFields;

    static {
        PARSER = new EntryParser();
        defaultInstance = new Entry(true);
        defaultInstance.initFields();
    }

    public static Entry getDefaultInstance() {
        return defaultInstance;
    }

    public Entry getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static EntryBuilder newBuilder() {
        return EntryBuilder.create();
    }

    public static EntryBuilder newBuilderFrom(Entry prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static Object setFirst(Entry message, Object first) {
        message.first_ = first;
        return first;
    }

    public static Object getFirstRaw(Entry message) {
        return message.first_;
    }

    public static int setSecond(Entry message, int second) {
        message.second_ = second;
        return second;
    }

    public static Object setDescriptionRaw(Entry message, Object description) {
        message.description_ = description;
        return description;
    }

    public static Object getDescriptionRaw(Entry message) {
        return message.description_;
    }

    public static i.d.e.e_2 setFourth(Entry message, i.d.e.e_2 fourth) {
        message.fourth_ = fourth;
        return fourth;
    }

    /**
     * Presence bits are set apart from the values. A field given a value without its bit is still
     * skipped by writeTo and getSerializedSize.
     */
    public static int setBitField0(Entry message, int bitField0) {
        message.bitField0_ = bitField0;
        return bitField0;
    }

    // Reads fields until the end of input or a tag that cannot be kept as an unknown field.
    public Entry(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        h0.b unknownFieldsBuilder = h0.newBuilder();
        while (!done) {
            try {
                try {
                    int tag = input.u();
                    // Tag 0 marks the end of input.
                    if (tag != 0) {
                        // Each tag is (field << 3) | wire type. Tags 10, 26 and 34 are fields 1, 3
                        // and 4, length-delimited, and 16 is field 2 as a varint. A repeated tag
                        // overwrites the earlier value and its bit stays set.
                        if (tag == 10) {
                            // The bits are 1 for first_, 2 for second_, 4 for description_ and 8
                            // for fourth_. Only fields whose bit is set are written, so a value
                            // read from input is sent back even if it equals the default.
                            this.bitField0_ |= 1;
                            this.first_ = input.f();
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.second_ = input.p();
                        } else if (tag == 26) {
                            this.bitField0_ |= 4;
                            this.description_ = input.f();
                        } else if (tag == 34) {
                            this.bitField0_ |= 8;
                            this.fourth_ = input.f();
                        } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.a = this;
                    throw e;
                } catch (IOException e) {
                    // I/O failures are rethrown as InvalidProtocolBufferException with the same
                    // message.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                    invalidProtocolBufferException.a = this;
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable th) {
                // Unknown fields are built on failure too, leaving the instance finished however
                // parsing stops.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    public Entry(m_2.d<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public Entry(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = h0.b;
    }

    /**
     * These are the values an unset field reads as. The presence bits stay clear, so the has
     * methods still answer false.
     */
    private void initFields() {
        this.first_ = "";
        this.second_ = 0;
        this.description_ = "";
        this.fourth_ = i.d.e.e_2.a_5;
    }

    public final h0 getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public m_2.j_2 internalGetFieldAccessorTable() {
        m_2.j_2 table = AccessPointProto.getEntryFieldAccessorTable();
        table.c(Entry.class, EntryBuilder.class);
        return table;
    }

    @Override
    public i.d.e.b0<Entry> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasFirst() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public i.d.e.e_2 getFirst() {
        // first_ holds either a String, as initFields sets it, or the parsed form. A String is
        // converted once and stored back, so later calls skip the conversion.
        Object ref = this.first_;
        if (!(ref instanceof String)) {
            return (i.d.e.e_2) ref;
        }
        i.d.e.e_2 b = i.d.e.e_2.h((String) ref);
        this.first_ = b;
        return b;
    }

    @Override
    public boolean hasSecond() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public int getSecondCount() {
        return this.second_;
    }

    @Override
    public boolean hasThird() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public i.d.e.e_2 getThird() {
        // Uses the same convert-once caching as getFirst, for field 3 kept in description_.
        Object ref = this.description_;
        if (!(ref instanceof String)) {
            return (i.d.e.e_2) ref;
        }
        i.d.e.e_2 b = i.d.e.e_2.h((String) ref);
        this.description_ = b;
        return b;
    }

    @Override
    public boolean hasFourth() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public i.d.e.e_2 getFourth() {
        return this.fourth_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // There are no required fields, so the first call records 1 and answers true. Values other
        // than -1 or 1 read as false.
        if (isInitialized == -1) {
            this.memoizedIsInitialized = 1;
            return true;
        } else if (isInitialized == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Runs first so the total is cached before any field is written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.z(1, getFirst());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.G(2, this.second_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.z(3, getThird());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.z(4, this.fourth_);
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        // -1 means not yet computed. The static setters do not reset it, so the total reflects the
        // fields as they were when first measured.
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int dataSize = 0;
        if ((this.bitField0_ & 1) == 1) {
            dataSize = 0 + CodedOutputStream.c(1, getFirst());
        }
        if ((this.bitField0_ & 2) == 2) {
            dataSize += CodedOutputStream.i(2, this.second_);
        }
        if ((this.bitField0_ & 4) == 4) {
            dataSize += CodedOutputStream.c(3, getThird());
        }
        if ((this.bitField0_ & 8) == 8) {
            dataSize += CodedOutputStream.c(4, this.fourth_);
        }
        int total = dataSize + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
    }

    public EntryBuilder newBuilderForType() {
        return newBuilder();
    }

    public EntryBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    public u.a toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    @Override
    public EntryBuilder newBuilderForType(m_2.e_2 parent) {
        return new EntryBuilder(parent, null);
    }

    public Entry(i.d.e.f_2 input, i.d.e.k_2 extensionRegistry, AccessMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public Entry(m_2.d builder, AccessMarker marker) {
        this(builder);
    }
}
