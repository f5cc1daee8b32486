package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Builds the serialized file descriptors of {@link AccessPointProto} and {@link ProtoDescriptors}
 * from what the message classes define: each field's number and wire type as their parsing and
 * writeTo code use them, and a name whose camel-case form is the accessor name of the message.
 * The result goes to FileDescriptor.internalBuildGeneratedFileFrom in place of stored data.
 */
public final class AccessPointFileData {
    private static final FieldDescriptorProto.Type STRING = FieldDescriptorProto.Type.TYPE_STRING;
    private static final FieldDescriptorProto.Type BYTES = FieldDescriptorProto.Type.TYPE_BYTES;
    private static final FieldDescriptorProto.Type UINT32 = FieldDescriptorProto.Type.TYPE_UINT32;
    private static final FieldDescriptorProto.Type INT32 = FieldDescriptorProto.Type.TYPE_INT32;
    private static final FieldDescriptorProto.Type SINT32 = FieldDescriptorProto.Type.TYPE_SINT32;
    private static final FieldDescriptorProto.Type UINT64 = FieldDescriptorProto.Type.TYPE_UINT64;
    private static final FieldDescriptorProto.Type FIXED64 = FieldDescriptorProto.Type.TYPE_FIXED64;
    private static final FieldDescriptorProto.Type DOUBLE = FieldDescriptorProto.Type.TYPE_DOUBLE;
    private static final FieldDescriptorProto.Type BOOL = FieldDescriptorProto.Type.TYPE_BOOL;
    private static final FieldDescriptorProto.Type ENUM = FieldDescriptorProto.Type.TYPE_ENUM;
    private static final FieldDescriptorProto.Type MESSAGE = FieldDescriptorProto.Type.TYPE_MESSAGE;

    private AccessPointFileData() {
    }

