/*
 * Builds Item messages that hold one optional int code, whose presence is tracked by bit 1 of
 * bits. Values arrive through setValue, through mergeFrom(Item) copying a present code, or through
 * stream parsing that decodes an Item and then merges it. buildDetail copies value and the
 * presence bit into a new Item, and build additionally rejects an Item whose code is unset.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public final class DetailBuilder extends GeneratedMessageLite.Builder<Item, DetailBuilder> implements ResultCodeOrBuilder {
    public int bits;
    public int value;

    @Override
    public DetailBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        Item item2 = null;
        try {
            item2 = Item.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
            if (e instanceof InvalidProtocolBufferException) {
                // Keep whatever was parsed before the failure.
                item2 = (Item) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw rethrow(e);
        } finally {
            if (item2 != null) {
                mergeFrom(item2);
            }
        }
        return this;
    }

    public DetailBuilder() {
        initFields();
    }

    private void initFields() {
    }

    public static DetailBuilder newBuilder() {
        return new DetailBuilder();
    }

    public static DetailBuilder newBuilderForType() {
        return newBuilder();
    }

    public DetailBuilder setValue(int i) {
        this.bits |= 1;
        this.value = i;
        return this;
    }

    @Override
    public DetailBuilder mergeFrom(Item other) {
        // An identity check against the shared default instance skips the merge, since that
        // instance has no code set.
        if (other == Item.getDefaultInstance()) {
            return this;
        }
        if (other.hasCode()) {
            setValue(other.getCode());
        }
        return this;
    }

    @Override
    public boolean hasCode() {
        return (this.bits & 1) == 1;
    }

    @Override
    public int getCode() {
        return this.value;
    }

    public Item buildPartial() {
        return buildDetail();
    }

    @Override
    public DetailBuilder clear() {
        super.clear();
        this.value = 0;
        // -2 is all ones except the lowest bit, so this clears only the code presence bit.
        this.bits &= -2;
        return this;
    }

    @Override
    public DetailBuilder clone() {
        return newBuilder().mergeFrom(buildDetail());
    }

    @Override
    public Item getDefaultInstanceForType() {
        return Item.getDefaultInstance();
    }

    @Override
    public Item build() {
        Item buildDetail = buildDetail();
        if (buildDetail.isInitialized()) {
            return buildDetail;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(buildDetail);
    }

    public Item buildDetail() {
        int i;
        Item item = new Item(this);
        // The presence bit is carried across as 1 or 0, while value is copied even when unset; it
        // is then 0 after construction or clear().
        int i2 = this.bits;
        if ((i2 & 1) == 1) {
            i = 1;
        } else {
            i = 0;
        }
        Item.setValue(item, this.value);
        Item.setBitField0(item, i);
        return item;
    }

    @Override
    public final boolean isInitialized() {
        // Code is the one required field, so build() throws when it is absent.
        if (!hasCode()) {
            return false;
        }
        return true;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
