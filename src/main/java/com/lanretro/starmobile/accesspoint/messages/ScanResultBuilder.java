package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for EvilTwinInfo. bitField records which fields were set: 1 is version, 2 is score, 4 is
 * details and 8 is enabled. The has* methods read only these bits.
 */
public final class ScanResultBuilder extends GeneratedMessageLite.Builder<EvilTwinInfo, ScanResultBuilder>
        implements TierOrBuilder {

    public int bitField;
    public int version;
    public float score;
    public ClientInfo details = ClientInfo.getDefaultInstance();
    public boolean enabled;

    public ScanResultBuilder() {
        initFields();
    }

    private void initFields() {
    }

    public static ScanResultBuilder create() {
        return new ScanResultBuilder();
    }

    public static ScanResultBuilder newBuilder() {
        return create();
    }

    @Override
    public ScanResultBuilder clear() {
        super.clear();
        version = 0;
        // Each field is reset together with its presence bit, so has* returns false after clear
        // even for values that match the default.
        bitField = (bitField & ~1);
        score = 0F;
        bitField = (bitField & ~2);
        details = ClientInfo.getDefaultInstance();
        bitField = (bitField & ~4);
        enabled = false;
        bitField = (bitField & ~8);
        return this;
    }

    @Override
    public ScanResultBuilder clone() {
        // Copies through buildPartial so the clone gets the presence bits as well as the values.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public EvilTwinInfo getDefaultInstanceForType() {
        return EvilTwinInfo.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public EvilTwinInfo build() {
        EvilTwinInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public EvilTwinInfo buildPartial() {
        EvilTwinInfo result = new EvilTwinInfo(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        // Every value is copied into the result, but a presence bit is copied only if it was set.
        // Unset fields therefore carry their defaults and report absent.
        if (((from_bitField & 1) == 1)) {
            to_bitField |= 1;
        }
        EvilTwinInfo.setVersion(result, version);
        if (((from_bitField & 2) == 2)) {
            to_bitField |= 2;
        }
        EvilTwinInfo.setScore(result, score);
        if (((from_bitField & 4) == 4)) {
            to_bitField |= 4;
        }
        EvilTwinInfo.setDetails(result, details);
        if (((from_bitField & 8) == 8)) {
            to_bitField |= 8;
        }
        EvilTwinInfo.setEnabled(result, enabled);
        EvilTwinInfo.setBitField(result, to_bitField);
        return result;
    }

    @Override
    public ScanResultBuilder mergeFrom(EvilTwinInfo other) {
        // Identity check: merging the shared default instance changes nothing.
        if (other == EvilTwinInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasVersion()) {
            setVersion(other.getVersion());
        }
        if (other.hasScore()) {
            setScore(other.getScore());
        }
        if (other.hasDetails()) {
            // details is merged field by field rather than replaced; see mergeDetails.
            mergeDetails(other.getDetails());
        }
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        return this;
    }

    @Override
    public ScanResultBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
        EvilTwinInfo parsedMessage = null;
        try {
            parsedMessage = EvilTwinInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // If parsing fails, the partly read message is taken from the exception. The finally
            // block merges it before the exception propagates, so the fields read before the error
            // stay in the builder.
            parsedMessage = (EvilTwinInfo) e.getUnfinishedMessage();
            throw sneakyThrow(e);
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public boolean hasVersion() {
        return ((bitField & 1) == 1);
    }

    @Override
    public int getVersion() {
        return version;
    }

    public ScanResultBuilder setVersion(int value) {
        bitField |= 1;
        version = value;
        return this;
    }

    @Override
    public boolean hasScore() {
        return ((bitField & 2) == 2);
    }

    @Override
    public float getScore() {
        return score;
    }

    public ScanResultBuilder setScore(float value) {
        bitField |= 2;
        score = value;
        return this;
    }

    @Override
    public boolean hasDetails() {
        return ((bitField & 4) == 4);
    }

    @Override
    public ClientInfo getDetails() {
        return details;
    }

    /**
     * Null is rejected before anything changes, so a failed call leaves the builder as it was.
     */
    public ScanResultBuilder setDetails(ClientInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        details = value;

        bitField |= 4;
        return this;
    }

    @Override
    public boolean hasEnabled() {
        return ((bitField & 8) == 8);
    }

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    public ScanResultBuilder setEnabled(boolean value) {
        bitField |= 8;
        enabled = value;
        return this;
    }

    public ScanResultBuilder mergeDetails(ClientInfo value) {
        // Merges only if details is already set and is not the default instance. Otherwise value
        // is stored as given. For example, if name was set earlier and only version arrives, the
        // merge keeps both.
        if (((bitField & 4) == 4) && details != ClientInfo.getDefaultInstance()) {
            details = ClientInfo.newBuilder(details).mergeFrom(value).buildPartial();
        } else {
            details = value;
        }
        bitField |= 4;
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
