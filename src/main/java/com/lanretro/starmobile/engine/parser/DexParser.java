package com.lanretro.starmobile.engine.parser;

import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.common.utils.zip.ZipFile;
import com.lanretro.starmobile.engine.io.DataReader;
import com.lanretro.starmobile.engine.io.PositionTrackingInputStream;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipException;

import lombok.SneakyThrows;

/**
 * Parser for Dalvik Executable (dex) file
 */
public class DexParser {

  // Calls parse on each the dex file inside this zip.
  public static void parseDexFiles(ZipFile zip, TrieVisitor visitor)
      throws ParseException {
    // Only these two entries are read; classes.dex must exist, while classes2.dex may be absent.
    parseDexEntry(zip, visitor, "classes.dex");
    parseDexEntry(zip, visitor, "classes2.dex");
  }

  // For the entry with name, we wrap the input stream in a PositionTrackingInputStream,
  // and issue a parse call.
  @SneakyThrows
  public static void parseDexEntry(ZipFile zip,
      TrieVisitor visitor, String name) throws ParseException {
    ZipEntry entry = zip.getEntry(name);
    if (entry == null) {
      if (name.equals("classes.dex")) {
        throw new ParseException("ZipFile missing classes.dex entry");
      } else {
        // Anything other than classes.dex is optional.
        return;
      }
    }

    InputStream inputStream = null;
    try {
      inputStream = zip.getInputStream(entry);
      // A null stream is rejected like a corrupt entry.
      if (inputStream == null) {
        throw new ParseException("Classes.dex zip entry is invalid or corrupt");
      }
    } catch (ZipException e) {
      throw new ParseException("IOException while reading dex file, assuming zip is corrupt/encrypted", e);
    } catch (IOException e) {
      throw new StaplerException("IO Exception opening zip input stream", e, 4);
    }

    try {
      // parseDex closes inputStream itself, on every path.
      parseDex(inputStream, visitor);
    } catch (IOException e) {
      throw new ParseException("IOException while reading dex file, assuming zip is corrupt/encrypted", e);
    }
  }

  public static void parseDexStrings(DataReader reader,
                                 TrieVisitor visitor)
      throws IOException {
    visitor.begin();
    // The leading varint is skipped; the string then runs up to a zero byte.
    reader.readVarint();
    int bytes = 0;
    for (byte value = reader.readByte();
         value != '\0';
         value = reader.readByte()) {
      bytes += 1;
      // If we return false, that indicates we can finish early.
      if (!visitor.accept(value)) {
        return;
      }
    }
    // end() is called only for a non-empty string read to its end, never after an early stop.
    if (bytes > 0) {
      visitor.end();
    }
  }

  // The main parsing method for this class,
  // parses a single dex file, passing its strings to the visitor.
  public static void parseDex(InputStream inputStream,
                       TrieVisitor visitor) throws IOException, ParseException {
    PositionTrackingInputStream positionStream = null;
    BufferedInputStream bufferedStream = null;
    try {
      bufferedStream = new BufferedInputStream(inputStream);
      positionStream = new PositionTrackingInputStream(bufferedStream);
      DataReader reader = new DataReader(positionStream);
      // Fixed dex header offsets: byte-order tag at 40, string count at 56, string table offset at
      // 60.
      positionStream.seek(40);
      int byteOrderSpecifier = reader.readInt();

      // Apparently dex supports byte ordering indicators.
      reader.setLittleEndian(byteOrderSpecifier == 0x12345678);
      positionStream.seek(56);

      int baseSize = reader.readInt();
      if (baseSize == 0) {
        // No strings, nothing to do.
        return;
      }

      // A size this large most likely means we are reading bogus data.
      if (baseSize < 0 || baseSize > 100000) {
        // Negative counts and counts above 100000 are refused as bogus data; zero already returned
        // early.
        throw new ParseException("Dex file had negative string table size: "
                               + baseSize);
      }
      positionStream.seek(reader.readInt());
      int[] addresses = new int[baseSize];
      for (int index = 0; index < baseSize; index += 1) {
        addresses[index] = reader.readInt();
      }
      // Sorted so strings are visited in file order and each seek moves forward.
      Arrays.sort(addresses);
      for (int index = 0; index < baseSize; index += 1) {
        positionStream.seek(addresses[index]);
        parseDexStrings(reader, visitor);
      }

    } finally {
      // The outermost wrapper is closed first; all three are closed even if parsing fails.
      CommonUtils.closeQuietly(positionStream);
      CommonUtils.closeQuietly(bufferedStream);
      CommonUtils.closeQuietly(inputStream);
    }
  }
}
