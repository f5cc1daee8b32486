package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Read accessors for a scan result: presence checks for header and footer, two integer counts, and
 * descriptor-based accessors that reach the same fields generically.
 */
public interface ScanResultOrBuilder extends x {

    boolean hasHeader();
    
    int getCount();

    boolean hasFooter();
    
    int getTotal();

    /**
     * An empty list means isInitialized holds.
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
