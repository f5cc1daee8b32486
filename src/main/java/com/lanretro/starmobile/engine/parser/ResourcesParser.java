package com.lanretro.starmobile.engine.parser;

import com.lanretro.starmobile.common.utils.zip.ZipFile;

import java.io.IOException;

public class ResourcesParser extends ArscParser {

  public ResourcesParser  () {
    useCache = true;
    entryName = "resources.arsc";
  }

  public int getTotalStrings() {
    return totalStrings;
  }

  public static ResourcesParser parseResources(ZipFile zip, TrieVisitor visitor)
      throws ParseException {
    ResourcesParser parser = new ResourcesParser();
    parser.parseFromZip(zip, visitor);
    return parser;
  }

  @Override
  public void readStringPool(ChunkReader reader, StringPoolHeader metadata,
      long size) throws IOException {
    // Absolute position of the pool header; string offsets are relative to it. Example: start 12,
    // itemOffset 200 and offset 8 give byte 220.
    long start = reader.streamOffset + reader.position;
    int tag = reader.readShort(); // Read the TYPE (should be RES_STRING_POOL_TYPE)
    checkEqual(tag, 1);
    reader.readShort(); // (not used)

    int chunkSize = reader.readInt(); // Read CHUNK SIZE
    int count = reader.readInt(); // String count
    reader.position += 4; // Read STYLE COUNT (not used)


    int flags = reader.readInt();
    int itemOffset = reader.readInt();
    reader.position += 4; // Read STYLE OFFSET (not used)

    checkRange(count, size);
    checkRange(itemOffset, size);

    // Read the rest of the header.
    metadata.count = count;
    metadata.utf8 = (flags & 256) > 0;
    metadata.offsets = allocateOffsets(metadata.count);
    // Holds the pool's chunk size, which parse uses to skip past the pool.
    metadata.headerSize = chunkSize;
    // Accumulates over every pool this parser reads, not just the last one.
    totalStrings += metadata.count;

    for (int index = 0; index < metadata.count; index += 1) {
      long offset = reader.readInt();
      checkRange(offset, size);
      metadata.offsets[index] = start + itemOffset + offset;
    }
  }

  /**
   * The only reason we use this is to handle the built-in string
   * inside the resource.arsc file.
   */
  @Override
  public void parse(ChunkReader in, long size, TrieVisitor visitor)
      throws IOException {
    in.readShort(); // (not checked)
    // 2 + 6 + 4 = 12 bytes of table header are consumed, so the first pool is expected at stream
    // byte 12.
    in.position += 6;
    in.readInt(); // (not used)
    // read BUILT_IN POOL
    StringPoolHeader metadata = new StringPoolHeader();
    readStringPool(in, metadata, size);
    readStrings(in, metadata, visitor, size);
    // this is to skip over the built-in string pool
    in.position = (int)(metadata.headerSize + 12 - in.streamOffset);
    // The position was just set to byte headerSize + 12, past the first pool; the later pools are
    // read uncached.
    useCache = false;
    // read the following chunk, which should be of type 0x0200
    for (int chunkIdx = 0; chunkIdx < 1; chunkIdx += 1) {
      // Offsets in this chunk are relative to its start: chunkSize is read at byte 4, firstOffset
      // at 268 and secondOffset at 276.
      long chunkStartPos = in.streamOffset + in.position;
      checkEqual(in.readShort(), 0x0200);
      in.readShort(); // (not used)
      int chunkSize = in.readInt();
      in.position += 4;
      in.position += 256;
      int firstOffset = in.readInt();
      in.position += 4;
      int secondOffset = in.readInt();
      in.position += 4;
      in.position = (int)(chunkStartPos + firstOffset - in.streamOffset);
      super.parse(in, size, visitor);// 1st chunk should be a str pool
      in.position = (int)(chunkStartPos + secondOffset - in.streamOffset);
      super.parse(in, size, visitor);// 2nd chunk should be a str pool
      in.position = (int)(chunkStartPos + chunkSize);
    }
  }

  public int totalStrings = 0;
  public int styleCount = 0;

}
