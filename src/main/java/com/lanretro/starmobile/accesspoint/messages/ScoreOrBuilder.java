/*
 * Declares read access to a score message of seven has-guarded fields: score, label, name and
 * title as ByteString, weight and ratio as double, and count as int. Message and builder both
 * implement it, and the remaining reflective members restate MessageOrBuilder.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface ScoreOrBuilder
        extends MessageOrBuilder {
    /**
     * Every has-method here declares checked Exception, so a caller must catch or rethrow it even
     * for a simple presence test; the getters throw nothing checked.
     */
    boolean hasScore() throws Exception;

    ByteString getScoreBytes();

    boolean hasLabel() throws Exception;

    ByteString getLabelBytes();

    boolean hasWeight() throws Exception;

    double getWeight();

    List<String> findInitializationErrors();

    boolean hasRatio() throws Exception;

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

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
    UnknownFieldSet getUnknownFields();

    /**
     * A double like getWeight; use hasRatio to tell an unset ratio from a stored one.
     */
    double getRatio();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean hasCount() throws Exception;

    @Override
    boolean isInitialized();

    int getCount();

    boolean hasName() throws Exception;

    ByteString getNameBytes();

    boolean hasTitle() throws Exception;

    ByteString getTitleBytes();
}
