package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import app.proto.UnusedHolder;
import java.io.IOException;

/**
 * Builder for {@link AccessPointConfig}. It keeps the fields of the message with the presence bits laid out
 * as in the message (bitField0_), and hands them over through the message's field
 * accessors when it builds.
 */
public final class AccessPointConfigBuilder extends GeneratedMessage.Builder<AccessPointConfigBuilder> {
    private int bitField0_;
    private EntryListBuilder2 settingsBuilder;
    private ScanSummaryBuilder scheduleBuilder;
    private EntryListBuilder filterBuilder;
    private EntryBatchBuilder windowBuilder;
    private SensorBuilder sensorBuilder;
    private NetworkBuilder networkBuilder;
    private StringListMessageBuilder timerBuilder;
    private LocationBuilder locationBuilder;
    private ProfileBuilder profileBuilder;
    private ByteStringListBuilder limitsBuilder;
    private NumberMessageBuilder retryBuilder;
    private RouteBuilder routeBuilder;
    private ChannelBuilder channelBuilder;
    private ListMessageBuilder quotaBuilder;
    private Nested02Builder tokenBuilder;
    private ScanCatalogBuilder targetBuilder;
    private EntryListBuilder3 metricBuilder;
    private PackageInfoListBuilder sessionBuilder;
    private RecordListBuilder ledgerBuilder;
    private ItemListBuilder labelBuilder;
    private EntryList2 settings = EntryList2.getDefaultInstance();
    private ScanSummary schedule = ScanSummary.getDefaultInstance();
    private EntryList filter = EntryList.getDefaultInstance();
    private EntryBatch window = EntryBatch.getDefaultInstance();
    private TaggedRecord sensor = TaggedRecord.getDefaultInstance();
    private ResultSet network = ResultSet.getDefaultInstance();
    private StringListMessage timer = StringListMessage.getDefaultInstance();
    private StringList location = StringList.getDefaultInstance();
    private ServiceList profile = ServiceList.defaultInstance();
    private ByteStringList limits = ByteStringList.getDefaultInstance();
    private NumberMessage retry = NumberMessage.getDefaultInstance();
    private GeoPoint route = GeoPoint.getDefaultInstance();
    private StringListEntry channel = StringListEntry.getDefaultInstance();
    private ListMessage quota = ListMessage.getDefaultInstance();
    private Nested02 token = Nested02.getDefaultInstance();
    private ScanCatalog target = ScanCatalog.getDefaultInstance();
    private EntryList3 metric = EntryList3.getDefaultInstance();
    private PackageInfoList session = PackageInfoList.getDefaultInstance();
    private RecordList ledger = RecordList.getDefaultInstance();
    private ItemList label = ItemList.getDefaultInstance();

    public AccessPointConfigBuilder() {
    }

    /**
     * Used by the message's newBuilderForType(parent). The parent is not kept: a top-level class
     * cannot name the protected GeneratedMessage.BuilderParent, and this builder holds
     * sub-messages as built messages rather than nested field builders, so it has no change to
     * report to an enclosing builder.
     */
    public AccessPointConfigBuilder(Object parent, UnusedHolder marker) {
    }

    public static AccessPointConfigBuilder create() {
        return new AccessPointConfigBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return AccessPointConfig.getDefaultInstance().internalGetFieldAccessorTable();
    }

    @Override
    public AccessPointConfigBuilder clear() {
        super.clear();
        settingsBuilder = null;
        scheduleBuilder = null;
        filterBuilder = null;
        windowBuilder = null;
        sensorBuilder = null;
        networkBuilder = null;
        timerBuilder = null;
        locationBuilder = null;
        profileBuilder = null;
        limitsBuilder = null;
        retryBuilder = null;
        routeBuilder = null;
        channelBuilder = null;
        quotaBuilder = null;
        tokenBuilder = null;
        targetBuilder = null;
        metricBuilder = null;
        sessionBuilder = null;
        ledgerBuilder = null;
        labelBuilder = null;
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
        bitField0_ = 0;
        return this;
    }

    @Override
    public AccessPointConfigBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public AccessPointConfig getDefaultInstanceForType() {
        return AccessPointConfig.getDefaultInstance();
    }

