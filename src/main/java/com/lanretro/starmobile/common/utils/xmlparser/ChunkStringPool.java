/*
 * Parses a string-pool chunk header, then serves strings by index. stringCount and the UTF-8 flag
 * are read once in the constructor, and readXmlString looks the index up in the offset table and
 * decodes the string at that position.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

import java.nio.charset.CharacterCodingException;

public class ChunkStringPool extends ChunkStringPoolHeader {

    public int offsetsStart;
    public int stringCount;
    public int stringDataStart;

    public ChunkStringPool(byte[] xml, int offset) {
        super(xml, offset);
        parseHeader();
    }

    private void parseHeader() {
        final int stringCntOffset = getStringCountOffset();
        stringCount = readLittleEndianInt32(stringCntOffset);
        // Bounding the count by the data size divided by 4 keeps the offset table inside the
        // chunk's data.
        if (stringCount < 0 || stringCount > getDataSize() / 0x04) {
            throw new IllegalArgumentException("Invalid string count: " + stringCount);
        }
        // The flags word lies two words after stringCount, past the style count.
        int flags_styles_count = readLittleEndianInt32(stringCntOffset + 0x08);
        utf8Encoded = (flags_styles_count & UTF8_FLAG) != 0;

        final int dataOffset = getDataOffset();
        offsetsStart = dataOffset;
        // Computed, not read from the header: string data is taken to start right after the table
        // of stringCount 4-byte offsets, so with data at 0x1c and 5 strings it begins at 0x30.
        stringDataStart = dataOffset + stringCount * 0x04;
    }
    public String readXmlString(int stringIndex) throws CharacterCodingException {
        String xmlString = null;
        try {
            if (stringIndex < 0 || stringIndex >= stringCount) {
                throw new ArrayIndexOutOfBoundsException("invalid string index value: " + stringIndex + ", string count is " + stringCount);
            }

            int offsetToString = readLittleEndianInt32(offsetsStart + 0x04 * stringIndex);
            // Each table entry is relative to stringDataStart; an entry of 0x10 for index 2 reads
            // the string at stringDataStart + 0x10.
            int stringDataOffset = stringDataStart + offsetToString;

            xmlString = XmlParserUtil.readXmlStringAt(getXml(), stringDataOffset, utf8Encoded);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        return xmlString;
    }

}
