/*
 * Holds a protobuf message with two repeated submessage fields, services (field 1, PackageInfo2)
 * and modules (field 2, ComponentInfo), plus one optional length-delimited version value (field 3)
 * whose presence is bit 0x1 of bitField0_. A message is filled either by the stream constructor,
 * tag by tag, or through the builder constructor by a ProfileBuilder. getSerializedSize and
 * writeTo then emit the fields in field-number order, followed by any unknown fields. The version
 * value is kept as a String or a ByteString and converted lazily, and each conversion is stored
 * back into the field. Serialized size and initialization state are memoized in fields that start
 * at -1.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.ProtoParser29;
import app.proto.UnusedHolder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ServiceList extends GeneratedMessage
        implements PayloadOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * getParserForType returns this same instance, and the stream constructor reads nested
     * messages with the PARSER fields of PackageInfo2 and ComponentInfo.
     */
    public static Parser<ServiceList> PARSER =
            new ProtoParser29();
    public static final ServiceList DEFAULT_INSTANCE;

    static {
        // Built with the constructor that skips field setup, then initFields gives it empty lists
        // and an empty-string version with no presence bit set, so hasContent is false on it.
        DEFAULT_INSTANCE = new ServiceList(true);
        DEFAULT_INSTANCE.initFields();
    }

    public final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet checked; isInitialized stores 1 after its first call.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize stores its sum here on the first call.
     */
    public int memoizedSerializedSize = -1;

    /**
     * This constructor does not call initFields, so services, modules and version stay null until
     * they are assigned through the static setters.
     */
    public ServiceList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The UnusedHolder argument is ignored; this only delegates.
     */
    public ServiceList(GeneratedMessage.Builder builder, UnusedHolder access) {
        this(builder);
    }

    /**
     * Leaves every declared field unset; DEFAULT_INSTANCE calls initFields right after using it.
     */
    public ServiceList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public ServiceList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // initFields runs first so that fields absent from the input keep their defaults: empty
        // lists and an empty-string version.
        initFields();
        // Tracks which repeated lists this parse replaced with a fresh ArrayList: bit 0x1 for
        // services and 0x2 for modules. It is separate from bitField0_, which records only version
        // presence.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField keeps unrecognized fields in unknownFields; a false
                        // return, as for an end-group tag, ends the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10). Each occurrence
                    // appends one PackageInfo2, and the list is created on the first one because
                    // the immutable empty list from initFields cannot be added to.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            services = new ArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        services.add(input.readMessage(PackageInfo2.PARSER, extensionRegistry));
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2); the modules list is created
                    // lazily in the same way, using bit 0x2.
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            modules = new ArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        modules.add(input.readMessage(ComponentInfo.PARSER, extensionRegistry));
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2. A repeated occurrence overwrites the
                    // earlier value, and the raw ByteString is decoded only when getContent is
                    // called.
                    case 26: {
                        bitField0_ |= 0x00000001;
                        version = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so callers can see what was read before the
            // error.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rewrapped so that the constructor only ever throws
            // InvalidProtocolBufferException.
            InvalidProtocolBufferException wrapped =
                    new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and failure alike. Only lists created during this parse are wrapped,
            // because the defaults from initFields are already immutable empty lists.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                services = java.util.Collections.unmodifiableList(services);
            }
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                modules = java.util.Collections.unmodifiableList(modules);
            }
            // Built in finally so that even an unfinished message attached to an exception has its
            // unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public ServiceList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, UnusedHolder access)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    // Static accessors for the message fields.
    public static int setBitField0(ServiceList list, int bitField0) {
        // Overwrites the whole presence word rather than single bits; for example, passing 0
        // clears the version bit, so version is no longer written.
        list.bitField0_ = bitField0;
        return bitField0;
    }

    public static Object setVersion(ServiceList list, Object version) {
        // Stores whatever Object is given; getContentBytes and getContent cast any value that is
        // not a String to ByteString.
        list.version = version;
        return version;
    }

    public static List setServices(ServiceList list, List services) {
        // Stores the list as is; writeTo and getSerializedSize iterate it.
        list.services = services;
        return services;
    }

    /**
     * Returns its argument unchanged.
     */
    public static IOException asIOException(IOException io) {
        return io;
    }

    public static List getServices(ServiceList list) {
        return list.services;
    }

    public static List setModules(ServiceList list, List modules) {
        list.modules = modules;
        return modules;
    }

    public static ServiceList defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static List getModules(ServiceList list) {
        return list.modules;
    }

    public static Object getVersion(ServiceList list) {
        return list.version;
    }

    private void initFields() {
        // Each repeated field gets a shared immutable empty list, so writeTo and getSerializedSize
        // can iterate without null checks.
        services = java.util.Collections.emptyList();
        modules = java.util.Collections.emptyList();
        version = "";
    }

    public static ProfileBuilder newBuilder() {
        return ProfileBuilder.create();
    }

    /**
     * This method and the two below it all return the same GeneratedMessage flag.
     */
    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean fieldBuildersEnabled() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    public static ProfileBuilder newBuilderFrom(ServiceList prototype) {
        // Copies the fields of prototype into a fresh builder through mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    public ProfileBuilder createBuilder() {
        return newBuilderFrom(this);
    }

    public Message.Builder toBuilder() {
        return createBuilder();
    }

    @Override
    public ProfileBuilder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        ProfileBuilder builder = new ProfileBuilder(parent, null);
        return builder;
    }

    @Override
    public ProfileBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Presence bits for optional fields; the only bit used is 0x1, for version.
     */
    public int bitField0_;
    public List<PackageInfo2> services;
    public List<ComponentInfo> modules;
    public Object version;

    @Override
    public boolean hasContent() {
        // True only when version was read from input or its bit was set through setBitField0; the
        // empty-string default from initFields does not count.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public ByteString
        getContentBytes() {
        // The first call converts a String and stores the result back into version, so later calls
        // and serialization reuse it. Any value that is neither a String nor a ByteString fails the
        // cast.
        Object ref = version;
        if (ref instanceof String) {
            String s = (String) ref;
            ByteString b =
                    ByteString.copyFromUtf8(s);
            version = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    @Override
    public ServiceList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointDescriptors.getMessageTable22();
        // ensureFieldAccessorsInitialized binds the shared table to this class and ProfileBuilder
        // before the table is used.
        table.ensureFieldAccessorsInitialized(ServiceList.class, ProfileBuilder.class);
        return table;
    }

    @Override
    public Parser<ServiceList> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // No required fields, so the message is always initialized.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first memoizes it, together with each nested message's size. It also
        // converts a String version to ByteString, so the writes below reuse cached values.
        getSerializedSize();
        for (int i = 0; i < services.size(); i++) {
            // Fields are written in field-number order: every services entry, then every modules
            // entry, then version if present, then unknown fields.
            output.writeMessage(1, services.get(i));
        }
        for (int i = 0; i < modules.size(); i++) {
            output.writeMessage(2, modules.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(3, getContentBytes());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Example: one services entry whose own size is 5 adds 1 tag byte + 1 length byte + 5 = 7,
        // and a 4-byte version adds 1 + 1 + 4 = 6, for 13 before unknown fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < services.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, services.get(i));
        }
        for (int i = 0; i < modules.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, modules.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getContentBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // Later calls return this cached value without walking the lists again.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates Java serialization replacement to GeneratedMessage.
        return super.writeReplace();
    }

    // Accessors named after the descriptor fields, for the field accessor table.
    public java.util.List<PackageInfo2> getServicesList() {
        // Returns the stored list itself, which is unmodifiable after parsing.
        return this.services;
    }

    public int getServicesCount() {
        return this.services.size();
    }

    public PackageInfo2 getServices(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getServicesCount() - 1.
        return this.services.get(index);
    }

    public java.util.List<ComponentInfo> getModulesList() {
        return this.modules;
    }

    public int getModulesCount() {
        return this.modules.size();
    }

    public ComponentInfo getModules(int index) {
        return this.modules.get(index);
    }

    public String getContent() {
        Object ref = this.version;
        if (ref instanceof String) {
            return (String) ref;
        }
        // A ByteString is decoded on every call and stored back as a String only when it is valid
        // UTF-8. Invalid bytes therefore keep their original form for serialization, while the
        // caller gets decoded text with replacement characters.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.version = s;
        }
        return s;
    }
}
