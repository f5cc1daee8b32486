/*
 * Reads the string pool header at the start of the manifest entry into a StringPoolHeader: string
 * count, UTF-8 flag and one absolute offset per string. ArscParser.readStrings then uses these to
 * feed strings to the visitor. The constructor turns on the string cache and names the zip entry
 * that parseFromZip opens.
 */
package com.lanretro.starmobile.engine.parser;

import com.lanretro.starmobile.common.utils.zip.ZipFile;

import java.io.IOException;

/**
 * Parser for android manifest file
 */
public class ManifestParser extends ArscParser {

  public ManifestParser() {
    useCache = true;
    entryName = "AndroidManifest.xml";
  }

  public static void parseManifest(ZipFile zip, TrieVisitor visitor)
      throws ParseException {
    ManifestParser parser = new ManifestParser();
    parser.parseFromZip(zip, visitor);
  }

  @Override
  public void readStringPool(ChunkReader reader, StringPoolHeader metadata,
      long size) throws IOException {
    if (metadata == null) {
      throw new IOException(
          "string metadata instance should be created");
    }
    reader.readInt(); // (not used)
    reader.readInt(); // (not used)

    int tag = reader.readInt();
    checkEqual(tag, 1835009);
    reader.readInt(); // (not used)

    metadata.count = reader.readInt();
    checkRange(metadata.count, size);

    reader.readInt(); // (not used)

    metadata.utf8 = (reader.readInt() & 256) != 0;

    long itemOffset = reader.readInt();
    checkRange(itemOffset, size);

    reader.readInt(); // (not used)

    metadata.offsets = allocateOffsets(metadata.count);

    for (int index = 0; index < metadata.count; index += 1) {
      long offset = reader.readInt();
      checkRange(offset, size);
      // Offsets are stored absolute from the start of the stream. With itemOffset 100 and offset
      // 20, the string is sought at 128.
      metadata.offsets[index] = 8 + itemOffset + offset;
    }
  }

}