    /** The descriptor data of {@link AccessPointProto}, as the one-element string array it expects. */
    public static String[] accessPointProto() {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName("accesspoint.proto")
                .setPackage("accesspoint");
        file.addMessageType(message("AccessPointConfig",
                optional("field1", 1, MESSAGE, "EntryList2"),
                optional("field2", 2, MESSAGE, "ScanSummary"),
                optional("field3", 3, MESSAGE, "EntryList"),
                optional("field4", 4, MESSAGE, "EntryBatch"),
                optional("field5", 5, MESSAGE, "TaggedRecord"),
                optional("field6", 6, MESSAGE, "ResultSet"),
                optional("field7", 7, MESSAGE, "StringListMessage"),
                optional("field8", 8, MESSAGE, "StringList"),
                optional("field9", 9, MESSAGE, "ServiceList"),
                optional("field10", 10, MESSAGE, "ByteStringList"),
                optional("field11", 11, MESSAGE, "NumberMessage"),
                optional("field12", 12, MESSAGE, "GeoPoint"),
                optional("field13", 13, MESSAGE, "StringListEntry"),
                optional("field14", 14, MESSAGE, "ListMessage"),
                optional("field15", 15, MESSAGE, "Nested02"),
                optional("field16", 16, MESSAGE, "ScanCatalog"),
                optional("field17", 17, MESSAGE, "EntryList3"),
                optional("field18", 18, MESSAGE, "PackageInfoList"),
                optional("field19", 19, MESSAGE, "RecordList"),
                optional("field20", 20, MESSAGE, "ItemList")));
        file.addMessageType(message("ByteStringList",
                repeated("first", 1, BYTES)));
        file.addMessageType(message("ComponentInfo",
                optional("key", 1, STRING),
                optional("size", 2, UINT32),
                optional("iv", 3, STRING),
                optional("payload", 4, STRING),
                optional("checksum", 5, STRING)));
        file.addMessageType(message("DeviceInfo",
                optional("details", 1, MESSAGE, "Entry"),
                optional("title", 2, STRING),
                optional("body", 3, STRING),
                optional("published", 4, BOOL)));
        file.addMessageType(message("Entry",
                optional("first", 1, BYTES),
                optional("second", 2, INT32),
                optional("third", 3, BYTES),
                optional("fourth", 4, BYTES)));
        file.addMessageType(message("Entry2",
                optional("first", 1, BYTES),
                optional("second", 2, BYTES),
                optional("third", 3, BYTES),
                optional("fourth", 4, BYTES),
                optional("fifth", 5, BYTES),
                optional("sixth", 6, BYTES)));
        file.addMessageType(message("EntryBatch",
                repeated("entries", 1, MESSAGE, "Entry")));
        file.addMessageType(message("EntryList",
                repeated("entries", 1, MESSAGE, "Entry")));
        file.addMessageType(message("EntryList2",
                repeated("entries", 1, MESSAGE, "Entry")));
        file.addMessageType(message("EntryList3",
                repeated("items", 1, MESSAGE, "Entry2")));
        file.addMessageType(message("EntryRecord",
                repeated("first", 1, STRING),
                optional("second", 2, BYTES),
                optional("rank", 3, INT32)));
        file.addMessageType(message("GeoPoint",
                optional("latitude", 1, UINT32),
                optional("longitude", 2, UINT32)));
        file.addMessageType(message("IntListMessage",
                optional("first", 1, BYTES),
                repeated("second", 2, INT32)));
        file.addMessageType(message("ItemDetails",
                optional("first", 1, BYTES),
                optional("second", 2, BYTES),
                optional("priority", 3, SINT32),
                repeated("fourth", 4, STRING)));
        file.addMessageType(message("ItemList",
                repeated("items", 3, MESSAGE, "EntryRecord")));
        file.addMessageType(message("ListMessage",
                repeated("items", 1, MESSAGE, "NamedFlagMessage"),
                repeated("named_items", 2, MESSAGE, "IntListMessage"),
                repeated("flags", 5, MESSAGE, "StringPairMessage")));
        file.addMessageType(message("NamedFlagMessage",
                optional("first", 1, BYTES),
                optional("enabled", 2, BOOL)));
        file.addMessageType(message("NumberMessage",
                optional("number", 1, UINT32)));
        file.addMessageType(message("PackageInfo2",
                optional("alias", 1, STRING),
                optional("region", 2, STRING),
                repeated("endpoints", 3, STRING),
                optional("secure", 4, STRING),
                optional("retries", 5, UINT32)));
        file.addMessageType(withEnum(message("PackageInfoList",
                repeated("items", 1, MESSAGE, "ProcessInfo")), enumType("ResourceType", ResourceType.values())));
        file.addMessageType(message("ProcessInfo",
                optional("status", 1, ENUM, "PackageInfoList.ResourceType"),
                optional("message", 2, STRING),
                optional("code", 3, STRING)));
        file.addMessageType(message("Record",
                optional("first", 1, BYTES),
                repeated("second", 2, STRING)));
        file.addMessageType(message("RecordList",
                repeated("first", 1, STRING),
                repeated("records", 2, MESSAGE, "Record")));
        file.addMessageType(message("ResultSet",
                repeated("records", 1, MESSAGE, "ItemDetails"),
                optional("total", 2, UINT32)));
        file.addMessageType(message("ScanCatalog",
                repeated("addresses", 1, STRING),
                repeated("headers", 2, STRING),
                repeated("cookies", 3, STRING),
                repeated("items", 4, MESSAGE, "ScanEntry")));
        file.addMessageType(message("ScanEntry",
                optional("label", 1, STRING),
                optional("host", 2, STRING),
                optional("port", 3, INT32),
                optional("timeout", 4, INT32),
                repeated("tags", 5, STRING),
                optional("secret", 6, STRING)));
        file.addMessageType(message("ScanSummary",
                repeated("items", 1, MESSAGE, "Entry"),
                repeated("names", 2, STRING),
                repeated("values", 3, STRING),
                optional("enabled", 4, BOOL)));
        file.addMessageType(message("ServiceList",
                repeated("services", 1, MESSAGE, "PackageInfo2"),
                repeated("modules", 2, MESSAGE, "ComponentInfo"),
                optional("content", 3, STRING)));
        file.addMessageType(message("ServiceRecord",
                optional("user", 1, STRING),
                optional("password", 2, STRING),
                optional("token", 3, STRING)));
        file.addMessageType(message("StringList",
                repeated("items", 1, STRING)));
        file.addMessageType(message("StringListEntry",
                repeated("keys", 1, STRING),
                optional("description", 2, STRING)));
        file.addMessageType(message("StringListMessage",
                optional("first", 1, BYTES),
                repeated("second", 2, STRING)));
        file.addMessageType(message("StringPairMessage",
                optional("first", 1, STRING),
                optional("second", 2, STRING)));
        file.addMessageType(message("TaggedRecord",
                optional("session", 1, STRING),
                repeated("entries", 2, MESSAGE, "ServiceRecord")));
        file.addMessageType(message("Nested02"));
        file.addMessageType(message("MessageRecord"));
        return serialize(file.build());
    }

