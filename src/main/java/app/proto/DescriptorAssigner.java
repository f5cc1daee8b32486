package app.proto;

import com.google.protobuf.Descriptors;
import com.lanretro.starmobile.accesspoint.messages.ProtoDescriptors;

public final class DescriptorAssigner implements Descriptors.g_2.a {
    @Override
    public i.d.e.j_2 assignDescriptors(Descriptors.g_2 root) {
        // This must run first, because every later step reads the root back through
        // getFileDescriptor().
        ProtoDescriptors.setFileDescriptor(root);
        // Descriptors are fetched by position, 0 for Count through 8 for Coordinate. Adding or
        // reordering messages in the root shifts these indexes, so each get(n) must follow the
        // root's order.
        ProtoDescriptors.setCountDescriptor((Descriptors.b) ProtoDescriptors.getFileDescriptor().o().get(0));
        // Each name array is paired with the descriptor fetched just before it. The accessors for
        // a descriptor are therefore built only after that descriptor is stored.
        ProtoDescriptors.setCountFieldAccessors(new i.d.e.m_2.j_2(ProtoDescriptors.getCountDescriptor(), new String[]{"Bssid", "Ssid", "Latitude", "Longitude", "Cookie", "BssidHash", "Oui"}));
        ProtoDescriptors.setTokenDescriptor((Descriptors.b) ProtoDescriptors.getFileDescriptor().o().get(1));
        ProtoDescriptors.setTokenFieldAccessors(new i.d.e.m_2.j_2(ProtoDescriptors.getTokenDescriptor(), new String[]{"Version", "ClientGuid", "ClientProductPackage", "ClientProductVersion", "ClientComponentVersion", "ApInfoList", "RevocationSequenceNumber", "PartnerKey"}));
        ProtoDescriptors.setRangeDescriptor((Descriptors.b) ProtoDescriptors.getFileDescriptor().o().get(2));
        ProtoDescriptors.setRangeFieldAccessors(new i.d.e.m_2.j_2(ProtoDescriptors.getRangeDescriptor(), new String[]{"Bssid"}));
        ProtoDescriptors.setListingDescriptor((Descriptors.b) ProtoDescriptors.getFileDescriptor().o().get(3));
        ProtoDescriptors.setListingFieldAccessors(new i.d.e.m_2.j_2(ProtoDescriptors.getListingDescriptor(), new String[]{"SequenceNumber", "RevocationEntry"}));
        ProtoDescriptors.setHeaderDescriptor((Descriptors.b) ProtoDescriptors.getFileDescriptor().o().get(4));
        ProtoDescriptors.setHeaderFieldAccessors(new i.d.e.m_2.j_2(ProtoDescriptors.getHeaderDescriptor(), new String[]{"ThreatName", "RecentHours", "DetectionDeviceCount", "LatestDetectionTime"}));
        ProtoDescriptors.setReportDescriptor((Descriptors.b) ProtoDescriptors.getFileDescriptor().o().get(5));
        ProtoDescriptors.setReportFieldAccessors(new i.d.e.m_2.j_2(ProtoDescriptors.getReportDescriptor(), new String[]{"Cookie", "Ttl", "Precedence", "Rating", "ThreatInfos", "EnterpriseThreatInfos"}));
        ProtoDescriptors.setSummaryDescriptor((Descriptors.b) ProtoDescriptors.getFileDescriptor().o().get(6));
        ProtoDescriptors.setSummaryFieldAccessors(new i.d.e.m_2.j_2(ProtoDescriptors.getSummaryDescriptor(), new String[]{"Cookie", "Ttl", "EnterpriseThreatInfos"}));
        ProtoDescriptors.setResultDescriptor((Descriptors.b) ProtoDescriptors.getFileDescriptor().o().get(7));
        ProtoDescriptors.setResultFieldAccessors(new i.d.e.m_2.j_2(ProtoDescriptors.getResultDescriptor(), new String[]{"Severity", "ConfidenceLevel", "ThreatName"}));
        ProtoDescriptors.setCoordinateDescriptor((Descriptors.b) ProtoDescriptors.getFileDescriptor().o().get(8));
        ProtoDescriptors.setCoordinateFieldAccessors(new i.d.e.m_2.j_2(ProtoDescriptors.getCoordinateDescriptor(), new String[]{"Version", "ResultCode", "ApReputationList", "RevocationList"}));
        // Always returns null; the work is done through the setters.
        return null;
    }
}
