/*
 * Gathers two text fields, kind and version, each stored as a String or ByteString, plus a list of
 * UriInfoResult messages, and builds them into a UrlCheck. Bits 0x1 and 0x2 of bitField0 mark kind
 * and version as set, while 0x4 means uriInfos is a mutable list this builder owns. Data arrives
 * through mergeFrom of another UrlCheck or of a CodedInputStream, which parses a UrlCheck and
 * merges it. buildPartialImpl then passes the values, the two presence bits and the list to the
 * new message.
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

public final class UrlCheckBuilder extends
        GeneratedMessageLite.Builder<UrlCheck, UrlCheckBuilder>
        implements KindOrBuilder {
    public UrlCheckBuilder() {
        initFields();
    }

    public int bitField0;
    /**
     * Either a String or a ByteString; getKindBytes caches the UTF-8 form here on first use, and
     * mergeFrom copies whichever form the other message holds.
     */
    public Object kind = "";
    /**
     * Takes the same two forms as kind, and getVersionBytes caches its bytes.
     */
    public Object version = "";
    /**
     * Starts as the shared empty list, and only ensureUriInfosIsMutable swaps it for an ArrayList.
     */
    public List<UriInfoResult> uriInfos = Collections.emptyList();

    public static UrlCheckBuilder create() {
        return new UrlCheckBuilder();
    }

    // The list may be shared with a built message, so it is copied before the first change.
    private void ensureUriInfosIsMutable() {
        if ((bitField0 & 0x00000004) != 0x00000004) {
            uriInfos = new ArrayList<>(uriInfos);
            bitField0 |= 0x00000004;
        }
    }

    @Override
    public boolean hasKind() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    // Converts the value to a ByteString once and caches the result.
    @Override
    public ByteString getKindBytes() {
        Object ref = kind;
        if (!(ref instanceof String)) {
            // A stored ByteString is returned as is, so repeated calls give the same instance.
            return (ByteString) ref;
        } else {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            kind = b;
            return b;
        }
    }

    @Override
    public boolean hasVersion() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    // Converts the value to a ByteString once and caches the result.
    @Override
    public ByteString getVersionBytes() {
        Object ref = version;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        } else {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            version = b;
            return b;
        }
    }

    public static UrlCheckBuilder newBuilder() {
        return create();
    }

    @Override
    public UrlCheckBuilder clear() {
        super.clear();
        kind = "";
        // Resetting each value with its bit makes hasKind and hasVersion false and gives up
        // ownership of the old list.
        bitField0 = (bitField0 & ~0x00000001);
        version = "";
        bitField0 = (bitField0 & ~0x00000002);
        uriInfos = Collections.emptyList();
        bitField0 = (bitField0 & ~0x00000004);

        return this;
    }

    @Override
    public UrlCheckBuilder clone() {
        // buildPartialImpl makes uriInfos read-only, so the clone shares it with this builder
        // until either one copies it to append.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public UrlCheck getDefaultInstanceForType() {
        return UrlCheck.getDefaultInstance();
    }

    @Override
    public UrlCheck build() {
        UrlCheck result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public UrlCheck buildPartial() {
        return buildPartialImpl();
    }

    public UrlCheck buildPartialImpl() {
        UrlCheck result = new UrlCheck(this);
        int from_bitField0 = bitField0;
        // Either way to_bitField0 keeps just bit 0x1 of the builder's bits; e.g. bitField0 0x7
        // gives 0x1 here and 0x3 after the version check.
        int to_bitField0 = 1 & from_bitField0;
        if ((from_bitField0 & 0x00000001) == 0x00000001) {
            to_bitField0 = 0x00000001;
        }
        // Values are copied regardless of their bits, so unset fields pass on their defaults.
        result.kind = kind;
        if ((from_bitField0 & 0x00000002) == 0x00000002) {
            to_bitField0 |= 0x00000002;
        }
        result.version = version;
        // Wrapping the owned list and clearing 0x4 lets message and builder share it; a later
        // append here copies it first instead of changing the built message.
        if ((bitField0 & 0x00000004) == 0x00000004) {
            uriInfos = Collections.unmodifiableList(uriInfos);
            bitField0 = (bitField0 & ~0x00000004);
        }
        result.uriInfos = uriInfos;
        // Bit 0x4 is not passed on, because the message keeps only 0x1 and 0x2.
        result.bitField0 = to_bitField0;

        return result;
    }

    @Override
    public UrlCheckBuilder mergeFrom(UrlCheck other) {
        if (other == UrlCheck.getDefaultInstance()) {
            return this;
        }
        if (other.hasKind()) {
            // Sets the bit directly and copies the value in its current form, String or
            // ByteString, without conversion.
            bitField0 |= 0x00000001;
            kind = other.kind;

        }
        if (other.hasVersion()) {
            bitField0 |= 0x00000002;
            version = other.version;

        }
        // An empty list in other changes nothing; with none held here the other's list is shared,
        // otherwise it is appended, e.g. 2 held plus 1 merged gives 3.
        if (!other.uriInfos.isEmpty()) {
            if (uriInfos.isEmpty()) {
                uriInfos = other.uriInfos;
                bitField0 = (bitField0 & ~0x00000004);
            } else {
                ensureUriInfosIsMutable();
                uriInfos.addAll(other.uriInfos);
            }

        }

        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    // Whatever was parsed before a failure is still merged.
    @Override
    public UrlCheckBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        UrlCheck parsedMessage = null;
        try {
            parsedMessage = UrlCheck.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (UrlCheck) e.getUnfinishedMessage();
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
