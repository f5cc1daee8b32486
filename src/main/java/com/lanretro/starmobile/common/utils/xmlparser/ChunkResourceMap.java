/*
 * Reads a resource-map chunk as a list of 32-bit resource ids, one per 4 data bytes; each id's
 * list index matches a string-pool index, which ChunkAttribute uses to attach ids to attribute
 * names.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

import java.util.ArrayList;
import java.util.List;

/*
* manifest xml file has a chunk which record all resource identifiers parsed in the xml file
* */
public class ChunkResourceMap extends ChunkHeaderAbstract {
    public List<Integer> resIds;

    public ChunkResourceMap(byte[] xml, int offset) {
        super(xml, offset);
        parseResIds();
    }

    private void parseResIds() {
        resIds = new ArrayList<Integer>();
        // Integer division drops any trailing 1 to 3 bytes.
        int count = getDataSize() / 0x04;
        //all datas are 4 bytes array.
        try {
            int dataOffset = getDataOffset();
            for(int i=0; i<count; i++) {
                resIds.add(readLittleEndianInt32(dataOffset + i * 0x4));
            }
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    /**
     * Any index outside the list, negative ones included, is returned unchanged in place of an id.
     */
    public Integer getResIdentifier(int index) {
        try {
            return resIds.get(index);
        }catch(IndexOutOfBoundsException e) {
            return index;
        }
    }
}
