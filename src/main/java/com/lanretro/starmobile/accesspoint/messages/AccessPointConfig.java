package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import app.proto.AccessPointDescriptors;
import app.proto.ApiRuleParser;

import java.io.IOException;

/**
 * Message with twenty optional sub-message fields, numbered 1 to 20. Field n is present when bit
 * n-1 of bitField0_ is set. For example, field 16 (target) uses mask 0x8000 = 32768. Every field
 * holds its type's default instance until set, so getters never return null on a parsed or built
 * message.
 */
public final class AccessPointConfig extends GeneratedMessage
        implements ExtendedOrBuilder {

    public static final long serialVersionUID = 0;
    public static Parser<AccessPointConfig> PARSER = new ApiRuleParser();
    /**
     * Built with the no-init constructor, which leaves every message field null. The static block
     * below fills them in. Any static code that reads DEFAULT_INSTANCE fields before that block
     * runs would see nulls.
     */
    public static final AccessPointConfig DEFAULT_INSTANCE = new AccessPointConfig(true);

    static {
        // Must run after DEFAULT_INSTANCE is assigned. The shared default then returns default
        // sub-messages instead of nulls, with no has-bits set.
        DEFAULT_INSTANCE.initFields();
    }

    public static AccessPointConfig getDefaultInstance() { return DEFAULT_INSTANCE; }

    /**
     * These static setters assign the field and return the assigned value. They do not touch
     * memoizedSerializedSize. A change made after the first getSerializedSize call is not
     * reflected in the cached size or in what writeTo computes.
     */
    public static int setBitField0(AccessPointConfig accessPointConfig, int paramInt) {
        return accessPointConfig.bitField0_ = paramInt;
    }
    public static EntryList2 setSettings(AccessPointConfig accessPointConfig, EntryList2 paramEntryList2) {
        return accessPointConfig.settings = paramEntryList2;
    }
    public static ScanSummary setSchedule(AccessPointConfig accessPointConfig, ScanSummary paramScanSummary) {
        return accessPointConfig.schedule = paramScanSummary;
    }
    public static EntryList setFilter(AccessPointConfig accessPointConfig, EntryList paramEntryList) {
        return accessPointConfig.filter = paramEntryList;
    }
    public static EntryBatch setWindow(AccessPointConfig accessPointConfig, EntryBatch paramEntryBatch) {
        return accessPointConfig.window = paramEntryBatch;
    }

    // Passes an I/O exception through unchanged.
    public static IOException asIOException(IOException paramIOException) { return paramIOException;
    }

    public static TaggedRecord setSensor(AccessPointConfig accessPointConfig, TaggedRecord paramTaggedRecord) {
        return accessPointConfig.sensor = paramTaggedRecord;
    }
    public static ResultSet setNetwork(AccessPointConfig accessPointConfig, ResultSet paramResultSet) {
        return accessPointConfig.network = paramResultSet;
    }
    public static StringListMessage setTimer(AccessPointConfig accessPointConfig, StringListMessage paramStringListMessage) {
        return accessPointConfig.timer = paramStringListMessage;
    }
    public static StringList setLocation(AccessPointConfig accessPointConfig, StringList paramStringList) {
        return accessPointConfig.location = paramStringList;
    }
    public static ServiceList setProfile(AccessPointConfig accessPointConfig, ServiceList paramServiceList) {
        return accessPointConfig.profile = paramServiceList;
    }
    public static ByteStringList setLimits(AccessPointConfig accessPointConfig, ByteStringList paramByteStringList) {
        return accessPointConfig.limits = paramByteStringList;
    }
    public static NumberMessage setRetry(AccessPointConfig accessPointConfig, NumberMessage paramNumberMessage) {
        return accessPointConfig.retry = paramNumberMessage;
    }
    public static GeoPoint setRoute(AccessPointConfig accessPointConfig, GeoPoint paramGeoPoint) {
        return accessPointConfig.route = paramGeoPoint;
    }
    public static StringListEntry setChannel(AccessPointConfig accessPointConfig, StringListEntry paramStringListEntry) {
        return accessPointConfig.channel = paramStringListEntry;
    }
    public static ListMessage setQuota(AccessPointConfig accessPointConfig, ListMessage paramListMessage) {
        return accessPointConfig.quota = paramListMessage;
    }
    public static Nested02 setToken(AccessPointConfig accessPointConfig, Nested02 paramNested02) {
        return accessPointConfig.token = paramNested02;
    }
    public static ScanCatalog setTarget(AccessPointConfig accessPointConfig, ScanCatalog paramScanCatalog) {
        return accessPointConfig.target = paramScanCatalog;
    }
    public static EntryList3 setMetric(AccessPointConfig accessPointConfig, EntryList3 paramEntryList3) {
        return accessPointConfig.metric = paramEntryList3;
    }
    public static PackageInfoList setSession(AccessPointConfig accessPointConfig, PackageInfoList paramPackageInfoList) {
        return accessPointConfig.session = paramPackageInfoList;
    }
    public static RecordList setLedger(AccessPointConfig accessPointConfig, RecordList paramRecordList) {
        return accessPointConfig.ledger = paramRecordList;
    }
    public static ItemList setLabel(AccessPointConfig accessPointConfig, ItemList paramItemList) {
        return accessPointConfig.label = paramItemList;
    }

    /**
     * Presence bits for fields 1 to 20, low bit first. Writing and size counting only include
     * fields whose bit is set. Getters ignore the bit.
     */
    public int bitField0_;
    public final UnknownFieldSet unknownFields;
    public EntryList2 settings;
    public ScanSummary schedule;
    public EntryList filter;
    public EntryBatch window;
    public TaggedRecord sensor;
    public ResultSet network;
    public StringListMessage timer;
    public StringList location;
    public ServiceList profile;
    public ByteStringList limits;
    public NumberMessage retry;
    public GeoPoint route;
    public StringListEntry channel;
    public ListMessage quota;
    public Nested02 token;
    public ScanCatalog target;
    public EntryList3 metric;
    public PackageInfoList session;
    public RecordList ledger;
    public ItemList label;
    /**
     * -1 means not yet computed. isInitialized stores 1 here.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed. Once set, getSerializedSize returns this value without
     * recounting.
     */
    public int memoizedSerializedSize = -1;

    /**
     * The descriptors argument is ignored. Parsing is the same as the two-argument constructor.
     */
    public AccessPointConfig(CodedInputStream paramf_2_1, ExtensionRegistryLite paramk_2, AccessPointDescriptors paramAccessPointDescriptors)
            throws InvalidProtocolBufferException {
        this(paramf_2_1, paramk_2);
    }

    // Reads the message field by field; tags it does not know go into the unknown field set.
    public AccessPointConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so any field absent from the input keeps its default instance and
        // a clear has-bit.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Each tag is (field number << 3) | 2, the length-delimited wire type. Field 1
                // gives 10, field 2 gives 18, and so on in steps of 8, up to field 20 giving 162.
                // Fields 16 and up (130 and above) have tags that no longer fit in one varint
                // byte.
                switch (tag) {
                    case 0:
                        // A tag of 0 ends the loop. Fields already read stay as they are.
                        done = true;
                        break;
                    case 10: {
                        EntryListBuilder2 subBuilder = null;
                        // If field 1 already appeared earlier in the input, the earlier value is
                        // copied into a builder. The newly read value is merged on top rather than
                        // replacing it. Every case below follows the same pattern with its own
                        // bit.
                        if ((bitField0_ & 1) == 1) {
                            subBuilder = settings.toBuilderCopy();
                        }
                        settings = input.readMessage(EntryList2.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(settings);
                            settings = subBuilder.buildPartial();
                        }
                        // The bit is set after the read. The merge check above therefore only
                        // fires on a second or later occurrence of the tag.
                        bitField0_ |= 1;
                        break;
                    }
                    case 18: {
                        ScanSummaryBuilder subBuilder = null;
                        if ((bitField0_ & 2) == 2) {
                            subBuilder = schedule.toBuilderCopy();
                        }
                        schedule = input.readMessage(ScanSummary.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(schedule);
                            schedule = subBuilder.buildPartial();
                        }
                        bitField0_ |= 2;
                        break;
                    }
                    case 26: {
                        EntryListBuilder subBuilder = null;
                        if ((bitField0_ & 4) == 4) {
                            subBuilder = filter.newBuilderFromThis();
                        }
                        filter = input.readMessage(EntryList.parser, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(filter);
                            filter = subBuilder.buildPartial();
                        }
                        bitField0_ |= 4;
                        break;
                    }
                    case 34: {
                        EntryBatchBuilder subBuilder = null;
                        if ((bitField0_ & 8) == 8) {
                            subBuilder = window.toBuilderCopy();
                        }
                        window = input.readMessage(EntryBatch.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(window);
                            window = subBuilder.buildPartial();
                        }
                        bitField0_ |= 8;
                        break;
                    }
                    case 42: {
                        SensorBuilder subBuilder = null;
                        if ((bitField0_ & 16) == 16) {
                            subBuilder = sensor.toBuilderCopy();
                        }
                        sensor = input.readMessage(TaggedRecord.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(sensor);
                            sensor = subBuilder.buildPartial();
                        }
                        bitField0_ |= 16;
                        break;
                    }
                    case 50: {
                        NetworkBuilder subBuilder = null;
                        if ((bitField0_ & 32) == 32) {
                            subBuilder = network.toBuilderImpl();
                        }
                        network = input.readMessage(ResultSet.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(network);
                            network = subBuilder.buildPartial();
                        }
                        bitField0_ |= 32;
                        break;
                    }
                    case 58: {
                        StringListMessageBuilder subBuilder = null;
                        if ((bitField0_ & 64) == 64) {
                            subBuilder = timer.toBuilderInstance();
                        }
                        timer = input.readMessage(StringListMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(timer);
                            timer = subBuilder.buildPartial();
                        }
                        bitField0_ |= 64;
                        break;
                    }
                    case 66: {
                        LocationBuilder subBuilder = null;
                        if ((bitField0_ & 128) == 128) {
                            subBuilder = location.toBuilderCopy();
                        }
                        location = input.readMessage(StringList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(location);
                            location = subBuilder.buildPartial();
                        }
                        bitField0_ |= 128;
                        break;
                    }
                    case 74: {
                        ProfileBuilder subBuilder = null;
                        if ((bitField0_ & 256) == 256) {
                            subBuilder = profile.createBuilder();
                        }
                        profile = input.readMessage(ServiceList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(profile);
                            profile = subBuilder.buildPartial();
                        }
                        bitField0_ |= 256;
                        break;
                    }
                    case 82: {
                        ByteStringListBuilder subBuilder = null;
                        if ((bitField0_ & 512) == 512) {
                            subBuilder = limits.toBuilderCopy();
                        }
                        limits = input.readMessage(ByteStringList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(limits);
                            limits = subBuilder.buildPartial();
                        }
                        bitField0_ |= 512;
                        break;
                    }
                    case 90: {
                        NumberMessageBuilder subBuilder = null;
                        if ((bitField0_ & 1024) == 1024) {
                            subBuilder = retry.toBuilderImpl();
                        }
                        retry = input.readMessage(NumberMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(retry);
                            retry = subBuilder.buildPartial();
                        }
                        bitField0_ |= 1024;
                        break;
                    }
                    case 98: {
                        RouteBuilder subBuilder = null;
                        if ((bitField0_ & 2048) == 2048) {
                            subBuilder = route.toBuilderCopy();
                        }
                        route = input.readMessage(GeoPoint.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(route);
                            route = subBuilder.buildPartial();
                        }
                        bitField0_ |= 2048;
                        break;
                    }
                    case 106: {
                        ChannelBuilder subBuilder = null;
                        if ((bitField0_ & 4096) == 4096) {
                            subBuilder = channel.toBuilderCopy();
                        }
                        channel = input.readMessage(StringListEntry.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(channel);
                            channel = subBuilder.buildPartial();
                        }
                        bitField0_ |= 4096;
                        break;
                    }
                    case 114: {
                        ListMessageBuilder subBuilder = null;
                        if ((bitField0_ & 8192) == 8192) {
                            subBuilder = quota.toBuilderImpl();
                        }
                        quota = input.readMessage(ListMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(quota);
                            quota = subBuilder.buildPartial();
                        }
                        bitField0_ |= 8192;
                        break;
                    }
                    case 122: {
                        Nested02Builder subBuilder = null;
                        if ((bitField0_ & 16384) == 16384) {
                            subBuilder = token.toBuilderCopy();
                        }
                        token = input.readMessage(Nested02.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(token);
                            token = subBuilder.buildPartial();
                        }
                        bitField0_ |= 16384;
                        break;
                    }
                    // Field 16. From here on the masks exceed 16 bits; 32768 is 1 << 15.
                    case 130: {
                        ScanCatalogBuilder subBuilder = null;
                        if ((bitField0_ & 32768) == 32768) {
                            subBuilder = target.toBuilderInternal();
                        }
                        target = input.readMessage(ScanCatalog.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(target);
                            target = subBuilder.buildPartial();
                        }
                        bitField0_ |= 32768;
                        break;
                    }
                    case 138: {
                        EntryListBuilder3 subBuilder = null;
                        if ((bitField0_ & 65536) == 65536) {
                            subBuilder = metric.toBuilderImpl();
                        }
                        metric = input.readMessage(EntryList3.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(metric);
                            metric = subBuilder.buildPartial();
                        }
                        bitField0_ |= 65536;
                        break;
                    }
                    case 146: {
                        PackageInfoListBuilder subBuilder = null;
                        if ((bitField0_ & 131072) == 131072) {
                            subBuilder = session.asBuilder();
                        }
                        session = input.readMessage(PackageInfoList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(session);
                            session = subBuilder.buildPartial();
                        }
                        bitField0_ |= 131072;
                        break;
                    }
                    case 154: {
                        RecordListBuilder subBuilder = null;
                        if ((bitField0_ & 262144) == 262144) {
                            subBuilder = ledger.builderFromThis();
                        }
                        ledger = input.readMessage(RecordList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(ledger);
                            ledger = subBuilder.buildPartial();
                        }
                        bitField0_ |= 262144;
                        break;
                    }
                    case 162: {
                        ItemListBuilder subBuilder = null;
                        if ((bitField0_ & 524288) == 524288) {
                            subBuilder = label.newBuilderFromThis();
                        }
                        label = input.readMessage(ItemList.parser, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(label);
                            label = subBuilder.buildPartial();
                        }
                        bitField0_ |= 524288;
                        break;
                    }
                    // Unrecognised tags are kept in unknownFields, and writeTo writes them back
                    // out after the known fields. The loop stops when parseUnknownField returns
                    // false.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is passed to the exception before it is rethrown. Fields
            // read before the error remain set on it.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O errors are rethrown as InvalidProtocolBufferException with only the
            // original message text. The constructor therefore only ever throws that one checked
            // type.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure, so the final unknownFields is always assigned. Tags
            // collected before an error are kept.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Builder path. No parsing happens, and unknown fields come from the builder.
     */
    public AccessPointConfig(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * The descriptors argument is ignored.
     */
    public AccessPointConfig(GeneratedMessage.Builder builder, AccessPointDescriptors paramAccessPointDescriptors) {
        this(builder);
    }

    public static AccessPointConfigBuilder newBuilder() {
        return AccessPointConfigBuilder.create();
    }
    public static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Leaves every message field null. Only DEFAULT_INSTANCE is built this way here, and
     * initFields is called on it straight after.
     */
    public AccessPointConfig(boolean noInit) {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Each field gets its type's shared default instance. profile uses defaultInstance() rather
     * than getDefaultInstance().
     */
    private void initFields() {
        settings = EntryList2.getDefaultInstance();
        schedule = ScanSummary.getDefaultInstance();
        filter = EntryList.getDefaultInstance();
        window = EntryBatch.getDefaultInstance();
        sensor = TaggedRecord.getDefaultInstance();
        network = ResultSet.getDefaultInstance();
        timer = StringListMessage.getDefaultInstance();
        location = StringList.getDefaultInstance();
        profile = ServiceList.defaultInstance();
        limits = ByteStringList.getDefaultInstance();
        retry = NumberMessage.getDefaultInstance();
        route = GeoPoint.getDefaultInstance();
        channel = StringListEntry.getDefaultInstance();
        quota = ListMessage.getDefaultInstance();
        token = Nested02.getDefaultInstance();
        target = ScanCatalog.getDefaultInstance();
        metric = EntryList3.getDefaultInstance();
        session = PackageInfoList.getDefaultInstance();
        ledger = RecordList.getDefaultInstance();
        label = ItemList.getDefaultInstance();
    }

    @Override
    public AccessPointConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Parses a whole byte array. Malformed input raises InvalidProtocolBufferException.
     */
    public static AccessPointConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessage.FieldAccessorTable table = AccessPointProto.getMessageTable43();
        table.ensureFieldAccessorsInitialized(AccessPointConfig.class, AccessPointConfigBuilder.class);
        return table;
    }

    @Override
    public Parser<AccessPointConfig> getParserForType() {
        return PARSER;
    }

    /**
     * The has-methods read the presence bit. The matching get-methods return the field whether or
     * not the bit is set, so a clear bit returns the default instance.
     */
    @Override
    public boolean hasField1() {
        return (bitField0_ & 0x1) == 0x1;
    }

    @Override
    public EntryList2 getField1() {
        return settings;
    }

    @Override
    public boolean hasField2() {
        return (bitField0_ & 0x2) == 0x2;
    }

    @Override
    public ScanSummary getField2() {
        return schedule;
    }

    @Override
    public boolean hasField3() {
        return (bitField0_ & 0x4) == 0x4;
    }

    @Override
    public EntryList getField3() {
        return filter;
    }

    @Override
    public boolean hasField4() {
        return (bitField0_ & 0x8) == 0x8;
    }

    @Override
    public EntryBatch getField4() {
        return window;
    }

    @Override
    public boolean hasField5() {
        return (bitField0_ & 0x10) == 0x10;
    }

    @Override
    public TaggedRecord getField5() {
        return sensor;
    }

    @Override
    public boolean hasField6() {
        return (bitField0_ & 0x20) == 0x20;
    }

    @Override
    public ResultSet getField6() {
        return network;
    }

    @Override
    public boolean hasField7() {
        return (bitField0_ & 0x40) == 0x40;
    }

    @Override
    public StringListMessage getField7() {
        return timer;
    }

    @Override
    public boolean hasField8() {
        return (bitField0_ & 0x80) == 0x80;
    }

    @Override
    public StringList getField8() {
        return location;
    }

    @Override
    public boolean hasField9() {
        return (bitField0_ & 0x100) == 0x100;
    }

    @Override
    public ServiceList getField9() {
        return profile;
    }

    @Override
    public boolean hasField10() {
        return (bitField0_ & 0x200) == 0x200;
    }

    @Override
    public ByteStringList getField10() {
        return limits;
    }

    @Override
    public boolean hasField11() {
        return (bitField0_ & 0x400) == 0x400;
    }

    @Override
    public NumberMessage getField11() {
        return retry;
    }

    @Override
    public boolean hasField12() {
        return (bitField0_ & 0x800) == 0x800;
    }

    @Override
    public GeoPoint getField12() {
        return route;
    }

    @Override
    public boolean hasField13() {
        return (bitField0_ & 0x1000) == 0x1000;
    }

    @Override
    public StringListEntry getField13() {
        return channel;
    }

    @Override
    public boolean hasField14() {
        return (bitField0_ & 0x2000) == 0x2000;
    }

    @Override
    public ListMessage getField14() {
        return quota;
    }

    @Override
    public boolean hasField15() {
        return (bitField0_ & 0x4000) == 0x4000;
    }

    @Override
    public Nested02 getField15() {
        return token;
    }

    @Override
    public boolean hasField16() {
        return (bitField0_ & 0x8000) == 0x8000;
    }

    @Override
    public ScanCatalog getField16() {
        return target;
    }

    @Override
    public boolean hasField17() {
        return (bitField0_ & 0x10000) == 0x10000;
    }

    @Override
    public EntryList3 getField17() {
        return metric;
    }

    @Override
    public boolean hasField18() {
        return (bitField0_ & 0x20000) == 0x20000;
    }

    @Override
    public PackageInfoList getField18() {
        return session;
    }

    @Override
    public boolean hasField19() {
        return (bitField0_ & 0x40000) == 0x40000;
    }

    @Override
    public RecordList getField19() {
        return ledger;
    }

    @Override
    public boolean hasField20() {
        return (bitField0_ & 0x80000) == 0x80000;
    }

    @Override
    public ItemList getField20() {
        return label;
    }

    /**
     * No required fields are checked, so once computed the answer is true. Only 1 is ever stored
     * here, and later calls return the memoized value.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes present fields in field-number order 1 to 20, then unknown fields last.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The size is computed and cached before any bytes are written. The return value is not
        // used here.
        getSerializedSize();

        try {
            if ((bitField0_ & 0x1) == 0x1) {
                output.writeMessage(1, settings);
            }
        } catch (IOException e) {
            // asIOException returns its argument unchanged, so the same exception leaves writeTo.
            // Fields after the failing one are not written.
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x2) == 0x2) {
                output.writeMessage(2, schedule);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x4) == 0x4) {
                output.writeMessage(3, filter);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x8) == 0x8) {
                output.writeMessage(4, window);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x10) == 0x10) {
                output.writeMessage(5, sensor);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x20) == 0x20) {
                output.writeMessage(6, network);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x40) == 0x40) {
                output.writeMessage(7, timer);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x80) == 0x80) {
                output.writeMessage(8, location);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x100) == 0x100) {
                output.writeMessage(9, profile);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x200) == 0x200) {
                output.writeMessage(10, limits);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x400) == 0x400) {
                output.writeMessage(11, retry);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x800) == 0x800) {
                output.writeMessage(12, route);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x1000) == 0x1000) {
                output.writeMessage(13, channel);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x2000) == 0x2000) {
                output.writeMessage(14, quota);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x4000) == 0x4000) {
                output.writeMessage(15, token);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x8000) == 0x8000) {
                output.writeMessage(16, target);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x10000) == 0x10000) {
                output.writeMessage(17, metric);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x20000) == 0x20000) {
                output.writeMessage(18, session);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x40000) == 0x40000) {
                output.writeMessage(19, ledger);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        try {
            if ((bitField0_ & 0x80000) == 0x80000) {
                output.writeMessage(20, label);
            }
        } catch (IOException e) {
            throw asIOException(e);
        }

        // Unknown fields go last, after field 20, in the order they were collected while parsing.
        getUnknownFields().writeTo(output);
    }

    /**
     * Only fields with their presence bit set count toward the size. The total includes unknown
     * fields and is cached in memoizedSerializedSize. With no bits set and no unknown fields, the
     * size is 0.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A cached value is returned as is. Field changes made through the static setters after
        // this point are not recounted.
        if (size != -1) {
            return size;
        }

        size = 0;

        if ((bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeMessageSize(1, settings);
        }

        if ((bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeMessageSize(2, schedule);
        }

        if ((bitField0_ & 0x4) == 0x4) {
            size += CodedOutputStream.computeMessageSize(3, filter);
        }

        if ((bitField0_ & 0x8) == 0x8) {
            size += CodedOutputStream.computeMessageSize(4, window);
        }

        if ((bitField0_ & 0x10) == 0x10) {
            size += CodedOutputStream.computeMessageSize(5, sensor);
        }

        if ((bitField0_ & 0x20) == 0x20) {
            size += CodedOutputStream.computeMessageSize(6, network);
        }

        if ((bitField0_ & 0x40) == 0x40) {
            size += CodedOutputStream.computeMessageSize(7, timer);
        }

        if ((bitField0_ & 0x80) == 0x80) {
            size += CodedOutputStream.computeMessageSize(8, location);
        }

        if ((bitField0_ & 0x100) == 0x100) {
            size += CodedOutputStream.computeMessageSize(9, profile);
        }

        if ((bitField0_ & 0x200) == 0x200) {
            size += CodedOutputStream.computeMessageSize(10, limits);
        }

        if ((bitField0_ & 0x400) == 0x400) {
            size += CodedOutputStream.computeMessageSize(11, retry);
        }

        if ((bitField0_ & 0x800) == 0x800) {
            size += CodedOutputStream.computeMessageSize(12, route);
        }

        if ((bitField0_ & 0x1000) == 0x1000) {
            size += CodedOutputStream.computeMessageSize(13, channel);
        }

        if ((bitField0_ & 0x2000) == 0x2000) {
            size += CodedOutputStream.computeMessageSize(14, quota);
        }

        if ((bitField0_ & 0x4000) == 0x4000) {
            size += CodedOutputStream.computeMessageSize(15, token);
        }

        if ((bitField0_ & 0x8000) == 0x8000) {
            size += CodedOutputStream.computeMessageSize(16, target);
        }

        if ((bitField0_ & 0x10000) == 0x10000) {
            size += CodedOutputStream.computeMessageSize(17, metric);
        }

        if ((bitField0_ & 0x20000) == 0x20000) {
            size += CodedOutputStream.computeMessageSize(18, session);
        }

        if ((bitField0_ & 0x40000) == 0x40000) {
            size += CodedOutputStream.computeMessageSize(19, ledger);
        }

        if ((bitField0_ & 0x80000) == 0x80000) {
            size += CodedOutputStream.computeMessageSize(20, label);
        }

        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Returns a fresh builder holding a merge of prototype's fields.
     */
    public static AccessPointConfigBuilder newBuilderFrom(AccessPointConfig prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Builder starting from this message's current fields.
     */
    public AccessPointConfigBuilder createBuilder() {
        return newBuilderFrom(this);
    }

    /**
     * The second constructor argument is passed as null.
     */
    @Override
    public AccessPointConfigBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new AccessPointConfigBuilder(parent, null);
    }

    @Override
    public AccessPointConfigBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Same result as createBuilder, typed as Message.Builder.
     */
    public Message.Builder toBuilder() {
        return createBuilder();
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    // Names used by the telemetry and evil twin code for the only field of each type.
    public StringListEntry getTelemetryConfig() {
        return getField13();
    }

    public NumberMessage getSession() {
        return getField11();
    }
}