    /** The descriptor data of {@link ProtoDescriptors}: message order as its assigner reads them. */
    public static String[] protoDescriptors() {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName("accesspoint_reputation.proto")
                .setPackage("accesspoint.reputation");
        file.addMessageType(message("AccessPointItem",
                optional("bssid", 1, STRING),
                optional("ssid", 2, STRING),
                optional("latitude", 3, DOUBLE),
                optional("longitude", 4, DOUBLE),
                optional("cookie", 5, UINT32),
                optional("bssid_hash", 6, STRING),
                optional("oui", 7, STRING)));
        file.addMessageType(message("AccessPointRecord",
                optional("version", 1, UINT32),
                optional("client_guid", 2, BYTES),
                optional("client_product_package", 3, STRING),
                optional("client_product_version", 4, UINT32),
                optional("client_component_version", 5, STRING),
                repeated("ap_info_list", 6, MESSAGE, "AccessPointItem"),
                optional("revocation_sequence_number", 7, UINT32),
                optional("partner_key", 8, STRING)));
        file.addMessageType(message("AccessPointLabel",
                optional("bssid", 1, STRING)));
        file.addMessageType(message("Envelope",
                optional("sequence_number", 1, UINT32),
                optional("revocation_entry", 2, MESSAGE, "AccessPointLabel")));
        file.addMessageType(message("PageRecord",
                optional("threat_name", 1, STRING),
                optional("recent_hours", 2, UINT32),
                optional("detection_device_count", 3, UINT32),
                optional("latest_detection_time", 4, FIXED64)));
        file.addMessageType(message("AccessPoint",
                optional("cookie", 1, UINT32),
                optional("ttl", 2, UINT32),
                optional("precedence", 3, UINT32),
                optional("rating", 4, UINT32),
                repeated("threat_infos", 5, MESSAGE, "PageRecord"),
                repeated("enterprise_threat_infos", 6, MESSAGE, "PageLabels")));
        // Listed in the ProtoDescriptors assigner (Cookie, Ttl, EnterpriseThreatInfos) but without a class.
        file.addMessageType(message("Summary",
                optional("cookie", 1, UINT32),
                optional("ttl", 2, UINT32),
                repeated("enterprise_threat_infos", 3, MESSAGE, "PageLabels")));
        file.addMessageType(message("PageLabels",
                optional("severity", 1, STRING),
                optional("confidence_level", 2, STRING),
                optional("threat_name", 3, STRING)));
        file.addMessageType(message("AccessPointList",
                optional("version", 1, UINT32),
                optional("result_code", 2, ENUM, "ResultCode"),
                repeated("ap_reputation_list", 3, MESSAGE, "AccessPoint"),
                repeated("revocation_list", 4, MESSAGE, "Envelope")));
        file.addEnumType(enumType("ResultCode", ResultCode.values()));
        return serialize(file.build());
    }

    /**
     * A field accessor table whose camel-case names come from the descriptor's own field names, the
     * way protoc derives them (snake_case to CamelCase).
     */
    public static GeneratedMessage.FieldAccessorTable accessorTable(Descriptors.Descriptor descriptor) {
        List<Descriptors.FieldDescriptor> fields = descriptor.getFields();
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = camelCase(fields.get(i).getName());
        }
        return new GeneratedMessage.FieldAccessorTable(descriptor, names);
    }

    static String camelCase(String name) {
        StringBuilder sb = new StringBuilder(name.length());
        boolean upper = true;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '_') {
                upper = true;
            } else if (upper) {
                sb.append(Character.toUpperCase(c));
                upper = false;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static DescriptorProto message(String name, FieldDescriptorProto... fields) {
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto field : fields) {
            message.addField(field);
        }
        return message.build();
    }

    private static DescriptorProto withEnum(DescriptorProto message, EnumDescriptorProto nested) {
        return message.toBuilder().addEnumType(nested).build();
    }

    private static FieldDescriptorProto optional(String name, int number, FieldDescriptorProto.Type type) {
        return field(name, number, type, null, FieldDescriptorProto.Label.LABEL_OPTIONAL);
    }

    private static FieldDescriptorProto optional(String name, int number, FieldDescriptorProto.Type type, String typeName) {
        return field(name, number, type, typeName, FieldDescriptorProto.Label.LABEL_OPTIONAL);
    }

    private static FieldDescriptorProto repeated(String name, int number, FieldDescriptorProto.Type type) {
        return field(name, number, type, null, FieldDescriptorProto.Label.LABEL_REPEATED);
    }

    private static FieldDescriptorProto repeated(String name, int number, FieldDescriptorProto.Type type, String typeName) {
        return field(name, number, type, typeName, FieldDescriptorProto.Label.LABEL_REPEATED);
    }

    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type,
                                              String typeName, FieldDescriptorProto.Label label) {
        FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder()
                .setName(name)
                .setNumber(number)
                .setType(type)
                .setLabel(label);
        if (typeName != null) {
            field.setTypeName(typeName);
        }
        return field.build();
    }

    private static EnumDescriptorProto enumType(String name, Enum<?>[] values) {
        EnumDescriptorProto.Builder e = EnumDescriptorProto.newBuilder().setName(name);
        for (Enum<?> value : values) {
            e.addValue(EnumValueDescriptorProto.newBuilder()
                    .setName(value.name())
                    .setNumber(((com.google.protobuf.Internal.EnumLite) value).getNumber()));
        }
        return e.build();
    }

    private static String[] serialize(FileDescriptorProto file) {
        try {
            // internalBuildGeneratedFileFrom turns the joined strings back into bytes as ISO-8859-1.
            return new String[]{new String(file.toByteArray(), "ISO-8859-1")};
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("ISO-8859-1 is always supported", e);
        }
    }
}
