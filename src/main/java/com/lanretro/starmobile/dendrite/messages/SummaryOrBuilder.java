/*
 * Declares read access to a summary message built from three string lists for titles, tags and
 * notes, each with its own count. It also exposes a list of TagInfo details and a separate summary
 * count, over the MessageOrBuilder reflection methods.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface SummaryOrBuilder extends MessageOrBuilder {

    List<String> getTitleList();
    int getTitleCount();

    List<String> getTagList();
    int getTagCount();

    List<String> getNoteList();
    int getNoteCount();

    List<String> findInitializationErrors();

    /**
     * Detail entries are TagInfo messages; no matching count or indexed getter is declared for
     * them.
     */
    List<TagInfo> getDetailList();

    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    public Message getDefaultInstanceForType();

    @Override
    public Descriptors.Descriptor getDescriptorForType();

    @Override
    public Object getField(Descriptors.FieldDescriptor field);

    public String getInitializationErrorString();

    public Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    public UnknownFieldSet getUnknownFields();

    /**
     * Sits among the reflection methods but belongs to this message; no list getter for summaries
     * is declared beside it.
     */
    public int getSummaryCount();

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field);

    public boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    public boolean isInitialized();
}
