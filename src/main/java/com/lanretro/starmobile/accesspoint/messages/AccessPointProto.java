package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import app.message.MessageBase.AccessorTable;
import app.proto.AccessPointDescriptors;

public final class AccessPointProto {
    public static Descriptors.FileDescriptor fileDescriptor;

    public static String descriptorData;

    public static Descriptors.b messageDescriptor14;

    public static Descriptors.b messageDescriptor16;

    public static Descriptors.b messageDescriptor18;

    public static Descriptors.b messageDescriptor20;

    public static Descriptors.b messageDescriptor22;

    public static Descriptors.b messageDescriptor24;

    public static Descriptors.b messageDescriptor26;

    public static Descriptors.b messageDescriptor30;

    public static Descriptors.b messageDescriptor32;

    public static Descriptors.b messageDescriptor34;

    public static Descriptors.b messageDescriptor36;

    public static Descriptors.b messageDescriptor38;

    public static Descriptors.b messageDescriptor40;

    public static Descriptors.b messageDescriptor42;

    public static AccessorTable messageTable14;

    public static AccessorTable messageTable16;

    public static AccessorTable messageTable18;

    public static AccessorTable messageTable20;

    public static AccessorTable messageTable22;

    public static AccessorTable messageTable24;

    public static AccessorTable messageTable26;

    public static AccessorTable messageTable30;

    public static AccessorTable messageTable32;

    public static AccessorTable messageTable34;

    public static AccessorTable messageTable36;

    public static AccessorTable messageTable38;

    public static AccessorTable messageTable40;

    public static AccessorTable messageTable42;

