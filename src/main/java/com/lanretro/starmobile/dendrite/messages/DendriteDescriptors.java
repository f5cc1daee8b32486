/*
 * Holds the protobuf file descriptor for this package's messages, along with one Descriptor slot
 * and one FieldAccessorTable slot per message, all as public static fields with static getters and
 * setters. On class initialization the static block rebuilds the serialized descriptor: it cuts
 * length-prefixed chunks out of two encoded segments, XOR-decodes each chunk into one of twelve
 * parts, reorders the parts and passes them with a DescriptorAssigner to the protobuf runtime's
 * file builder. Every accessor is static, so the first call to any of them runs that block once
 * before it returns. The slots start out null; a getter returns whatever a setter or a direct
 * field write last stored there.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.GeneratedMessage;
import lib.base.core.text.StringUtils;
import lib.proto.descriptors.runtime.assign.DescriptorAssigner;

/**
 * The class is final and has only static members, so it serves as a shared registry and is not
 * instantiated; each slot exists once per loaded class, and every caller in the program reads and
 * writes the same values.
 */
public final class DendriteDescriptors {
    /**
     * The static block never writes this slot. Within this class it gets a value only through
     * setFileDescriptor, and it stays null until then.
     */
    public static Descriptors.FileDescriptor fileDescriptor;

    /**
     * The static block sets this to null as its very first step and keeps the decoded text in a
     * local array instead, so right after class load this reads null.
     */
    public static String descriptorData;

    /**
     * The numbered Descriptor and FieldAccessorTable fields alternate from 1 through 37. No code
     * here ties a descriptor to the table with the same number, so any pairing depends entirely on
     * whoever writes them.
     */
    public static Descriptors.Descriptor messageDescriptor1;

    /**
     * Like every numbered slot, this table has no initializer and stays null until something
     * assigns it.
     */
    public static GeneratedMessage.FieldAccessorTable messageTable1;

    public static Descriptors.Descriptor messageDescriptor2;

    public static GeneratedMessage.FieldAccessorTable messageTable2;

    public static Descriptors.Descriptor messageDescriptor3;

    public static GeneratedMessage.FieldAccessorTable messageTable3;

    public static Descriptors.Descriptor messageDescriptor4;

    public static GeneratedMessage.FieldAccessorTable messageTable4;

    public static Descriptors.Descriptor messageDescriptor5;

    public static GeneratedMessage.FieldAccessorTable messageTable5;

    public static Descriptors.Descriptor messageDescriptor6;

    public static GeneratedMessage.FieldAccessorTable messageTable6;

    public static Descriptors.Descriptor messageDescriptor7;

    public static GeneratedMessage.FieldAccessorTable messageTable7;

    public static Descriptors.Descriptor messageDescriptor8;

    public static GeneratedMessage.FieldAccessorTable messageTable8;

    public static Descriptors.Descriptor messageDescriptor9;

    public static GeneratedMessage.FieldAccessorTable messageTable9;

    public static Descriptors.Descriptor messageDescriptor10;

    public static GeneratedMessage.FieldAccessorTable messageTable10;

    public static Descriptors.Descriptor messageDescriptor11;

    public static GeneratedMessage.FieldAccessorTable messageTable11;

    public static Descriptors.Descriptor messageDescriptor12;

    public static GeneratedMessage.FieldAccessorTable messageTable12;

    public static Descriptors.Descriptor messageDescriptor13;

    public static GeneratedMessage.FieldAccessorTable messageTable13;

    public static Descriptors.Descriptor messageDescriptor14;

    public static GeneratedMessage.FieldAccessorTable messageTable14;

    public static Descriptors.Descriptor messageDescriptor15;

    public static GeneratedMessage.FieldAccessorTable messageTable15;

    public static Descriptors.Descriptor messageDescriptor16;

    public static GeneratedMessage.FieldAccessorTable messageTable16;

    public static Descriptors.Descriptor messageDescriptor17;

    public static GeneratedMessage.FieldAccessorTable messageTable17;

    public static Descriptors.Descriptor messageDescriptor18;

    public static GeneratedMessage.FieldAccessorTable messageTable18;

    public static Descriptors.Descriptor messageDescriptor19;

    public static GeneratedMessage.FieldAccessorTable messageTable19;

    public static Descriptors.Descriptor messageDescriptor20;

    public static GeneratedMessage.FieldAccessorTable messageTable20;

    public static Descriptors.Descriptor messageDescriptor21;

    public static GeneratedMessage.FieldAccessorTable messageTable21;

    public static Descriptors.Descriptor messageDescriptor22;

    public static GeneratedMessage.FieldAccessorTable messageTable22;

    public static Descriptors.Descriptor messageDescriptor23;

    public static GeneratedMessage.FieldAccessorTable messageTable23;

    public static Descriptors.Descriptor messageDescriptor24;

    public static GeneratedMessage.FieldAccessorTable messageTable24;

    public static Descriptors.Descriptor messageDescriptor25;

    public static GeneratedMessage.FieldAccessorTable messageTable25;

