/*
 * Gives read-only access to a protobuf message or its builder. Alpha, gamma, delta and epsilon are
 * each read as a ByteString with a presence check, and beta has only a presence check and a count.
 * The remaining methods are the descriptor-based reflection of MessageOrBuilder.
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

public interface ConfigOrBuilder extends MessageOrBuilder {

    ByteString getAlphaBytes();

    boolean hasAlpha();

    boolean hasBeta();

    ByteString getGammaBytes();

    boolean hasGamma();

    ByteString getDeltaBytes();

    boolean hasDelta();

    ByteString getEpsilonBytes();

    boolean hasEpsilon();

    @Override
    UnknownFieldSet getUnknownFields();

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    /**
     * Returns the descriptor of whichever field in the oneof is set, or null when none is, so
     * callers can branch on the case without testing each has method.
     */
    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    int getBetaCount();
}
