/*
 * Builds Block messages from seven optional int fields and a repeated list of Item messages. Bits
 * 1 to 128 of bits track the ints, except bit 32, which instead records that items is this
 * builder's own mutable ArrayList. mergeFrom(Block) copies the present fields and appends items,
 * and buildPartialSummary freezes the list and repacks the bits for the Block. build rejects a
 * Block unless count, offset, size and flags are present and every Item is initialized.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SummaryBuilder extends GeneratedMessageLite.Builder<Block, SummaryBuilder> implements VersionOrBuilder2 {
    public int bits;
    public int revision;
    public int count = 0;
    public int offset = 0;
    public int size = 0;
    public int flags = 0;
    /**
     * Items starts as the shared immutable empty list, and bit 32 stays clear until
     * ensureItemsMutable copies it.
     */
    public List<Item> items = Collections.emptyList();
    public int limit = 0;
    public int timeout = 0;

    @Override
    public SummaryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        Block block2 = null;
        try {
            block2 = Block.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
            if (e instanceof InvalidProtocolBufferException) {
                // Keep whatever was parsed before the failure.
                block2 = (Block) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw rethrow(e);
        } finally {
            if (block2 != null) {
                mergeFrom(block2);
            }
        }
        return this;
    }

    public SummaryBuilder() {
        initFields();
    }

    private void initFields() {
    }

    public static SummaryBuilder newBuilder() {
        return new SummaryBuilder();
    }

    public static SummaryBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public SummaryBuilder mergeFrom(Block other) {
        if (other == Block.getDefaultInstance()) {
            return this;
        }
        if (other.hasMajor()) {
            setRevision(other.getMajor());
        }
        if (other.hasMinor()) {
            setCount(other.getMinor());
        }
        if (other.hasPatch()) {
            setOffset(other.getPatch());
        }
        if (other.hasBuild()) {
            setSize(other.getBuild());
        }
        if (other.hasRevision()) {
            setFlags(other.getRevision());
        }
        // An empty incoming list leaves items alone. When this builder has no items yet, the other
        // Block's list is adopted by reference and bit 32 is cleared, so a later append copies it
        // first; otherwise the list is made mutable and the other items are appended after the
        // existing ones.
        if (!Block.getItemsField(other).isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = Block.getItemsField(other);
                this.bits &= -33;
            } else {
                ensureItemsMutable();
                this.items.addAll(Block.getItemsField(other));
            }
        }
        if (other.hasFlags()) {
            setLimit(other.getFlags());
        }
        if (other.hasMask()) {
            setTimeout(other.getMask());
        }
        return this;
    }

    @Override
    public boolean hasMajor() {
        return (this.bits & 1) == 1;
    }

    @Override
    public int getMajor() {
        return this.revision;
    }

    public SummaryBuilder setRevision(int i) {
        this.bits |= 1;
        this.revision = i;
        return this;
    }

    public Block buildPartial() {
        return buildPartialSummary();
    }

    @Override
    public boolean hasMinor() {
        return (this.bits & 2) == 2;
    }

    @Override
    public int getMinor() {
        return this.count;
    }

    public SummaryBuilder setCount(int i) {
        this.bits |= 2;
        this.count = i;
        return this;
    }

    @Override
    public boolean hasPatch() {
        return (this.bits & 4) == 4;
    }

    @Override
    public int getPatch() {
        return this.offset;
    }

    public SummaryBuilder setOffset(int i) {
        this.bits |= 4;
        this.offset = i;
        return this;
    }

    @Override
    public boolean hasBuild() {
        return (this.bits & 8) == 8;
    }

    @Override
    public int getBuild() {
        return this.size;
    }

    public SummaryBuilder setSize(int i) {
        this.bits |= 8;
        this.size = i;
        return this;
    }

    @Override
    public boolean hasRevision() {
        return (this.bits & 16) == 16;
    }

    @Override
    public int getRevision() {
        return this.flags;
    }

    public SummaryBuilder setFlags(int i) {
        this.bits |= 16;
        this.flags = i;
        return this;
    }

    private void ensureItemsMutable() {
        // The list is copied at most once per mutable phase: bit 32 set means items is already
        // this builder's own ArrayList, and buildPartialSummary clears the bit again after handing
        // the list out.
        if ((this.bits & 32) != 32) {
            this.items = new ArrayList<>(this.items);
            this.bits |= 32;
        }
    }

    @Override
    public List<Item> getRulesList() {
        // Callers get a read-only view and cannot change the builder's list through it.
        return Collections.unmodifiableList(this.items);
    }

    @Override
    public int getRulesCount() {
        return this.items.size();
    }

    @Override
    public Item getRules(int i) {
        // Throws IndexOutOfBoundsException for i outside 0 to getRulesCount() - 1.
        return this.items.get(i);
    }

    @Override
    public boolean hasFlags() {
        return (this.bits & 64) == 64;
    }

    @Override
    public int getFlags() {
        return this.limit;
    }

    public SummaryBuilder setLimit(int i) {
        this.bits |= 64;
        this.limit = i;
        return this;
    }

    @Override
    public boolean hasMask() {
        return (this.bits & 128) == 128;
    }

    @Override
    public int getMask() {
        return this.timeout;
    }

    public SummaryBuilder setTimeout(int i) {
        this.bits |= 128;
        this.timeout = i;
        return this;
    }

    @Override
    public SummaryBuilder clear() {
        super.clear();
        this.revision = 0;
        this.bits &= -2;
        this.count = 0;
        this.bits &= -3;
        this.offset = 0;
        this.bits &= -5;
        this.size = 0;
        this.bits &= -9;
        this.flags = 0;
        this.bits &= -17;
        // Items goes back to the shared empty list, and the mutable-list bit is cleared so the
        // next append allocates a new ArrayList.
        this.items = Collections.emptyList();
        this.bits &= -33;
        this.limit = 0;
        this.bits &= -65;
        this.timeout = 0;
        this.bits &= -129;
        return this;
    }

    @Override
    public SummaryBuilder clone() {
        // The snapshot goes through buildPartialSummary, which also freezes this builder's list.
        return newBuilder().mergeFrom(buildPartialSummary());
    }

    @Override
    public Block getDefaultInstanceForType() {
        return Block.getDefaultInstance();
    }

    @Override
    public Block build() {
        Block buildPartialSummary = buildPartialSummary();
        if (buildPartialSummary.isInitialized()) {
            return buildPartialSummary;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartialSummary);
    }

    public Block buildPartialSummary() {
        Block block = new Block(this);
        int i = this.bits;
        int i2 = 0;
        if ((i & 1) == 1) {
            i2 = 1;
        }
        Block.setType(block, this.revision);
        int i3 = i2;
        if ((i & 2) == 2) {
            i3 = i2 | 2;
        }
        Block.setId(block, this.count);
        int i4 = i3;
        if ((i & 4) == 4) {
            i4 = i3 | 4;
        }
        Block.setSize(block, this.offset);
        int i5 = i4;
        if ((i & 8) == 8) {
            i5 = i4 | 8;
        }
        Block.setCount(block, this.size);
        int i6 = i5;
        if ((i & 16) == 16) {
            i6 = i5 | 16;
        }
        Block.setFlags(block, this.flags);
        // The list is wrapped read-only and bit 32 cleared so the built Block and this builder can
        // share it. Any later merge then copies before appending instead of changing the Block's
        // items.
        if ((this.bits & 32) == 32) {
            this.items = Collections.unmodifiableList(this.items);
            this.bits &= -33;
        }
        Block.setItems(block, this.items);
        int i7 = i6;
        // Block has no presence bit for the list, so builder bits 64 and 128 move down to 32 and
        // 64. For example, bits = 195 (revision, count, limit and timeout present) yields i8 = 1 |
        // 2 | 32 | 64 = 99.
        if ((i & 64) == 64) {
            i7 = i6 | 32;
        }
        Block.setOffset(block, this.limit);
        int i8 = i7;
        if ((i & 128) == 128) {
            i8 = i7 | 64;
        }
        Block.setLength(block, this.timeout);
        Block.setBitField0(block, i8);
        return block;
    }

    @Override
    public final boolean isInitialized() {
        // Revision, limit and timeout are optional, while the other four ints are required. Every
        // list item must pass its own check, so an empty list passes.
        if (!hasMinor()) {
            return false;
        }
        if (!hasPatch()) {
            return false;
        }
        if (!hasBuild()) {
            return false;
        }
        if (!hasRevision()) {
            return false;
        }
        for (int i = 0; i < getRulesCount(); i++) {
            if (!getRules(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