    public static Descriptors.Descriptor messageDescriptor26;

    public static GeneratedMessage.FieldAccessorTable messageTable26;

    public static Descriptors.Descriptor messageDescriptor27;

    public static GeneratedMessage.FieldAccessorTable messageTable27;

    public static Descriptors.Descriptor messageDescriptor28;

    public static GeneratedMessage.FieldAccessorTable messageTable28;

    public static Descriptors.Descriptor messageDescriptor29;

    public static GeneratedMessage.FieldAccessorTable messageTable29;

    public static Descriptors.Descriptor messageDescriptor30;

    public static GeneratedMessage.FieldAccessorTable messageTable30;

    public static Descriptors.Descriptor messageDescriptor31;

    public static GeneratedMessage.FieldAccessorTable messageTable31;

    public static Descriptors.Descriptor messageDescriptor32;

    public static GeneratedMessage.FieldAccessorTable messageTable32;

    public static Descriptors.Descriptor messageDescriptor33;

    public static GeneratedMessage.FieldAccessorTable messageTable33;

    public static Descriptors.Descriptor messageDescriptor34;

    public static GeneratedMessage.FieldAccessorTable messageTable34;

    public static Descriptors.Descriptor messageDescriptor35;

    public static GeneratedMessage.FieldAccessorTable messageTable35;

    public static Descriptors.Descriptor messageDescriptor36;

    public static GeneratedMessage.FieldAccessorTable messageTable36;

    public static Descriptors.Descriptor messageDescriptor37;

    /**
     * This is the last of the 74 numbered fields (37 descriptors and 37 tables). All of them are
     * plain declarations with no initializer.
     */
    public static GeneratedMessage.FieldAccessorTable messageTable37;

