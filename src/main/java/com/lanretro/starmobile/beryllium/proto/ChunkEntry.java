/*
 * Holds one entry made of two optional fields, an unsigned index (field 1) and a nested ChunkLabel
 * (field 2), and converts it to and from the protocol buffers wire format. The stream constructor
 * reads the fields and records in bitField which ones it saw. hasIndex, hasLabel, writeTo and
 * getSerializedSize all check that bit field, so a field whose bit is clear is neither reported
 * nor written. The result of the required-field check and the encoded size are each computed once
 * and then cached.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.parser.beryllium.ChunkEntryParser;
import app.parser.beryllium.BerylliumPlaceholder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ChunkEntry extends GeneratedMessageLite implements StatusOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Bit 0x1 marks index as present and bit 0x2 marks label as present; only the parsing
     * constructor and assignBitField change it here.
     */
    public int bitField;
    public int index;
    public ChunkLabel label;

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means the required index is missing,
     * and 1 means the message is complete.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed; once filled it is returned
     * without recomputing.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Reads tags until tag 0 or an end-group tag that skipField refuses; a tag is the field number
     * shifted left three bits plus the wire type, so 8 is field 1 as a varint and 18 is field 2 as
     * length-delimited.
     */
    public ChunkEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so a field absent from the input holds 0 or the default label
        // rather than null.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        {
                            this.bitField |= 0x00000001;
                            // If field 1 appears more than once, each read overwrites the last, so
                            // the final value wins.
                            index = input.readRawVarint32();
                            break;
                        }
                    case 18:
                        {
                            // A repeated occurrence is merged into the label read before.
                            NameBuilder subBuilder = null;
                            // Example: if the first label carried only key and a second one
                            // carries only value, the merged label keeps both, and where both set
                            // a field the second wins.
                            if (((bitField & 0x00000002) == 0x00000002)) {
                                subBuilder = label.toBuilder();
                            }
                            label = input.readMessage(ChunkLabel.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(label);
                                label = subBuilder.buildPartialImpl();
                            }
                            this.bitField |= 0x00000002;
                            break;
                        }
                    default:
                        {
                            // Unknown fields are consumed and not stored, so writing this message
                            // back out drops them.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception so a caller can see what was read
            // before the error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (java.io.IOException e) {
            // Any other I/O error is rethrown as InvalidProtocolBufferException, keeping only its
            // message text.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on both success and failure.
            makeExtensionsImmutable();
        }
    }

    public ChunkEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BerylliumPlaceholder placeholder)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public ChunkEntry(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public ChunkEntry(GeneratedMessageLite.Builder builder, BerylliumPlaceholder placeholder) {
        this(builder);
    }

    // Used only for the default instance; fields are set up by initFields().
    public ChunkEntry(boolean noInit) {}

    public static Parser<ChunkEntry> PARSER = new ChunkEntryParser();

    // Static setters used by the builder.
    public static int assignIndex(ChunkEntry message, int index) {
        // Returns the value it assigned so the call can sit inside an expression.
        message.index = index;
        return index;
    }

    public static ChunkLabel assignLabel(ChunkEntry message, ChunkLabel label) {
        message.label = label;
        return label;
    }

    public static int assignBitField(ChunkEntry message, int bitField) {
        message.bitField = bitField;
        return bitField;
    }

    public static ChunkEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ChunkEntry> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasIndex() {
        // Tests presence, not value: an index of 0 read from input still reports true, while the
        // default instance reports false.
        return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public boolean hasLabel() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    @Override
    public ChunkLabel getLabel() {
        return label;
    }

    private void initFields() {
        index = 0;
        label = ChunkLabel.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // index is the only required field; label may be absent.
        if (!hasIndex()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Fills memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, index);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, label);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Example: index 300 adds 1 tag byte plus 2 varint bytes, so 3; index 5 adds 2.
            size += CodedOutputStream.computeUInt32Size(1, index);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            // The nested label costs its tag byte, a length varint and the label's own encoded
            // size.
            size += CodedOutputStream.computeMessageSize(2, label);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public WrapperBuilder newBuilderForType() { return newBuilder(); }
    public static WrapperBuilder newBuilder() {
        return WrapperBuilder.create();
    }
    @Override
    public WrapperBuilder toBuilder() { return newBuilder(this); }

    public static WrapperBuilder newBuilder(ChunkEntry prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Declared after PARSER, so class initialization creates the parser first, and the static
     * block below then gives this instance its default fields.
     */
    public static final ChunkEntry DEFAULT_INSTANCE = new ChunkEntry(true);
    static {
        DEFAULT_INSTANCE.initFields();
    }

    @Override
    public ChunkEntry getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
