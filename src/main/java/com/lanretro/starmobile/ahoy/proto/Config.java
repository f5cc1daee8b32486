/*
 * Holds a protocol buffer message with three integer fields (numbers 1 to 3, kept in version,
 * flags and limit) and one nested FileReport (number 4, kept in options), plus a bitmask bits
 * whose low four bits record which of them are present. The stream constructor fills the fields
 * and the bits from encoded input, and the has* accessors, getSerializedSize and writeTo all read
 * the same bits, so a field is written only when its bit is set. The static assign* helpers write
 * fields directly without touching bits, so a caller that sets a value must also call assignBits
 * for it to be emitted. Builders come from DetailBuilder, seeded by mergeFrom when a prototype is
 * given.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.parser.ahoy.ConfigParser;
import app.parser.ahoy.AhoyPlaceholder;

import java.io.IOException;

public final class Config extends GeneratedMessageLite
        implements ReputationStatsOrBuilder {
    // Use Config.newBuilder() to construct.
    public Config(GeneratedMessageLite.Builder builder) {
        super(builder);
    }
    // Delegating overload with an extra marker argument.
    public Config(GeneratedMessageLite.Builder builder, AhoyPlaceholder placeholder) {
        this(builder);
    }
    /**
     * Leaves every field at its Java default (0 and null) and skips initFields, so the static
     * block can build the default instance and then call initFields itself.
     */
    public Config(boolean noInit) { }

    public Config(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Fields start at their defaults, so a field absent from the input reads as 0 or the
        // FileReport default instance while its bit stays clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input; every other tag packs the field number and
                // wire type as number * 8 + type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint), that is 1 * 8 + 0; a repeated
                    // occurrence overwrites the earlier value, so the last one wins.
                    case 8:
                        bits |= 0x00000001;
                        version = input.readRawVarint32();
                        break;
                    case 16:
                        bits |= 0x00000002;
                        flags = input.readRawVarint32();
                        break;
                    case 24:
                        bits |= 0x00000004;
                        limit = input.readRawVarint32();
                        break;
                    // Tag 34 is field 4 with wire type 2 (length-delimited), that is 4 * 8 + 2.
                    case 34: {
                        // Merge into an already present value instead of replacing it.
                        ProfileInfoBuilder subBuilder = null;
                        // The old value is copied into a builder only when field 4 was already
                        // read; the newly read message is then merged into that copy, so fields
                        // from both occurrences survive.
                        if (((bits & 0x00000008) == 0x00000008)) {
                            subBuilder = options.toBuilder();
                        }
                        options = input.readMessage(FileReport.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(options);
                            options = subBuilder.buildPartial();
                        }
                        // The bit is set after the merge step, so the first occurrence of field 4
                        // takes the plain read path with no builder.
                        bits |= 0x00000008;
                        break;
                    }
                    default:
                        // skipField returns false on an end-group tag, which also ends this
                        // message; any other unknown field is read past and not kept.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can see what was
            // read before the failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O errors are rewrapped with their message, so this constructor only ever
            // throws InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on both success and failure, freezing the extension set held by the superclass.
            makeExtensionsImmutable();
        }
    }

    // Delegating overload with an extra marker argument.
    public Config(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            AhoyPlaceholder placeholder) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static final Config DEFAULT_INSTANCE;
    static {
        // initFields gives the default values while bits stays 0, so every has* method on the
        // default instance returns false.
        DEFAULT_INSTANCE = new Config(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Config getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public int bits;
    // int32 version = 1;
    public int version;
    @Override
    public boolean hasNumberReports() {
        // Bit 0x1 is set when the parser reads tag 8, which fills version.
        return ((bits & 0x00000001) == 0x00000001);
    }
    @Override
    public int getNumberReports() {
        return version;
    }

    // int32 flags = 2;
    public int flags;
    @Override
    public boolean hasNumberBlocks() {
        // Bit 0x2 is set when the parser reads tag 16, which fills flags.
        return ((bits & 0x00000002) == 0x00000002);
    }
    @Override
    public int getNumberBlocks() {
        return flags;
    }

    // int32 limit = 3;
    public int limit;
    @Override
    public boolean hasNumberMisses() {
        // Bit 0x4 is set when the parser reads tag 24, which fills limit.
        return ((bits & 0x00000004) == 0x00000004);
    }
    @Override
    public int getNumberMisses() {
        return limit;
    }

    // FileReport options = 4;
    public FileReport options;
    @Override
    public boolean hasNumberRejects() {
        // Bit 0x8 marks field 4; when it is clear, getStatistics returns whatever initFields or
        // assignOptions left in options.
        return ((bits & 0x00000008) == 0x00000008);
    }
    @Override
    public FileReport getStatistics() {
        return options;
    }

    // Static field setters; each returns the assigned value.
    public static int assignVersion(Config message, int version) {
        message.version = version;
        return version;
    }

    public static FileReport assignOptions(Config message, FileReport options) {
        message.options = options;
        return options;
    }

    public static int assignFlags(Config message, int flags) {
        message.flags = flags;
        return flags;
    }

    public static int assignLimit(Config message, int limit) {
        message.limit = limit;
        return limit;
    }

    /**
     * Replaces the whole mask: passing 0x5 marks fields 1 and 3 present and clears fields 2 and 4.
     */
    public static int assignBits(Config message, int bits) {
        message.bits = bits;
        return bits;
    }

    private void initFields() {
        version = 0;
        flags = 0;
        limit = 0;
        options = FileReport.getDefaultInstance();
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // No field is checked, so the first call caches 1 and every later call returns true from
        // the cache.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing; fields then go out in ascending field number.
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            // writeUInt32 encodes the int as an unsigned 32-bit varint, so a negative value takes
            // five bytes and the parser's readRawVarint32 reads the same bit pattern back.
            output.writeUInt32(1, version);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, flags);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, limit);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            output.writeMessage(4, options);
        }
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The size is worked out once and cached; later calls return the cached number even if
        // fields change after the first call.
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            // For example, version 150 with its bit set costs 1 tag byte plus 2 varint bytes, 3
            // bytes in total.
            size += CodedOutputStream
                    .computeUInt32Size(1, version);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, flags);
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt32Size(3, limit);
        }
        if (((bits & 0x00000008) == 0x00000008)) {
            // computeMessageSize adds the tag byte and a length prefix to the nested message's own
            // serialized size.
            size += CodedOutputStream
                    .computeMessageSize(4, options);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;
    @Override
    public Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization is handed to the replacement object produced by the superclass.
        return super.writeReplace();
    }

    /**
     * One shared parser, returned by getParserForType for every instance.
     */
    public static Parser<Config> PARSER =
            new ConfigParser();

    @Override
    public Parser<Config> getParserForType() {
        return PARSER;
    }

    public static DetailBuilder newBuilder() {
        return DetailBuilder.newBuilder();
    }
    @Override
    public DetailBuilder newBuilderForType() {
        return newBuilder();
    }
    public static DetailBuilder newBuilder(
            Config prototype) {
        // Starts from an empty builder and merges the prototype in, so the builder begins with the
        // prototype's values.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public DetailBuilder toBuilder() {
        return newBuilder(this);
    }
}
