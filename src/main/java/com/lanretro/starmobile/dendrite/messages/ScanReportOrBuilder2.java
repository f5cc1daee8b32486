/*
 * Read-only view of a protobuf message built from twenty singular fields of distinct types, each
 * exposed by a getter and a matching has method, with the reflective accessors of MessageOrBuilder
 * on top. Callers reach into one section with its typed getter, or walk all present sections
 * through getAllFields.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface ScanReportOrBuilder2 extends MessageOrBuilder {

    /**
     * For an unset header a protobuf message getter returns the type's default instance rather
     * than null, so test hasHeader to tell an absent section from an empty one.
     */
    Catalog getHeader();

    boolean hasHeader();

    Route getBody();

    boolean hasBody();

    ReportList getFooter();

    boolean hasFooter();

    Reflected getTrailer();

    boolean hasTrailer();

    ResultList getMeta();

    boolean hasMeta();

    Batch getConfig();

    boolean hasConfig();

    RuleSet getPayload();

    boolean hasPayload();

    RecordBatch getSignature();

    boolean hasSignature();

    ManifestProto getDigest();

    boolean hasDigest();

    GroupList getCursor();

    boolean hasCursor();

    RecordBatchResponse getSession();

    boolean hasSession();

    ManifestEntry getToken();

    boolean hasToken();

    DeviceInfoList getSeal();

    boolean hasSeal();

    StringList getTimestamp();

    boolean hasTimestamp();

    NameList getVersionInfo();

    boolean hasVersionInfo();

    ScanReport getRecord();

    boolean hasRecord();

    Values getSummary();

    boolean hasSummary();

    Revision getDetails();

    boolean hasDetails();

    Version getState();

    boolean hasState();

    TagList getCounter();

    boolean hasCounter();

    @Override
    UnknownFieldSet getUnknownFields();

    List<String> findInitializationErrors();

    /**
     * Keys are only the present fields, so a report with three sections set yields a three-entry
     * map.
     */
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

    /**
     * Throws for a repeated field's descriptor; use getRepeatedFieldCount for repeated fields
     * instead.
     */
    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
