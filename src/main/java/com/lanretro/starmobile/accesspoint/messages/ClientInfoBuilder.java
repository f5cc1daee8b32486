package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for ClientInfo. bitField bit 1 marks name and bit 2 marks version.
 */
public final class ClientInfoBuilder extends GeneratedMessageLite.Builder<ClientInfo, ClientInfoBuilder>
        implements SignatureOrBuilder {
    public ClientInfoBuilder() {
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    public static ClientInfoBuilder create() {
        return new ClientInfoBuilder();
    }

    public static ClientInfoBuilder newBuilder() {
        return create();
    }

    @Override
    public ClientInfoBuilder clear() {
        super.clear();
        // Resets to the empty string and clears the presence bit, so hasName and hasVersion return
        // false afterwards.
        name = "";
        bitField = (bitField & ~1);
        version = "";
        bitField = (bitField & ~2);
        return this;
    }

    @Override
    public ClientInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ClientInfo getDefaultInstanceForType() {
        return ClientInfo.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ClientInfo build() {
        ClientInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public ClientInfo buildPartial() {
        ClientInfo result = new ClientInfo(this, null);
        int from_bitField = bitField;
        int to_bitField = 0;
        if (((from_bitField & 1) == 1)) {
            to_bitField |= 1;
        }
        ClientInfo.setName(result, name);
        if (((from_bitField & 2) == 2)) {
            to_bitField |= 2;
        }
        ClientInfo.setVersion(result, version);
        ClientInfo.setBitField(result, to_bitField);
        return result;
    }

    @Override
    public ClientInfoBuilder mergeFrom(ClientInfo other) {
        if (other == ClientInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            bitField |= 1;
            // Takes the raw stored form, either a String or a ByteString, without converting it.
            name = ClientInfo.getRawName(other);
        }
        if (other.hasVersion()) {
            bitField |= 2;
            version = ClientInfo.getRawVersion(other);
        }
        return this;
    }

    @Override
    public ClientInfoBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            {
        ClientInfo parsedMessage = null;
        try {
            parsedMessage = ClientInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure, the partial message carried by the exception is still merged in
            // the finally block, then the exception is rethrown unchanged.
            parsedMessage = (ClientInfo) e.getUnfinishedMessage();
            throw sneakyThrow(e);
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    public int bitField;

    /**
     * Holds either a String, as stored by setName, or a ByteString once getNameBytes has replaced it.
     * Code reading this field must handle both.
     */
    public Object name = "";

    @Override
    public boolean hasName() {
        return ((bitField & 1) == 1);
    }

    public ClientInfoBuilder setName(String value) {
        // Rejects null before setting the bit, so a failed call leaves the presence state
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 1;
        name = value;

        return this;
    }

    @Override
    public boolean hasVersion() {
        return ((bitField & 2) == 2);
    }
    /**
     * Same dual String or ByteString form as name.
     */
    public Object version = "";

    public ClientInfoBuilder setVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 2;
        version = value;

        return this;
    }

    // Converts a string value to bytes once and caches the result.
    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString bytes = 
                    ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public ByteString getVersionBytes() {
        // Same caching as getNameBytes: after the first call, version holds the ByteString rather than
        // the String.
        Object ref = version;
        if (ref instanceof String) {
            ByteString bytes = 
                    ByteString.copyFromUtf8((String) ref);
            version = bytes;
            return bytes;
        } else {
            return (ByteString) ref;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
