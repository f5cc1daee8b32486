package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * A chunk whose type needs no special parsing; only its header is read so it can be skipped.
 */
public class ChunkGeneric extends ChunkHeaderAbstract {
    public ChunkGeneric(byte[] xml, int offset) {
        super(xml, offset);
    }
}
