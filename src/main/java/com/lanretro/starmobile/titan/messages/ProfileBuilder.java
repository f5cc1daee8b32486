/*
 * Builds a Label from three fields: a text token held as String or ByteString in name, a
 * DeviceStat in details, and an int in version. In bitField, 0x1 marks the token, 0x2 the details
 * message and 0x4 the int. isInitialized demands 0x1 and 0x4, and an initialized DeviceStat when
 * details is set. mergeFrom(Label) copies the raw token, passes the other label's DeviceStat to
 * setVersion, which merges it into any details already held, and passes its int to setDetails.
 * buildPartialImpl hands all three fields and their bits to Label.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class ProfileBuilder extends GeneratedMessageLite.Builder<Label, ProfileBuilder>
        implements TokenOrBuilder {

    public static ProfileBuilder create() {
        return new ProfileBuilder();
    }

    public ProfileBuilder() {
        initFields();
    }

    public static ProfileBuilder newBuilder() {
        return create();
    }

    @Override
    public final boolean isInitialized() {
        // In this class bit 0x1 is set only when mergeFrom copies a token, so a fresh builder
        // fails here.
        if (!hasToken()) {

            return false;
        }
        if (!hasValue()) {

            return false;
        }
        // An unset details field holds the default instance and is not checked.
        if (hasKind()) {
            if (!getKind().isInitialized()) {

                return false;
            }
        }
        return true;
    }

    @Override
    public ProfileBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Label parsedMessage = null;
        try {
            parsedMessage =
                    Label.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was parsed before the failure
            parsedMessage =
                    (Label) e.getUnfinishedMessage();
            // The finally block merges the partial Label before this exception reaches the caller.
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    public int bitField;

    /**
     * Holds either a String or a ByteString. mergeFrom copies the raw form, and getTokenBytes swaps a
     * String for its ByteString form.
     */
    public Object name = "";

    @Override
    public boolean hasToken() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    /**
     * Converts a String value to its UTF-8 bytes once and caches the result.
     */
    @Override
    public ByteString
    getTokenBytes() {
        java.lang.Object ref = name;
        // A value that is not a String is cast to ByteString, so name must hold one of those two
        // types.
        if (ref instanceof java.lang.String) {
            ByteString b =
                    ByteString.copyFromUtf8((java.lang.String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasKind() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    @Override
    public DeviceStat getKind() {
        // Returns details whether or not bit 0x2 is set; when unset it is DeviceStat's default
        // instance.
        return details;
    }

    private void initFields() {
    }

    @Override
    public boolean hasValue() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    @Override
    public int getValue() {
        // getValue is backed by version, and bit 0x4 marks it as present.
        return version;
    }

    @Override
    public ProfileBuilder clear() {
        super.clear();
        name = "";
        bitField = (bitField & ~0x00000001);
        // The default instance is what setVersion compares against by identity to decide between
        // replacing and merging.
        details = DeviceStat.getDefaultInstance();
        bitField = (bitField & ~0x00000002);
        version = 0;
        bitField = (bitField & ~0x00000004);
        return this;
    }

    @Override
    public ProfileBuilder clone() {
        // The clone is filled by merging a partial build, so a builder that would fail
        // isInitialized can still be cloned.
        return create().mergeFrom(buildPartialImpl());
    }

    @Override
    public Label getDefaultInstanceForType() {
        return Label.getDefaultInstance();
    }

    @Override
    public Label build() {
        Label result = buildPartialImpl();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public Label buildPartial() {
        return buildPartialImpl();
    }

    public Label buildPartialImpl() {
        Label result =
                new Label(this, null);
        int v_b = bitField;
        int from_ = 0;
        // only the presence bits of fields set on this builder are copied
        if (((v_b & 0x00000001) == 0x00000001)) {
            from_ |= 0x00000001;
        }
        // The token is passed raw, as a String or a ByteString.
        Label.setToken(result, name);
        if (((v_b & 0x00000002) == 0x00000002)) {
            from_ |= 0x00000002;
        }
        Label.setKind(result, details);
        if (((v_b & 0x00000004) == 0x00000004)) {
            from_ |= 0x00000004;
        }
        Label.setValue(result, version);
        // All three bits are presence bits, so from_ equals bitField masked to 0x7. For example,
        // bitField 0x5 gives 0x5.
        Label.setBitField0(result, from_);
        return result;
    }

    @Override
    public ProfileBuilder mergeFrom(Label other) {
        // The check is by identity, so merging the shared default Label does nothing.
        if (other == Label.getDefaultInstance()) return this;
        if (other.hasToken()) {
            bitField |= 0x00000001;
            // The raw token is copied and its bit set directly, because this class has no setter
            // for the token.
            name = Label.getTokenRef(other);

        }
        if (other.hasKind()) {
            // setVersion merges the other DeviceStat into the current details instead of replacing
            // it.
            setVersion(other.getKind());
        }
        if (other.hasValue()) {
            // setDetails stores the int in version and sets bit 0x4.
            setDetails(other.getValue());
        }
        return this;
    }

    public DeviceStat details = DeviceStat.getDefaultInstance();

    public ProfileBuilder setVersion(DeviceStat value) {

        // Merges through DeviceStat's builder only when bit 0x2 is set and details is not the
        // shared default instance. Otherwise value simply replaces details, so the first call
        // stores it and later calls combine with it.
        if (((bitField & 0x00000002) == 0x00000002) &&
                ((details) != com.lanretro.starmobile.titan.messages.DeviceStat.getDefaultInstance())) {
            details =
                    DeviceStat.newBuilder(details).mergeFrom(value).buildPartialRecord();
        } else {
            details = value;
        }
        // The bit is set in both branches, so after any call hasKind reports true.
        bitField |= 0x00000002;

        return this;
    }

    public int version;

    /**
     * Sets bit 0x4, which isInitialized requires.
     */
    public ProfileBuilder setDetails(int value) {
        bitField |= 0x00000004;
        version = value;

        return this;
    }
}
