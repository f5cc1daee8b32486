/*
 * Declares read access to a scan report message: three GeoPoint statuses, a list of
 * DetectionRecord details, a name as String and ByteString, start and end times as long, and a set
 * of int fields each paired with a presence check. These sit alongside the MessageOrBuilder
 * reflection methods.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface ScanReportOrBuilder extends MessageOrBuilder {

    /**
     * Primary, secondary and fallback statuses share the GeoPoint type, and none has a presence
     * check declared here.
     */
    GeoPoint getPrimaryStatus();

    List<DetectionRecord> getDetailList();

    int getDetailCount();

    String getName();

    ByteString getNameBytes();

    GeoPoint getSecondaryStatus();

    GeoPoint getFallbackStatus();

    /**
     * Start and end times are 64-bit values, each with its own presence check.
     */
    long getStartTime();

    boolean hasStartTime();

    long getEndTime();

    boolean hasEndTime();

    public List<String> findInitializationErrors();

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

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field);

    public boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    public boolean isInitialized();

    /**
     * Each int getter below is paired with a has method. For label, origin, startPoint and
     * endPoint, only the presence check is declared.
     */
    boolean hasCode();

    int getCode();

    boolean hasLabel();

    boolean hasOrigin();

    boolean hasCount();

    int getCount();

    boolean hasLimit();

    int getLimit();

    boolean hasOffset();

    int getOffset();

    boolean hasStartPoint();

    boolean hasFlags();

    int getFlags();

    boolean hasRevision();

    int getRevision();

    boolean hasEndPoint();

    boolean hasRetryCount();

    int getRetryCount();
}
