package app.proto.reputation.service.api.model.messages.details;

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
 * Details of a reputation, carried as the metadata of a DataResponse: prevalence (1).
 */
public final class ReputationDetails extends GeneratedMessageLite {
    private static final ReputationDetails defaultInstance;

    public static final Parser<ReputationDetails> PARSER = new AbstractParser<ReputationDetails>() {
        @Override
        public ReputationDetails parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ReputationDetails(input, extensionRegistry);
        }
    };

    public static ReputationDetails getDefaultInstance() {
        return defaultInstance;
    }

    public static ReputationDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public int bitField0_;
    public int prevalence;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private ReputationDetails(boolean noInit) {
    }

    private ReputationDetails(Builder builder) {
        super(builder);
    }

    private ReputationDetails(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                        prevalence = input.readInt32();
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

    public boolean hasPrevalence() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public int getPrevalence() {
        return prevalence;
    }

    private void initFields() {
        prevalence = 0;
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
            output.writeInt32(1, prevalence);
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
            size += CodedOutputStream.computeInt32Size(1, prevalence);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public Parser<ReputationDetails> getParserForType() {
        return PARSER;
    }

    @Override
    public ReputationDetails getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public static Builder newBuilder(ReputationDetails prototype) {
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
     * Builder for ReputationDetails.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ReputationDetails, Builder> {
        private int bitField0_;
        private int prevalence = 0;

        private Builder() {
        }

        private static Builder create() {
            return new Builder();
        }

        @Override
        public Builder clear() {
            super.clear();
            prevalence = 0;
            bitField0_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            return create().mergeFrom(buildPartial());
        }

        @Override
        public ReputationDetails getDefaultInstanceForType() {
            return ReputationDetails.getDefaultInstance();
        }

        @Override
        public ReputationDetails build() {
            ReputationDetails result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Repeated fields are handed to the message frozen; the next change copies them.
         */
        @Override
        public ReputationDetails buildPartial() {
            ReputationDetails result = new ReputationDetails(this);
            result.prevalence = prevalence;
            result.bitField0_ = bitField0_;
            return result;
        }

        @Override
        public Builder mergeFrom(ReputationDetails other) {
            if (other == ReputationDetails.getDefaultInstance()) {
                return this;
            }
            if (other.hasPrevalence()) {
                bitField0_ |= 0x00000001;
                prevalence = other.prevalence;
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
            ReputationDetails parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // What was read before the failure is still merged below.
                parsedMessage = (ReputationDetails) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public int getPrevalence() {
            return prevalence;
        }

        public Builder setPrevalence(int value) {
            bitField0_ |= 0x00000001;
            prevalence = value;
            return this;
        }

    }

    static {
        defaultInstance = new ReputationDetails(true);
        defaultInstance.initFields();
    }
}
