/*
 * Builds Report messages with three nested message fields (header, config, summary) and two
 * byte-string fields (signature, nonce), whose presence bits are 1, 2, 4, 8 and 16 in bits. The
 * nested setters merge into an already present, non-default value instead of replacing it, and
 * mergeFrom(Report) routes each present field of another Report into those setters.
 * buildPartialReport copies all five values and the collected presence bits into a new Report.
 * build accepts the result only when the header is set and every present nested message is itself
 * initialized.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class ReportBuilder2 extends GeneratedMessageLite.Builder<Report, ReportBuilder2> implements ScanResultOrBuilder2 {
    public int bits;
    public ScanReport header = ScanReport.getDefaultInstance();
    public PageList config = PageList.getDefaultInstance();
    public Block summary = Block.getDefaultInstance();
    public ByteString signature = ByteString.EMPTY;
    public ByteString nonce = ByteString.EMPTY;

    @Override
    public ReportBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        Report report2 = null;
        try {
            report2 = Report.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
            if (e instanceof InvalidProtocolBufferException) {
                // Keep whatever was parsed before the failure.
                report2 = (Report) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw rethrow(e);
        } finally {
            if (report2 != null) {
                mergeFrom(report2);
            }
        }
        return this;
    }

    public ReportBuilder2() {
        initFields();
    }

    private void initFields() {
    }

    public static ReportBuilder2 newBuilder() {
        return new ReportBuilder2();
    }

    public static ReportBuilder2 newBuilderForType() {
        return newBuilder();
    }

    public ReportBuilder2 setConfig(PageList pageList) {
        // Config is assigned directly when it is unset or still the default instance. Otherwise
        // the existing value is merged with the argument through a PageList builder, so fields set
        // earlier survive unless pageList overrides them.
        if ((this.bits & 2) != 2 || this.config == PageList.getDefaultInstance()) {
            this.config = pageList;
        } else {
            this.config = PageList.toBuilderFrom(this.config).mergeFrom(pageList).buildUnchecked();
        }
        this.bits |= 2;
        return this;
    }

    @Override
    public ReportBuilder2 mergeFrom(Report other) {
        // The default instance has nothing to contribute, so it is skipped by identity.
        if (other == Report.getDefaultInstance()) {
            return this;
        }
        // Report's checks and accessors are paired as the code pairs them: hasName feeds header,
        // hasStatus feeds config, hasDetails feeds summary, hasChecksum feeds signature and
        // hasDescription feeds nonce.
        if (other.hasName()) {
            setHeader(other.getStatus());
        }
        if (other.hasStatus()) {
            setConfig(other.getDetails());
        }
        if (other.hasDetails()) {
            setSummary(other.getScore());
        }
        if (other.hasChecksum()) {
            setSignature(other.getChecksumBytes());
        }
        if (other.hasDescription()) {
            setNonce(other.getDescriptionBytes());
        }
        return this;
    }

    public ReportBuilder2 setSummary(Block block) {
        if ((this.bits & 4) != 4 || this.summary == Block.getDefaultInstance()) {
            this.summary = block;
        } else {
            this.summary = Block.builderFrom(this.summary).mergeFrom(block).buildPartialSummary();
        }
        this.bits |= 4;
        return this;
    }

    public ReportBuilder2 setHeader(ScanReport scanReport) {
        if ((this.bits & 1) != 1 || this.header == ScanReport.getDefaultInstance()) {
            this.header = scanReport;
        } else {
            this.header = ScanReport.newBuilder(this.header).mergeFrom(scanReport).buildPartialMessage();
        }
        this.bits |= 1;
        return this;
    }

    public ReportBuilder2 setSignature(ByteString byteString) {
        // Null is rejected before the presence bit is touched, so a failed call leaves the builder
        // unchanged.
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bits |= 8;
        this.signature = byteString;
        return this;
    }

    @Override
    public boolean hasName() {
        return (this.bits & 1) == 1;
    }

    @Override
    public ScanReport getStatus() {
        return this.header;
    }

    public ReportBuilder2 setNonce(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        // As in setSignature, null is rejected first; bit 16 marks the nonce as present.
        this.bits |= 16;
        this.nonce = byteString;
        return this;
    }

    public Report buildPartial() {
        return buildPartialReport();
    }

    @Override
    public boolean hasStatus() {
        return (this.bits & 2) == 2;
    }

    @Override
    public PageList getDetails() {
        return this.config;
    }

    @Override
    public boolean hasDetails() {
        return (this.bits & 4) == 4;
    }

    @Override
    public Block getScore() {
        return this.summary;
    }

    public boolean hasScore() {
        // hasScore tests bit 8, the same bit as hasChecksum, so it reports whether signature was
        // set.
        return (this.bits & 8) == 8;
    }

    @Override
    public ByteString getChecksumBytes() {
        return this.signature;
    }

    @Override
    public boolean hasChecksum() {
        return (this.bits & 8) == 8;
    }

    @Override
    public final boolean isInitialized() {
        // The header is required and must itself be initialized, while config and summary are
        // checked only when present.
        if (!hasName()) {
            return false;
        }
        if (!getStatus().isInitialized()) {
            return false;
        }
        if (hasStatus() && !getDetails().isInitialized()) {
            return false;
        }
        return !hasDetails() || getScore().isInitialized();
    }

    @Override
    public ByteString getDescriptionBytes() {
        return this.nonce;
    }

    @Override
    public ReportBuilder2 clear() {
        // Each reset to a default is paired with clearing its presence bit: -2, -3, -5, -9 and -17
        // are the complements of 1, 2, 4, 8 and 16.
        super.clear();
        this.header = ScanReport.getDefaultInstance();
        this.bits &= -2;
        this.config = PageList.getDefaultInstance();
        this.bits &= -3;
        this.summary = Block.getDefaultInstance();
        this.bits &= -5;
        this.signature = ByteString.EMPTY;
        this.bits &= -9;
        this.nonce = ByteString.EMPTY;
        this.bits &= -17;
        return this;
    }

    @Override
    public ReportBuilder2 clone() {
        // The clone is made through buildPartialReport rather than build, so an incomplete builder
        // can still be cloned.
        return newBuilder().mergeFrom(buildPartialReport());
    }

    @Override
    public Report getDefaultInstanceForType() {
        return Report.getDefaultInstance();
    }

    @Override
    public Report build() {
        Report buildPartialReport = buildPartialReport();
        if (buildPartialReport.isInitialized()) {
            return buildPartialReport;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartialReport);
    }

    public Report buildPartialReport() {
        Report report = new Report(this);
        // Each bit is copied to the same position in the message's bit field, so bits = 21
        // (header, summary and nonce present) yields i6 = 21. Values are written whether or not
        // they are present.
        int i = this.bits;
        int i2 = 0;
        if ((i & 1) == 1) {
            i2 = 1;
        }
        Report.setHeader(report, this.header);
        int i3 = i2;
        if ((i & 2) == 2) {
            i3 = i2 | 2;
        }
        Report.setSummary(report, this.config);
        int i4 = i3;
        if ((i & 4) == 4) {
            i4 = i3 | 4;
        }
        Report.setBody(report, this.summary);
        int i5 = i4;
        if ((i & 8) == 8) {
            i5 = i4 | 8;
        }
        Report.setPrimaryKey(report, this.signature);
        int i6 = i5;
        if ((i & 16) == 16) {
            i6 = i5 | 16;
        }
        Report.setSecondaryKey(report, this.nonce);
        Report.setBitField0(report, i6);
        return report;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
