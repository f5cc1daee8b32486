package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * A chunk of a binary Android XML (or resource table) file: an 8-byte header (type, header size,
 * chunk size) followed by the chunk data.
 */
public interface Chunk {

    int getOffset();

    String getBriefDescription();

    int getChunkSize();

    int getDataOffset();

    int getDataSize();

    int getHeaderSize();

    int getNextChunkOffset();

    ChunkType getTag();

    byte[] getXml();
}
