/*
 * Serves as the base for every binary XML chunk. The constructor reads the 8-byte chunk header at
 * a given offset (16-bit tag, 16-bit header size, 32-bit total size) and rejects sizes that cannot
 * fit. The getters derive where the chunk's data and the next chunk start. Subclasses read their
 * own fields afterwards through the little-endian helpers, which all index into the same shared
 * byte array.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * Chunk abstract class, it implements Chunk interface
 */
public abstract class ChunkHeaderAbstract implements Chunk {
    @Override
    public int getOffset() {
        return offset;
    }

    public int offset;
    public byte[] xmlData;
    public ChunkType tag;
    public int headerSize;
    public int chunkSize;


    public static String getHeaderKey() {
        return headerKey;
    }

    /**
     * Holds a class-wide value shared by all chunk types; the static block stores a default only
     * while it is still null, and setHeaderKey replaces it for every chunk.
     */
    public static String headerKey;

    static {
        if (ChunkHeaderAbstract.getHeaderKey() == null) {
            setHeaderKey("Ixxw8b"); //setup the default header key.
        }
    }

    public static void setHeaderKey(String headerKey) {
        ChunkHeaderAbstract.headerKey = headerKey;
    }

    public ChunkHeaderAbstract(byte[] xml, int offset) {
        this.xmlData = xml;
        this.offset = offset;
        //header
        this.tag = ChunkType.valueOf(readLittleEndianInt16(offset));
        this.headerSize = readLittleEndianInt16(offset + 2);
        this.chunkSize = readLittleEndianInt32(offset + 4);
        // Requires a header of at least 8 bytes, a total size no smaller than the header, and a
        // chunk that ends inside the array; this keeps getDataOffset and getNextChunkOffset within
        // the buffer.
        if (headerSize < 0x08 || chunkSize < headerSize || chunkSize > xml.length - offset) {
            throw new IllegalArgumentException("Invalid chunk at offset " + offset +
                    ": headerSize = " + headerSize + ", chunkSize = " + chunkSize);
        }
    }

    @Override
    public String getBriefDescription() {
        /*
        type RES_NULL_TYPE
        type RES_STRING_POOL_TYPE
        type RES_TABLE_TYPE
        type RES_XML_TYPE
            // Data in this chunk is a ResXMLTree_node subclass.
            type RES_XML_START_NAMESPACE_TYPE= 0x0100
            type RES_XML_END_NAMESPACE_TYPE  = 0x0101
            type RES_XML_START_ELEMENT_TYPE  = 0x0102
            type RES_XML_END_ELEMENT_TYPE    = 0x0103
            type RES_XML_CDATA_TYPE          = 0x0104
            type RES_XML_LAST_CHUNK_TYPE     = 0x017f
            type RES_XML_RESOURCE_MAP_TYPE   = 0x0180
                // Chunk is a table of package.
        type RES_TABLE_PACKAGE_TYPE = 0x0200
        type RES_TABLE_TYPE_TYPE    = 0x0201
        type RES_TABLE_TYPE_SPEC_TYPE = 0x0202
         */
        return "chunkTag = "+tag.toString()+"(0x"+Integer.toHexString(tag.getValue())+
                "), headerSize = 0x"+Integer.toHexString(headerSize)+
                ", chunkSize = 0x"+Integer.toHexString(chunkSize);
    }

    @Override
    public int getChunkSize() {
        return chunkSize;
    }

    @Override
    public int getDataOffset() {
        // A chunk at 0x08 with headerSize 0x1c and chunkSize 0x200 has its data at 0x24, 0x1e4
        // bytes of data, and the next chunk at 0x208.
        return offset + headerSize;
    }

    @Override
    public int getDataSize() {
        return chunkSize - headerSize;
    }

    @Override
    public int getHeaderSize() {
        return headerSize;
    }

    @Override
    public int getNextChunkOffset() {
        return offset + chunkSize;
    }

    @Override
    public ChunkType getTag() {
        return tag;
    }

    /**Helper functions **/
    public int readLittleEndianInt16(int littleEndianInt16Offset) {
        return XmlParserUtil.readLittleEndianInt16(getXml(), littleEndianInt16Offset);
    }

    public int readLittleEndianInt32(int littleEndianInt32Offset) {
        return XmlParserUtil.readLittleEndianInt32(getXml(), littleEndianInt32Offset);
    }

    @Override
    public byte[] getXml() {
        return xmlData;
    }
}
