package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.lanretro.starmobile.accesspoint.messages.AccessPointFileData;
import com.lanretro.starmobile.accesspoint.messages.AccessPointProto;

/**
 * Descriptor assigner of {@link AccessPointProto}: stores the built file and gives each message
 * its descriptor slot and field accessor table. Messages are found by name, so the slots do not
 * depend on the order of the messages in the file. The messages also take this type as the
 * marker argument of their package-internal constructors, where it is always null.
 */
public final class AccessPointDescriptors implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        AccessPointProto.setFileDescriptor(root);
        AccessPointProto.setMessageDescriptor01(root.findMessageTypeByName("ByteStringList"));
        AccessPointProto.setMessageTable01(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor01()));
        AccessPointProto.setMessageDescriptor02(root.findMessageTypeByName("ComponentInfo"));
        AccessPointProto.setMessageTable02(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor02()));
        AccessPointProto.setMessageDescriptor03(root.findMessageTypeByName("DeviceInfo"));
        AccessPointProto.setMessageTable03(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor03()));
        AccessPointProto.setMessageDescriptor04(root.findMessageTypeByName("Entry"));
        AccessPointProto.setMessageTable04(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor04()));
        AccessPointProto.setMessageDescriptor05(root.findMessageTypeByName("Entry2"));
        AccessPointProto.setMessageTable05(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor05()));
        AccessPointProto.setMessageDescriptor06(root.findMessageTypeByName("EntryBatch"));
        AccessPointProto.setMessageTable06(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor06()));
        AccessPointProto.setMessageDescriptor07(root.findMessageTypeByName("EntryList2"));
        AccessPointProto.setMessageTable07(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor07()));
        AccessPointProto.setMessageDescriptor08(root.findMessageTypeByName("EntryList3"));
        AccessPointProto.setMessageTable08(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor08()));
        AccessPointProto.setMessageDescriptor09(root.findMessageTypeByName("ServiceRecord"));
        AccessPointProto.setMessageTable09(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor09()));
        AccessPointProto.setMessageDescriptor10(root.findMessageTypeByName("GeoPoint"));
        AccessPointProto.setMessageTable10(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor10()));
        AccessPointProto.setMessageDescriptor11(root.findMessageTypeByName("ItemDetails"));
        AccessPointProto.setMessageTable11(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor11()));
        AccessPointProto.setMessageDescriptor12(root.findMessageTypeByName("EntryList"));
        AccessPointProto.setMessageTable12(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor12()));
        AccessPointProto.setMessageDescriptor13(root.findMessageTypeByName("ListMessage"));
        AccessPointProto.setMessageTable13(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor13()));
        AccessPointProto.setMessageDescriptor14(root.findMessageTypeByName("MessageRecord"));
        AccessPointProto.setMessageTable14(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor14()));
        AccessPointProto.setMessageDescriptor15(root.findMessageTypeByName("NamedFlagMessage"));
        AccessPointProto.setMessageTable15(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor15()));
        AccessPointProto.setMessageDescriptor16(root.findMessageTypeByName("Nested02"));
        AccessPointProto.setMessageTable16(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor16()));
        AccessPointProto.setMessageDescriptor17(root.findMessageTypeByName("NumberMessage"));
        AccessPointProto.setMessageTable17(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor17()));
        AccessPointProto.setMessageDescriptor18(root.findMessageTypeByName("StringListMessage"));
        AccessPointProto.setMessageTable18(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor18()));
        AccessPointProto.setMessageDescriptor19(root.findMessageTypeByName("PackageInfo2"));
        AccessPointProto.setMessageTable19(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor19()));
        AccessPointProto.setMessageDescriptor20(root.findMessageTypeByName("PackageInfoList"));
        AccessPointProto.setMessageTable20(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor20()));
        AccessPointProto.setMessageDescriptor21(root.findMessageTypeByName("ProcessInfo"));
        AccessPointProto.setMessageTable21(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor21()));
        AccessPointProto.setMessageDescriptor22(root.findMessageTypeByName("ServiceList"));
        AccessPointProto.setMessageTable22(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor22()));
        AccessPointProto.setMessageDescriptor23(root.findMessageTypeByName("Record"));
        AccessPointProto.setMessageTable23(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor23()));
        AccessPointProto.setMessageDescriptor24(root.findMessageTypeByName("RecordList"));
        AccessPointProto.setMessageTable24(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor24()));
        AccessPointProto.setMessageDescriptor25(root.findMessageTypeByName("ResultSet"));
        AccessPointProto.setMessageTable25(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor25()));
        AccessPointProto.setMessageDescriptor26(root.findMessageTypeByName("ScanCatalog"));
        AccessPointProto.setMessageTable26(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor26()));
        AccessPointProto.setMessageDescriptor27(root.findMessageTypeByName("StringPairMessage"));
        AccessPointProto.setMessageTable27(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor27()));
        AccessPointProto.setMessageDescriptor28(root.findMessageTypeByName("ScanEntry"));
        AccessPointProto.setMessageTable28(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor28()));
        AccessPointProto.setMessageDescriptor29(root.findMessageTypeByName("IntListMessage"));
        AccessPointProto.setMessageTable29(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor29()));
        AccessPointProto.setMessageDescriptor30(root.findMessageTypeByName("ScanSummary"));
        AccessPointProto.setMessageTable30(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor30()));
        AccessPointProto.setMessageDescriptor31(root.findMessageTypeByName("StringList"));
        AccessPointProto.setMessageTable31(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor31()));
        AccessPointProto.setMessageDescriptor32(root.findMessageTypeByName("StringListEntry"));
        AccessPointProto.setMessageTable32(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor32()));
        AccessPointProto.setMessageDescriptor33(root.findMessageTypeByName("TaggedRecord"));
        AccessPointProto.setMessageTable33(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor33()));
        AccessPointProto.setMessageDescriptor41(root.findMessageTypeByName("ItemList"));
        AccessPointProto.setMessageTable41(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor41()));
        AccessPointProto.setMessageDescriptor42(root.findMessageTypeByName("EntryRecord"));
        AccessPointProto.setMessageTable42(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor42()));
        AccessPointProto.setMessageDescriptor43(root.findMessageTypeByName("AccessPointConfig"));
        AccessPointProto.setMessageTable43(AccessPointFileData.accessorTable(AccessPointProto.getMessageDescriptor43()));
        // No extensions are declared, so there is no registry to return.
        return null;
    }
}
