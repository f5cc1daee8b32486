package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import i.d.e.m_2;
import app.proto.DescriptorAssigner;

public final class ProtoDescriptors {
    public static int defaultFlags() {
        if (getFlags() == 0)
            return 68;
        return 0;
    }

    public static m_2.j_2 setTokenFieldAccessors(m_2.j_2 fieldAccessors) {
        tokenFieldAccessors = fieldAccessors;
        return fieldAccessors;
    }

    public static Descriptors.Descriptor getHeaderDescriptor() {
        return headerDescriptor;
    }

    public static Descriptors.Descriptor getCountDescriptor() {
        return countDescriptor;
    }

    public static int getFlags() {
        return flags;
    }

    public static Descriptors.Descriptor tokenDescriptor;

    public static Descriptors.FileDescriptor fileDescriptor;

    public static void setFlags(int flags) {
        ProtoDescriptors.flags = flags;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static m_2.j_2 getHeaderFieldAccessors() {
        return headerFieldAccessors;
    }

    public static Descriptors.Descriptor getSummaryDescriptor() {
        return summaryDescriptor;
    }

    public static Descriptors.Descriptor countDescriptor;

    public static int flags;

    public static Descriptors.Descriptor getReportDescriptor() {
        return reportDescriptor;
    }

    public static m_2.j_2 getListingFieldAccessors() {
        return listingFieldAccessors;
    }

    public static Descriptors.Descriptor getRangeDescriptor() {
        return rangeDescriptor;
    }

    public static Descriptors.Descriptor rangeDescriptor;

    public static m_2.j_2 headerFieldAccessors;

    public static Descriptors.Descriptor listingDescriptor;

    public static m_2.j_2 coordinateFieldAccessors;

    public static Descriptors.Descriptor setTokenDescriptor(Descriptors.Descriptor tokenDescriptor) {
        ProtoDescriptors.tokenDescriptor = tokenDescriptor;
        return tokenDescriptor;
    }

    public static Descriptors.Descriptor resultDescriptor;

    public static m_2.j_2 rangeFieldAccessors;

    public static Descriptors.Descriptor setCoordinateDescriptor(Descriptors.Descriptor coordinateDescriptor) {
        ProtoDescriptors.coordinateDescriptor = coordinateDescriptor;
        return coordinateDescriptor;
    }

    public static Descriptors.Descriptor headerDescriptor;

    public static m_2.j_2 tokenFieldAccessors;

    public static m_2.j_2 reportFieldAccessors;

    public static m_2.j_2 resultFieldAccessors;

    public static m_2.j_2 countFieldAccessors;

    public static m_2.j_2 listingFieldAccessors;

    public static m_2.j_2 getSummaryFieldAccessors() {
        return summaryFieldAccessors;
    }

    public static Descriptors.Descriptor getTokenDescriptor() {
        return tokenDescriptor;
    }

    public static Descriptors.Descriptor reportDescriptor;

    public static Descriptors.Descriptor coordinateDescriptor;

    public static Descriptors.Descriptor summaryDescriptor;

    public static m_2.j_2 summaryFieldAccessors;

    public static Descriptors.Descriptor getCoordinateDescriptor() {
        return coordinateDescriptor;
    }

    public static m_2.j_2 getCountFieldAccessors() {
        return countFieldAccessors;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        ProtoDescriptors.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static m_2.j_2 getTokenFieldAccessors() {
        return tokenFieldAccessors;
    }

    public static Descriptors.Descriptor setHeaderDescriptor(Descriptors.Descriptor headerDescriptor) {
        ProtoDescriptors.headerDescriptor = headerDescriptor;
        return headerDescriptor;
    }

    public static m_2.j_2 setHeaderFieldAccessors(m_2.j_2 headerFieldAccessors) {
        ProtoDescriptors.headerFieldAccessors = headerFieldAccessors;
        return headerFieldAccessors;
    }

    public static Descriptors.Descriptor setCountDescriptor(Descriptors.Descriptor countDescriptor) {
        ProtoDescriptors.countDescriptor = countDescriptor;
        return countDescriptor;
    }

    public static m_2.j_2 setCountFieldAccessors(m_2.j_2 countFieldAccessors) {
        ProtoDescriptors.countFieldAccessors = countFieldAccessors;
        return countFieldAccessors;
    }

    public static Descriptors.Descriptor setSummaryDescriptor(Descriptors.Descriptor summaryDescriptor) {
        ProtoDescriptors.summaryDescriptor = summaryDescriptor;
        return summaryDescriptor;
    }

    public static m_2.j_2 setSummaryFieldAccessors(m_2.j_2 summaryFieldAccessors) {
        ProtoDescriptors.summaryFieldAccessors = summaryFieldAccessors;
        return summaryFieldAccessors;
    }

    public static Descriptors.Descriptor setReportDescriptor(Descriptors.Descriptor reportDescriptor) {
        ProtoDescriptors.reportDescriptor = reportDescriptor;
        return reportDescriptor;
    }

    public static m_2.j_2 getReportFieldAccessors() {
        return reportFieldAccessors;
    }

    public static m_2.j_2 setReportFieldAccessors(m_2.j_2 reportFieldAccessors) {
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

    public static m_2.j_2 setListingFieldAccessors(m_2.j_2 listingFieldAccessors) {
        ProtoDescriptors.listingFieldAccessors = listingFieldAccessors;
        return listingFieldAccessors;
    }

    public static Descriptors.Descriptor setRangeDescriptor(Descriptors.Descriptor rangeDescriptor) {
        ProtoDescriptors.rangeDescriptor = rangeDescriptor;
        return rangeDescriptor;
    }

    public static m_2.j_2 setRangeFieldAccessors(m_2.j_2 rangeFieldAccessors) {
        ProtoDescriptors.rangeFieldAccessors = rangeFieldAccessors;
        return rangeFieldAccessors;
    }

    public static m_2.j_2 getCoordinateFieldAccessors() {
        return coordinateFieldAccessors;
    }

    public static m_2.j_2 setCoordinateFieldAccessors(m_2.j_2 coordinateFieldAccessors) {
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

    public static m_2.j_2 getResultFieldAccessors() {
        return resultFieldAccessors;
    }

    public static m_2.j_2 setResultFieldAccessors(m_2.j_2 resultFieldAccessors) {
        ProtoDescriptors.resultFieldAccessors = resultFieldAccessors;
        return resultFieldAccessors;
    }

    static {
        String[] stringData = {"",
                "",
                "",
                ""};
        setFlags(58);
        // the assigner receives the built file descriptor
        DescriptorAssigner descriptorAssigner = new DescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(stringData, new Descriptors.FileDescriptor[0], descriptorAssigner);
    }
}
