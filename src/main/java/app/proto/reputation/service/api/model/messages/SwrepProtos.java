package app.proto.reputation.service.api.model.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lite protobuf messages of the software reputation (swrep) service, written from the fields the
 * garlalin client reads. Field numbers follow the order in which each message lists its fields.
 */
public final class SwrepProtos {

    private SwrepProtos() {
    }

    /**
     * The reputation query sent as the request body: queryType (1), hashes (2), clientId (3), apiVersion (4).
     */
    public static final class ReputationRequest extends GeneratedMessageLite {
        private static final ReputationRequest defaultInstance;

        public static final Parser<ReputationRequest> PARSER = new AbstractParser<ReputationRequest>() {
            @Override
            public ReputationRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ReputationRequest(input, extensionRegistry);
            }
        };

        public static ReputationRequest getDefaultInstance() {
            return defaultInstance;
        }

        public static ReputationRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public int queryType;
        public List<HashEntry> hashes;
        public ByteString clientId;
        public int apiVersion;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private ReputationRequest(boolean noInit) {
        }

        private ReputationRequest(Builder builder) {
            super(builder);
        }

        private ReputationRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutableBits = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            queryType = input.readInt32();
                            break;
                        }
                        case 18: {
                            if ((mutableBits & 0x00000002) != 0x00000002) {
                                hashes = new ArrayList<HashEntry>();
                                mutableBits |= 0x00000002;
                            }
                            hashes.add(input.readMessage(HashEntry.PARSER, extensionRegistry));
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000002;
                            clientId = input.readBytes();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000004;
                            apiVersion = input.readInt32();
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                if ((mutableBits & 0x00000002) == 0x00000002) {
                    hashes = Collections.unmodifiableList(hashes);
                }
                makeExtensionsImmutable();
            }
        }

        public boolean hasQueryType() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public int getQueryType() {
            return queryType;
        }

        public List<HashEntry> getHashesList() {
            return hashes;
        }

        public int getHashesCount() {
            return hashes.size();
        }

        public boolean hasClientId() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public ByteString getClientId() {
            return clientId;
        }

        public boolean hasApiVersion() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public int getApiVersion() {
            return apiVersion;
        }

        private void initFields() {
            queryType = 0;
            hashes = Collections.emptyList();
            clientId = ByteString.EMPTY;
            apiVersion = 0;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt32(1, queryType);
            }
            for (HashEntry value : hashes) {
                output.writeMessage(2, value);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeBytes(3, clientId);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeInt32(4, apiVersion);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeInt32Size(1, queryType);
            }
            for (HashEntry value : hashes) {
                size += CodedOutputStream.computeMessageSize(2, value);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeBytesSize(3, clientId);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeInt32Size(4, apiVersion);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<ReputationRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public ReputationRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(ReputationRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for ReputationRequest.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ReputationRequest, Builder> {
            private int bitField0_;
            private int queryType = 0;
            private List<HashEntry> hashes = Collections.emptyList();
            private ByteString clientId = ByteString.EMPTY;
            private int apiVersion = 0;

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                queryType = 0;
                hashes = Collections.emptyList();
                clientId = ByteString.EMPTY;
                apiVersion = 0;
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ReputationRequest getDefaultInstanceForType() {
                return ReputationRequest.getDefaultInstance();
            }

            @Override
            public ReputationRequest build() {
                ReputationRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public ReputationRequest buildPartial() {
                ReputationRequest result = new ReputationRequest(this);
                result.queryType = queryType;
                hashes = Collections.unmodifiableList(hashes);
                result.hashes = hashes;
                result.clientId = clientId;
                result.apiVersion = apiVersion;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(ReputationRequest other) {
                if (other == ReputationRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasQueryType()) {
                    bitField0_ |= 0x00000001;
                    queryType = other.queryType;
                }
                if (!other.hashes.isEmpty()) {
                    hashes = new ArrayList<HashEntry>(hashes);
                    hashes.addAll(other.hashes);
                }
                if (other.hasClientId()) {
                    bitField0_ |= 0x00000002;
                    clientId = other.clientId;
                }
                if (other.hasApiVersion()) {
                    bitField0_ |= 0x00000004;
                    apiVersion = other.apiVersion;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ReputationRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (ReputationRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public int getQueryType() {
                return queryType;
            }

            public Builder setQueryType(int value) {
                bitField0_ |= 0x00000001;
                queryType = value;
                return this;
            }

            public List<HashEntry> getHashesList() {
                return Collections.unmodifiableList(hashes);
            }

            public Builder addHashes(HashEntry value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                hashes = new ArrayList<HashEntry>(hashes);
                hashes.add(value);
                return this;
            }

            public Builder addAllHashes(Iterable<? extends HashEntry> values) {
                hashes = new ArrayList<HashEntry>(hashes);
                for (HashEntry value : values) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hashes.add(value);
                }
                return this;
            }

            public ByteString getClientId() {
                return clientId;
            }

            public Builder setClientId(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                clientId = value;
                return this;
            }

            public int getApiVersion() {
                return apiVersion;
            }

            public Builder setApiVersion(int value) {
                bitField0_ |= 0x00000004;
                apiVersion = value;
                return this;
            }

        }

        /**
         * One queried file hash: sha256 (1).
         */
        public static final class HashEntry extends GeneratedMessageLite {
            private static final HashEntry defaultInstance;

            public static final Parser<HashEntry> PARSER = new AbstractParser<HashEntry>() {
                @Override
                public HashEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new HashEntry(input, extensionRegistry);
                }
            };

            public static HashEntry getDefaultInstance() {
                return defaultInstance;
            }

            public static HashEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public int bitField0_;
            public ByteString sha256;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private HashEntry(boolean noInit) {
            }

            private HashEntry(Builder builder) {
                super(builder);
            }

            private HashEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                initFields();
                int mutableBits = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                bitField0_ |= 0x00000001;
                                sha256 = input.readBytes();
                                break;
                            }
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    makeExtensionsImmutable();
                }
            }

            public boolean hasSha256() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public ByteString getSha256() {
                return sha256;
            }

            private void initFields() {
                sha256 = ByteString.EMPTY;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) {
                    return isInitialized == 1;
                }
                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                getSerializedSize();
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeBytes(1, sha256);
                }
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    size += CodedOutputStream.computeBytesSize(1, sha256);
                }
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            @Override
            public Parser<HashEntry> getParserForType() {
                return PARSER;
            }

            @Override
            public HashEntry getDefaultInstanceForType() {
                return defaultInstance;
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public static Builder newBuilder(HashEntry prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder for HashEntry.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<HashEntry, Builder> {
                private int bitField0_;
                private ByteString sha256 = ByteString.EMPTY;

                private Builder() {
                }

                private static Builder create() {
                    return new Builder();
                }

                @Override
                public Builder clear() {
                    super.clear();
                    sha256 = ByteString.EMPTY;
                    bitField0_ = 0;
                    return this;
                }

                @Override
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                @Override
                public HashEntry getDefaultInstanceForType() {
                    return HashEntry.getDefaultInstance();
                }

                @Override
                public HashEntry build() {
                    HashEntry result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Repeated fields are handed to the message frozen; the next change copies them.
                 */
                @Override
                public HashEntry buildPartial() {
                    HashEntry result = new HashEntry(this);
                    result.sha256 = sha256;
                    result.bitField0_ = bitField0_;
                    return result;
                }

                @Override
                public Builder mergeFrom(HashEntry other) {
                    if (other == HashEntry.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasSha256()) {
                        bitField0_ |= 0x00000001;
                        sha256 = other.sha256;
                    }
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    HashEntry parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // What was read before the failure is still merged below.
                        parsedMessage = (HashEntry) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                public ByteString getSha256() {
                    return sha256;
                }

                public Builder setSha256(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    sha256 = value;
                    return this;
                }

            }

            static {
                defaultInstance = new HashEntry(true);
                defaultInstance.initFields();
            }
        }

        static {
            defaultInstance = new ReputationRequest(true);
            defaultInstance.initFields();
        }
    }

    /**
     * The reputation service reply: responses (1), one per queried digest.
     */
    public static final class ResponseList extends GeneratedMessageLite {
        private static final ResponseList defaultInstance;

        public static final Parser<ResponseList> PARSER = new AbstractParser<ResponseList>() {
            @Override
            public ResponseList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ResponseList(input, extensionRegistry);
            }
        };

        public static ResponseList getDefaultInstance() {
            return defaultInstance;
        }

        public static ResponseList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public int bitField0_;
        public List<DataResponse> responses;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private ResponseList(boolean noInit) {
        }

        private ResponseList(Builder builder) {
            super(builder);
        }

        private ResponseList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutableBits = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if ((mutableBits & 0x00000001) != 0x00000001) {
                                responses = new ArrayList<DataResponse>();
                                mutableBits |= 0x00000001;
                            }
                            responses.add(input.readMessage(DataResponse.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                if ((mutableBits & 0x00000001) == 0x00000001) {
                    responses = Collections.unmodifiableList(responses);
                }
                makeExtensionsImmutable();
            }
        }

        public List<DataResponse> getResponsesList() {
            return responses;
        }

        public int getResponsesCount() {
            return responses.size();
        }

        private void initFields() {
            responses = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (DataResponse value : responses) {
                output.writeMessage(1, value);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (DataResponse value : responses) {
                size += CodedOutputStream.computeMessageSize(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Parser<ResponseList> getParserForType() {
            return PARSER;
        }

        @Override
        public ResponseList getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(ResponseList prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for ResponseList.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ResponseList, Builder> {
            private int bitField0_;
            private List<DataResponse> responses = Collections.emptyList();

            private Builder() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                responses = Collections.emptyList();
                bitField0_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ResponseList getDefaultInstanceForType() {
                return ResponseList.getDefaultInstance();
            }

            @Override
            public ResponseList build() {
                ResponseList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed to the message frozen; the next change copies them.
             */
            @Override
            public ResponseList buildPartial() {
                ResponseList result = new ResponseList(this);
                responses = Collections.unmodifiableList(responses);
                result.responses = responses;
                result.bitField0_ = bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(ResponseList other) {
                if (other == ResponseList.getDefaultInstance()) {
                    return this;
                }
                if (!other.responses.isEmpty()) {
                    responses = new ArrayList<DataResponse>(responses);
                    responses.addAll(other.responses);
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResponseList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // What was read before the failure is still merged below.
                    parsedMessage = (ResponseList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public List<DataResponse> getResponsesList() {
                return Collections.unmodifiableList(responses);
            }

            public Builder addResponses(DataResponse value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                responses = new ArrayList<DataResponse>(responses);
                responses.add(value);
                return this;
            }

            public Builder addAllResponses(Iterable<? extends DataResponse> values) {
                responses = new ArrayList<DataResponse>(responses);
                for (DataResponse value : values) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    responses.add(value);
                }
                return this;
            }

        }

        /**
         * The reputation of one digest: digest (1), score (2), verdict (3) and metadata (4), a serialized ReputationDetails.
         */
        public static final class DataResponse extends GeneratedMessageLite {
            private static final DataResponse defaultInstance;

            public static final Parser<DataResponse> PARSER = new AbstractParser<DataResponse>() {
                @Override
                public DataResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new DataResponse(input, extensionRegistry);
                }
            };

            public static DataResponse getDefaultInstance() {
                return defaultInstance;
            }

            public static DataResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public int bitField0_;
            public ByteString digest;
            public int score;
            public Verdict verdict;
            public ByteString metadata;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private DataResponse(boolean noInit) {
            }

            private DataResponse(Builder builder) {
                super(builder);
            }

            private DataResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                initFields();
                int mutableBits = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                bitField0_ |= 0x00000001;
                                digest = input.readBytes();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                score = input.readInt32();
                                break;
                            }
                            case 24: {
                                Verdict value = Verdict.valueOf(input.readEnum());
                                if (value != null) {
                                    bitField0_ |= 0x00000004;
                                    verdict = value;
                                }
                                break;
                            }
                            case 34: {
                                bitField0_ |= 0x00000008;
                                metadata = input.readBytes();
                                break;
                            }
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    makeExtensionsImmutable();
                }
            }

            public boolean hasDigest() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public ByteString getDigest() {
                return digest;
            }

            public boolean hasScore() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public int getScore() {
                return score;
            }

            public boolean hasVerdict() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public Verdict getVerdict() {
                return verdict;
            }

            public boolean hasMetadata() {
                return (bitField0_ & 0x00000008) == 0x00000008;
            }

            public ByteString getMetadata() {
                return metadata;
            }

            private void initFields() {
                digest = ByteString.EMPTY;
                score = 0;
                verdict = Verdict.valueOf(0);
                metadata = ByteString.EMPTY;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) {
                    return isInitialized == 1;
                }
                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                getSerializedSize();
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeBytes(1, digest);
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    output.writeInt32(2, score);
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    output.writeEnum(3, verdict.getNumber());
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    output.writeBytes(4, metadata);
                }
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    size += CodedOutputStream.computeBytesSize(1, digest);
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    size += CodedOutputStream.computeInt32Size(2, score);
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    size += CodedOutputStream.computeEnumSize(3, verdict.getNumber());
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    size += CodedOutputStream.computeBytesSize(4, metadata);
                }
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            @Override
            public Parser<DataResponse> getParserForType() {
                return PARSER;
            }

            @Override
            public DataResponse getDefaultInstanceForType() {
                return defaultInstance;
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public static Builder newBuilder(DataResponse prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder for DataResponse.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<DataResponse, Builder> {
                private int bitField0_;
                private ByteString digest = ByteString.EMPTY;
                private int score = 0;
                private Verdict verdict = Verdict.valueOf(0);
                private ByteString metadata = ByteString.EMPTY;

                private Builder() {
                }

                private static Builder create() {
                    return new Builder();
                }

                @Override
                public Builder clear() {
                    super.clear();
                    digest = ByteString.EMPTY;
                    score = 0;
                    verdict = Verdict.valueOf(0);
                    metadata = ByteString.EMPTY;
                    bitField0_ = 0;
                    return this;
                }

                @Override
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                @Override
                public DataResponse getDefaultInstanceForType() {
                    return DataResponse.getDefaultInstance();
                }

                @Override
                public DataResponse build() {
                    DataResponse result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Repeated fields are handed to the message frozen; the next change copies them.
                 */
                @Override
                public DataResponse buildPartial() {
                    DataResponse result = new DataResponse(this);
                    result.digest = digest;
                    result.score = score;
                    result.verdict = verdict;
                    result.metadata = metadata;
                    result.bitField0_ = bitField0_;
                    return result;
                }

                @Override
                public Builder mergeFrom(DataResponse other) {
                    if (other == DataResponse.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasDigest()) {
                        bitField0_ |= 0x00000001;
                        digest = other.digest;
                    }
                    if (other.hasScore()) {
                        bitField0_ |= 0x00000002;
                        score = other.score;
                    }
                    if (other.hasVerdict()) {
                        bitField0_ |= 0x00000004;
                        verdict = other.verdict;
                    }
                    if (other.hasMetadata()) {
                        bitField0_ |= 0x00000008;
                        metadata = other.metadata;
                    }
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    DataResponse parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // What was read before the failure is still merged below.
                        parsedMessage = (DataResponse) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                public ByteString getDigest() {
                    return digest;
                }

                public Builder setDigest(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    digest = value;
                    return this;
                }

                public int getScore() {
                    return score;
                }

                public Builder setScore(int value) {
                    bitField0_ |= 0x00000002;
                    score = value;
                    return this;
                }

                public Verdict getVerdict() {
                    return verdict;
                }

                public Builder setVerdict(Verdict value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000004;
                    verdict = value;
                    return this;
                }

                public ByteString getMetadata() {
                    return metadata;
                }

                public Builder setMetadata(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000008;
                    metadata = value;
                    return this;
                }

            }

            /**
             * Verdict of a digest; BAD turns the stored reputation score negative.
             */
            public enum Verdict implements Internal.EnumLite {
                UNKNOWN(0),
                BAD(1);

                private final int value;

                Verdict(int value) {
                    this.value = value;
                }

                @Override
                public final int getNumber() {
                    return value;
                }

                /**
                 * @return null for a number this enum does not list.
                 */
                public static Verdict valueOf(int value) {
                    for (Verdict candidate : values()) {
                        if (candidate.value == value) {
                            return candidate;
                        }
                    }
                    return null;
                }
            }

            static {
                defaultInstance = new DataResponse(true);
                defaultInstance.initFields();
            }
        }

        static {
            defaultInstance = new ResponseList(true);
            defaultInstance.initFields();
        }
    }
}