    @Override
    public AccessPointConfig build() {
        AccessPointConfig result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AccessPointConfig buildPartial() {
        AccessPointConfig result = new AccessPointConfig(this, null);
        int fromBits = bitField0_;
        int toBits = 0;
        if (settingsBuilder != null) {
            settings = settingsBuilder.buildPartial();
        }
        if (scheduleBuilder != null) {
            schedule = scheduleBuilder.buildPartial();
        }
        if (filterBuilder != null) {
            filter = filterBuilder.buildPartial();
        }
        if (windowBuilder != null) {
            window = windowBuilder.buildPartial();
        }
        if (sensorBuilder != null) {
            sensor = sensorBuilder.buildPartial();
        }
        if (networkBuilder != null) {
            network = networkBuilder.buildPartial();
        }
        if (timerBuilder != null) {
            timer = timerBuilder.buildPartial();
        }
        if (locationBuilder != null) {
            location = locationBuilder.buildPartial();
        }
        if (profileBuilder != null) {
            profile = profileBuilder.buildPartial();
        }
        if (limitsBuilder != null) {
            limits = limitsBuilder.buildPartial();
        }
        if (retryBuilder != null) {
            retry = retryBuilder.buildPartial();
        }
        if (routeBuilder != null) {
            route = routeBuilder.buildPartial();
        }
        if (channelBuilder != null) {
            channel = channelBuilder.buildPartial();
        }
        if (quotaBuilder != null) {
            quota = quotaBuilder.buildPartial();
        }
        if (tokenBuilder != null) {
            token = tokenBuilder.buildPartial();
        }
        if (targetBuilder != null) {
            target = targetBuilder.buildPartial();
        }
        if (metricBuilder != null) {
            metric = metricBuilder.buildPartial();
        }
        if (sessionBuilder != null) {
            session = sessionBuilder.buildPartial();
        }
        if (ledgerBuilder != null) {
            ledger = ledgerBuilder.buildPartial();
        }
        if (labelBuilder != null) {
            label = labelBuilder.buildPartial();
        }
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        AccessPointConfig.setSettings(result, settings);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        AccessPointConfig.setSchedule(result, schedule);
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        AccessPointConfig.setFilter(result, filter);
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        AccessPointConfig.setWindow(result, window);
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        AccessPointConfig.setSensor(result, sensor);
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        AccessPointConfig.setNetwork(result, network);
        if ((fromBits & 64) == 64) {
            toBits |= 64;
        }
        AccessPointConfig.setTimer(result, timer);
        if ((fromBits & 128) == 128) {
            toBits |= 128;
        }
        AccessPointConfig.setLocation(result, location);
        if ((fromBits & 256) == 256) {
            toBits |= 256;
        }
        AccessPointConfig.setProfile(result, profile);
        if ((fromBits & 512) == 512) {
            toBits |= 512;
        }
        AccessPointConfig.setLimits(result, limits);
        if ((fromBits & 1024) == 1024) {
            toBits |= 1024;
        }
        AccessPointConfig.setRetry(result, retry);
        if ((fromBits & 2048) == 2048) {
            toBits |= 2048;
        }
        AccessPointConfig.setRoute(result, route);
        if ((fromBits & 4096) == 4096) {
            toBits |= 4096;
        }
        AccessPointConfig.setChannel(result, channel);
        if ((fromBits & 8192) == 8192) {
            toBits |= 8192;
        }
        AccessPointConfig.setQuota(result, quota);
        if ((fromBits & 16384) == 16384) {
            toBits |= 16384;
        }
        AccessPointConfig.setToken(result, token);
        if ((fromBits & 32768) == 32768) {
            toBits |= 32768;
        }
        AccessPointConfig.setTarget(result, target);
        if ((fromBits & 65536) == 65536) {
            toBits |= 65536;
        }
        AccessPointConfig.setMetric(result, metric);
        if ((fromBits & 131072) == 131072) {
            toBits |= 131072;
        }
        AccessPointConfig.setSession(result, session);
        if ((fromBits & 262144) == 262144) {
            toBits |= 262144;
        }
        AccessPointConfig.setLedger(result, ledger);
        if ((fromBits & 524288) == 524288) {
            toBits |= 524288;
        }
        AccessPointConfig.setLabel(result, label);
        AccessPointConfig.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public AccessPointConfigBuilder mergeFrom(Message other) {
        if (other instanceof AccessPointConfig) {
            return mergeFrom((AccessPointConfig) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public AccessPointConfigBuilder mergeFrom(AccessPointConfig other) {
        if (other == AccessPointConfig.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField0_ & 1) == 1) {
            if (settingsBuilder != null) {
                settings = settingsBuilder.buildPartial();
                settingsBuilder = null;
            }
            if ((bitField0_ & 1) == 1 && settings != EntryList2.getDefaultInstance()) {
                settings = EntryListBuilder2.create().mergeFrom(settings).mergeFrom(other.settings).buildPartial();
            } else {
                settings = other.settings;
            }
            bitField0_ |= 1;
        }
        if ((other.bitField0_ & 2) == 2) {
            if (scheduleBuilder != null) {
                schedule = scheduleBuilder.buildPartial();
                scheduleBuilder = null;
            }
            if ((bitField0_ & 2) == 2 && schedule != ScanSummary.getDefaultInstance()) {
                schedule = ScanSummaryBuilder.create().mergeFrom(schedule).mergeFrom(other.schedule).buildPartial();
            } else {
                schedule = other.schedule;
            }
            bitField0_ |= 2;
        }
        if ((other.bitField0_ & 4) == 4) {
            if (filterBuilder != null) {
                filter = filterBuilder.buildPartial();
                filterBuilder = null;
            }
            if ((bitField0_ & 4) == 4 && filter != EntryList.getDefaultInstance()) {
                filter = EntryListBuilder.create().mergeFrom(filter).mergeFrom(other.filter).buildPartial();
            } else {
                filter = other.filter;
            }
            bitField0_ |= 4;
        }
        if ((other.bitField0_ & 8) == 8) {
            if (windowBuilder != null) {
                window = windowBuilder.buildPartial();
                windowBuilder = null;
            }
            if ((bitField0_ & 8) == 8 && window != EntryBatch.getDefaultInstance()) {
                window = EntryBatchBuilder.create().mergeFrom(window).mergeFrom(other.window).buildPartial();
            } else {
                window = other.window;
            }
            bitField0_ |= 8;
        }
        if ((other.bitField0_ & 16) == 16) {
            if (sensorBuilder != null) {
                sensor = sensorBuilder.buildPartial();
                sensorBuilder = null;
            }
            if ((bitField0_ & 16) == 16 && sensor != TaggedRecord.getDefaultInstance()) {
                sensor = SensorBuilder.create().mergeFrom(sensor).mergeFrom(other.sensor).buildPartial();
            } else {
                sensor = other.sensor;
            }
            bitField0_ |= 16;
        }
        if ((other.bitField0_ & 32) == 32) {
            if (networkBuilder != null) {
                network = networkBuilder.buildPartial();
                networkBuilder = null;
            }
            if ((bitField0_ & 32) == 32 && network != ResultSet.getDefaultInstance()) {
                network = NetworkBuilder.create().mergeFrom(network).mergeFrom(other.network).buildPartial();
            } else {
                network = other.network;
            }
            bitField0_ |= 32;
        }
        if ((other.bitField0_ & 64) == 64) {
            if (timerBuilder != null) {
                timer = timerBuilder.buildPartial();
                timerBuilder = null;
            }
            if ((bitField0_ & 64) == 64 && timer != StringListMessage.getDefaultInstance()) {
                timer = StringListMessageBuilder.create().mergeFrom(timer).mergeFrom(other.timer).buildPartial();
            } else {
                timer = other.timer;
            }
            bitField0_ |= 64;
        }
        if ((other.bitField0_ & 128) == 128) {
            if (locationBuilder != null) {
                location = locationBuilder.buildPartial();
                locationBuilder = null;
            }
            if ((bitField0_ & 128) == 128 && location != StringList.getDefaultInstance()) {
                location = LocationBuilder.create().mergeFrom(location).mergeFrom(other.location).buildPartial();
            } else {
                location = other.location;
            }
            bitField0_ |= 128;
        }
        if ((other.bitField0_ & 256) == 256) {
            if (profileBuilder != null) {
                profile = profileBuilder.buildPartial();
                profileBuilder = null;
            }
            if ((bitField0_ & 256) == 256 && profile != ServiceList.defaultInstance()) {
                profile = ProfileBuilder.create().mergeFrom(profile).mergeFrom(other.profile).buildPartial();
            } else {
                profile = other.profile;
            }
            bitField0_ |= 256;
        }
        if ((other.bitField0_ & 512) == 512) {
            if (limitsBuilder != null) {
                limits = limitsBuilder.buildPartial();
                limitsBuilder = null;
            }
            if ((bitField0_ & 512) == 512 && limits != ByteStringList.getDefaultInstance()) {
                limits = ByteStringListBuilder.create().mergeFrom(limits).mergeFrom(other.limits).buildPartial();
            } else {
                limits = other.limits;
            }
            bitField0_ |= 512;
        }
        if ((other.bitField0_ & 1024) == 1024) {
            if (retryBuilder != null) {
                retry = retryBuilder.buildPartial();
                retryBuilder = null;
            }
            if ((bitField0_ & 1024) == 1024 && retry != NumberMessage.getDefaultInstance()) {
                retry = NumberMessageBuilder.create().mergeFrom(retry).mergeFrom(other.retry).buildPartial();
            } else {
                retry = other.retry;
            }
            bitField0_ |= 1024;
        }
        if ((other.bitField0_ & 2048) == 2048) {
            if (routeBuilder != null) {
                route = routeBuilder.buildPartial();
                routeBuilder = null;
            }
            if ((bitField0_ & 2048) == 2048 && route != GeoPoint.getDefaultInstance()) {
                route = RouteBuilder.create().mergeFrom(route).mergeFrom(other.route).buildPartial();
            } else {
                route = other.route;
            }
            bitField0_ |= 2048;
        }
        if ((other.bitField0_ & 4096) == 4096) {
            if (channelBuilder != null) {
                channel = channelBuilder.buildPartial();
                channelBuilder = null;
            }
            if ((bitField0_ & 4096) == 4096 && channel != StringListEntry.getDefaultInstance()) {
                channel = ChannelBuilder.create().mergeFrom(channel).mergeFrom(other.channel).buildPartial();
            } else {
                channel = other.channel;
            }
            bitField0_ |= 4096;
        }
        if ((other.bitField0_ & 8192) == 8192) {
            if (quotaBuilder != null) {
                quota = quotaBuilder.buildPartial();
                quotaBuilder = null;
            }
            if ((bitField0_ & 8192) == 8192 && quota != ListMessage.getDefaultInstance()) {
                quota = ListMessageBuilder.create().mergeFrom(quota).mergeFrom(other.quota).buildPartial();
            } else {
                quota = other.quota;
            }
            bitField0_ |= 8192;
        }
        if ((other.bitField0_ & 16384) == 16384) {
            if (tokenBuilder != null) {
                token = tokenBuilder.buildPartial();
                tokenBuilder = null;
            }
            if ((bitField0_ & 16384) == 16384 && token != Nested02.getDefaultInstance()) {
                token = Nested02Builder.create().mergeFrom(token).mergeFrom(other.token).buildPartial();
            } else {
                token = other.token;
            }
            bitField0_ |= 16384;
        }
        if ((other.bitField0_ & 32768) == 32768) {
            if (targetBuilder != null) {
                target = targetBuilder.buildPartial();
                targetBuilder = null;
            }
            if ((bitField0_ & 32768) == 32768 && target != ScanCatalog.getDefaultInstance()) {
                target = ScanCatalogBuilder.create().mergeFrom(target).mergeFrom(other.target).buildPartial();
            } else {
                target = other.target;
            }
            bitField0_ |= 32768;
        }
        if ((other.bitField0_ & 65536) == 65536) {
            if (metricBuilder != null) {
                metric = metricBuilder.buildPartial();
                metricBuilder = null;
            }
            if ((bitField0_ & 65536) == 65536 && metric != EntryList3.getDefaultInstance()) {
                metric = EntryListBuilder3.create().mergeFrom(metric).mergeFrom(other.metric).buildPartial();
            } else {
                metric = other.metric;
            }
            bitField0_ |= 65536;
        }
        if ((other.bitField0_ & 131072) == 131072) {
            if (sessionBuilder != null) {
                session = sessionBuilder.buildPartial();
                sessionBuilder = null;
            }
            if ((bitField0_ & 131072) == 131072 && session != PackageInfoList.getDefaultInstance()) {
                session = PackageInfoListBuilder.create().mergeFrom(session).mergeFrom(other.session).buildPartial();
            } else {
                session = other.session;
            }
            bitField0_ |= 131072;
        }
        if ((other.bitField0_ & 262144) == 262144) {
            if (ledgerBuilder != null) {
                ledger = ledgerBuilder.buildPartial();
                ledgerBuilder = null;
            }
            if ((bitField0_ & 262144) == 262144 && ledger != RecordList.getDefaultInstance()) {
                ledger = RecordListBuilder.create().mergeFrom(ledger).mergeFrom(other.ledger).buildPartial();
            } else {
                ledger = other.ledger;
            }
            bitField0_ |= 262144;
        }
        if ((other.bitField0_ & 524288) == 524288) {
            if (labelBuilder != null) {
                label = labelBuilder.buildPartial();
                labelBuilder = null;
            }
            if ((bitField0_ & 524288) == 524288 && label != ItemList.getDefaultInstance()) {
                label = ItemListBuilder.create().mergeFrom(label).mergeFrom(other.label).buildPartial();
            } else {
                label = other.label;
            }
            bitField0_ |= 524288;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public AccessPointConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        AccessPointConfig parsedMessage = null;
        try {
            parsedMessage = (AccessPointConfig) AccessPointConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AccessPointConfig) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    // Accessors named after the descriptor fields (used by the field accessor table and callers).
    public boolean hasField1() {
        return (bitField0_ & 1) == 1;
    }

    public EntryList2 getField1() {
        return settingsBuilder != null ? settingsBuilder.buildPartial() : settings;
    }

    public AccessPointConfigBuilder setField1(EntryList2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        settings = value;
        settingsBuilder = null;
        bitField0_ |= 1;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField1() {
        bitField0_ &= ~1;
        settings = EntryList2.getDefaultInstance();
        settingsBuilder = null;
        onChanged();
        return this;
    }

    public EntryListBuilder2 getField1Builder() {
        bitField0_ |= 1;
        onChanged();
        if (settingsBuilder == null) {
            settingsBuilder = EntryListBuilder2.create().mergeFrom(settings);
        }
        return settingsBuilder;
    }

    public boolean hasField2() {
        return (bitField0_ & 2) == 2;
    }

    public ScanSummary getField2() {
        return scheduleBuilder != null ? scheduleBuilder.buildPartial() : schedule;
    }

    public AccessPointConfigBuilder setField2(ScanSummary value) {
        if (value == null) {
            throw new NullPointerException();
        }
        schedule = value;
        scheduleBuilder = null;
        bitField0_ |= 2;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField2() {
        bitField0_ &= ~2;
        schedule = ScanSummary.getDefaultInstance();
        scheduleBuilder = null;
        onChanged();
        return this;
    }

    public ScanSummaryBuilder getField2Builder() {
        bitField0_ |= 2;
        onChanged();
        if (scheduleBuilder == null) {
            scheduleBuilder = ScanSummaryBuilder.create().mergeFrom(schedule);
        }
        return scheduleBuilder;
    }

    public boolean hasField3() {
        return (bitField0_ & 4) == 4;
    }

    public EntryList getField3() {
        return filterBuilder != null ? filterBuilder.buildPartial() : filter;
    }

    public AccessPointConfigBuilder setField3(EntryList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        filter = value;
        filterBuilder = null;
        bitField0_ |= 4;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField3() {
        bitField0_ &= ~4;
        filter = EntryList.getDefaultInstance();
        filterBuilder = null;
        onChanged();
        return this;
    }

    public EntryListBuilder getField3Builder() {
        bitField0_ |= 4;
        onChanged();
        if (filterBuilder == null) {
            filterBuilder = EntryListBuilder.create().mergeFrom(filter);
        }
        return filterBuilder;
    }

    public boolean hasField4() {
        return (bitField0_ & 8) == 8;
    }

    public EntryBatch getField4() {
        return windowBuilder != null ? windowBuilder.buildPartial() : window;
    }

    public AccessPointConfigBuilder setField4(EntryBatch value) {
        if (value == null) {
            throw new NullPointerException();
        }
        window = value;
        windowBuilder = null;
        bitField0_ |= 8;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField4() {
        bitField0_ &= ~8;
        window = EntryBatch.getDefaultInstance();
        windowBuilder = null;
        onChanged();
        return this;
    }

    public EntryBatchBuilder getField4Builder() {
        bitField0_ |= 8;
        onChanged();
        if (windowBuilder == null) {
            windowBuilder = EntryBatchBuilder.create().mergeFrom(window);
        }
        return windowBuilder;
    }

    public boolean hasField5() {
        return (bitField0_ & 16) == 16;
    }

    public TaggedRecord getField5() {
        return sensorBuilder != null ? sensorBuilder.buildPartial() : sensor;
    }

    public AccessPointConfigBuilder setField5(TaggedRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sensor = value;
        sensorBuilder = null;
        bitField0_ |= 16;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField5() {
        bitField0_ &= ~16;
        sensor = TaggedRecord.getDefaultInstance();
        sensorBuilder = null;
        onChanged();
        return this;
    }

    public SensorBuilder getField5Builder() {
        bitField0_ |= 16;
        onChanged();
        if (sensorBuilder == null) {
            sensorBuilder = SensorBuilder.create().mergeFrom(sensor);
        }
        return sensorBuilder;
    }

    public boolean hasField6() {
        return (bitField0_ & 32) == 32;
    }

    public ResultSet getField6() {
        return networkBuilder != null ? networkBuilder.buildPartial() : network;
    }

    public AccessPointConfigBuilder setField6(ResultSet value) {
        if (value == null) {
            throw new NullPointerException();
        }
        network = value;
        networkBuilder = null;
        bitField0_ |= 32;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField6() {
        bitField0_ &= ~32;
        network = ResultSet.getDefaultInstance();
        networkBuilder = null;
        onChanged();
        return this;
    }

    public NetworkBuilder getField6Builder() {
        bitField0_ |= 32;
        onChanged();
        if (networkBuilder == null) {
            networkBuilder = NetworkBuilder.create().mergeFrom(network);
        }
        return networkBuilder;
    }

    public boolean hasField7() {
        return (bitField0_ & 64) == 64;
    }

    public StringListMessage getField7() {
        return timerBuilder != null ? timerBuilder.buildPartial() : timer;
    }

    public AccessPointConfigBuilder setField7(StringListMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        timer = value;
        timerBuilder = null;
        bitField0_ |= 64;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField7() {
        bitField0_ &= ~64;
        timer = StringListMessage.getDefaultInstance();
        timerBuilder = null;
        onChanged();
        return this;
    }

    public StringListMessageBuilder getField7Builder() {
        bitField0_ |= 64;
        onChanged();
        if (timerBuilder == null) {
            timerBuilder = StringListMessageBuilder.create().mergeFrom(timer);
        }
        return timerBuilder;
    }

    public boolean hasField8() {
        return (bitField0_ & 128) == 128;
    }

    public StringList getField8() {
        return locationBuilder != null ? locationBuilder.buildPartial() : location;
    }

    public AccessPointConfigBuilder setField8(StringList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        location = value;
        locationBuilder = null;
        bitField0_ |= 128;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField8() {
        bitField0_ &= ~128;
        location = StringList.getDefaultInstance();
        locationBuilder = null;
        onChanged();
        return this;
    }

    public LocationBuilder getField8Builder() {
        bitField0_ |= 128;
        onChanged();
        if (locationBuilder == null) {
            locationBuilder = LocationBuilder.create().mergeFrom(location);
        }
        return locationBuilder;
    }

    public boolean hasField9() {
        return (bitField0_ & 256) == 256;
    }

    public ServiceList getField9() {
        return profileBuilder != null ? profileBuilder.buildPartial() : profile;
    }

    public AccessPointConfigBuilder setField9(ServiceList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        profile = value;
        profileBuilder = null;
        bitField0_ |= 256;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField9() {
        bitField0_ &= ~256;
        profile = ServiceList.defaultInstance();
        profileBuilder = null;
        onChanged();
        return this;
    }

    public ProfileBuilder getField9Builder() {
        bitField0_ |= 256;
        onChanged();
        if (profileBuilder == null) {
            profileBuilder = ProfileBuilder.create().mergeFrom(profile);
        }
        return profileBuilder;
    }

    public boolean hasField10() {
        return (bitField0_ & 512) == 512;
    }

    public ByteStringList getField10() {
        return limitsBuilder != null ? limitsBuilder.buildPartial() : limits;
    }

    public AccessPointConfigBuilder setField10(ByteStringList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        limits = value;
        limitsBuilder = null;
        bitField0_ |= 512;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField10() {
        bitField0_ &= ~512;
        limits = ByteStringList.getDefaultInstance();
        limitsBuilder = null;
        onChanged();
        return this;
    }

    public ByteStringListBuilder getField10Builder() {
        bitField0_ |= 512;
        onChanged();
        if (limitsBuilder == null) {
            limitsBuilder = ByteStringListBuilder.create().mergeFrom(limits);
        }
        return limitsBuilder;
    }

    public boolean hasField11() {
        return (bitField0_ & 1024) == 1024;
    }

    public NumberMessage getField11() {
        return retryBuilder != null ? retryBuilder.buildPartial() : retry;
    }

    public AccessPointConfigBuilder setField11(NumberMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        retry = value;
        retryBuilder = null;
        bitField0_ |= 1024;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField11() {
        bitField0_ &= ~1024;
        retry = NumberMessage.getDefaultInstance();
        retryBuilder = null;
        onChanged();
        return this;
    }

    public NumberMessageBuilder getField11Builder() {
        bitField0_ |= 1024;
        onChanged();
        if (retryBuilder == null) {
            retryBuilder = NumberMessageBuilder.create().mergeFrom(retry);
        }
        return retryBuilder;
    }

    public boolean hasField12() {
        return (bitField0_ & 2048) == 2048;
    }

    public GeoPoint getField12() {
        return routeBuilder != null ? routeBuilder.buildPartial() : route;
    }

    public AccessPointConfigBuilder setField12(GeoPoint value) {
        if (value == null) {
            throw new NullPointerException();
        }
        route = value;
        routeBuilder = null;
        bitField0_ |= 2048;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField12() {
        bitField0_ &= ~2048;
        route = GeoPoint.getDefaultInstance();
        routeBuilder = null;
        onChanged();
        return this;
    }

    public RouteBuilder getField12Builder() {
        bitField0_ |= 2048;
        onChanged();
        if (routeBuilder == null) {
            routeBuilder = RouteBuilder.create().mergeFrom(route);
        }
        return routeBuilder;
    }

    public boolean hasField13() {
        return (bitField0_ & 4096) == 4096;
    }

    public StringListEntry getField13() {
        return channelBuilder != null ? channelBuilder.buildPartial() : channel;
    }

    public AccessPointConfigBuilder setField13(StringListEntry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        channel = value;
        channelBuilder = null;
        bitField0_ |= 4096;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField13() {
        bitField0_ &= ~4096;
        channel = StringListEntry.getDefaultInstance();
        channelBuilder = null;
        onChanged();
        return this;
    }

    public ChannelBuilder getField13Builder() {
        bitField0_ |= 4096;
        onChanged();
        if (channelBuilder == null) {
            channelBuilder = ChannelBuilder.create().mergeFrom(channel);
        }
        return channelBuilder;
    }

    public boolean hasField14() {
        return (bitField0_ & 8192) == 8192;
    }

    public ListMessage getField14() {
        return quotaBuilder != null ? quotaBuilder.buildPartial() : quota;
    }

    public AccessPointConfigBuilder setField14(ListMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        quota = value;
        quotaBuilder = null;
        bitField0_ |= 8192;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField14() {
        bitField0_ &= ~8192;
        quota = ListMessage.getDefaultInstance();
        quotaBuilder = null;
        onChanged();
        return this;
    }

    public ListMessageBuilder getField14Builder() {
        bitField0_ |= 8192;
        onChanged();
        if (quotaBuilder == null) {
            quotaBuilder = ListMessageBuilder.create().mergeFrom(quota);
        }
        return quotaBuilder;
    }

    public boolean hasField15() {
        return (bitField0_ & 16384) == 16384;
    }

    public Nested02 getField15() {
        return tokenBuilder != null ? tokenBuilder.buildPartial() : token;
    }

    public AccessPointConfigBuilder setField15(Nested02 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        token = value;
        tokenBuilder = null;
        bitField0_ |= 16384;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField15() {
        bitField0_ &= ~16384;
        token = Nested02.getDefaultInstance();
        tokenBuilder = null;
        onChanged();
        return this;
    }

    public Nested02Builder getField15Builder() {
        bitField0_ |= 16384;
        onChanged();
        if (tokenBuilder == null) {
            tokenBuilder = Nested02Builder.create().mergeFrom(token);
        }
        return tokenBuilder;
    }

    public boolean hasField16() {
        return (bitField0_ & 32768) == 32768;
    }

    public ScanCatalog getField16() {
        return targetBuilder != null ? targetBuilder.buildPartial() : target;
    }

    public AccessPointConfigBuilder setField16(ScanCatalog value) {
        if (value == null) {
            throw new NullPointerException();
        }
        target = value;
        targetBuilder = null;
        bitField0_ |= 32768;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField16() {
        bitField0_ &= ~32768;
        target = ScanCatalog.getDefaultInstance();
        targetBuilder = null;
        onChanged();
        return this;
    }

    public ScanCatalogBuilder getField16Builder() {
        bitField0_ |= 32768;
        onChanged();
        if (targetBuilder == null) {
            targetBuilder = ScanCatalogBuilder.create().mergeFrom(target);
        }
        return targetBuilder;
    }

    public boolean hasField17() {
        return (bitField0_ & 65536) == 65536;
    }

    public EntryList3 getField17() {
        return metricBuilder != null ? metricBuilder.buildPartial() : metric;
    }

    public AccessPointConfigBuilder setField17(EntryList3 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        metric = value;
        metricBuilder = null;
        bitField0_ |= 65536;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField17() {
        bitField0_ &= ~65536;
        metric = EntryList3.getDefaultInstance();
        metricBuilder = null;
        onChanged();
        return this;
    }

    public EntryListBuilder3 getField17Builder() {
        bitField0_ |= 65536;
        onChanged();
        if (metricBuilder == null) {
            metricBuilder = EntryListBuilder3.create().mergeFrom(metric);
        }
        return metricBuilder;
    }

    public boolean hasField18() {
        return (bitField0_ & 131072) == 131072;
    }

    public PackageInfoList getField18() {
        return sessionBuilder != null ? sessionBuilder.buildPartial() : session;
    }

    public AccessPointConfigBuilder setField18(PackageInfoList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        session = value;
        sessionBuilder = null;
        bitField0_ |= 131072;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField18() {
        bitField0_ &= ~131072;
        session = PackageInfoList.getDefaultInstance();
        sessionBuilder = null;
        onChanged();
        return this;
    }

    public PackageInfoListBuilder getField18Builder() {
        bitField0_ |= 131072;
        onChanged();
        if (sessionBuilder == null) {
            sessionBuilder = PackageInfoListBuilder.create().mergeFrom(session);
        }
        return sessionBuilder;
    }

    public boolean hasField19() {
        return (bitField0_ & 262144) == 262144;
    }

    public RecordList getField19() {
        return ledgerBuilder != null ? ledgerBuilder.buildPartial() : ledger;
    }

    public AccessPointConfigBuilder setField19(RecordList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ledger = value;
        ledgerBuilder = null;
        bitField0_ |= 262144;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField19() {
        bitField0_ &= ~262144;
        ledger = RecordList.getDefaultInstance();
        ledgerBuilder = null;
        onChanged();
        return this;
    }

    public RecordListBuilder getField19Builder() {
        bitField0_ |= 262144;
        onChanged();
        if (ledgerBuilder == null) {
            ledgerBuilder = RecordListBuilder.create().mergeFrom(ledger);
        }
        return ledgerBuilder;
    }

    public boolean hasField20() {
        return (bitField0_ & 524288) == 524288;
    }

    public ItemList getField20() {
        return labelBuilder != null ? labelBuilder.buildPartial() : label;
    }

    public AccessPointConfigBuilder setField20(ItemList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label = value;
        labelBuilder = null;
        bitField0_ |= 524288;
        onChanged();
        return this;
    }

    public AccessPointConfigBuilder clearField20() {
        bitField0_ &= ~524288;
        label = ItemList.getDefaultInstance();
        labelBuilder = null;
        onChanged();
        return this;
    }

    public ItemListBuilder getField20Builder() {
        bitField0_ |= 524288;
        onChanged();
        if (labelBuilder == null) {
            labelBuilder = ItemListBuilder.create().mergeFrom(label);
        }
        return labelBuilder;
    }
}
