/*
 * Stores a fixed number of bits in 32-bit ints, with bit i in word i>>5 at position i&31.
 */
package com.lanretro.starmobile.engine.a;

import java.util.Arrays;

public class BitSet {
    public int[] words;

    public BitSet(int numBits) {
        // The size is rounded up to whole words, so 33 bits gives 1 word, plus 1 for the
        // remainder, which is 2 words.
        int numWords = numBits >> 5;

        if (numBits % 32 != 0) {
            numWords++;
        }

        this.words = new int[numWords];
    }

    public static int wordIndex(int bitIndex) {
        return bitIndex >> 5;
    }

    public static int bitMask(int bitIndex) {
        return 1 << (bitIndex & 31);
    }

    public void clear() {
        Arrays.fill(this.words, 0);
    }

    /**
     * A negative index or one beyond the allocated words throws ArrayIndexOutOfBoundsException.
     */
    public void set(int bitIndex) {
         this.words[wordIndex(bitIndex)] |= bitMask(bitIndex);
    }

    public boolean get(int bitIndex) {
        return (this.words[wordIndex(bitIndex)] & bitMask(bitIndex)) != 0;
    }
}
