/*
 * Read-only view of a protobuf message holding repeated Snapshot entries and repeated Result
 * groups with their counts. A token is read as a ByteString behind hasToken, alongside the
 * reflective accessors of MessageOrBuilder.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface ManifestOrBuilder extends MessageOrBuilder {

    List<Snapshot> getEntriesList();

    int getEntriesCount();

    List<Result> getGroupsList();

    int getGroupsCount();

    /**
     * Presence check for token; read getTokenBytes only after this returns true if an unset token
     * must differ from a default one.
     */
    boolean hasToken();

    @Override
    UnknownFieldSet getUnknownFields();

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    /**
     * Returns the shared instance with every field unset, which serves as a prototype for building
     * or parsing the same type.
     */
    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    ByteString getTokenBytes();
}
