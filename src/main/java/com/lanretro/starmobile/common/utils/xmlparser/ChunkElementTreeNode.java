/*
 * Wraps a start-element chunk of binary XML. The constructor resolves the element name through the
 * string pool at once, while getAttributes decodes the attribute records on its first call and
 * caches the list. The shared string pool and resource map are kept so that each ChunkAttribute
 * can resolve its own strings and ids.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

import com.lanretro.starmobile.common.Logxx;

import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.List;

public class ChunkElementTreeNode extends ChunkTreeNodeHeader {
    public List<ChunkAttribute> attributes;
    public ChunkStringPool stringPool;
    public ChunkResourceMap resourceMap;
    public String name;

    public ChunkElementTreeNode(byte[] xml, int offset, ChunkStringPool stringPool, ChunkResourceMap resourceMap) throws CharacterCodingException {
        super(xml, offset);
        this.stringPool = stringPool;
        this.resourceMap = resourceMap;
        parseName();
    }

    private void parseName() throws CharacterCodingException {
        // The name's string-pool index is the second word of the node data, right after the
        // namespace index.
        int stringRef = readLittleEndianInt32(getDataOffset() + 0x04);
        name = stringPool.readXmlString(stringRef);
        // readXmlString throws on an out-of-range index instead of returning null; an empty name
        // is replaced by the placeholder.
        if (name == null || name.length() == 0) {
            name = XmlParserUtil.NULL_ELEMENT_NAME;
        }
    }

    public List<ChunkAttribute> getAttributes() throws CharacterCodingException {
        // A non-null list means the records were already decoded, and later calls return that same
        // list instance.
        if (attributes != null) {
            //already parsed
            return attributes;
        }

        attributes = new ArrayList<ChunkAttribute>();

        //attr count at: 0x1c
        Logxx.v("offset is "+getOffset()+
                ", data offset is "+ getDataOffset()+
                ", headerSize is " + getHeaderSize()+
                ", numberOfAttrsOffset is " + (getOffset() + 0x1c)+
                ", attributesOffset is " + (getOffset() + 0x24)
        );
        final int numberOfAttrsOffset = 0x1c;
        // The count and the first record sit at fixed offsets from the chunk start, not derived
        // from headerSize or any offset field, and each record is taken as 0x14 bytes; with the
        // chunk at 0x100 and three attributes, the records start at 0x124, 0x138 and 0x14c.
        int numberOfAttributes = readLittleEndianInt16(getOffset() + numberOfAttrsOffset);
        //attributes offset at: 0x24
        final int attributesOffset = 0x24;
        int offsetOFAttributes = getOffset() + attributesOffset;
        for (int i = 0; i < numberOfAttributes; i++) {
            ChunkAttribute attribute = new ChunkAttribute(getXml(), offsetOFAttributes + i*0x14, stringPool, resourceMap);
            attributes.add(attribute);
        }
        return attributes;
    }

    public String getName() {
        return name;
    }
}
