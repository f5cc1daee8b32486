package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import i.d.e.b0;
import i.d.e.e_2;
import i.d.e.f_2;
import i.d.e.k_2;
import i.d.e.n_2;
import app.reputation.proto.ReputationScoreParser;
import app.reputation.proto.ReputationQueryHolder;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Message with three optional fields and none required. Field 2 is held in label as either a
 * String or an e_2.
 */
public final class Text extends n_2
        implements SignatureKeyOrBuilder {

    /**
     * Reads fields until tag 0 or an unknown field that is not kept.
     */
    public Text(f_2 input, k_2 extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.u();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tags 10, 18 and 26 are fields 1, 2 and 3, each length-delimited: (field <<
                    // 3) | 2.
                    case 10:
                        bits |= 0x00000001;
                        key = input.f();
                        break;
                    case 18:
                        bits |= 0x00000002;
                        label = input.f();
                        break;
                    case 26:
                        bits |= 0x00000004;
                        value = input.f();
                        break;
                    default:
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.a = this;
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.a = this;
            throw wrapped;
        } finally {
            makeExtensionsImmutable();
        }
    }

    public Text(f_2 input, k_2 extensionRegistry, ReputationQueryHolder unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public Text(n_2.a builder) {
        super(builder);
    }

    public Text(n_2.a builder, ReputationQueryHolder unused) {
        this(builder);
    }

    public Text(boolean noInit) {
    }

    public static int setBits(Text message, int bits) {
        message.bits = bits;
        return bits;
    }

    public static e_2 setKey(Text message, e_2 key) {
        message.key = key;
        return key;
    }

    /**
     * label accepts any Object, but getValue casts anything that is not a String to e_2, so any
     * other type fails there with ClassCastException.
     */
    public static Object setLabel(Text message, Object label) {
        message.label = label;
        return label;
    }

    public static e_2 setValue(Text message, e_2 value) {
        message.value = value;
        return value;
    }

    /**
     * This returns label unconverted: a String or an e_2, depending on whether getValue has
     * already run.
     */
    public static Object getLabel(Text message) {
        return message.label;
    }

    public static final Text DEFAULT_INSTANCE;

    public static Text getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Text getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public int bits;
    public e_2 key;

    @Override
    public boolean hasKey() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    @Override
    public e_2 getKey() {
        return key;
    }

    public Object label;

    @Override
    public boolean hasValue() {
        return ((bits & 0x00000002) == 0x00000002);
    }

    /**
     * Returns field 2 as bytes, caching the converted form of a string.
     */
    @Override
    public e_2 getValue() {
        Object ref = label;
        if (ref instanceof String) {
            e_2 b =
                    e_2.h((String) ref);
            label = b;
            return b;
        } else {
            return (e_2) ref;
        }
    }

    public e_2 value;

    @Override
    public boolean hasSalt() {
        return ((bits & 0x00000004) == 0x00000004);
    }

    @Override
    public e_2 getSalt() {
        return value;
    }

    private void initFields() {
        key = e_2.a_5;
        label = "";
        value = e_2.a_5;
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Nothing is required, so a fresh check always yields true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if (((bits & 0x00000001) == 0x00000001)) {
            output.z(1, key);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            // This goes through getValue, so a String label is converted and cached before it is
            // written; getSerializedSize sizes it the same way.
            output.z(2, getValue());
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            output.z(3, value);
        }
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The static setters do not clear this cache, so a size computed earlier stays in force.
        if (size != -1) return size;

        size = 0;
        if (((bits & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .c(1, key);
        }
        if (((bits & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .c(2, getValue());
        }
        if (((bits & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .c(3, value);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final long serialVersionUID = 0L;

    @Override
    public Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    static {
        // The boolean constructor leaves key, label and value null; initFields replaces them with
        // the defaults a parsed empty message has.
        DEFAULT_INSTANCE = new Text(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static TokenBuilder newBuilder() {
        return TokenBuilder.newBuilder();
    }

    @Override
    public TokenBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TokenBuilder newBuilder(Text prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public TokenBuilder toBuilder() {
        return newBuilder(this);
    }

    public static b0<Text> PARSER =
            new ReputationScoreParser();

    @Override
    public b0<Text> getParserForType() {
        return PARSER;
    }
}
