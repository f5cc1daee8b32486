/*
 * Collects the seven optional fields of an Event (title, path, number, flag, url, offset, tag) and
 * builds an Event from them. Each field owns one presence bit in bitField0_, from 0x01 for title
 * up to 0x40 for tag; setters and merges set the bit, and clear resets both value and bit. Each
 * string field is held as an Object that is either the String last set or a ByteString, and is
 * handed to Event in whichever form it holds. buildPartialMessage copies every value and the
 * presence bits into a new Event, and mergeFrom copies back only the fields that the other Event
 * marks as present.
 */
package com.lanretro.starmobile.stapler.telemetry.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class EventBuilder extends
        GeneratedMessageLite.Builder<Event, EventBuilder>
        implements EventOrBuilder {
    public EventBuilder() {
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    /**
     * Presence bits: 0x01 title, 0x02 path, 0x04 number, 0x08 flag, 0x10 url, 0x20 offset, 0x40
     * tag; for example, 0x05 means title and number were set.
     */
    public int bitField0_;

    /**
     * Holds either a String or a ByteString; getTitleBytes replaces a String with its ByteString form in place.
     */
    public Object title_ = "";

    @Override
    public boolean hasTitle() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Converts a pending String value to its bytes form once and caches it.
     */
    @Override
    public ByteString getTitleBytes() {
        java.lang.Object ref = title_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            title_ = b;
            return b;
        } else {
            // The cast relies on title_ only ever holding a String or a ByteString.
            return (ByteString) ref;
        }
    }

    /**
     * Stores the String unconverted and sets bit 0x01, so even an empty string counts as present;
     * null throws before any state changes.
     */
    public EventBuilder setTitle(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        title_ = value;

        return this;
    }

    /**
     * Same String-or-ByteString storage as title_.
     */
    public Object path_ = "";

    @Override
    public boolean hasPath() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public ByteString getPathBytes() {
        // Same lazy UTF-8 conversion as getTitleBytes: the first call replaces path_ with its
        // ByteString form.
        java.lang.Object ref = path_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            path_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public EventBuilder setPath(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        path_ = value;

        return this;
    }

    public int number_;

    @Override
    public boolean hasNumber() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public int getNumber() {
        // Returns 0 when unset, so only hasNumber tells an explicit 0 from an absent value.
        return number_;
    }

    public EventBuilder setNumber(int value) {
        bitField0_ |= 0x00000004;
        number_ = value;

        return this;
    }

    public boolean flag_;

    @Override
    public boolean hasFlag() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public boolean getFlag() {
        // Returns false when unset, so only hasFlag tells an explicit false from an absent value.
        return flag_;
    }

    public EventBuilder setFlag(boolean value) {
        bitField0_ |= 0x00000008;
        flag_ = value;

        return this;
    }

    /**
     * Same String-or-ByteString storage as title_, under presence bit 0x10.
     */
    public Object url_ = "";

    @Override
    public boolean hasUrl() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public ByteString getUrlBytes() {
        java.lang.Object ref = url_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            url_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public EventBuilder setUrl(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        url_ = value;

        return this;
    }

    public int offset_;

    @Override
    public boolean hasOffset() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public int getOffset() {
        return offset_;
    }

    public EventBuilder setOffset(int value) {
        bitField0_ |= 0x00000020;
        offset_ = value;

        return this;
    }

    /**
     * Same String-or-ByteString storage as title_, under presence bit 0x40.
     */
    public Object tag_ = "";

    @Override
    public boolean hasTag() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    @Override
    public ByteString getTagBytes() {
        java.lang.Object ref = tag_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            tag_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public EventBuilder setTag(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        tag_ = value;

        return this;
    }

    public static EventBuilder newBuilder() {
        return EventBuilder.create();
    }

    public static EventBuilder create() {
        EventBuilder builder = new EventBuilder();
        return builder;
    }

    @Override
    public Event getDefaultInstanceForType() {
        return Event.getDefaultInstance();
    }

    @Override
    public Event build() {
        Event result = buildPartialMessage();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public Event buildPartial() {
        return buildPartialMessage();
    }

    public Event buildPartialMessage() {
        Event result = new Event(this, null);
        // Values are copied for every field whether present or not, so an unset field passes its
        // default (empty string, 0 or false). Presence bits are rebuilt one by one: from 0x45 only
        // 0x01, 0x04 and 0x40 carry over, giving 0x45, and any bit above 0x40 is dropped.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        Event.setTitle(result, title_);
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        Event.setPath(result, path_);
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        Event.setNumber(result, number_);
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        Event.setFlag(result, flag_);
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        Event.setUrl(result, url_);
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        Event.setOffset(result, offset_);
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        Event.setTag(result, tag_);
        // Presence bits are written once, after all seven values are in place.
        Event.setBitField0(result, to_bitField0_);
        return result;
    }

    @Override
    public EventBuilder clear() {
        // Each value returns to its default and its bit is cleared, so afterwards every has-method
        // returns false.
        super.clear();
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        path_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        number_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        flag_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        offset_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        tag_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    @Override
    public EventBuilder clone() {
        // Goes through an intermediate Event and mergeFrom, so the clone receives only the values
        // and bits of fields marked present.
        return EventBuilder.create().mergeFrom(buildPartialMessage());
    }

    @Override
    public EventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite
            extensionRegistry)
            throws IOException {
        Event parsedMessage = null;
        try {
            parsedMessage = Event.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The finally block merges the message held in e.getUnfinishedMessage(), when non-null, before the
            // exception leaves.
            parsedMessage = (Event) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public EventBuilder mergeFrom(Event other) {
        // Merging the shared default instance changes nothing; otherwise each field present in
        // other overwrites this builder's value, so the last merge wins.
        if (other == Event.getDefaultInstance()) return this;
        if (other.hasTitle()) {
            // Assigned directly with its bit rather than through setTitle, so no String null check
            // is applied to the value taken from other.
            bitField0_ |= 0x00000001;
            title_ = Event.getTitle(other);
        }
        if (other.hasPath()) {
            bitField0_ |= 0x00000002;
            path_ = Event.getPath(other);
        }
        if (other.hasNumber()) {
            // Primitive fields go through their setters, which set the same presence bit.
            setNumber(other.getNumber());
        }
        if (other.hasFlag()) {
            setFlag(other.getFlag());
        }
        if (other.hasUrl()) {
            bitField0_ |= 0x00000010;
            url_ = Event.getUrl(other);
        }
        if (other.hasOffset()) {
            setOffset(other.getOffset());
        }
        if (other.hasTag()) {
            bitField0_ |= 0x00000040;
            tag_ = Event.getTag(other);
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Always true, so the builder never reports missing fields.
        return true;
    }

}
