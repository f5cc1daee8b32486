package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Report. Each singular field has a presence bit in bitField, set by its setter or
 * merge. Bits 0x200 and 0x2000 instead track ownership of the tags and records lists.
 */
public final class RequestBuilder extends GeneratedMessageLite.Builder<Report, RequestBuilder>
        implements ScanResultOrBuilder {
    public int bitField;
    /**
     * String fields hold either a String or the converted ByteString form. The getters store the
     * converted form back into the field, so a field set by a setter may later hold either type.
     */
    public Object name = "";
    public Object url = "";
    public Object host = "";
    public int version;
    public int priority;
    public Object label = "";
    public Object description = "";
    public Object summary = "";
    public Object path = "";
    /**
     * Starts as the shared LazyStringArrayList.EMPTY object. It must be copied through ensureTagsIsMutable before any
     * change.
     */
    public LazyStringList tags = LazyStringArrayList.EMPTY;
    public Object token = "";
    public ClientInfo options = ClientInfo.getDefaultInstance();
    public ClientInfo defaults = ClientInfo.getDefaultInstance();
    public List<EvilTwinInfo> records = Collections.emptyList();
    public Object key = "";
    public Object value = "";

    public RequestBuilder() {
        initFields();
    }

    private void initFields() {
    }

    public static RequestBuilder create() {
        return newBuilder();
    }

    public static RequestBuilder newBuilder() {
        return new RequestBuilder();
    }

    // Returns the given exception unchanged.
    public static Exception wrapException(Exception e) {
        return e;
    }

    // Unchecked exceptions pass through unchanged without widening the caller's throws clause.
    public static RuntimeException wrapException(RuntimeException e) {
        return e;
    }

    @Override
    public boolean hasName() {
        try {
            return ((bitField & 0x00000001) == 0x00000001);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getNameBytes() {
        // After this call, name holds the converted form, and buildMessage and clone pass that
        // object on instead of the String.
        Object ref = name;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Null is rejected with NullPointerException, and in that case neither the bit nor the field
     * changes.
     */
    public RequestBuilder setName(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00000001;
            name = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasVersion() {
        try {
            return ((bitField & 0x00000002) == 0x00000002);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getVersionBytes() {
        Object ref = url;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            url = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public RequestBuilder setUrl(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00000002;
            url = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasModel() {
        try {
            return ((bitField & 0x00000004) == 0x00000004);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getModelBytes() {
        Object ref = host;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            host = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public RequestBuilder setHost(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00000004;
            host = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasCount() {
        try {
            return ((bitField & 0x00000008) == 0x00000008);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public int getCount() {
        return version;
    }

    /**
     * Any int is accepted, including zero and negatives. Only the presence bit distinguishes an
     * explicit zero from an unset value.
     */
    // Name used by the telemetry code for the rank (version) field.
    public RequestBuilder setVersion(int value) {
        return setRank(value);
    }

    public RequestBuilder setRank(int value) {
        bitField |= 0x00000008;
        version = value;
        return this;
    }

    @Override
    public boolean hasPlatform() {
        try {
            return ((bitField & 0x00000010) == 0x00000010);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public int getPlatform() {
        return priority;
    }

    public RequestBuilder setPriority(int value) {
        bitField |= 0x00000010;
        priority = value;
        return this;
    }

    @Override
    public boolean hasAddress() {
        try {
            return ((bitField & 0x00000020) == 0x00000020);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getAddressBytes() {
        Object ref = label;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public RequestBuilder setLabel(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00000020;
            label = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasLabel() {
        try {
            return ((bitField & 0x00000040) == 0x00000040);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getLabelBytes() {
        Object ref = description;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public RequestBuilder setDescription(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00000040;
            description = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasSerial() {
        try {
            return ((bitField & 0x00000080) == 0x00000080);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getSerialBytes() {
        Object ref = summary;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            summary = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public RequestBuilder setSummary(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00000080;
            summary = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasTag() {
        try {
            return ((bitField & 0x00000100) == 0x00000100);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getTagBytes() {
        Object ref = path;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            path = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public RequestBuilder setPath(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00000100;
            path = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Bit 0x200 means tags is a private copy owned by this builder, not a presence flag. The first
     * mutation copies the shared or handed-over list. Later mutations reuse the copy until
     * buildMessage or clear resets the bit.
     */
    private void ensureTagsIsMutable() throws Exception {
        try {
            if (!((bitField & 0x00000200) == 0x00000200)) {
                tags = new LazyStringArrayList(tags);
                bitField |= 0x00000200;
            }
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public List<String> getTagsList() {
        // Returns a read-only view of the list object held at call time. Adding through the view
        // is not possible.
        return Collections.unmodifiableList(tags);
    }

    public RequestBuilder addAllTags(
            Iterable<String> values) throws Exception {
        // Makes tags a private copy before addAll writes into it.
        ensureTagsIsMutable();
        AbstractMessageLite.Builder.addAll(
                values, tags);
        return this;
    }

    @Override
    public boolean hasLocale() {
        try {
            return ((bitField & 0x00000400) == 0x00000400);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getLocaleBytes() {
        Object ref = token;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            token = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public RequestBuilder setToken(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00000400;
            token = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasToken() {
        try {
            return ((bitField & 0x00000800) == 0x00000800);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ClientInfo getInfo() {
        return options;
    }

    /**
     * Stores the value first and then sets the presence bit. A null value is rejected without
     * changing either.
     */
    public RequestBuilder setOptions(ClientInfo value) throws Exception {
        if (value != null) {
            options = value;
            bitField |= 0x00000800;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Merges field by field when options is already set and is not the default instance. Otherwise
     * value simply replaces options. Either way the presence bit ends up set.
     */
    public RequestBuilder mergeOptions(ClientInfo value) throws Exception {
        try {
            if (((bitField & 0x00000800) == 0x00000800) &&
                    options != ClientInfo.getDefaultInstance()) {
                options =
                        ClientInfo.newBuilder(options).mergeFrom(value).buildPartial();
            } else {
                options = value;
            }
            bitField |= 0x00000800;
            return this;
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasInfo() {
        try {
            return ((bitField & 0x00001000) == 0x00001000);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ClientInfo getSettings() {
        return defaults;
    }

    public RequestBuilder setDefaults(ClientInfo value) throws Exception {
        if (value != null) {
            defaults = value;
            bitField |= 0x00001000;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Same merge-or-replace rule as mergeOptions, applied to defaults.
     */
    public RequestBuilder mergeDefaults(ClientInfo value) throws Exception {
        try {
            if (((bitField & 0x00001000) == 0x00001000) &&
                    defaults != ClientInfo.getDefaultInstance()) {
                defaults =
                        ClientInfo.newBuilder(defaults).mergeFrom(value).buildPartial();
            } else {
                defaults = value;
            }
            bitField |= 0x00001000;
            return this;
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Bit 0x2000 marks records as a private ArrayList copy. Without it, add would hit the
     * immutable empty list or a list already handed to a built message.
     */
    private void ensureRecordsIsMutable() throws Exception {
        try {
            if (!((bitField & 0x00002000) == 0x00002000)) {
                records = new ArrayList<EvilTwinInfo>(records);
                bitField |= 0x00002000;
            }
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Null is checked before the list is copied, so a rejected call leaves records and its
     * ownership bit unchanged.
     */
    public RequestBuilder addRecords(EvilTwinInfo value) throws Exception {
        if (value != null) {
            ensureRecordsIsMutable();
            records.add(value);
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasOwner() {
        try {
            return ((bitField & 0x00004000) == 0x00004000);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getOwnerBytes() {
        Object ref = key;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            key = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public RequestBuilder setKey(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00004000;
            key = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public boolean hasSettings() {
        try {
            return ((bitField & 0x00008000) == 0x00008000);
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = value;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            value = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public RequestBuilder setValue(String value) throws Exception {
        if (value != null) {
            bitField |= 0x00008000;
            this.value = value;
            return this;
        }
        try {
            throw new NullPointerException();
        } catch (NullPointerException e) {
            throw wrapException(e);
        }
    }

    /**
     * Resets every field to its initial value and clears its bit. Tags and records go back to the
     * shared empty lists with ownership cleared, so the next add copies again.
     */
    @Override
    public RequestBuilder clear() {
        super.clear();
        name = "";
        bitField = (bitField & ~0x00000001);
        url = "";
        bitField = (bitField & ~0x00000002);
        host = "";
        bitField = (bitField & ~0x00000004);
        version = 0;
        bitField = (bitField & ~0x00000008);
        priority = 0;
        bitField = (bitField & ~0x00000010);
        label = "";
        bitField = (bitField & ~0x00000020);
        description = "";
        bitField = (bitField & ~0x00000040);
        summary = "";
        bitField = (bitField & ~0x00000080);
        path = "";
        bitField = (bitField & ~0x00000100);
        tags = LazyStringArrayList.EMPTY;
        bitField = (bitField & ~0x00000200);
        token = "";
        bitField = (bitField & ~0x00000400);
        options = ClientInfo.getDefaultInstance();
        bitField = (bitField & ~0x00000800);
        defaults = ClientInfo.getDefaultInstance();
        bitField = (bitField & ~0x00001000);
        records = Collections.emptyList();
        bitField = (bitField & ~0x00002000);
        key = "";
        bitField = (bitField & ~0x00004000);
        value = "";
        bitField = (bitField & ~0x00008000);
        return this;
    }

    /**
     * Builds a message and merges it into a fresh builder. As a side effect, this builder's tags
     * and records are frozen and their ownership bits cleared, as in buildMessage.
     */
    @Override
    public RequestBuilder clone() {
        return newBuilder().mergeFrom(buildMessage());
    }

    @Override
    public Report getDefaultInstanceForType() {
        return Report.getDefaultInstance();
    }

    /**
     * Unlike buildPartial, this throws if the built Report reports itself uninitialized.
     */
    @Override
    public Report build() {
        Report result = buildMessage();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Returns the message without any initialization check.
     */
    public Report buildPartial() {
        return buildMessage();
    }

    /**
     * Copies the builder's state into a new Report and maps builder presence bits onto the
     * message's bits. Bits 0x1 to 0x100 carry over unchanged. 0x400, 0x800 and 0x1000 move to
     * 0x200, 0x400 and 0x800, and 0x4000 and 0x8000 move to 0x1000 and 0x2000. For example,
     * builder bits 0x4400 (token and key set) become message bits 0x1200.
     */
    public Report buildMessage() {
        try {
            Report result = new Report(this, null);
            // The snapshot is taken before the tags and records ownership bits are cleared below,
            // but only presence bits are read from it, so clearing those bits does not change the
            // result.
            int from_bitField0 = bitField;
            int to_bitField0 = 0;
            if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                to_bitField0 |= 0x00000001;
            }
            // Every value is passed whether or not its bit is set, so an unset field carries its
            // initial default into the message.
            Report.setTitle(result, name);
            if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                to_bitField0 |= 0x00000002;
            }
            Report.setSummary(result, url);
            if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                to_bitField0 |= 0x00000004;
            }
            Report.setLink(result, host);
            if (((from_bitField0 & 0x00000008) == 0x00000008)) {
                to_bitField0 |= 0x00000008;
            }
            Report.setRank(result, version);
            if (((from_bitField0 & 0x00000010) == 0x00000010)) {
                to_bitField0 |= 0x00000010;
            }
            Report.setScore(result, priority);
            if (((from_bitField0 & 0x00000020) == 0x00000020)) {
                to_bitField0 |= 0x00000020;
            }
            Report.setCategory(result, label);
            if (((from_bitField0 & 0x00000040) == 0x00000040)) {
                to_bitField0 |= 0x00000040;
            }
            Report.setLocale(result, description);
            if (((from_bitField0 & 0x00000080) == 0x00000080)) {
                to_bitField0 |= 0x00000080;
            }
            Report.setRegion(result, summary);
            if (((from_bitField0 & 0x00000100) == 0x00000100)) {
                to_bitField0 |= 0x00000100;
            }
            Report.setNote(result, path);
            // The message receives the same tags object. Clearing the ownership bit makes the next
            // builder mutation copy the list first, so the built Report's list is not changed
            // afterwards.
            if (((bitField & 0x00000200) == 0x00000200)) {
                tags = new UnmodifiableLazyStringList(tags);
                bitField = (bitField & ~0x00000200);
            }
            Report.setTags(result, tags);
            // The repeated fields take no presence bit, so later bits shift down.
            if (((from_bitField0 & 0x00000400) == 0x00000400)) {
                to_bitField0 |= 0x00000200;
            }
            Report.setLabel(result, token);
            if (((from_bitField0 & 0x00000800) == 0x00000800)) {
                to_bitField0 |= 0x00000400;
            }
            Report.setStart(result, options);
            if (((from_bitField0 & 0x00001000) == 0x00001000)) {
                to_bitField0 |= 0x00000800;
            }
            Report.setEnd(result, defaults);
            // Records are frozen and handed over the same way as tags, and for the same reason.
            if (((bitField & 0x00002000) == 0x00002000)) {
                records = Collections.unmodifiableList(records);
                bitField = (bitField & ~0x00002000);
            }
            Report.setItems(result, records);
            if (((from_bitField0 & 0x00004000) == 0x00004000)) {
                to_bitField0 |= 0x00001000;
            }
            Report.setSource(result, key);
            if (((from_bitField0 & 0x00008000) == 0x00008000)) {
                to_bitField0 |= 0x00002000;
            }
            Report.setAuthor(result, value);
            Report.setBitField0(result, to_bitField0);
            return result;
        } catch (Throwable t) {
            // Rethrows any failure, checked or not, unchanged.
            throw rethrow(t);
        }
    }

    @Override
    public RequestBuilder mergeFrom(Report other) {
        try {
            if (other == Report.getDefaultInstance()) {
                return this;
            }
            try {
                if (other.hasName()) {
                    bitField |= 0x00000001;
                    // Takes other's stored object as is, whether String or converted form, without
                    // converting it.
                    name = Report.getTitleObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasVersion()) {
                    bitField |= 0x00000002;
                    url = Report.getSummaryObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasModel()) {
                    bitField |= 0x00000004;
                    host = Report.getLinkObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasCount()) {
                    // Uses the setter so the presence bit is set along with the value.
                    setRank(other.getCount());
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasPlatform()) {
                    setPriority(other.getPlatform());
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasAddress()) {
                    bitField |= 0x00000020;
                    label = Report.getAuthorObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasLabel()) {
                    bitField |= 0x00000040;
                    description = Report.getSourceObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasSerial()) {
                    bitField |= 0x00000080;
                    summary = Report.getRegionObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasTag()) {
                    bitField |= 0x00000100;
                    path = Report.getCategoryObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                // Merges the other message's tags. If this builder's list is empty, it takes the
                // other's list object directly and clears the ownership bit, so the next mutation
                // copies it. Otherwise it copies its own list and appends.
                if (!Report.getTags(other).isEmpty()) {
                    if (tags.isEmpty()) {
                        tags = Report.getTags(other);
                        bitField = (bitField & ~0x00000200);
                    } else {
                        ensureTagsIsMutable();
                        tags.addAll(Report.getTags(other));
                    }
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasLocale()) {
                    bitField |= 0x00000400;
                    token = Report.getLocaleObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasToken()) {
                    // Merges instead of replacing, so fields already set in options survive unless
                    // other overrides them.
                    mergeOptions(other.getInfo());
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasInfo()) {
                    mergeDefaults(other.getSettings());
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                // Records merge by the same adopt-or-append rule as tags.
                if (!Report.getItems(other).isEmpty()) {
                    if (records.isEmpty()) {
                        records = Report.getItems(other);
                        bitField = (bitField & ~0x00002000);
                    } else {
                        ensureRecordsIsMutable();
                        records.addAll(Report.getItems(other));
                    }
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasOwner()) {
                    bitField |= 0x00004000;
                    key = Report.getLabelObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            try {
                if (other.hasSettings()) {
                    bitField |= 0x00008000;
                    value = Report.getNoteObject(other);
                }
            } catch (NullPointerException e) {
                throw wrapException(e);
            }
            return this;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The builder always reports itself initialized. build() checks the built Report instead.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a Report from the input and merges it into this builder.
     */
    @Override
    public RequestBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            try {
                Report parsedMessage = null;
                try {
                    parsedMessage = Report.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial Report comes from the exception's getUnfinishedMessage(), and the exception is
                    // rethrown after the merge.
                    parsedMessage = (Report) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // This runs in finally, so a partial message recovered from a parse failure is
                    // still merged before the exception propagates. The builder keeps whatever
                    // fields were read before the error.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // wrapException returns the same exception, which rethrow then throws without a
                // checked declaration.
                throw wrapException(e);
            }
            return this;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
