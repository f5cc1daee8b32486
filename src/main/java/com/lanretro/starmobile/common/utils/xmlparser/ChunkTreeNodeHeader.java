/*
 * Adds the source line number to XML tree node chunks and appends it to the brief description; the
 * number is the 32-bit word right after the 8-byte chunk header.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

public class ChunkTreeNodeHeader extends ChunkHeaderAbstract {
    private static final int LINE_NO_OFFSET = 0x8;
    public int lineNumber;
    /**
     * Equals the 8-byte chunk header that LINE_NO_OFFSET skips.
     */
    public static final int SizeOfResChunkHeader = 0x08; //see struct ResChunk_header
    public ChunkTreeNodeHeader(byte[] xml, int offset) {
        super(xml, offset);
        parseLineNumber();
    }

    private void parseLineNumber() {
        lineNumber = readLittleEndianInt32(getOffset() + LINE_NO_OFFSET);
    }

    @Override
    public String getBriefDescription() {
        return super.getBriefDescription() + ", lineNo #"+lineNumber;
    }
}
