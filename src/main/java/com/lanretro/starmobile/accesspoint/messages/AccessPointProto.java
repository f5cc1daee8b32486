/*
 * Keeps, in public static fields, the protobuf FileDescriptor of the access point messages
 * together with one message Descriptor and one GeneratedMessage.FieldAccessorTable for each slot
 * numbered 01 to 43. The static initializer takes the serialized descriptor pieces from
 * AccessPointFileData, has the protobuf runtime parse and link them into a FileDescriptor, and
 * hands that result to an AccessPointDescriptors instance acting as the descriptor assigner. Each
 * set method stores its argument and returns it, which gives that assigner a way to fill the
 * slots. The numbered get methods and the named accessors at the end read the same fields back.
 * Because the build runs during class initialization, the first use of any member of the class
 * triggers it.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import app.proto.AccessPointDescriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * Final and made only of static members; since no constructor is declared, Java supplies a public
 * no-argument one, though nothing here needs an instance.
 */
public final class AccessPointProto {
    /**
     * Stays null unless a value is stored through setFileDescriptor or a direct write, because the
     * static block does not keep the FileDescriptor the runtime builds; the runtime hands that
     * object only to the assigner.
     */
    public static Descriptors.FileDescriptor fileDescriptor;

    /**
     * Receives its value from setDescriptorData at the start of the static block; within this
     * class only getDescriptorData reads it, and nothing here feeds it into the descriptor build.
     */
    public static String descriptorData;

    /**
     * Descriptor fields fall into two groups by position: this group holds the even slots 14 to 42
     * except 28, and the rest are declared after the static block, where their position limits how
     * they may be written (see the note on that group).
     */
    public static Descriptors.Descriptor messageDescriptor14;

    /**
     * The number in each name is only a slot label; apart from the named accessors at the end,
     * nothing in this class ties a slot to a particular message type.
     */
    public static Descriptors.Descriptor messageDescriptor16;

    public static Descriptors.Descriptor messageDescriptor18;

    public static Descriptors.Descriptor messageDescriptor20;

    public static Descriptors.Descriptor messageDescriptor22;

    public static Descriptors.Descriptor messageDescriptor24;

    public static Descriptors.Descriptor messageDescriptor26;

    /**
     * The even run jumps from 26 to 30 here because slot 28 is declared with the later group.
     */
    public static Descriptors.Descriptor messageDescriptor30;

    public static Descriptors.Descriptor messageDescriptor32;

    public static Descriptors.Descriptor messageDescriptor34;

    public static Descriptors.Descriptor messageDescriptor36;

    public static Descriptors.Descriptor messageDescriptor38;

    public static Descriptors.Descriptor messageDescriptor40;

    public static Descriptors.Descriptor messageDescriptor42;

    /**
     * Table fields mirror the descriptor split exactly, so each slot's descriptor and table sit in
     * the same group and the same ordering rules apply to both.
     */
    public static GeneratedMessage.FieldAccessorTable messageTable14;

    public static GeneratedMessage.FieldAccessorTable messageTable16;

    public static GeneratedMessage.FieldAccessorTable messageTable18;

    public static GeneratedMessage.FieldAccessorTable messageTable20;

    public static GeneratedMessage.FieldAccessorTable messageTable22;

    public static GeneratedMessage.FieldAccessorTable messageTable24;

    public static GeneratedMessage.FieldAccessorTable messageTable26;

    public static GeneratedMessage.FieldAccessorTable messageTable30;

    public static GeneratedMessage.FieldAccessorTable messageTable32;

    public static GeneratedMessage.FieldAccessorTable messageTable34;

    public static GeneratedMessage.FieldAccessorTable messageTable36;

    public static GeneratedMessage.FieldAccessorTable messageTable38;

    public static GeneratedMessage.FieldAccessorTable messageTable40;

    public static GeneratedMessage.FieldAccessorTable messageTable42;

