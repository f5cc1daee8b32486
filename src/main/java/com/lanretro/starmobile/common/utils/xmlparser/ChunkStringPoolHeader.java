/*
 * Adds the string-pool encoding flag and the position of the string count to the common chunk
 * header.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

public abstract class ChunkStringPoolHeader extends ChunkHeaderAbstract {
    public static final int UTF8_FLAG = 0x00000100; //1 << 8
    public boolean utf8Encoded = false;

    public ChunkStringPoolHeader(byte[] xml, int offset) {
        super(xml, offset);
    }

    public int getStringCountOffset() {
        // The count follows directly after the 8-byte chunk header.
        return super.getOffset() + 0x08;
    }
}
