/*
 * Builds a Report from three nested messages (a ScanReport2, a ScanReport and a Summary) and two
 * ByteString fields. In bitField, 0x1, 0x2 and 0x4 mark the nested messages, and 0x8 and 0x10 mark
 * the byte fields. The nested merge methods combine a new value with a message already held, while
 * the byte setters replace the value and reject null. mergeFrom(Report) routes each set field of
 * another report through those methods. buildPartialImpl passes all five fields and their bits to
 * Report, and isInitialized requires the ScanReport2 and checks every nested message that is set.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class RecordBuilder2 extends GeneratedMessageLite.Builder<Report, RecordBuilder2>
        implements RecordOrBuilder {

    public static RecordBuilder2 create() {
        return new RecordBuilder2();
    }

    public RecordBuilder2() {
        initFields();
    }

    public static RecordBuilder2 newBuilder() {
        return create();
    }

    @Override
    public RecordBuilder2 mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Report parsedMessage = null;
        try {
            parsedMessage =
                    Report.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was parsed before the failure
            parsedMessage =
                    (Report) e.getUnfinishedMessage();
            // The finally block merges the partial Report before this exception propagates.
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public int bitField;

    @Override
    public boolean hasSummary() {
        // Bit 0x1 belongs to meta, the ScanReport2 field.
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public ScanReport2 meta = ScanReport2.getDefaultInstance();

    @Override
    public ScanReport2 getSummary() {
        return meta;
    }

    public RecordBuilder2 mergeSummary(ScanReport2 value) {
        // Merges only when meta is set and is not the shared default instance, compared by
        // identity. Otherwise value replaces meta. A first call therefore stores value, and a
        // second one combines the two through ScanReport2's builder.
        if (((bitField & 0x00000001) == 0x00000001) &&
                (meta != ScanReport2.getDefaultInstance())) {
            meta =
                    ScanReport2.newBuilder(meta).mergeFrom(value).buildPartial0();
        } else {
            meta = value;
        }

        bitField |= 0x00000001;
        return this;
    }

    @Override
    public boolean hasInfo() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    private void initFields() {
    }

    public ScanReport group = ScanReport.getDefaultInstance();

    @Override
    public ScanReport getInfo() {
        return group;
    }

    public RecordBuilder2 mergeInfo(ScanReport value) {
        // Follows the same rule as mergeSummary, for group under bit 0x2, combining through
        // ScanReport's builder.
        if (((bitField & 0x00000002) == 0x00000002) &&
                (group != ScanReport.getDefaultInstance())) {
            group =
                    ScanReport.newBuilderFrom(group).mergeFrom(value).buildPartialImpl();
        } else {
            group = value;
        }

        bitField |= 0x00000002;
        return this;
    }

    @Override
    public boolean hasAction() {
        // Bit 0x4 belongs to settings, the Summary field.
        return ((bitField & 0x00000004) == 0x00000004);
    }

    public ByteString label =
            ByteString.EMPTY;

    /**
     * getStatus is backed by label, and bit 0x8 marks it as present.
     */
    public ByteString getStatus() {
        return label;
    }

    public RecordBuilder2 setStatus(ByteString value) {
        // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000008;
        label = value;

        return this;
    }

    @Override
    public boolean hasStatus() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    public Summary settings = Summary.getDefaultInstance();

    @Override
    public Summary getAction() {
        return settings;
    }

    public RecordBuilder2 mergeAction(Summary value) {
        // Follows the same rule as mergeSummary, for settings under bit 0x4, combining through
        // Summary's builder.
        if (((bitField & 0x00000004) == 0x00000004) &&
                (settings != Summary.getDefaultInstance())) {
            settings =
                    Summary.newBuilderFrom(settings).mergeFrom(value).buildPartialBatch();
        } else {
            settings = value;
        }

        bitField |= 0x00000004;
        return this;
    }

    @Override
    public boolean hasPayload() {
        return ((bitField & 0x00000010) == 0x00000010);
    }

    public ByteString payload =
            ByteString.EMPTY;

    public ByteString getPayload() {
        return payload;
    }

    public RecordBuilder2 setPayload(ByteString value) {
        // As in setStatus, null is rejected before bit 0x10 is touched.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000010;
        payload = value;

        return this;
    }

    @Override
    public RecordBuilder2 clear() {
        // Both bytes fields return to ByteString.EMPTY, the same value they start with.
        super.clear();
        // The nested fields return to their shared default instances, which the merge methods test
        // by identity.
        meta = ScanReport2.getDefaultInstance();
        bitField = (bitField & ~0x00000001);
        group = ScanReport.getDefaultInstance();
        bitField = (bitField & ~0x00000002);
        settings = Summary.getDefaultInstance();
        bitField = (bitField & ~0x00000004);
        label = ByteString.EMPTY;
        bitField = (bitField & ~0x00000008);
        payload = ByteString.EMPTY;
        bitField = (bitField & ~0x00000010);
        return this;
    }

    @Override
    public RecordBuilder2 clone() {
        // The clone is filled by merging a partial build, so fields are combined by the same merge
        // rules that mergeFrom uses.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public Report getDefaultInstanceForType() {
        return Report.getDefaultInstance();
    }

    @Override
    public Report build() {
        Report result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public Report buildPartial() {
        return buildPartialImpl();
    }

    public Report buildPartialImpl() {
        Report result =
                new Report(this, null);
        // Every bit here is a presence bit, so from_ ends up equal to bitField masked to 0x1F. For
        // example, 0x19 gives 0x19.
        int v_b = bitField;
        int from_ = 0;
        // only the presence bits of fields set on this builder are copied
        if (((v_b & 0x00000001) == 0x00000001)) {
            from_ |= 0x00000001;
        }
        Report.setHeader(result, meta);
        if (((v_b & 0x00000002) == 0x00000002)) {
            from_ |= 0x00000002;
        }
        Report.setStats(result, group);
        if (((v_b & 0x00000004) == 0x00000004)) {
            from_ |= 0x00000004;
        }
        Report.setSummary(result, settings);
        if (((v_b & 0x00000008) == 0x00000008)) {
            from_ |= 0x00000008;
        }
        // label goes to the message through setName, and payload goes through setToken.
        Report.setName(result, label);
        if (((v_b & 0x00000010) == 0x00000010)) {
            from_ |= 0x00000010;
        }
        Report.setToken(result, payload);
        Report.setBitField0(result, from_);
        return result;
    }

    @Override
    public RecordBuilder2 mergeFrom(Report other) {
        if (other == Report.getDefaultInstance()) return this;
        // The nested fields are merged into whatever this builder holds, while the two byte fields
        // replace the current values.
        if (other.hasSummary()) {
            mergeSummary(other.getSummary());
        }
        if (other.hasInfo()) {
            mergeInfo(other.getInfo());
        }
        if (other.hasAction()) {
            mergeAction(other.getAction());
        }
        if (other.hasStatus()) {
            setStatus(other.getStatusBytes());
        }
        if (other.hasPayload()) {
            setPayload(other.getPayloadBytes());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The ScanReport2 is the only required field; an unset one fails even though meta holds a
        // default instance.
        if (!hasSummary()) {

            return false;
        }
        if (!getSummary().isInitialized()) {

            return false;
        }
        // group and settings are optional and are checked only when their bits are set.
        if (hasInfo()) {
            if (!getInfo().isInitialized()) {

                return false;
            }
        }
        if (hasAction()) {
            if (!getAction().isInitialized()) {

                return false;
            }
        }
        return true;
    }

}
