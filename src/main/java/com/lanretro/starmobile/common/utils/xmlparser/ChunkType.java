/*
 * Lists the chunk tag values and maps a 16-bit tag read from the data back to its constant.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * The chunk types definition.
 */

public enum ChunkType {
    RES_NULL_TYPE              (0x0000),
    RES_STRING_POOL_TYPE       (0x0001),
    RES_TABLE_TYPE             (0x0002),
    RES_XML_TYPE               (0x0003),

    // Data in this chunk is a ResXMLTree_node subclass.
    RES_XML_START_NAMESPACE_TYPE   (0x0100),
    RES_XML_END_NAMESPACE_TYPE     (0x0101),
    RES_XML_START_ELEMENT_TYPE     (0x0102),
    RES_XML_END_ELEMENT_TYPE       (0x0103),
    RES_XML_CDATA_TYPE             (0x0104),
    RES_XML_LAST_CHUNK_TYPE        (0x017f),
    RES_XML_RESOURCE_MAP_TYPE      (0x0180),

    // Chunk is a table of package.
    RES_TABLE_PACKAGE_TYPE    (0x0200),
    RES_TABLE_TYPE_TYPE       (0x0201),
    RES_TABLE_TYPE_SPEC_TYPE  (0x0202)
    ;

    public int value;
    ChunkType(int value) {this.value = value;}
    public int getValue() { return this.value;}
    /**
     * Searches values() linearly, overloading the built-in valueOf(String) with an int parameter;
     * any tag not listed throws IllegalArgumentException, which makes the ChunkHeaderAbstract
     * constructor fail for that chunk.
     */
    public static ChunkType valueOf(int i) throws IllegalArgumentException {
        for(ChunkType tag : ChunkType.values()){
            if(tag.getValue() == i) return tag;
          }
        throw new IllegalArgumentException("Invalid ChunkType value: " + i);
    }
}