    // Builds the file descriptor from its serialized parts (made in code by AccessPointFileData from
    // the message classes); the assigner fills in the fields above.
    static {
        // The runtime concatenates these strings in array order and turns each char into one byte
        // (ISO-8859-1) before parsing, so the pieces must stay in their sequence, and a char above
        // 0xFF would not survive the conversion.
        String[] descriptorStrings = AccessPointFileData.accessPointProto();
        // The runtime calls this assigner back once, with the finished FileDescriptor, before
        // internalBuildGeneratedFileFrom returns; any slot it stores is therefore set before the
        // static block ends.
        AccessPointDescriptors descriptorListener = new AccessPointDescriptors();
        // Runs before the build, so descriptorData already holds this value if the assigner or
        // anything it reaches calls getDescriptorData.
        setDescriptorData("");
        // The empty array means the file is built with no dependencies, so descriptor data that
        // imports another .proto file fails; that failure, or any other validation error, surfaces
        // as IllegalArgumentException, which makes class initialization fail with
        // ExceptionInInitializerError and makes each later use of the class raise
        // NoClassDefFoundError.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorStrings, new Descriptors.FileDescriptor[0], descriptorListener);
    }

    /**
     * Returns the stored reference as is, with no copy and no null check; it stays null if slot 17
     * was never set.
     */
    public static Descriptors.Descriptor getMessageDescriptor17() {
        return messageDescriptor17;
    }

    /**
     * Returning the argument lets one expression both store a descriptor and pass it on, for
     * example straight into a FieldAccessorTable constructor.
     */
    public static Descriptors.Descriptor setMessageDescriptor27(Descriptors.Descriptor descriptor) {
        messageDescriptor27 = descriptor;
        return descriptor;
    }

    /**
     * Replaces whatever table slot 27 held; nothing checks that the new table was built from the
     * descriptor in slot 27, since the two are set by separate calls.
     */
    public static GeneratedMessage.FieldAccessorTable setMessageTable27(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable27 = accessorTable;
        return accessorTable;
    }

    /**
     * Slot 28 belongs to the later field group, but the setter works the same way; the field's
     * position matters only for initializer order.
     */
    public static Descriptors.Descriptor setMessageDescriptor28(Descriptors.Descriptor descriptor) {
        messageDescriptor28 = descriptor;
        return descriptor;
    }

