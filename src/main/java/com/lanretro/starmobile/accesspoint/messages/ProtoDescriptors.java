/*
 * Holds the shared protobuf descriptor state for the access point messages: one FileDescriptor,
 * nine message Descriptors and nine FieldAccessorTables, all in public static fields with get and
 * set methods, plus an int flags value. The static block runs once, on first use of the class. It
 * sets flags to 58 and builds a FileDescriptor from the string data of AccessPointFileData,
 * handing the result to a DescriptorAssigner. Descriptor and accessor fields read as null until
 * something stores a value. Every setter returns its argument, so a store can sit inside an
 * expression.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.GeneratedMessage;
import app.proto.DescriptorAssigner;

public final class ProtoDescriptors {
    /**
     * Returns 68 only while flags is 0, and 0 otherwise. The class initializer runs before this
     * body and stores 58, so a call normally returns 0 unless setFlags(0) has run since.
     */
    public static int defaultFlags() {
        if (getFlags() == 0)
            return 68;
        return 0;
    }

    /**
     * Stores the table in the shared static field, replacing any earlier one, and returns that
     * same table so the call can be used as a value.
     */
    public static GeneratedMessage.FieldAccessorTable setTokenFieldAccessors(GeneratedMessage.FieldAccessorTable fieldAccessors) {
        tokenFieldAccessors = fieldAccessors;
        return fieldAccessors;
    }

    public static Descriptors.Descriptor getHeaderDescriptor() {
        return headerDescriptor;
    }

    public static Descriptors.Descriptor getCountDescriptor() {
        return countDescriptor;
    }

    /**
     * Reads the raw flags value, which is 58 after class setup unless setFlags has changed it.
     */
    public static int getFlags() {
        return flags;
    }

    /**
     * Public and mutable, so any code may overwrite it directly and bypass setTokenDescriptor.
     */
    public static Descriptors.Descriptor tokenDescriptor;

    /**
     * The static block does not assign this field itself; it stays null until setFileDescriptor or
     * a direct store runs.
     */
    public static Descriptors.FileDescriptor fileDescriptor;

    /**
     * Overwrites flags with no range check, so any int is accepted; setting 0 makes defaultFlags
     * return 68.
     */
    public static void setFlags(int flags) {
        ProtoDescriptors.flags = flags;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getHeaderFieldAccessors() {
        return headerFieldAccessors;
    }

    public static Descriptors.Descriptor getSummaryDescriptor() {
        return summaryDescriptor;
    }

    public static Descriptors.Descriptor countDescriptor;

    /**
     * Holds the default 0 until the static block stores 58.
     */
    public static int flags;

    public static Descriptors.Descriptor getReportDescriptor() {
        return reportDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getListingFieldAccessors() {
        return listingFieldAccessors;
    }

    public static Descriptors.Descriptor getRangeDescriptor() {
        return rangeDescriptor;
    }

    public static Descriptors.Descriptor rangeDescriptor;

    /**
     * Returned both by getHeaderFieldAccessors and getPageRecordAccessorTable, so one store
     * changes what both report.
     */
    public static GeneratedMessage.FieldAccessorTable headerFieldAccessors;

    public static Descriptors.Descriptor listingDescriptor;

    public static GeneratedMessage.FieldAccessorTable coordinateFieldAccessors;

    /**
     * Like the other setters, this writes the static field through the class name because the
     * parameter shadows it; without the qualifier the line would only reassign the parameter and
     * leave the field null.
     */
    public static Descriptors.Descriptor setTokenDescriptor(Descriptors.Descriptor tokenDescriptor) {
        ProtoDescriptors.tokenDescriptor = tokenDescriptor;
        return tokenDescriptor;
    }

    public static Descriptors.Descriptor resultDescriptor;

    public static GeneratedMessage.FieldAccessorTable rangeFieldAccessors;

    public static Descriptors.Descriptor setCoordinateDescriptor(Descriptors.Descriptor coordinateDescriptor) {
        ProtoDescriptors.coordinateDescriptor = coordinateDescriptor;
        return coordinateDescriptor;
    }

    public static Descriptors.Descriptor headerDescriptor;

    public static GeneratedMessage.FieldAccessorTable tokenFieldAccessors;

    public static GeneratedMessage.FieldAccessorTable reportFieldAccessors;

    public static GeneratedMessage.FieldAccessorTable resultFieldAccessors;

    public static GeneratedMessage.FieldAccessorTable countFieldAccessors;

    public static GeneratedMessage.FieldAccessorTable listingFieldAccessors;

    public static GeneratedMessage.FieldAccessorTable getSummaryFieldAccessors() {
        return summaryFieldAccessors;
    }

    public static Descriptors.Descriptor getTokenDescriptor() {
        return tokenDescriptor;
    }

    public static Descriptors.Descriptor reportDescriptor;

    public static Descriptors.Descriptor coordinateDescriptor;

    public static Descriptors.Descriptor summaryDescriptor;

    public static GeneratedMessage.FieldAccessorTable summaryFieldAccessors;

    public static Descriptors.Descriptor getCoordinateDescriptor() {
        return coordinateDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getCountFieldAccessors() {
        return countFieldAccessors;
    }

    /**
     * Replaces the shared FileDescriptor; getFileDescriptor then returns whatever was stored last.
     */
    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        ProtoDescriptors.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getTokenFieldAccessors() {
        return tokenFieldAccessors;
    }

    public static Descriptors.Descriptor setHeaderDescriptor(Descriptors.Descriptor headerDescriptor) {
        ProtoDescriptors.headerDescriptor = headerDescriptor;
        return headerDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setHeaderFieldAccessors(GeneratedMessage.FieldAccessorTable headerFieldAccessors) {
        ProtoDescriptors.headerFieldAccessors = headerFieldAccessors;
        return headerFieldAccessors;
    }

    public static Descriptors.Descriptor setCountDescriptor(Descriptors.Descriptor countDescriptor) {
        ProtoDescriptors.countDescriptor = countDescriptor;
        return countDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setCountFieldAccessors(GeneratedMessage.FieldAccessorTable countFieldAccessors) {
        ProtoDescriptors.countFieldAccessors = countFieldAccessors;
        return countFieldAccessors;
    }

    public static Descriptors.Descriptor setSummaryDescriptor(Descriptors.Descriptor summaryDescriptor) {
        ProtoDescriptors.summaryDescriptor = summaryDescriptor;
        return summaryDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setSummaryFieldAccessors(GeneratedMessage.FieldAccessorTable summaryFieldAccessors) {
        ProtoDescriptors.summaryFieldAccessors = summaryFieldAccessors;
        return summaryFieldAccessors;
    }

    public static Descriptors.Descriptor setReportDescriptor(Descriptors.Descriptor reportDescriptor) {
        ProtoDescriptors.reportDescriptor = reportDescriptor;
        return reportDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getReportFieldAccessors() {
        return reportFieldAccessors;
    }

    public static GeneratedMessage.FieldAccessorTable setReportFieldAccessors(GeneratedMessage.FieldAccessorTable reportFieldAccessors) {
        ProtoDescriptors.reportFieldAccessors = reportFieldAccessors;
        return reportFieldAccessors;
    }

    public static Descriptors.Descriptor getListingDescriptor() {
        return listingDescriptor;
    }

    public static Descriptors.Descriptor setListingDescriptor(Descriptors.Descriptor listingDescriptor) {
        ProtoDescriptors.listingDescriptor = listingDescriptor;
        return listingDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setListingFieldAccessors(GeneratedMessage.FieldAccessorTable listingFieldAccessors) {
        ProtoDescriptors.listingFieldAccessors = listingFieldAccessors;
        return listingFieldAccessors;
    }

    public static Descriptors.Descriptor setRangeDescriptor(Descriptors.Descriptor rangeDescriptor) {
        ProtoDescriptors.rangeDescriptor = rangeDescriptor;
        return rangeDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setRangeFieldAccessors(GeneratedMessage.FieldAccessorTable rangeFieldAccessors) {
        ProtoDescriptors.rangeFieldAccessors = rangeFieldAccessors;
        return rangeFieldAccessors;
    }

    public static GeneratedMessage.FieldAccessorTable getCoordinateFieldAccessors() {
        return coordinateFieldAccessors;
    }

    public static GeneratedMessage.FieldAccessorTable setCoordinateFieldAccessors(GeneratedMessage.FieldAccessorTable coordinateFieldAccessors) {
        ProtoDescriptors.coordinateFieldAccessors = coordinateFieldAccessors;
        return coordinateFieldAccessors;
    }

    public static Descriptors.Descriptor getResultDescriptor() {
        return resultDescriptor;
    }

    public static Descriptors.Descriptor setResultDescriptor(Descriptors.Descriptor resultDescriptor) {
        ProtoDescriptors.resultDescriptor = resultDescriptor;
        return resultDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getResultFieldAccessors() {
        return resultFieldAccessors;
    }

    public static GeneratedMessage.FieldAccessorTable setResultFieldAccessors(GeneratedMessage.FieldAccessorTable resultFieldAccessors) {
        ProtoDescriptors.resultFieldAccessors = resultFieldAccessors;
        return resultFieldAccessors;
    }

    static {
        // Serialized file made in code by AccessPointFileData from the message classes.
        String[] stringData = AccessPointFileData.protoDescriptors();
        // Sets flags before the descriptor build, so any read of getFlags during the build already
        // sees 58, and defaultFlags then gives 0.
        setFlags(58);
        // the assigner receives the built file descriptor
        DescriptorAssigner descriptorAssigner = new DescriptorAssigner();
        // Parses the serialized strings into a FileDescriptor; the empty array supplies no
        // dependency files to resolve against. If this throws, class initialization fails with
        // ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(stringData, new Descriptors.FileDescriptor[0], descriptorAssigner);
    }

    // Named accessors used by the message classes of this file.
    public static GeneratedMessage.FieldAccessorTable getRangeFieldAccessors() {
        return rangeFieldAccessors;
    }

    /**
     * Returns coordinateFieldAccessors, so it yields the same object as
     * getCoordinateFieldAccessors.
     */
    public static GeneratedMessage.FieldAccessorTable listFieldAccessorTable() {
        return coordinateFieldAccessors;
    }

    /**
     * Returns tokenFieldAccessors, the same table as getTokenFieldAccessors.
     */
    public static GeneratedMessage.FieldAccessorTable recordFieldAccessorTable() {
        return tokenFieldAccessors;
    }

    /**
     * Returns listingFieldAccessors, the same table as getListingFieldAccessors.
     */
    public static GeneratedMessage.FieldAccessorTable getEnvelopeAccessorTable() {
        return listingFieldAccessors;
    }

    /**
     * Returns resultFieldAccessors, so it follows whatever setResultFieldAccessors last stored.
     */
    public static GeneratedMessage.FieldAccessorTable getPageLabelsAccessorTable() {
        return resultFieldAccessors;
    }

    /**
     * Returns headerFieldAccessors, the same table as getHeaderFieldAccessors.
     */
    public static GeneratedMessage.FieldAccessorTable getPageRecordAccessorTable() {
        return headerFieldAccessors;
    }
}
