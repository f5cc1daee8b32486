/*
 * Collects a list of ByteString tokens and two flags, rejected and canceled, and builds them into
 * a UriInfoResult. In the builder, bit 0x1 of bitField0 means tokens is a mutable list this
 * builder owns, while 0x2 and 0x4 mark rejected and canceled as set. mergeFrom of another
 * UriInfoResult appends its tokens and copies any flags it has set. mergeFrom of a
 * CodedInputStream parses a message and merges it, and buildPartialImpl hands the list over and
 * renumbers the flag bits for the message.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UriInfoResultBuilder extends
        GeneratedMessageLite.Builder<UriInfoResult, UriInfoResultBuilder>
        implements TokenListOrBuilder {
    public UriInfoResultBuilder() {
        initFields();
    }

    public int bitField0;
    /**
     * Starts as the shared empty list, and only ensureTokensIsMutable swaps it for an ArrayList.
     */
    public List<ByteString> tokens = Collections.emptyList();
    public boolean rejected;
    public boolean canceled;

    public static UriInfoResultBuilder create() {
        return new UriInfoResultBuilder();
    }

    // The list may be shared with a built message, so it is copied before the first change.
    private void ensureTokensIsMutable() {
        if ((bitField0 & 0x00000001) != 0x00000001) {
            tokens = new ArrayList<>(tokens);
            bitField0 |= 0x00000001;
        }
    }

    @Override
    public List<ByteString> getTokensList() {
        // Callers get a read-only view, so the list cannot be changed through what this returns.
        return Collections.unmodifiableList(tokens);
    }

    @Override
    public boolean hasRejected() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    @Override
    public boolean getRejected() {
        // Returns false when the flag was never set; hasRejected tells that case apart from an
        // explicit false.
        return rejected;
    }

    @Override
    public boolean hasCanceled() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    @Override
    public boolean getCanceled() {
        return canceled;
    }

    public static UriInfoResultBuilder newBuilder() {
        return create();
    }

    @Override
    public UriInfoResultBuilder clear() {
        super.clear();
        tokens = Collections.emptyList();
        // Clearing 0x1 gives up ownership of the old list, so it is copied again before the next
        // append.
        bitField0 = (bitField0 & ~0x00000001);
        rejected = false;
        bitField0 = (bitField0 & ~0x00000002);
        canceled = false;
        bitField0 = (bitField0 & ~0x00000004);

        return this;
    }

    @Override
    public UriInfoResultBuilder clone() {
        // buildPartialImpl makes tokens read-only and clears 0x1, so the clone shares that list
        // with this builder until either one copies it to append.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public UriInfoResult getDefaultInstanceForType() {
        return UriInfoResult.getDefaultInstance();
    }

    @Override
    public UriInfoResult build() {
        UriInfoResult result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public UriInfoResult buildPartial() {
        return buildPartialImpl();
    }

    public UriInfoResult buildPartialImpl() {
        UriInfoResult result = new UriInfoResult(this);
        int from_bitField0 = bitField0;
        // Starts at 0 because the message keeps no bit for tokens.
        int to_bitField0 = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            // Wrapping the owned list and clearing 0x1 lets message and builder share it; a later
            // append here copies it first instead of changing the built message.
            tokens = Collections.unmodifiableList(tokens);
            bitField0 = (bitField0 & ~0x00000001);
        }
        result.tokens = tokens;
        // The message keeps no bit for the list, so the remaining bits move down by one.
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000001;
        }
        result.rejected = rejected;
        if ((from_bitField0 & 0x00000004) == 0x00000004) {
            to_bitField0 |= 0x00000002;
        }
        result.canceled = canceled;
        // Worked example: builder bits 0x7 give message bits 0x3, and builder bit 0x4 alone gives
        // 0x2.
        result.bitField0 = to_bitField0;

        return result;
    }

    @Override
    public UriInfoResultBuilder mergeFrom(UriInfoResult other) {
        if (other == UriInfoResult.getDefaultInstance()) {
            return this;
        }
        // Empty tokens in other change nothing. If none are held here, the builder shares the
        // other's list with 0x1 cleared; otherwise it appends, e.g. 1 held plus 2 merged gives 3.
        if (!other.tokens.isEmpty()) {
            if (tokens.isEmpty()) {
                tokens = other.tokens;
                bitField0 = (bitField0 & ~0x00000001);
            } else {
                ensureTokensIsMutable();
                tokens.addAll(other.tokens);
            }

        }
        if (other.hasRejected()) {
            // Only flags set in other are copied, so an unset flag there never overwrites one set
            // here.
            setRejected(other.getRejected());
        }
        if (other.hasCanceled()) {
            setCanceled(other.getCanceled());
        }

        return this;
    }

    public UriInfoResultBuilder setRejected(boolean value) {
        // Setting false still marks the flag as present.
        bitField0 |= 0x00000002;
        rejected = value;

        return this;
    }

    public UriInfoResultBuilder setCanceled(boolean value) {
        bitField0 |= 0x00000004;
        canceled = value;

        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    // Whatever was parsed before a failure is still merged.
    @Override
    public UriInfoResultBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        UriInfoResult parsedMessage = null;
        try {
            parsedMessage = UriInfoResult.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (UriInfoResult) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private void initFields() {
    }
}
