/*
 * Holds a protobuf-lite message with two singular byte-string fields, label and source (numbers 1
 * and 2), and four repeated fields: raw byte strings (3) and nested ScanRecord2, ScanHeader and
 * Info messages (4 to 6). The stream constructor decodes wire tags into these fields, records
 * presence of the singular ones in bitField, and freezes any lists it built. getSerializedSize
 * computes and caches the encoded length, and writeTo emits the fields in field-number order.
 * Static setters and readers give other code direct access to the raw fields. A shared
 * defaultInstance, built with the no-init constructor and filled by initFields in the static
 * block, backs getDefaultInstance.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.dendrite.parsers.ConstructorMarker;
import app.dendrite.parsers.MessageParser50;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Batch2 extends GeneratedMessageLite implements BytesListOrBuilder {
   
    /**
     * Decodes one message, reading tags until tag 0 (end of input) or until skipField reports an
     * end-group tag. Each tag is (field number << 3) | wire type, so 26 = 3 << 3 | 2 is a
     * length-delimited field 3. On a parse failure the partly filled message is attached to the
     * exception before it escapes.
     */
    public Batch2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.initFields();
        // Tracks which repeated lists have been swapped for a fresh ArrayList, using bits 4, 8, 16
        // and 32, separate from bitField. Without this, the first add would hit the immutable
        // empty list installed by initFields and throw UnsupportedOperationException.
        int mutable_b = 0;
        

        try {
            boolean done = false;
            while(!done) {
                int subBuilder = input.readTag();
                switch(subBuilder) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // Marks label present; a later tag 10 overwrites the value, so the last
                        // occurrence wins.
                        this.bitField |= 1;
                        this.label = input.readBytes();
                        break;
                    case 18:
                        this.bitField |= 2;
                        this.source = input.readBytes();
                        break;
                    case 26:
                        // Only the first field-3 element allocates the list; later ones append to
                        // it, keeping wire order.
                        if((mutable_b & 4) != 4) {
                            this.rawItems = new ArrayList();
                            mutable_b |= 4;
                        }

                        this.rawItems.add(input.readBytes());
                        break;
                    case 34:
                        if((mutable_b & 8) != 8) {
                            this.locations = new ArrayList();
                            mutable_b |= 8;
                        }

                        this.locations.add(input.readMessage(ScanRecord2.parser, extensionRegistry));
                        break;
                    case 42:
                        if((mutable_b & 16) != 16) {
                            this.tags = new ArrayList();
                            mutable_b |= 16;
                        }

                        this.tags.add(input.readMessage(ScanHeader.PARSER, extensionRegistry));
                        break;
                    case 50:
                        if((mutable_b & 32) != 32) {
                            this.attachments = new ArrayList();
                            mutable_b |= 32;
                        }

                        this.attachments.add(input.readMessage(Info.PARSER, extensionRegistry));
                        break;
                    default:
                        // Unknown tags are skipped and their data is not kept; false from
                        // skipField means an end-group tag, which also ends this message.
                        if(!input.skipField(subBuilder)) {
                            done = true;
                        }
                }
            }
        } catch(InvalidProtocolBufferException e) {
            // Lets the caller recover the partly parsed message from the exception.
            e.setUnfinishedMessage(this);
            // rethrowUnchecked never returns; the throw only satisfies the compiler, and the
            // checked exception reaches the caller unchanged even though the constructor declares
            // none.
            throw rethrowUnchecked(e);
        } catch(IOException e) {
            // Other I/O errors become an InvalidProtocolBufferException with the same message, so
            // callers see one exception type carrying the unfinished message.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw rethrowUnchecked(wrapped);
        } finally {
            // Runs on success and on failure, so even the unfinished message handed out with an
            // exception exposes read-only lists; lists never touched keep the immutable empty
            // list.
            if((mutable_b & 4) == 4) {
                this.rawItems = Collections.unmodifiableList(this.rawItems);
            }

            if((mutable_b & 8) == 8) {
                this.locations = Collections.unmodifiableList(this.locations);
            }

            if((mutable_b & 16) == 16) {
                this.tags = Collections.unmodifiableList(this.tags);
            }

            if((mutable_b & 32) == 32) {
                this.attachments = Collections.unmodifiableList(this.attachments);
            }

            this.makeExtensionsImmutable();
        }

    }

    /**
     * Only the superclass sees the builder; this class's fields stay at Java defaults (null
     * references, zero bitField) until something sets them.
     */
    public Batch2(GeneratedMessageLite.Builder builder) {
        super(builder);
       
    }

    /**
     * Does no parsing and leaves every field null; defaultInstance is built with it and then
     * filled by initFields in the static block.
     */
    public Batch2(boolean noInit) {
       
    }

    /**
     * Replaces all presence bits at once; for example, 3 marks both label and source present.
     */
    public static int setBitField(Batch2 message, int value) {
       
        message.bitField = value;
        return value;
    }

    /**
     * Stores a String or a ByteString as given and leaves bitField alone, so hasLabel stays
     * unchanged until setBitField sets bit 1.
     */
    public static Object setLabel(Batch2 message, Object value) {
       
        message.label = value;
        return value;
    }

    public static Object setSource(Batch2 message, Object value) {
       
        message.source = value;
        return value;
    }

    /**
     * Replaces the list reference as given; whether the stored list is modifiable depends on the
     * caller.
     */
    public static List setRawItems(Batch2 message, List value) {
       
        message.rawItems = value;
        return value;
    }

    public static List setLocations(Batch2 message, List value) {
       
        message.locations = value;
        return value;
    }

    public static List setTags(Batch2 message, List value) {
       
        message.tags = value;
        return value;
    }

    public static List setAttachments(Batch2 message, List value) {
       
        message.attachments = value;
        return value;
    }

    /**
     * Returns the raw reference: a String until getLabel has converted it, and a ByteString after
     * that.
     */
    public static Object labelOf(Batch2 message) {
       
        return message.label;
    }

    public static Object sourceOf(Batch2 message) {
       
        return message.source;
    }

    public static List rawItemsOf(Batch2 message) {
       
        return message.rawItems;
    }

    public static List locationsOf(Batch2 message) {
       
        return message.locations;
    }

    public static List tagsOf(Batch2 message) {
       
        return message.tags;
    }

    public static List attachmentsOf(Batch2 message) {
       
        return message.attachments;
    }

    /**
     * The marker argument is ignored; these constructors only delegate.
     */
    public Batch2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker holder) {
        this(input, extensionRegistry);
    }

    public Batch2(GeneratedMessageLite.Builder builder, ConstructorMarker holder) {
        this(builder);
    }

    public static RecordBuilder2 newBuilder() {
       
        return RecordBuilder2.newBuilder();
    }

    @Override
    public RecordBuilder2 newBuilderForType() {
       
        return newBuilder();
    }

    /**
     * Creates a builder and merges the prototype's contents into it; toBuilder uses this to start
     * from the current message.
     */
    public static RecordBuilder2 newBuilderFrom(Batch2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public RecordBuilder2 toBuilder() {
        return newBuilderFrom(this);
    }

    /**
     * Every caller gets the same object, so changing it through the static setters changes it for
     * all of them.
     */
    public static Batch2 getDefaultInstance() {
       
        return defaultInstance;
    }

    @Override
    public Batch2 getDefaultInstanceForType() {
       
        return defaultInstance;
    }

    /**
     * Resets label and source to their String defaults and every repeated field to the shared
     * immutable empty list, which the parser replaces before adding.
     */
    private void initFields() {
       
        this.label = "";
        this.source = "";
        this.rawItems = Collections.emptyList();
        this.locations = Collections.emptyList();
        this.tags = Collections.emptyList();
        this.attachments = Collections.emptyList();
    }

    @Override
    public boolean hasLabel() {
       
        return (this.bitField & 1) == 1;
    }

    /**
     * Converts a String value to UTF-8 bytes once and caches the ByteString in label, so later
     * calls return the same object and labelOf then sees a ByteString.
     */
    public ByteString getLabel() {
       
        Object ref = this.label;
        if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.label = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    @Override
    public boolean hasSource() {
       
        return (this.bitField & 2) == 2;
    }

    public ByteString getSource() {
       
        Object ref = this.source;
        if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.source = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Returns the internal list itself; after the parsing constructor it is either unmodifiable or
     * the shared empty list.
     */
    public List<ByteString> getRawItemsList() {
       
        return this.rawItems;
    }

    @Override
    public final boolean isInitialized() {
       
        // -1 means not yet computed. No field is checked, so the first call stores 1 and returns
        // true, and later calls return whether the stored byte is 1.
        byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized != -1) {
            return isInitialized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        // checked exceptions from the stream are rethrown unchanged
        try {
            // Called to fill memoizedSerializedSize before writing; the returned value is not used
            // here.
            this.getSerializedSize();
            // Singular fields are written only when their presence bit is set, whatever value they
            // hold.
            if((this.bitField & 1) == 1) {
                output.writeBytes(1, this.getLabel());
            }

            if((this.bitField & 2) == 2) {
                output.writeBytes(2, this.getSource());
            }

            int i;
            // Repeated fields are written as one tag per element in list order; an empty list
            // writes nothing.
            for(i = 0; i < this.rawItems.size(); ++i) {
                output.writeBytes(3, this.rawItems.get(i));
            }

            for(i = 0; i < this.locations.size(); ++i) {
                output.writeMessage(4, this.locations.get(i));
            }

            for(i = 0; i < this.tags.size(); ++i) {
                output.writeMessage(5, this.tags.get(i));
            }

            for(i = 0; i < this.attachments.size(); ++i) {
                output.writeMessage(6, this.attachments.get(i));
            }
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }

    }

    @Override
    public int getSerializedSize() {
       
        // The size is cached on the first call and nothing here resets it, so it reflects the
        // fields as they were at that moment.
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        } else {
            int size1 = 0;
            if((this.bitField & 1) == 1) {
                size1 += CodedOutputStream.computeBytesSize(1, this.getLabel());
            }

            if((this.bitField & 2) == 2) {
                size1 += CodedOutputStream.computeBytesSize(2, this.getSource());
            }

            int i;
            int dataSize = 0;

            // Field-3 elements are first sized without tags; for two 3-byte items each costs 1
            // length byte + 3 = 4, so dataSize is 8.
            for(i = 0; i < this.rawItems.size(); ++i) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.rawItems.get(i));
            }

            size1 += dataSize;
            // Then one tag byte per element is added, since tag 26 fits in one byte, bringing the
            // two-item example to 10.
            size1 += 1 * this.getRawItemsList().size();

            for(i = 0; i < this.locations.size(); ++i) {
                size1 += CodedOutputStream.computeMessageSize(4, this.locations.get(i));
            }

            for(i = 0; i < this.tags.size(); ++i) {
                size1 += CodedOutputStream.computeMessageSize(5, this.tags.get(i));
            }

            for(i = 0; i < this.attachments.size(); ++i) {
                size1 += CodedOutputStream.computeMessageSize(6, this.attachments.get(i));
            }

            this.memoizedSerializedSize = size1;
            return size1;
        }
    }

    @Override
    public Object writeReplace() throws java.io.ObjectStreamException {
       
        return super.writeReplace();
    }

    @Override
    public Parser<Batch2> getParserForType() {
       
        return PARSER;
    }

    /**
     * Presence bits: 1 for label, 2 for source. Repeated fields have no bit; an empty list means
     * absent.
     */
    public int bitField;
    /**
     * Holds a String or a ByteString; getLabel converts the first to the second.
     */
    public Object label;
    public Object source;
    public List<ByteString> rawItems;
    public List<ScanRecord2> locations;
    public List<ScanHeader> tags;
    public List<Info> attachments;
    /**
     * Memo caches for isInitialized and getSerializedSize; -1 means not computed yet.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public static final long serialVersionUID = 0L;
    public static Parser<Batch2> PARSER = new MessageParser50();
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below calls initFields on it.
     */
    public static final Batch2 defaultInstance = new Batch2(true);

    static {
        defaultInstance.initFields();
    }

    public static IOException unwrap(IOException e) {
        return e;
    }

    /**
     * Casts to the inferred type T and throws, so a checked exception escapes a method that
     * declares none; the RuntimeException return type is never produced and only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T{
        throw (T) thrown;
    }
}