    // Builds the file descriptor from its serialized parts; the assigner fills in the fields above.
    static {
        String[] descriptorStrings = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        AccessPointDescriptors descriptorListener = new AccessPointDescriptors();
        setDescriptorData("");
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorStrings, new Descriptors.FileDescriptor[0], descriptorListener);
    }

    public static Descriptors.b getMessageDescriptor17() {
        return messageDescriptor17;
    }

    public static Descriptors.b setMessageDescriptor27(Descriptors.b descriptor) {
        messageDescriptor27 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable27(AccessorTable accessorTable) {
        messageTable27 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor28(Descriptors.b descriptor) {
        messageDescriptor28 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable17() {
        return messageTable17;
    }

    public static AccessorTable setMessageTable28(AccessorTable accessorTable) {
        messageTable28 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor18() {
        return messageDescriptor18;
    }

    public static Descriptors.b setMessageDescriptor29(Descriptors.b descriptor) {
        messageDescriptor29 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable29(AccessorTable accessorTable) {
        messageTable29 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor30(Descriptors.b descriptor) {
        messageDescriptor30 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable18() {
        return messageTable18;
    }

    public static AccessorTable setMessageTable30(AccessorTable accessorTable) {
        messageTable30 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor19() {
        return messageDescriptor19;
    }

    public static Descriptors.b setMessageDescriptor31(Descriptors.b descriptor) {
        messageDescriptor31 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable31(AccessorTable accessorTable) {
        messageTable31 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor32(Descriptors.b descriptor) {
        messageDescriptor32 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable19() {
        return messageTable19;
    }

    public static AccessorTable setMessageTable32(AccessorTable accessorTable) {
        messageTable32 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor20() {
        return messageDescriptor20;
    }

    public static Descriptors.b setMessageDescriptor33(Descriptors.b descriptor) {
        messageDescriptor33 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable33(AccessorTable accessorTable) {
        messageTable33 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor34(Descriptors.b descriptor) {
        messageDescriptor34 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable20() {
        return messageTable20;
    }

    public static AccessorTable setMessageTable34(AccessorTable accessorTable) {
        messageTable34 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor21() {
        return messageDescriptor21;
    }

    public static Descriptors.b setMessageDescriptor35(Descriptors.b descriptor) {
        messageDescriptor35 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable35(AccessorTable accessorTable) {
        messageTable35 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor36(Descriptors.b descriptor) {
        messageDescriptor36 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable21() {
        return messageTable21;
    }

    public static AccessorTable setMessageTable36(AccessorTable accessorTable) {
        messageTable36 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor22() {
        return messageDescriptor22;
    }

    public static Descriptors.b setMessageDescriptor37(Descriptors.b descriptor) {
        messageDescriptor37 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable37(AccessorTable accessorTable) {
        messageTable37 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor38(Descriptors.b descriptor) {
        messageDescriptor38 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable22() {
        return messageTable22;
    }

    public static AccessorTable setMessageTable38(AccessorTable accessorTable) {
        messageTable38 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor23() {
        return messageDescriptor23;
    }

    public static Descriptors.b setMessageDescriptor39(Descriptors.b descriptor) {
        messageDescriptor39 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable39(AccessorTable accessorTable) {
        messageTable39 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor40(Descriptors.b descriptor) {
        messageDescriptor40 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable23() {
        return messageTable23;
    }

    public static AccessorTable setMessageTable40(AccessorTable accessorTable) {
        messageTable40 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor24() {
        return messageDescriptor24;
    }

    public static Descriptors.b setMessageDescriptor41(Descriptors.b descriptor) {
        messageDescriptor41 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable41(AccessorTable accessorTable) {
        messageTable41 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor42(Descriptors.b descriptor) {
        messageDescriptor42 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable24() {
        return messageTable24;
    }

    public static AccessorTable setMessageTable42(AccessorTable accessorTable) {
        messageTable42 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor25() {
        return messageDescriptor25;
    }

    public static Descriptors.b setMessageDescriptor43(Descriptors.b descriptor) {
        messageDescriptor43 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable43(AccessorTable accessorTable) {
        messageTable43 = accessorTable;
        return accessorTable;
    }

    public static AccessorTable getMessageTable25() {
        return messageTable25;
    }

    public static Descriptors.b getMessageDescriptor26() {
        return messageDescriptor26;
    }

    public static AccessorTable getMessageTable26() {
        return messageTable26;
    }

    public static Descriptors.b getMessageDescriptor27() {
        return messageDescriptor27;
    }

    public static AccessorTable getMessageTable27() {
        return messageTable27;
    }

    public static Descriptors.b getMessageDescriptor28() {
        return messageDescriptor28;
    }

    public static AccessorTable getMessageTable28() {
        return messageTable28;
    }

    public static Descriptors.b getMessageDescriptor29() {
        return messageDescriptor29;
    }

    public static AccessorTable getMessageTable29() {
        return messageTable29;
    }

    public static Descriptors.b setMessageDescriptor01(Descriptors.b descriptor) {
        messageDescriptor01 = descriptor;
        return descriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        AccessPointProto.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static AccessorTable setMessageTable01(AccessorTable accessorTable) {
        messageTable01 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor43() {
        return messageDescriptor43;
    }

    public static AccessorTable getMessageTable43() {
        return messageTable43;
    }

    public static String getDescriptorData() {
        return descriptorData;
    }

    public static Descriptors.b getMessageDescriptor30() {
        return messageDescriptor30;
    }

    public static AccessorTable getMessageTable30() {
        return messageTable30;
    }

    public static Descriptors.b getMessageDescriptor31() {
        return messageDescriptor31;
    }

    public static AccessorTable getMessageTable31() {
        return messageTable31;
    }

    public static Descriptors.b getMessageDescriptor32() {
        return messageDescriptor32;
    }

    public static AccessorTable getMessageTable32() {
        return messageTable32;
    }

    public static Descriptors.b getMessageDescriptor33() {
        return messageDescriptor33;
    }

    public static AccessorTable getMessageTable33() {
        return messageTable33;
    }

    public static Descriptors.b getMessageDescriptor34() {
        return messageDescriptor34;
    }

    public static AccessorTable getMessageTable34() {
        return messageTable34;
    }

    public static Descriptors.b getMessageDescriptor35() {
        return messageDescriptor35;
    }

    public static AccessorTable getMessageTable35() {
        return messageTable35;
    }

    public static Descriptors.b getMessageDescriptor36() {
        return messageDescriptor36;
    }

    public static AccessorTable getMessageTable36() {
        return messageTable36;
    }

    public static Descriptors.b getMessageDescriptor37() {
        return messageDescriptor37;
    }

    public static AccessorTable getMessageTable37() {
        return messageTable37;
    }

    public static Descriptors.b getMessageDescriptor38() {
        return messageDescriptor38;
    }

    public static AccessorTable getMessageTable38() {
        return messageTable38;
    }

    public static Descriptors.b getMessageDescriptor39() {
        return messageDescriptor39;
    }

    public static AccessorTable getMessageTable39() {
        return messageTable39;
    }

    public static Descriptors.b getMessageDescriptor40() {
        return messageDescriptor40;
    }

    public static AccessorTable getMessageTable40() {
        return messageTable40;
    }

    public static Descriptors.b getMessageDescriptor41() {
        return messageDescriptor41;
    }

    public static AccessorTable getMessageTable41() {
        return messageTable41;
    }

    public static Descriptors.b getMessageDescriptor42() {
        return messageDescriptor42;
    }

    public static AccessorTable getMessageTable42() {
        return messageTable42;
    }

    public static Descriptors.b getMessageDescriptor01() {
        return messageDescriptor01;
    }

    public static Descriptors.b setMessageDescriptor02(Descriptors.b descriptor) {
        messageDescriptor02 = descriptor;
        return descriptor;
    }

    public static void setDescriptorData(String descriptorData) {
        AccessPointProto.descriptorData = descriptorData;
    }

    public static AccessorTable setMessageTable02(AccessorTable accessorTable) {
        messageTable02 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor02() {
        return messageDescriptor02;
    }

    public static Descriptors.b setMessageDescriptor03(Descriptors.b descriptor) {
        messageDescriptor03 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable03(AccessorTable accessorTable) {
        messageTable03 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor03() {
        return messageDescriptor03;
    }

    public static Descriptors.b setMessageDescriptor04(Descriptors.b descriptor) {
        messageDescriptor04 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable04(AccessorTable accessorTable) {
        messageTable04 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor04() {
        return messageDescriptor04;
    }

    public static Descriptors.b setMessageDescriptor05(Descriptors.b descriptor) {
        messageDescriptor05 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable05(AccessorTable accessorTable) {
        messageTable05 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor05() {
        return messageDescriptor05;
    }

    public static Descriptors.b setMessageDescriptor06(Descriptors.b descriptor) {
        messageDescriptor06 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable06(AccessorTable accessorTable) {
        messageTable06 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor06() {
        return messageDescriptor06;
    }

    public static Descriptors.b setMessageDescriptor07(Descriptors.b descriptor) {
        messageDescriptor07 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable07(AccessorTable accessorTable) {
        messageTable07 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor07() {
        return messageDescriptor07;
    }

    public static Descriptors.b setMessageDescriptor08(Descriptors.b descriptor) {
        messageDescriptor08 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable08(AccessorTable accessorTable) {
        messageTable08 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor08() {
        return messageDescriptor08;
    }

    public static Descriptors.b setMessageDescriptor09(Descriptors.b descriptor) {
        messageDescriptor09 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable09(AccessorTable accessorTable) {
        messageTable09 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor10(Descriptors.b descriptor) {
        messageDescriptor10 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable08() {
        return messageTable08;
    }

    public static AccessorTable setMessageTable10(AccessorTable accessorTable) {
        messageTable10 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor09() {
        return messageDescriptor09;
    }

    public static Descriptors.b setMessageDescriptor11(Descriptors.b descriptor) {
        messageDescriptor11 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable11(AccessorTable accessorTable) {
        messageTable11 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor12(Descriptors.b descriptor) {
        messageDescriptor12 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable09() {
        return messageTable09;
    }

    public static AccessorTable setMessageTable12(AccessorTable accessorTable) {
        messageTable12 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor10() {
        return messageDescriptor10;
    }

    public static Descriptors.b setMessageDescriptor13(Descriptors.b descriptor) {
        messageDescriptor13 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable13(AccessorTable accessorTable) {
        messageTable13 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor14(Descriptors.b descriptor) {
        messageDescriptor14 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable10() {
        return messageTable10;
    }

    public static AccessorTable setMessageTable14(AccessorTable accessorTable) {
        messageTable14 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor11() {
        return messageDescriptor11;
    }

    public static Descriptors.b setMessageDescriptor15(Descriptors.b descriptor) {
        messageDescriptor15 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable15(AccessorTable accessorTable) {
        messageTable15 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor16(Descriptors.b descriptor) {
        messageDescriptor16 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable11() {
        return messageTable11;
    }

    public static AccessorTable setMessageTable16(AccessorTable accessorTable) {
        messageTable16 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor12() {
        return messageDescriptor12;
    }

    public static Descriptors.b setMessageDescriptor17(Descriptors.b descriptor) {
        messageDescriptor17 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable17(AccessorTable accessorTable) {
        messageTable17 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor18(Descriptors.b descriptor) {
        messageDescriptor18 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable12() {
        return messageTable12;
    }

    public static AccessorTable setMessageTable18(AccessorTable accessorTable) {
        messageTable18 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor13() {
        return messageDescriptor13;
    }

    public static Descriptors.b setMessageDescriptor19(Descriptors.b descriptor) {
        messageDescriptor19 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable19(AccessorTable accessorTable) {
        messageTable19 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor20(Descriptors.b descriptor) {
        messageDescriptor20 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable13() {
        return messageTable13;
    }

    public static AccessorTable setMessageTable20(AccessorTable accessorTable) {
        messageTable20 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor14() {
        return messageDescriptor14;
    }

    public static Descriptors.b setMessageDescriptor21(Descriptors.b descriptor) {
        messageDescriptor21 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable21(AccessorTable accessorTable) {
        messageTable21 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor22(Descriptors.b descriptor) {
        messageDescriptor22 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable14() {
        return messageTable14;
    }

    public static AccessorTable setMessageTable22(AccessorTable accessorTable) {
        messageTable22 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor15() {
        return messageDescriptor15;
    }

    public static Descriptors.b setMessageDescriptor23(Descriptors.b descriptor) {
        messageDescriptor23 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable23(AccessorTable accessorTable) {
        messageTable23 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor24(Descriptors.b descriptor) {
        messageDescriptor24 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable15() {
        return messageTable15;
    }

    public static AccessorTable setMessageTable24(AccessorTable accessorTable) {
        messageTable24 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b getMessageDescriptor16() {
        return messageDescriptor16;
    }

    public static Descriptors.b setMessageDescriptor25(Descriptors.b descriptor) {
        messageDescriptor25 = descriptor;
        return descriptor;
    }

    public static AccessorTable setMessageTable25(AccessorTable accessorTable) {
        messageTable25 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b setMessageDescriptor26(Descriptors.b descriptor) {
        messageDescriptor26 = descriptor;
        return descriptor;
    }

    public static AccessorTable getMessageTable16() {
        return messageTable16;
    }

    public static AccessorTable setMessageTable26(AccessorTable accessorTable) {
        messageTable26 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.b messageDescriptor43;

    public static Descriptors.b messageDescriptor01;

    public static Descriptors.b messageDescriptor02;

    public static Descriptors.b messageDescriptor03;

    public static Descriptors.b messageDescriptor04;

    public static Descriptors.b messageDescriptor05;

    public static Descriptors.b messageDescriptor06;

    public static Descriptors.b messageDescriptor07;

    public static Descriptors.b messageDescriptor08;

    public static Descriptors.b messageDescriptor09;

    public static Descriptors.b messageDescriptor10;

    public static Descriptors.b messageDescriptor11;

    public static Descriptors.b messageDescriptor12;

    public static Descriptors.b messageDescriptor13;

    public static Descriptors.b messageDescriptor15;

    public static Descriptors.b messageDescriptor17;

    public static Descriptors.b messageDescriptor19;

    public static Descriptors.b messageDescriptor21;

    public static Descriptors.b messageDescriptor23;

    public static Descriptors.b messageDescriptor25;

    public static Descriptors.b messageDescriptor27;

    public static Descriptors.b messageDescriptor28;

    public static Descriptors.b messageDescriptor29;

    public static Descriptors.b messageDescriptor31;

    public static Descriptors.b messageDescriptor33;

    public static Descriptors.b messageDescriptor35;

    public static Descriptors.b messageDescriptor37;

    public static Descriptors.b messageDescriptor39;

    public static Descriptors.b messageDescriptor41;

    public static AccessorTable messageTable01;

    public static AccessorTable messageTable02;

    public static AccessorTable messageTable03;

    public static AccessorTable messageTable04;

    public static AccessorTable messageTable05;

    public static AccessorTable messageTable06;

    public static AccessorTable messageTable07;

    public static AccessorTable messageTable08;

    public static AccessorTable messageTable09;

    public static AccessorTable messageTable10;

    public static AccessorTable messageTable11;

    public static AccessorTable messageTable12;

    public static AccessorTable messageTable13;

    public static AccessorTable messageTable15;

    public static AccessorTable messageTable17;

    public static AccessorTable messageTable19;

    public static AccessorTable messageTable21;

    public static AccessorTable messageTable23;

    public static AccessorTable messageTable25;

    public static AccessorTable messageTable27;

    public static AccessorTable messageTable28;

    public static AccessorTable messageTable29;

    public static AccessorTable messageTable31;

    public static AccessorTable messageTable33;

    public static AccessorTable messageTable35;

    public static AccessorTable messageTable37;

    public static AccessorTable messageTable39;

    public static AccessorTable messageTable41;

    public static AccessorTable messageTable43;
}