    /**
     * Both this method and getNumberMessageFieldAccessorTable read messageTable17, so they always
     * return the same object.
     */
    public static GeneratedMessage.FieldAccessorTable getMessageTable17() {
        return messageTable17;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable28(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable28 = accessorTable;
        return accessorTable;
    }

    /**
     * A read made from inside the assigner before it stores slot 18 sees null, because the class
     * is still initializing on that same thread and Java lets that thread through instead of
     * waiting.
     */
    public static Descriptors.Descriptor getMessageDescriptor18() {
        return messageDescriptor18;
    }

    /**
     * Accepts null and stores it, which clears slot 29 for each later reader.
     */
    public static Descriptors.Descriptor setMessageDescriptor29(Descriptors.Descriptor descriptor) {
        messageDescriptor29 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable29(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable29 = accessorTable;
        return accessorTable;
    }

    /**
     * Writes a field from the early group; setters behave identically for both groups, and the
     * grouping only affects what a field initializer would do.
     */
    public static Descriptors.Descriptor setMessageDescriptor30(Descriptors.Descriptor descriptor) {
        messageDescriptor30 = descriptor;
        return descriptor;
    }

    /**
     * No lazy creation happens here: if slot 18 holds no table, callers get null rather than a
     * newly built one.
     */
    public static GeneratedMessage.FieldAccessorTable getMessageTable18() {
        return messageTable18;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable30(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable30 = accessorTable;
        return accessorTable;
    }

    /**
     * Called from code outside the initialization, this method first forces the static block to
     * finish, so the value seen is whatever the assigner stored for slot 19.
     */
    public static Descriptors.Descriptor getMessageDescriptor19() {
        return messageDescriptor19;
    }

    public static Descriptors.Descriptor setMessageDescriptor31(Descriptors.Descriptor descriptor) {
        messageDescriptor31 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable31(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable31 = accessorTable;
        return accessorTable;
    }

    /**
     * The returned reference is the argument itself, not a copy, so the caller and this class
     * share one Descriptor object.
     */
    public static Descriptors.Descriptor setMessageDescriptor32(Descriptors.Descriptor descriptor) {
        messageDescriptor32 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable19() {
        return messageTable19;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable32(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable32 = accessorTable;
        return accessorTable;
    }

    /**
     * Getters and setters for one slot sit far apart in the file; search by the slot number, not
     * by position, when changing a slot.
     */
    public static Descriptors.Descriptor getMessageDescriptor20() {
        return messageDescriptor20;
    }

    public static Descriptors.Descriptor setMessageDescriptor33(Descriptors.Descriptor descriptor) {
        messageDescriptor33 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable33(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable33 = accessorTable;
        return accessorTable;
    }

    /**
     * The field is public, so a direct assignment to messageDescriptor34 has the same effect as
     * this call, minus the returned value.
     */
    public static Descriptors.Descriptor setMessageDescriptor34(Descriptors.Descriptor descriptor) {
        messageDescriptor34 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable20() {
        return messageTable20;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable34(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable34 = accessorTable;
        return accessorTable;
    }

    /**
     * Table slot 21 is the one processInfoAccessorTable returns; only the table of that slot has a
     * named accessor, not the descriptor.
     */
    public static Descriptors.Descriptor getMessageDescriptor21() {
        return messageDescriptor21;
    }

    public static Descriptors.Descriptor setMessageDescriptor35(Descriptors.Descriptor descriptor) {
        messageDescriptor35 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable35(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable35 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor36(Descriptors.Descriptor descriptor) {
        messageDescriptor36 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable21() {
        return messageTable21;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable36(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable36 = accessorTable;
        return accessorTable;
    }

    /**
     * This class has no named accessor for the table in slot 22, so that slot is reached only
     * through the numbered methods or the fields.
     */
    public static Descriptors.Descriptor getMessageDescriptor22() {
        return messageDescriptor22;
    }

    public static Descriptors.Descriptor setMessageDescriptor37(Descriptors.Descriptor descriptor) {
        messageDescriptor37 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable37(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable37 = accessorTable;
        return accessorTable;
    }

    /**
     * A second call replaces the first value without any check, so the last store wins.
     */
    public static Descriptors.Descriptor setMessageDescriptor38(Descriptors.Descriptor descriptor) {
        messageDescriptor38 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable22() {
        return messageTable22;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable38(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable38 = accessorTable;
        return accessorTable;
    }

    /**
     * The table of slot 23 also comes back from recordAccessorTable.
     */
    public static Descriptors.Descriptor getMessageDescriptor23() {
        return messageDescriptor23;
    }

    public static Descriptors.Descriptor setMessageDescriptor39(Descriptors.Descriptor descriptor) {
        messageDescriptor39 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable39(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable39 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor40(Descriptors.Descriptor descriptor) {
        messageDescriptor40 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable23() {
        return messageTable23;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable40(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable40 = accessorTable;
        return accessorTable;
    }

    /**
     * The table of slot 24 is what recordListAccessorTable returns; this getter gives the
     * descriptor of that same slot.
     */
    public static Descriptors.Descriptor getMessageDescriptor24() {
        return messageDescriptor24;
    }

    public static Descriptors.Descriptor setMessageDescriptor41(Descriptors.Descriptor descriptor) {
        messageDescriptor41 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable41(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable41 = accessorTable;
        return accessorTable;
    }

    /**
     * Slot 42 is the highest even slot and the last one declared in the early group.
     */
    public static Descriptors.Descriptor setMessageDescriptor42(Descriptors.Descriptor descriptor) {
        messageDescriptor42 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable24() {
        return messageTable24;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable42(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable42 = accessorTable;
        return accessorTable;
    }

    /**
     * The table of slot 25 is the one getResultSetFieldAccessorTable returns.
     */
    public static Descriptors.Descriptor getMessageDescriptor25() {
        return messageDescriptor25;
    }

    /**
     * Slot 43 is the highest slot number; its descriptor field is the first one declared after the
     * static block.
     */
    public static Descriptors.Descriptor setMessageDescriptor43(Descriptors.Descriptor descriptor) {
        messageDescriptor43 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable43(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable43 = accessorTable;
        return accessorTable;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable25() {
        return messageTable25;
    }

    /**
     * Pairs with getScanCatalogAccessorTable, which reads table slot 26.
     */
    public static Descriptors.Descriptor getMessageDescriptor26() {
        return messageDescriptor26;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable26() {
        return messageTable26;
    }

    public static Descriptors.Descriptor getMessageDescriptor27() {
        return messageDescriptor27;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable27() {
        return messageTable27;
    }

    /**
     * Pairs with getScanEntryAccessorTable, which reads table slot 28.
     */
    public static Descriptors.Descriptor getMessageDescriptor28() {
        return messageDescriptor28;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable28() {
        return messageTable28;
    }

    public static Descriptors.Descriptor getMessageDescriptor29() {
        return messageDescriptor29;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable29() {
        return messageTable29;
    }

    /**
     * Slot 01 is declared after the static block, so the value stored here during initialization
     * lasts only because messageDescriptor01 has no initializer.
     */
    public static Descriptors.Descriptor setMessageDescriptor01(Descriptors.Descriptor descriptor) {
        messageDescriptor01 = descriptor;
        return descriptor;
    }

    /**
     * Once class initialization has finished, each thread that uses the class sees the values
     * stored during it, because the JVM completes initialization before other threads may use the
     * class.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * The parameter shadows the field, so the body qualifies the field with the class name; an
     * unqualified assignment would change only the parameter.
     */
    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        AccessPointProto.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    /**
     * The table of slot 01 is also what getByteStringListFieldAccessorTable returns.
     */
    public static GeneratedMessage.FieldAccessorTable setMessageTable01(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable01 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor43() {
        return messageDescriptor43;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable43() {
        return messageTable43;
    }

    /**
     * Before initialization the field is null, but calling this method forces the static block to
     * run, and that block sets descriptorData before anything else.
     */
    public static String getDescriptorData() {
        return descriptorData;
    }

    /**
     * Pairs with getScanSummaryAccessorTable, which reads table slot 30.
     */
    public static Descriptors.Descriptor getMessageDescriptor30() {
        return messageDescriptor30;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable30() {
        return messageTable30;
    }

    public static Descriptors.Descriptor getMessageDescriptor31() {
        return messageDescriptor31;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable31() {
        return messageTable31;
    }

    /**
     * Pairs with getStringListEntryAccessorTable, which reads table slot 32.
     */
    public static Descriptors.Descriptor getMessageDescriptor32() {
        return messageDescriptor32;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable32() {
        return messageTable32;
    }

    /**
     * Pairs with getTaggedRecordAccessorTable, which reads table slot 33.
     */
    public static Descriptors.Descriptor getMessageDescriptor33() {
        return messageDescriptor33;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable33() {
        return messageTable33;
    }

    public static Descriptors.Descriptor getMessageDescriptor34() {
        return messageDescriptor34;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable34() {
        return messageTable34;
    }

    public static Descriptors.Descriptor getMessageDescriptor35() {
        return messageDescriptor35;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable35() {
        return messageTable35;
    }

    public static Descriptors.Descriptor getMessageDescriptor36() {
        return messageDescriptor36;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable36() {
        return messageTable36;
    }

    public static Descriptors.Descriptor getMessageDescriptor37() {
        return messageDescriptor37;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable37() {
        return messageTable37;
    }

    public static Descriptors.Descriptor getMessageDescriptor38() {
        return messageDescriptor38;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable38() {
        return messageTable38;
    }

    public static Descriptors.Descriptor getMessageDescriptor39() {
        return messageDescriptor39;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable39() {
        return messageTable39;
    }

    public static Descriptors.Descriptor getMessageDescriptor40() {
        return messageDescriptor40;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable40() {
        return messageTable40;
    }

    public static Descriptors.Descriptor getMessageDescriptor41() {
        return messageDescriptor41;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable41() {
        return messageTable41;
    }

    public static Descriptors.Descriptor getMessageDescriptor42() {
        return messageDescriptor42;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable42() {
        return messageTable42;
    }

    public static Descriptors.Descriptor getMessageDescriptor01() {
        return messageDescriptor01;
    }

    /**
     * Slot 02 has numbered getters and setters but no named accessor in this class.
     */
    public static Descriptors.Descriptor setMessageDescriptor02(Descriptors.Descriptor descriptor) {
        messageDescriptor02 = descriptor;
        return descriptor;
    }

    /**
     * Unlike the other setters it returns nothing; the parameter again shadows the field, hence
     * the class-qualified assignment.
     */
    public static void setDescriptorData(String descriptorData) {
        AccessPointProto.descriptorData = descriptorData;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable02(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable02 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor02() {
        return messageDescriptor02;
    }

    public static Descriptors.Descriptor setMessageDescriptor03(Descriptors.Descriptor descriptor) {
        messageDescriptor03 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable03(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable03 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor03() {
        return messageDescriptor03;
    }

    /**
     * The table of slot 04 is the one getEntryFieldAccessorTable returns.
     */
    public static Descriptors.Descriptor setMessageDescriptor04(Descriptors.Descriptor descriptor) {
        messageDescriptor04 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable04(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable04 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor04() {
        return messageDescriptor04;
    }

    /**
     * The table of slot 05 backs getEntry2FieldAccessorTable.
     */
    public static Descriptors.Descriptor setMessageDescriptor05(Descriptors.Descriptor descriptor) {
        messageDescriptor05 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable05(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable05 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor05() {
        return messageDescriptor05;
    }

    /**
     * The table of slot 06 backs getEntryBatchFieldAccessorTable.
     */
    public static Descriptors.Descriptor setMessageDescriptor06(Descriptors.Descriptor descriptor) {
        messageDescriptor06 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable06(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable06 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor06() {
        return messageDescriptor06;
    }

    public static Descriptors.Descriptor setMessageDescriptor07(Descriptors.Descriptor descriptor) {
        messageDescriptor07 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable07(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable07 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor07() {
        return messageDescriptor07;
    }

    /**
     * The table of slot 08 backs getEntryListFieldAccessorTable, not the similarly named accessor
     * with the 2 suffix.
     */
    public static Descriptors.Descriptor setMessageDescriptor08(Descriptors.Descriptor descriptor) {
        messageDescriptor08 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable08(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable08 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor08() {
        return messageDescriptor08;
    }

    public static Descriptors.Descriptor setMessageDescriptor09(Descriptors.Descriptor descriptor) {
        messageDescriptor09 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable09(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable09 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor10(Descriptors.Descriptor descriptor) {
        messageDescriptor10 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable08() {
        return messageTable08;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable10(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable10 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor09() {
        return messageDescriptor09;
    }

    /**
     * The table of slot 11 backs getItemDetailsAccessorTable.
     */
    public static Descriptors.Descriptor setMessageDescriptor11(Descriptors.Descriptor descriptor) {
        messageDescriptor11 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable11(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable11 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor12(Descriptors.Descriptor descriptor) {
        messageDescriptor12 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable09() {
        return messageTable09;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable12(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable12 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor10() {
        return messageDescriptor10;
    }

    /**
     * The table of slot 13 backs getListMessageFieldAccessorTable.
     */
    public static Descriptors.Descriptor setMessageDescriptor13(Descriptors.Descriptor descriptor) {
        messageDescriptor13 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable13(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable13 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor14(Descriptors.Descriptor descriptor) {
        messageDescriptor14 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable10() {
        return messageTable10;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable14(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable14 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor11() {
        return messageDescriptor11;
    }

    /**
     * The table of slot 15 backs getNamedFlagMessageFieldAccessorTable.
     */
    public static Descriptors.Descriptor setMessageDescriptor15(Descriptors.Descriptor descriptor) {
        messageDescriptor15 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable15(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable15 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor16(Descriptors.Descriptor descriptor) {
        messageDescriptor16 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable11() {
        return messageTable11;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable16(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable16 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor12() {
        return messageDescriptor12;
    }

    public static Descriptors.Descriptor setMessageDescriptor17(Descriptors.Descriptor descriptor) {
        messageDescriptor17 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable17(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable17 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor18(Descriptors.Descriptor descriptor) {
        messageDescriptor18 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable12() {
        return messageTable12;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable18(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable18 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor13() {
        return messageDescriptor13;
    }

    public static Descriptors.Descriptor setMessageDescriptor19(Descriptors.Descriptor descriptor) {
        messageDescriptor19 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable19(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable19 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor20(Descriptors.Descriptor descriptor) {
        messageDescriptor20 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable13() {
        return messageTable13;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable20(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable20 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor14() {
        return messageDescriptor14;
    }

    public static Descriptors.Descriptor setMessageDescriptor21(Descriptors.Descriptor descriptor) {
        messageDescriptor21 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable21(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable21 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor22(Descriptors.Descriptor descriptor) {
        messageDescriptor22 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable14() {
        return messageTable14;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable22(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable22 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor15() {
        return messageDescriptor15;
    }

    public static Descriptors.Descriptor setMessageDescriptor23(Descriptors.Descriptor descriptor) {
        messageDescriptor23 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable23(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable23 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor24(Descriptors.Descriptor descriptor) {
        messageDescriptor24 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable15() {
        return messageTable15;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable24(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable24 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor getMessageDescriptor16() {
        return messageDescriptor16;
    }

    public static Descriptors.Descriptor setMessageDescriptor25(Descriptors.Descriptor descriptor) {
        messageDescriptor25 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable25(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable25 = accessorTable;
        return accessorTable;
    }

    public static Descriptors.Descriptor setMessageDescriptor26(Descriptors.Descriptor descriptor) {
        messageDescriptor26 = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable16() {
        return messageTable16;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable26(GeneratedMessage.FieldAccessorTable accessorTable) {
        messageTable26 = accessorTable;
        return accessorTable;
    }

    /**
     * Every field from here on is declared after the static block. Java runs static initializers
     * and field initializers in textual order, so adding an initializer such as = null to any of
     * these would run after the block and wipe the value stored during the build.
     */
    public static Descriptors.Descriptor messageDescriptor43;

    /**
     * Slots 01 to 13 are declared here in a row; with the odd slots, 27 and 28 that follow, they
     * complete the 43 descriptor slots together with the early group.
     */
    public static Descriptors.Descriptor messageDescriptor01;

    public static Descriptors.Descriptor messageDescriptor02;

    public static Descriptors.Descriptor messageDescriptor03;

    public static Descriptors.Descriptor messageDescriptor04;

    public static Descriptors.Descriptor messageDescriptor05;

    public static Descriptors.Descriptor messageDescriptor06;

    public static Descriptors.Descriptor messageDescriptor07;

    public static Descriptors.Descriptor messageDescriptor08;

    public static Descriptors.Descriptor messageDescriptor09;

    public static Descriptors.Descriptor messageDescriptor10;

    public static Descriptors.Descriptor messageDescriptor11;

    public static Descriptors.Descriptor messageDescriptor12;

    public static Descriptors.Descriptor messageDescriptor13;

    public static Descriptors.Descriptor messageDescriptor15;

    public static Descriptors.Descriptor messageDescriptor17;

    public static Descriptors.Descriptor messageDescriptor19;

    public static Descriptors.Descriptor messageDescriptor21;

    public static Descriptors.Descriptor messageDescriptor23;

    public static Descriptors.Descriptor messageDescriptor25;

    public static Descriptors.Descriptor messageDescriptor27;

    /**
     * Slot 28 sits here between 27 and 29, the one even slot outside the early group.
     */
    public static Descriptors.Descriptor messageDescriptor28;

    public static Descriptors.Descriptor messageDescriptor29;

    public static Descriptors.Descriptor messageDescriptor31;

    public static Descriptors.Descriptor messageDescriptor33;

    public static Descriptors.Descriptor messageDescriptor35;

    public static Descriptors.Descriptor messageDescriptor37;

    public static Descriptors.Descriptor messageDescriptor39;

    public static Descriptors.Descriptor messageDescriptor41;

    /**
     * The table fields below follow the same rule as the descriptor fields above: none may be
     * given an initializer, or it would overwrite the table stored during the static block.
     */
    public static GeneratedMessage.FieldAccessorTable messageTable01;

    public static GeneratedMessage.FieldAccessorTable messageTable02;

    public static GeneratedMessage.FieldAccessorTable messageTable03;

    public static GeneratedMessage.FieldAccessorTable messageTable04;

    public static GeneratedMessage.FieldAccessorTable messageTable05;

    public static GeneratedMessage.FieldAccessorTable messageTable06;

    public static GeneratedMessage.FieldAccessorTable messageTable07;

    public static GeneratedMessage.FieldAccessorTable messageTable08;

    public static GeneratedMessage.FieldAccessorTable messageTable09;

    public static GeneratedMessage.FieldAccessorTable messageTable10;

    public static GeneratedMessage.FieldAccessorTable messageTable11;

    public static GeneratedMessage.FieldAccessorTable messageTable12;

    public static GeneratedMessage.FieldAccessorTable messageTable13;

    /**
     * After slot 13 the run skips to 15 and continues with the odd slots plus 28, matching the
     * descriptor group above.
     */
    public static GeneratedMessage.FieldAccessorTable messageTable15;

    public static GeneratedMessage.FieldAccessorTable messageTable17;

    public static GeneratedMessage.FieldAccessorTable messageTable19;

    public static GeneratedMessage.FieldAccessorTable messageTable21;

    public static GeneratedMessage.FieldAccessorTable messageTable23;

    public static GeneratedMessage.FieldAccessorTable messageTable25;

    public static GeneratedMessage.FieldAccessorTable messageTable27;

    public static GeneratedMessage.FieldAccessorTable messageTable28;

    public static GeneratedMessage.FieldAccessorTable messageTable29;

    public static GeneratedMessage.FieldAccessorTable messageTable31;

    public static GeneratedMessage.FieldAccessorTable messageTable33;

    public static GeneratedMessage.FieldAccessorTable messageTable35;

    public static GeneratedMessage.FieldAccessorTable messageTable37;

    public static GeneratedMessage.FieldAccessorTable messageTable39;

    public static GeneratedMessage.FieldAccessorTable messageTable41;

    /**
     * Slot 43's table is the last field declared in the class; as a plain declaration it keeps any
     * value stored during the block.
     */
    public static GeneratedMessage.FieldAccessorTable messageTable43;

    /**
     * Getters for tables 01 to 07 are grouped here at the end rather than next to their setters.
     */
    public static GeneratedMessage.FieldAccessorTable getMessageTable01() {
        return messageTable01;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable02() {
        return messageTable02;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable03() {
        return messageTable03;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable04() {
        return messageTable04;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable05() {
        return messageTable05;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable06() {
        return messageTable06;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable07() {
        return messageTable07;
    }

    // Named accessors used by the message classes; the slot of each message is set by
    // app.proto.AccessPointDescriptors.
    public static GeneratedMessage.FieldAccessorTable getByteStringListFieldAccessorTable() {
        // Reads slot 01, the same field getMessageTable01 returns, so the two always agree.
        return messageTable01;
    }

    public static GeneratedMessage.FieldAccessorTable getEntryFieldAccessorTable() {
        // The named run skips slots 02 and 03 and resumes at slot 04.
        return messageTable04;
    }

    public static GeneratedMessage.FieldAccessorTable getEntry2FieldAccessorTable() {
        return messageTable05;
    }

    public static GeneratedMessage.FieldAccessorTable getEntryBatchFieldAccessorTable() {
        return messageTable06;
    }

    public static GeneratedMessage.FieldAccessorTable getEntryList2FieldAccessorTable() {
        return messageTable07;
    }

    public static GeneratedMessage.FieldAccessorTable getEntryListFieldAccessorTable() {
        // The suffix does not follow the slot order: this accessor reads slot 08 while the one
        // with the 2 suffix reads slot 07.
        return messageTable08;
    }

    public static GeneratedMessage.FieldAccessorTable getItemDetailsAccessorTable() {
        return messageTable11;
    }

    /**
     * In the protobuf runtime a generated message returns its table from
     * internalGetFieldAccessorTable, and reflective field access by descriptor goes through that
     * table.
     */
    public static GeneratedMessage.FieldAccessorTable getListMessageFieldAccessorTable() {
        return messageTable13;
    }

    /**
     * From slot 11 the named accessors step through 13, 15 and 17, skipping the even slots between
     * them.
     */
    public static GeneratedMessage.FieldAccessorTable getNamedFlagMessageFieldAccessorTable() {
        return messageTable15;
    }

    public static GeneratedMessage.FieldAccessorTable getNumberMessageFieldAccessorTable() {
        return messageTable17;
    }

    /**
     * This accessor and the two record accessors after it lack the get prefix; callers must use
     * the names exactly as written.
     */
    public static GeneratedMessage.FieldAccessorTable processInfoAccessorTable() {
        return messageTable21;
    }

    public static GeneratedMessage.FieldAccessorTable recordAccessorTable() {
        return messageTable23;
    }

    public static GeneratedMessage.FieldAccessorTable recordListAccessorTable() {
        return messageTable24;
    }

    public static GeneratedMessage.FieldAccessorTable getResultSetFieldAccessorTable() {
        return messageTable25;
    }

    /**
     * Slots 23 to 26 each have a named accessor, one consecutive run of four.
     */
    public static GeneratedMessage.FieldAccessorTable getScanCatalogAccessorTable() {
        return messageTable26;
    }

    public static GeneratedMessage.FieldAccessorTable getScanEntryAccessorTable() {
        // The scan accessors use slots 26, 28 and 30, so the tables of slots 27 and 29 are reached
        // only through their numbered getters in this class.
        return messageTable28;
    }

    public static GeneratedMessage.FieldAccessorTable getScanSummaryAccessorTable() {
        return messageTable30;
    }

    public static GeneratedMessage.FieldAccessorTable getStringListEntryAccessorTable() {
        return messageTable32;
    }

    /**
     * Slot 33 is the highest slot with a named accessor; slots 34 to 43 are reached only through
     * the numbered methods or the public fields.
     */
    public static GeneratedMessage.FieldAccessorTable getTaggedRecordAccessorTable() {
        return messageTable33;
    }
}
