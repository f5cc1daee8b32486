package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Read accessors for a scan report. Each has-method reports whether its field was set; rely on it,
 * not on a getter's value, to tell a set field from an unset one.
 */
public interface ScanReportOrBuilder extends x {

    boolean hasPrimaryStatus();

    GeoPoint getPrimaryStatus();

    int getPrimaryStatusCode();

    List<DetectionRecord> getDetailList();

    int getDetailCount();

    boolean hasName();
    
    int getNameLength();

    boolean hasSecondaryStatus();

    String getName();

    e_2 getNameBytes();

    boolean hasFallbackStatus();

    GeoPoint getSecondaryStatus();

    boolean hasSummary();

    int getSummaryCount();

    boolean hasDetail();
    
    int getDetailSize();

    boolean hasGroup();

    int getGroupCount();

    boolean hasOwner();

    GeoPoint getFallbackStatus();

    boolean hasFlag();

    int getFlagCount();

    boolean hasTag();

    int getTagCount();

    boolean hasStarted();

    long getStartTime();

    boolean hasStartTime();

    long getEndTime();

    boolean hasEndTime();

    /**
     * Names the fields that keep the report from being initialized; expected to be empty whenever
     * isInitialized returns true.
     */
    public List<String> findInitializationErrors();

    @Override
    public Map<Descriptors.f_2, Object> getAllFields();

    @Override
    public u getDefaultInstanceForType();

    public v getDefaultInstanceForType_2();

    @Override
    public Descriptors.b getDescriptorForType();

    @Override
    public Object getField(Descriptors.f_2 field);

    public String getInitializationErrorString();

    public Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

    public Object getRepeatedField(Descriptors.f_2 field, int index);

    public int getRepeatedFieldCount(Descriptors.f_2 field);

    @Override
    public h0 getUnknownFields();

    @Override
    public boolean hasField(Descriptors.f_2 field);

    public boolean hasOneof(Descriptors.j_2 oneof);

    @Override
    public boolean isInitialized();
}