    // Decodes the serialized descriptor parts and builds the file descriptor from them.
    static {
        // Decoded chunks fill these twelve slots in the order they are read, and the second
        // segment continues from the slot where the first one stopped. All twelve slots are read
        // at the end, so the two segments together must yield exactly twelve chunks.
        String[] parts = new String[12];
        // This runs before any decoding. The decoded text goes into parts and is never copied into
        // descriptorData.
        setDescriptorData(null);
        // In the first encoded segment, each chunk after the first is preceded by a single char
        // whose numeric value is that chunk's length. The first chunk's length comes from
        // chunkLength below.
        String encoded = "";
        // This is the end offset of the first segment. Once the offset after a chunk reaches 3875,
        // reading moves on to the second segment.
        int limit = 3875;
        // This holds the offset of the length char just consumed. Starting at -1 makes the first
        // chunk begin at offset 0.
        int position = -1;
        // The first chunk of each segment has the fixed length 400, the value of char 0x190. Later
        // lengths are read from the data itself.
        char chunkLength = '\u0190';
        // This is the slot in parts for the next decoded chunk. It keeps counting across both
        // segments and is never reset.
        int partIndex = 0;
        // Each pass of this labelled loop handles one first-segment chunk. Continuing outer starts
        // the next chunk and resets the key to 15.
        outer: while (true) {
            // This segment key is mixed into every char of a first-segment chunk. The second
            // segment switches it to 75 further down.
            int xorKey = 15;
            // The chunk text begins just past its length char. For the first chunk that is -1 + 1
            // = 0, and for the second it is 400 + 1 = 401.
            int start = position + 1;
            // The decoder works on a copy of one chunk. substring throws if a length char points
            // past the end of the segment, and that aborts class initialization.
            String chunk = encoded.substring(start, start + chunkLength);
            // A value of -1 marks the first segment and 0 the second. It decides which branch
            // handles a fully decoded chunk.
            int stage = -1;
            // This loop runs once per chunk. First-segment chunks leave it through continue outer,
            // while the second-segment setup re-enters it with the next chunk via the break below.
            while (true) {
                // The array is fresh for every chunk, so decoding in place never changes chunk
                // itself.
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int charIndex = 0;
                int decoding;
                // A one-char chunk is decoded at once. Longer chunks hit the end check first,
                // which has the same effect because each char is decoded exactly once either way.
                if (length <= 1) {
                    decoding = 1;
                } else {
                    decoding = 0;
                }
                // This loop alternates between two steps: decoding is 1 to decode one char and 0
                // to check whether the chunk is finished.
                while (true) {
                    if (decoding != 0) {
                        // counter starts at the char's position within the chunk, and that
                        // position chooses the key slot.
                        int counter = charIndex;
                        while (true) {
                            char original = chars[charIndex];
                            // The key repeats every seven chars. For example, the char at position
                            // 9 uses slot 9 % 7 = 2.
                            int keyIndex = counter % 7;
                            // Each slot selects one of seven constants (slot 0 gives 92, slot 1
                            // gives 34, slot 2 gives 43, up to slot 6 giving 126), and the result
                            // is then XORed with the segment key. For slot 2 in the first segment
                            // the mask is 43 ^ 15 = 36, and in the second segment it is 43 ^ 75 =
                            // 96.
                            chars[charIndex] = (char) (original ^ ((keyIndex != 0
                                    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 126 : 98 : 104 : 114 : 43
                                    : 34 : 92) ^ xorKey));
                            // Counting past the decoded char tells the caller how far the chunk
                            // has progressed.
                            counter++;
                            // xorKey is 15 or 75 on every pass, so this break runs after exactly
                            // one char each time.
                            if (xorKey != 0) {
                                break;
                            }
                            charIndex = xorKey;
                        }
                        // Moving to the next char makes charIndex equal to the number of chars
                        // already decoded.
                        charIndex = counter;
                        // Control returns to the end check before another char is decoded.
                        decoding = 0;
                        continue;
                    }
                    // Once every char is decoded, the result is stored and the start of the next
                    // chunk is worked out.
                    if (length <= charIndex) {
                        // The decoded chars are turned back into a String through the library
                        // helper before being stored.
                        String decoded = StringUtils.fromChars(chars);
                        int nextPartIndex = partIndex + 1;
                        int nextPosition;
                        // This branch handles the first segment, where stage is -1.
                        if (stage != 0) {
                            parts[partIndex] = decoded;
                            // This skips past the chunk so that position lands on the next length
                            // char. After the first chunk it is 0 + 400 = 400.
                            position = start + chunkLength;
                            // While the offset is still below 3875 the first segment has more
                            // chunks, and the outer loop decodes the next one with key 15.
                            if (position < limit) {
                                // Reading the length from a single char lets one chunk be up to
                                // 65535 chars long.
                                chunkLength = encoded.charAt(position);
                                partIndex = nextPartIndex;
                                continue outer;
                            }
                            // The first segment is exhausted, so reading switches to the second
                            // segment. That segment ends at offset 801, and its first chunk is
                            // again 400 chars starting at offset 0.
                            encoded = "";
                            limit = 801;
                            // Setting this to -1 makes the shared setup below start the second
                            // segment at offset 0.
                            nextPosition = -1;
                            chunkLength = '\u0190';
                        } else {
                            // This branch handles the second segment. Its chunks go into the slots
                            // following those the first segment filled.
                            parts[partIndex] = decoded;
                            // nextPosition is where the length char of the following chunk would
                            // sit. A 400-char first chunk puts it at 0 + 400 = 400.
                            nextPosition = start + chunkLength;
                            // Reaching 801 ends the second segment. By this point all twelve parts
                            // must be filled, because every slot is read on the next line.
                            if (nextPosition >= limit) {
                                // The protobuf runtime joins these parts in array order, so
                                // parts[11] supplies the first piece of serialized descriptor text
                                // and parts[4] the last. Changing this order or the number of
                                // chunks changes the bytes that get parsed.
                                String[] descriptorParts = {parts[11], parts[7], parts[9], parts[8], parts[6], parts[0],
                                        parts[10], parts[3], parts[1], parts[5], parts[2], parts[4]};
                                // This overload of the protobuf builder hands the finished
                                // FileDescriptor to this assigner instead of returning it.
                                DescriptorAssigner assigner = new DescriptorAssigner();
                                // The empty dependency array means the encoded file may import no
                                // other proto file. If the descriptor is malformed this throws,
                                // class initialization fails, and later uses of the class fail as
                                // well.
                                Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorParts,
                                        new Descriptors.FileDescriptor[0], assigner);
                                // Leaving every loop here ends the static block. Nothing here
                                // keeps the parts after this point.
                                break outer;
                            }
                            // The next chunk's length is the char immediately after the chunk just
                            // decoded.
                            chunkLength = encoded.charAt(nextPosition);
                        }
                        // Everything from here down is shared setup for any second-segment chunk,
                        // whether it is the first one (coming from the first-segment branch) or a
                        // later one.
                        partIndex = nextPartIndex;
                        // This key stays at 75 because control never again reaches the top of the
                        // outer loop, which is where 15 is set.
                        xorKey = 75;
                        // For the first second-segment chunk this gives -1 + 1 = 0.
                        start = nextPosition + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        // Setting stage to 0 routes the next finished chunk into the
                        // second-segment branch.
                        stage = 0;
                        // This leaves only the check loop. The per-chunk loop around it starts
                        // over with the new chunk and key.
                        break;
                    }
                    // Chars remain in the chunk, so the next one gets decoded.
                    decoding = 1;
                }
            }
        }
    }

    /**
     * This returns the stored table with no check. It is null until setMessageTable12 or a direct
     * field write has run, and the first call also triggers class initialization.
     */
    public static GeneratedMessage.FieldAccessorTable getMessageTable12() {
        return messageTable12;
    }

    /**
     * The setter stores the table and returns it, so an assignment and its use can sit in a single
     * expression. The parameter shadows the field, which is why the target is qualified with the
     * class name.
     */
    public static GeneratedMessage.FieldAccessorTable setMessageTable12(final GeneratedMessage.FieldAccessorTable messageTable12) {
        DendriteDescriptors.messageTable12 = messageTable12;
        return messageTable12;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable23() {
        return messageTable23;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable23(final GeneratedMessage.FieldAccessorTable messageTable23) {
        DendriteDescriptors.messageTable23 = messageTable23;
        return messageTable23;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable19() {
        return messageTable19;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable19(final GeneratedMessage.FieldAccessorTable messageTable19) {
        DendriteDescriptors.messageTable19 = messageTable19;
        return messageTable19;
    }

    /**
     * Descriptor setters follow the same pattern as the table setters: they assign the static slot
     * and return the argument unchanged.
     */
    public static Descriptors.Descriptor setMessageDescriptor22(final Descriptors.Descriptor messageDescriptor22) {
        DendriteDescriptors.messageDescriptor22 = messageDescriptor22;
        return messageDescriptor22;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable6() {
        return messageTable6;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable6(final GeneratedMessage.FieldAccessorTable messageTable6) {
        DendriteDescriptors.messageTable6 = messageTable6;
        return messageTable6;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable11() {
        return messageTable11;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable11(final GeneratedMessage.FieldAccessorTable messageTable11) {
        DendriteDescriptors.messageTable11 = messageTable11;
        return messageTable11;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable34() {
        return messageTable34;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable34(final GeneratedMessage.FieldAccessorTable messageTable34) {
        DendriteDescriptors.messageTable34 = messageTable34;
        return messageTable34;
    }

    /**
     * Passing null is accepted and simply clears the slot again. Nothing checks the value.
     */
    public static Descriptors.Descriptor setMessageDescriptor4(final Descriptors.Descriptor messageDescriptor4) {
        DendriteDescriptors.messageDescriptor4 = messageDescriptor4;
        return messageDescriptor4;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable35() {
        return messageTable35;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable35(final GeneratedMessage.FieldAccessorTable messageTable35) {
        DendriteDescriptors.messageTable35 = messageTable35;
        return messageTable35;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable3() {
        return messageTable3;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable3(final GeneratedMessage.FieldAccessorTable messageTable3) {
        DendriteDescriptors.messageTable3 = messageTable3;
        return messageTable3;
    }

    /**
     * The fields are not volatile. A value written on one thread is visible to another only
     * through some other happens-before edge, such as a lock or class initialization itself.
     */
    public static Descriptors.Descriptor setMessageDescriptor34(final Descriptors.Descriptor messageDescriptor34) {
        DendriteDescriptors.messageDescriptor34 = messageDescriptor34;
        return messageDescriptor34;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable2() {
        return messageTable2;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable2(final GeneratedMessage.FieldAccessorTable messageTable2) {
        DendriteDescriptors.messageTable2 = messageTable2;
        return messageTable2;
    }

    public static Descriptors.Descriptor setMessageDescriptor30(final Descriptors.Descriptor messageDescriptor30) {
        DendriteDescriptors.messageDescriptor30 = messageDescriptor30;
        return messageDescriptor30;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable15() {
        return messageTable15;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable15(final GeneratedMessage.FieldAccessorTable messageTable15) {
        DendriteDescriptors.messageTable15 = messageTable15;
        return messageTable15;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable22() {
        return messageTable22;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable22(final GeneratedMessage.FieldAccessorTable messageTable22) {
        DendriteDescriptors.messageTable22 = messageTable22;
        return messageTable22;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable33() {
        return messageTable33;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable33(final GeneratedMessage.FieldAccessorTable messageTable33) {
        DendriteDescriptors.messageTable33 = messageTable33;
        return messageTable33;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable24() {
        return messageTable24;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable24(final GeneratedMessage.FieldAccessorTable messageTable24) {
        DendriteDescriptors.messageTable24 = messageTable24;
        return messageTable24;
    }

    public static Descriptors.Descriptor setMessageDescriptor21(final Descriptors.Descriptor messageDescriptor21) {
        DendriteDescriptors.messageDescriptor21 = messageDescriptor21;
        return messageDescriptor21;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable10() {
        return messageTable10;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable10(final GeneratedMessage.FieldAccessorTable messageTable10) {
        DendriteDescriptors.messageTable10 = messageTable10;
        return messageTable10;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable20() {
        return messageTable20;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable20(final GeneratedMessage.FieldAccessorTable messageTable20) {
        DendriteDescriptors.messageTable20 = messageTable20;
        return messageTable20;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable31() {
        return messageTable31;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable31(final GeneratedMessage.FieldAccessorTable messageTable31) {
        DendriteDescriptors.messageTable31 = messageTable31;
        return messageTable31;
    }

    public static Descriptors.Descriptor setMessageDescriptor13(final Descriptors.Descriptor messageDescriptor13) {
        DendriteDescriptors.messageDescriptor13 = messageDescriptor13;
        return messageDescriptor13;
    }

    public static Descriptors.Descriptor setMessageDescriptor15(final Descriptors.Descriptor messageDescriptor15) {
        DendriteDescriptors.messageDescriptor15 = messageDescriptor15;
        return messageDescriptor15;
    }

    public static Descriptors.Descriptor setMessageDescriptor33(final Descriptors.Descriptor messageDescriptor33) {
        DendriteDescriptors.messageDescriptor33 = messageDescriptor33;
        return messageDescriptor33;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable9() {
        return messageTable9;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable9(final GeneratedMessage.FieldAccessorTable messageTable9) {
        DendriteDescriptors.messageTable9 = messageTable9;
        return messageTable9;
    }

    public static Descriptors.Descriptor setMessageDescriptor8(final Descriptors.Descriptor messageDescriptor8) {
        DendriteDescriptors.messageDescriptor8 = messageDescriptor8;
        return messageDescriptor8;
    }

    /**
     * This is a plain read. The static block never writes numbered descriptors, so the result
     * depends only on later assignments.
     */
    public static Descriptors.Descriptor getMessageDescriptor2() {
        return messageDescriptor2;
    }

    public static Descriptors.Descriptor setMessageDescriptor2(final Descriptors.Descriptor messageDescriptor2) {
        DendriteDescriptors.messageDescriptor2 = messageDescriptor2;
        return messageDescriptor2;
    }

    public static Descriptors.Descriptor setMessageDescriptor10(final Descriptors.Descriptor messageDescriptor10) {
        DendriteDescriptors.messageDescriptor10 = messageDescriptor10;
        return messageDescriptor10;
    }

    public static Descriptors.Descriptor setMessageDescriptor32(final Descriptors.Descriptor messageDescriptor32) {
        DendriteDescriptors.messageDescriptor32 = messageDescriptor32;
        return messageDescriptor32;
    }

    public static Descriptors.Descriptor setMessageDescriptor23(final Descriptors.Descriptor messageDescriptor23) {
        DendriteDescriptors.messageDescriptor23 = messageDescriptor23;
        return messageDescriptor23;
    }

    public static Descriptors.Descriptor setMessageDescriptor27(final Descriptors.Descriptor messageDescriptor27) {
        DendriteDescriptors.messageDescriptor27 = messageDescriptor27;
        return messageDescriptor27;
    }

    /**
     * Within this class, this is the only code that writes fileDescriptor. The static block's
     * build result goes to the assigner, not to this method.
     */
    public static Descriptors.FileDescriptor setFileDescriptor(final Descriptors.FileDescriptor fileDescriptor) {
        DendriteDescriptors.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static Descriptors.Descriptor setMessageDescriptor25(final Descriptors.Descriptor messageDescriptor25) {
        DendriteDescriptors.messageDescriptor25 = messageDescriptor25;
        return messageDescriptor25;
    }

    public static Descriptors.Descriptor setMessageDescriptor31(final Descriptors.Descriptor messageDescriptor31) {
        DendriteDescriptors.messageDescriptor31 = messageDescriptor31;
        return messageDescriptor31;
    }

    public static Descriptors.Descriptor setMessageDescriptor18(final Descriptors.Descriptor messageDescriptor18) {
        DendriteDescriptors.messageDescriptor18 = messageDescriptor18;
        return messageDescriptor18;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable30() {
        return messageTable30;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable30(final GeneratedMessage.FieldAccessorTable messageTable30) {
        DendriteDescriptors.messageTable30 = messageTable30;
        return messageTable30;
    }

    /**
     * Like the other getters, this returns the current slot value directly and makes no copy.
     */
    public static Descriptors.Descriptor getMessageDescriptor1() {
        return messageDescriptor1;
    }

    public static Descriptors.Descriptor setMessageDescriptor1(final Descriptors.Descriptor messageDescriptor1) {
        DendriteDescriptors.messageDescriptor1 = messageDescriptor1;
        return messageDescriptor1;
    }

    public static Descriptors.Descriptor setMessageDescriptor14(final Descriptors.Descriptor messageDescriptor14) {
        DendriteDescriptors.messageDescriptor14 = messageDescriptor14;
        return messageDescriptor14;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable7() {
        return messageTable7;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable7(final GeneratedMessage.FieldAccessorTable messageTable7) {
        DendriteDescriptors.messageTable7 = messageTable7;
        return messageTable7;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable21() {
        return messageTable21;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable21(final GeneratedMessage.FieldAccessorTable messageTable21) {
        DendriteDescriptors.messageTable21 = messageTable21;
        return messageTable21;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable28() {
        return messageTable28;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable28(final GeneratedMessage.FieldAccessorTable messageTable28) {
        DendriteDescriptors.messageTable28 = messageTable28;
        return messageTable28;
    }

    public static Descriptors.Descriptor setMessageDescriptor20(final Descriptors.Descriptor messageDescriptor20) {
        DendriteDescriptors.messageDescriptor20 = messageDescriptor20;
        return messageDescriptor20;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable8() {
        return messageTable8;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable8(final GeneratedMessage.FieldAccessorTable messageTable8) {
        DendriteDescriptors.messageTable8 = messageTable8;
        return messageTable8;
    }

    public static Descriptors.Descriptor getMessageDescriptor4() {
        return messageDescriptor4;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable14() {
        return messageTable14;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable14(final GeneratedMessage.FieldAccessorTable messageTable14) {
        DendriteDescriptors.messageTable14 = messageTable14;
        return messageTable14;
    }

    public static Descriptors.Descriptor setMessageDescriptor19(final Descriptors.Descriptor messageDescriptor19) {
        DendriteDescriptors.messageDescriptor19 = messageDescriptor19;
        return messageDescriptor19;
    }

    public static Descriptors.Descriptor getMessageDescriptor29() {
        return messageDescriptor29;
    }

    public static Descriptors.Descriptor setMessageDescriptor29(final Descriptors.Descriptor messageDescriptor29) {
        DendriteDescriptors.messageDescriptor29 = messageDescriptor29;
        return messageDescriptor29;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable17() {
        return messageTable17;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable17(final GeneratedMessage.FieldAccessorTable messageTable17) {
        DendriteDescriptors.messageTable17 = messageTable17;
        return messageTable17;
    }

    public static Descriptors.Descriptor getMessageDescriptor34() {
        return messageDescriptor34;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable18() {
        return messageTable18;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable18(final GeneratedMessage.FieldAccessorTable messageTable18) {
        DendriteDescriptors.messageTable18 = messageTable18;
        return messageTable18;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable1() {
        return messageTable1;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable1(final GeneratedMessage.FieldAccessorTable messageTable1) {
        DendriteDescriptors.messageTable1 = messageTable1;
        return messageTable1;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable16() {
        return messageTable16;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable16(final GeneratedMessage.FieldAccessorTable messageTable16) {
        DendriteDescriptors.messageTable16 = messageTable16;
        return messageTable16;
    }

    public static Descriptors.Descriptor getMessageDescriptor15() {
        return messageDescriptor15;
    }

    /**
     * This returns whatever setFileDescriptor last stored. The static block itself never assigns
     * this field.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable32() {
        return messageTable32;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable32(final GeneratedMessage.FieldAccessorTable messageTable32) {
        DendriteDescriptors.messageTable32 = messageTable32;
        return messageTable32;
    }

    public static Descriptors.Descriptor setMessageDescriptor16(final Descriptors.Descriptor messageDescriptor16) {
        DendriteDescriptors.messageDescriptor16 = messageDescriptor16;
        return messageDescriptor16;
    }

    public static Descriptors.Descriptor setMessageDescriptor17(final Descriptors.Descriptor messageDescriptor17) {
        DendriteDescriptors.messageDescriptor17 = messageDescriptor17;
        return messageDescriptor17;
    }

    public static Descriptors.Descriptor getMessageDescriptor30() {
        return messageDescriptor30;
    }

    public static Descriptors.Descriptor setMessageDescriptor28(final Descriptors.Descriptor messageDescriptor28) {
        DendriteDescriptors.messageDescriptor28 = messageDescriptor28;
        return messageDescriptor28;
    }

    public static Descriptors.Descriptor setMessageDescriptor35(final Descriptors.Descriptor messageDescriptor35) {
        DendriteDescriptors.messageDescriptor35 = messageDescriptor35;
        return messageDescriptor35;
    }

    public static Descriptors.Descriptor setMessageDescriptor36(final Descriptors.Descriptor messageDescriptor36) {
        DendriteDescriptors.messageDescriptor36 = messageDescriptor36;
        return messageDescriptor36;
    }

    /**
     * In this setter the table setter appears before its getter. Declaration order has no effect
     * on behaviour.
     */
    public static GeneratedMessage.FieldAccessorTable setMessageTable25(final GeneratedMessage.FieldAccessorTable messageTable25) {
        DendriteDescriptors.messageTable25 = messageTable25;
        return messageTable25;
    }

    public static Descriptors.Descriptor getMessageDescriptor8() {
        return messageDescriptor8;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable25() {
        return messageTable25;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable26(final GeneratedMessage.FieldAccessorTable messageTable26) {
        DendriteDescriptors.messageTable26 = messageTable26;
        return messageTable26;
    }

    public static Descriptors.Descriptor getMessageDescriptor26() {
        return messageDescriptor26;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable27(final GeneratedMessage.FieldAccessorTable messageTable27) {
        DendriteDescriptors.messageTable27 = messageTable27;
        return messageTable27;
    }

    public static Descriptors.Descriptor getMessageDescriptor33() {
        return messageDescriptor33;
    }

    public static Descriptors.Descriptor setMessageDescriptor9(final Descriptors.Descriptor messageDescriptor9) {
        DendriteDescriptors.messageDescriptor9 = messageDescriptor9;
        return messageDescriptor9;
    }

    public static Descriptors.Descriptor getMessageDescriptor19() {
        return messageDescriptor19;
    }

    public static Descriptors.Descriptor setMessageDescriptor37(final Descriptors.Descriptor messageDescriptor37) {
        DendriteDescriptors.messageDescriptor37 = messageDescriptor37;
        return messageDescriptor37;
    }

    public static Descriptors.Descriptor getMessageDescriptor36() {
        return messageDescriptor36;
    }

    public static Descriptors.Descriptor getMessageDescriptor13() {
        return messageDescriptor13;
    }

    public static Descriptors.Descriptor getMessageDescriptor37() {
        return messageDescriptor37;
    }

    public static Descriptors.Descriptor setMessageDescriptor5(final Descriptors.Descriptor messageDescriptor5) {
        DendriteDescriptors.messageDescriptor5 = messageDescriptor5;
        return messageDescriptor5;
    }

    public static Descriptors.Descriptor getMessageDescriptor18() {
        return messageDescriptor18;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable26() {
        return messageTable26;
    }

    /**
     * Repeated calls overwrite the slot, so the last writer wins, and the returned value is the
     * argument, not a fresh read of the field.
     */
    public static GeneratedMessage.FieldAccessorTable setMessageTable29(final GeneratedMessage.FieldAccessorTable messageTable29) {
        DendriteDescriptors.messageTable29 = messageTable29;
        return messageTable29;
    }

    public static Descriptors.Descriptor getMessageDescriptor6() {
        return messageDescriptor6;
    }

    public static Descriptors.Descriptor getMessageDescriptor3() {
        return messageDescriptor3;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable36() {
        return messageTable36;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable36(final GeneratedMessage.FieldAccessorTable messageTable36) {
        DendriteDescriptors.messageTable36 = messageTable36;
        return messageTable36;
    }

    public static Descriptors.Descriptor setMessageDescriptor7(final Descriptors.Descriptor messageDescriptor7) {
        DendriteDescriptors.messageDescriptor7 = messageDescriptor7;
        return messageDescriptor7;
    }

    public static Descriptors.Descriptor getMessageDescriptor5() {
        return messageDescriptor5;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable37(final GeneratedMessage.FieldAccessorTable messageTable37) {
        DendriteDescriptors.messageTable37 = messageTable37;
        return messageTable37;
    }

    public static Descriptors.Descriptor getMessageDescriptor9() {
        return messageDescriptor9;
    }

    public static Descriptors.Descriptor setMessageDescriptor6(final Descriptors.Descriptor messageDescriptor6) {
        DendriteDescriptors.messageDescriptor6 = messageDescriptor6;
        return messageDescriptor6;
    }

    public static Descriptors.Descriptor getMessageDescriptor7() {
        return messageDescriptor7;
    }

    public static Descriptors.Descriptor setMessageDescriptor12(final Descriptors.Descriptor messageDescriptor12) {
        DendriteDescriptors.messageDescriptor12 = messageDescriptor12;
        return messageDescriptor12;
    }

    public static Descriptors.Descriptor getMessageDescriptor17() {
        return messageDescriptor17;
    }

    public static Descriptors.Descriptor getMessageDescriptor23() {
        return messageDescriptor23;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable27() {
        return messageTable27;
    }

    public static Descriptors.Descriptor getMessageDescriptor20() {
        return messageDescriptor20;
    }

    public static Descriptors.Descriptor setMessageDescriptor24(final Descriptors.Descriptor messageDescriptor24) {
        DendriteDescriptors.messageDescriptor24 = messageDescriptor24;
        return messageDescriptor24;
    }

    public static Descriptors.Descriptor setMessageDescriptor3(final Descriptors.Descriptor messageDescriptor3) {
        DendriteDescriptors.messageDescriptor3 = messageDescriptor3;
        return messageDescriptor3;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable4() {
        return messageTable4;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable4(final GeneratedMessage.FieldAccessorTable messageTable4) {
        DendriteDescriptors.messageTable4 = messageTable4;
        return messageTable4;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable5() {
        return messageTable5;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable5(final GeneratedMessage.FieldAccessorTable messageTable5) {
        DendriteDescriptors.messageTable5 = messageTable5;
        return messageTable5;
    }

    public static Descriptors.Descriptor getMessageDescriptor14() {
        return messageDescriptor14;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable29() {
        return messageTable29;
    }

    public static Descriptors.Descriptor getMessageDescriptor24() {
        return messageDescriptor24;
    }

    public static Descriptors.Descriptor getMessageDescriptor28() {
        return messageDescriptor28;
    }

    public static Descriptors.Descriptor getMessageDescriptor25() {
        return messageDescriptor25;
    }

    public static Descriptors.Descriptor getMessageDescriptor16() {
        return messageDescriptor16;
    }

    public static Descriptors.Descriptor getMessageDescriptor10() {
        return messageDescriptor10;
    }

    public static Descriptors.Descriptor getMessageDescriptor12() {
        return messageDescriptor12;
    }

    public static Descriptors.Descriptor getMessageDescriptor31() {
        return messageDescriptor31;
    }

    public static Descriptors.Descriptor getMessageDescriptor35() {
        return messageDescriptor35;
    }

    public static Descriptors.Descriptor getMessageDescriptor22() {
        return messageDescriptor22;
    }

    public static Descriptors.Descriptor getMessageDescriptor11() {
        return messageDescriptor11;
    }

    /**
     * Getter and setter for slot 11 sit side by side. They read and write the same public field
     * that callers may also assign directly.
     */
    public static Descriptors.Descriptor setMessageDescriptor11(final Descriptors.Descriptor messageDescriptor11) {
        DendriteDescriptors.messageDescriptor11 = messageDescriptor11;
        return messageDescriptor11;
    }

    public static Descriptors.Descriptor getMessageDescriptor21() {
        return messageDescriptor21;
    }

    public static Descriptors.Descriptor getMessageDescriptor27() {
        return messageDescriptor27;
    }

    public static Descriptors.Descriptor getMessageDescriptor32() {
        return messageDescriptor32;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable13() {
        return messageTable13;
    }

    public static GeneratedMessage.FieldAccessorTable setMessageTable13(final GeneratedMessage.FieldAccessorTable messageTable13) {
        DendriteDescriptors.messageTable13 = messageTable13;
        return messageTable13;
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable37() {
        return messageTable37;
    }

    /**
     * This is the only setter whose parameter is not final. That changes nothing at run time,
     * because the parameter is never reassigned.
     */
    public static Descriptors.Descriptor setMessageDescriptor26(Descriptors.Descriptor messageDescriptor26) {
        DendriteDescriptors.messageDescriptor26 = messageDescriptor26;
        return messageDescriptor26;
    }

    /**
     * Because the static block stores null here, this returns null after class load unless
     * setDescriptorData has been called since.
     */
    public static String getDescriptorData() {
        return descriptorData;
    }

    /**
     * This is the one setter that returns nothing. The static block calls it with null before
     * decoding begins.
     */
    public static void setDescriptorData(final String descriptorData) {
        DendriteDescriptors.descriptorData = descriptorData;
    }

    // Accessor tables that the message classes ask for by name. Like the numbered tables above they
    // are filled in by the descriptor assigner; which message of the encoded file each one belongs
    // to is only known from the encoded descriptor, so they are kept apart from the numbered ones.

    public static GeneratedMessage.FieldAccessorTable geoPointAccessorTableField;

    /**
     * The named tables have no setters. Their public fields are written directly, and each getter
     * returns its field unchanged.
     */
    public static GeneratedMessage.FieldAccessorTable geoPointAccessorTable() {
        return geoPointAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable configParserAccessorTableField;

    /**
     * Callers get null here until configParserAccessorTableField has been assigned somewhere.
     */
    public static GeneratedMessage.FieldAccessorTable getConfigParserAccessorTable() {
        return configParserAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable deviceInfoAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getDeviceInfoAccessorTable() {
        return deviceInfoAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable deviceInfoListAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getDeviceInfoListAccessorTable() {
        return deviceInfoListAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable groupListAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getGroupListAccessorTable() {
        return groupListAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable nameListAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getNameListAccessorTable() {
        return nameListAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable optionsAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getOptionsAccessorTable() {
        return optionsAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable recordAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getRecordAccessorTable() {
        return recordAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable recordBatchAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getRecordBatchAccessorTable() {
        return recordBatchAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable recordBatchResponseAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getRecordBatchResponseAccessorTable() {
        return recordBatchResponseAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable reflectedAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getReflectedAccessorTable() {
        return reflectedAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable reportListAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getReportListAccessorTable() {
        return reportListAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable resultFieldAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getResultFieldAccessorTable() {
        return resultFieldAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable ruleEntryAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getRuleEntryAccessorTable() {
        return ruleEntryAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable ruleSetAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getRuleSetAccessorTable() {
        return ruleSetAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable snapshotFieldAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getSnapshotFieldAccessorTable() {
        return snapshotFieldAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable stringListTableField;

    /**
     * This getter reads stringListTableField. Unlike the neighbouring field names, this one lacks
     * the Accessor part, so the getter has to be matched by exact name.
     */
    public static GeneratedMessage.FieldAccessorTable getStringListTable() {
        return stringListTableField;
    }

    public static GeneratedMessage.FieldAccessorTable valuesAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getValuesAccessorTable() {
        return valuesAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable versionAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable getVersionAccessorTable() {
        return versionAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable attributeAccessorTableField;

    /**
     * This is the same plain read as the other named getters. The internalGet prefix changes
     * nothing in behaviour.
     */
    public static GeneratedMessage.FieldAccessorTable internalGetAttributeAccessorTable() {
        return attributeAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable catalogAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable internalGetCatalogAccessorTable() {
        return catalogAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable revisionAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable internalGetRevisionAccessorTable() {
        return revisionAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable manifestEntryAccessorTableField;

    /**
     * This getter and the next three take no get prefix, so callers must use these exact method
     * names.
     */
    public static GeneratedMessage.FieldAccessorTable manifestEntryAccessorTable() {
        return manifestEntryAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable manifestProtoAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable manifestProtoAccessorTable() {
        return manifestProtoAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable routeAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable routeAccessorTable() {
        return routeAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable tagInfoAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable tagInfoAccessorTable() {
        return tagInfoAccessorTableField;
    }

    public static GeneratedMessage.FieldAccessorTable tagListAccessorTableField;

    public static GeneratedMessage.FieldAccessorTable tagListAccessorTable() {
        // This returns null until tagListAccessorTableField is assigned. Nothing in this class
        // writes that field.
        return tagListAccessorTableField;
    }
}
