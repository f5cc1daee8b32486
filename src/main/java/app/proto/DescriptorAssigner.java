/*
 * Links the message descriptors of one protobuf file once the runtime builds it. The root file
 * descriptor is stored first. Then each of nine message types, taken by index 0 to 8, gets its
 * Descriptor and a reflection FieldAccessorTable stored in ProtoDescriptors. Every later step
 * reads the file descriptor back through the getter, so the store on the first line must stay
 * first.
 */
package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.lanretro.starmobile.accesspoint.messages.ProtoDescriptors;

public final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        ProtoDescriptors.setFileDescriptor(root);
        // Message types are indexed in declaration order within the file, so shifting an index
        // pairs a descriptor with the wrong accessor names.
        ProtoDescriptors.setCountDescriptor((Descriptors.Descriptor) ProtoDescriptors.getFileDescriptor().getMessageTypes().get(0));
        // FieldAccessorTable matches the camel-case names to the descriptor's fields by position,
        // so the array needs one name per field, in field order; seven names are given here, Bssid
        // through Oui.
        ProtoDescriptors.setCountFieldAccessors(new GeneratedMessage.FieldAccessorTable(ProtoDescriptors.getCountDescriptor(), new String[]{"Bssid", "Ssid", "Latitude", "Longitude", "Cookie", "BssidHash", "Oui"}));
        ProtoDescriptors.setTokenDescriptor((Descriptors.Descriptor) ProtoDescriptors.getFileDescriptor().getMessageTypes().get(1));
        // No message or builder class is passed here, so the generated accessors are resolved
        // later, when ensureFieldAccessorsInitialized is called.
        ProtoDescriptors.setTokenFieldAccessors(new GeneratedMessage.FieldAccessorTable(ProtoDescriptors.getTokenDescriptor(), new String[]{"Version", "ClientGuid", "ClientProductPackage", "ClientProductVersion", "ClientComponentVersion", "ApInfoList", "RevocationSequenceNumber", "PartnerKey"}));
        ProtoDescriptors.setRangeDescriptor((Descriptors.Descriptor) ProtoDescriptors.getFileDescriptor().getMessageTypes().get(2));
        ProtoDescriptors.setRangeFieldAccessors(new GeneratedMessage.FieldAccessorTable(ProtoDescriptors.getRangeDescriptor(), new String[]{"Bssid"}));
        ProtoDescriptors.setListingDescriptor((Descriptors.Descriptor) ProtoDescriptors.getFileDescriptor().getMessageTypes().get(3));
        ProtoDescriptors.setListingFieldAccessors(new GeneratedMessage.FieldAccessorTable(ProtoDescriptors.getListingDescriptor(), new String[]{"SequenceNumber", "RevocationEntry"}));
        ProtoDescriptors.setHeaderDescriptor((Descriptors.Descriptor) ProtoDescriptors.getFileDescriptor().getMessageTypes().get(4));
        ProtoDescriptors.setHeaderFieldAccessors(new GeneratedMessage.FieldAccessorTable(ProtoDescriptors.getHeaderDescriptor(), new String[]{"ThreatName", "RecentHours", "DetectionDeviceCount", "LatestDetectionTime"}));
        ProtoDescriptors.setReportDescriptor((Descriptors.Descriptor) ProtoDescriptors.getFileDescriptor().getMessageTypes().get(5));
        ProtoDescriptors.setReportFieldAccessors(new GeneratedMessage.FieldAccessorTable(ProtoDescriptors.getReportDescriptor(), new String[]{"Cookie", "Ttl", "Precedence", "Rating", "ThreatInfos", "EnterpriseThreatInfos"}));
        ProtoDescriptors.setSummaryDescriptor((Descriptors.Descriptor) ProtoDescriptors.getFileDescriptor().getMessageTypes().get(6));
        ProtoDescriptors.setSummaryFieldAccessors(new GeneratedMessage.FieldAccessorTable(ProtoDescriptors.getSummaryDescriptor(), new String[]{"Cookie", "Ttl", "EnterpriseThreatInfos"}));
        ProtoDescriptors.setResultDescriptor((Descriptors.Descriptor) ProtoDescriptors.getFileDescriptor().getMessageTypes().get(7));
        ProtoDescriptors.setResultFieldAccessors(new GeneratedMessage.FieldAccessorTable(ProtoDescriptors.getResultDescriptor(), new String[]{"Severity", "ConfidenceLevel", "ThreatName"}));
        ProtoDescriptors.setCoordinateDescriptor((Descriptors.Descriptor) ProtoDescriptors.getFileDescriptor().getMessageTypes().get(8));
        ProtoDescriptors.setCoordinateFieldAccessors(new GeneratedMessage.FieldAccessorTable(ProtoDescriptors.getCoordinateDescriptor(), new String[]{"Version", "ResultCode", "ApReputationList", "RevocationList"}));
        // Returning null tells the protobuf runtime that no extension registry is needed to
        // reparse this file's options.
        return null;
    }
}
