package com.lanretro.starmobile.engine.parser;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.common.utils.zip.ZipFile;
import internal.decode.common.io.arsc.AppContext;
import i.j.c.f.buffer.ByteRingBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Parser for android resource files
 */
public abstract class ArscParser
{

  // Name of the entry we want.
  public String entryName = null;

  // True if we need the string data cached in memory.
  public boolean useCache = false;

  // Buffer used to temporarily cache string data.
  public ByteRingBuffer cache = null;

  // Read the string data stored in the supplied reader, whose header was
  // read into the supplied pool. The visitor is used to search for matches.
  public void readStrings(ChunkReader reader, StringPoolHeader pool,
      TrieVisitor terminator, long size)
      throws IOException
  {
    // A fresh cache is made on every call, so nothing carries over between pools; with useCache
    // off the field is cleared.
    if (useCache) {
      cache = new ByteRingBuffer();
    } else {
      cache = null;
    }

    // Sorted, so the strings can be read without seeking backwards.
    Arrays.sort(pool.offsets);
    // The offsets are sorted just above so reading only moves forward; ChunkReader keeps no bytes
    // from before its current buffer and cannot seek back.
    for (int index = 0; index < pool.count; index += 1) {
      long offset = pool.offsets[index];
      checkRange(offset, size);
      // A string that starts behind the current stream position, such as one overlapping the
      // previous string, is skipped rather than re-read.
      if (offset < (reader.streamOffset + reader.position)) {
        Logxx.w("String #" + index
                  + ": Skipping a resource string because it"
                  + " would require us to seek backwards...");
        continue;
      }

      // This may land past limit; the next read refills forward until the position falls inside
      // the buffer.
      reader.position = (int)(offset - reader.streamOffset);
      if (pool.utf8) {
        // The first varint is skipped; the second is taken as the string's length in bytes.
        reader.readVarInt();
        int length = reader.readVarInt();
        if (useCache) {
          int offset1 = reader.position + length;
          // The cache is only handed on when the string is not fully in the
          // buffer, or when a zero byte is met while scanning it backwards.
          boolean mightBePartial = true;
          // offset1 is the byte just after the string; the backward scan runs only when that byte
          // is in the buffer and is zero.
          if (offset1 < reader.limit && reader.buffer[offset1] == 0) {
            terminator.begin();
            mightBePartial = false;
            // Walks back from the last byte of the string; stops at a byte with all top four bits
            // set, or at one the visitor does not match.
            while (--offset1 >= reader.position) {
              byte value = reader.buffer[offset1];
              if (value == 0) {
                mightBePartial = true;
                break;
              }
              if ((value & 0xF0) == 0xF0
                  || !terminator.matches(value)) {
                break;
              }
            }
          }
          AppContext.readUtf8Strings(terminator, reader,
                                     mightBePartial ? cache : null);
        } else {
          AppContext.readUtf8Strings(terminator, reader, null);
        }
      } else {
        int firstChar = reader.readOffset();
        if (useCache) {
          AppContext.readUtf16Strings(terminator, reader, cache,
                                         firstChar);
        } else {
          AppContext.readUtf16Uncached(terminator, reader, null);
        }
      }
    }
  }


  // Dumb function to ensure the constants match with what we intended.
  public static void checkEqual(int value, int expect) throws IOException {
    // Any mismatch is reported as IOException, which parseFromZip turns into ParseException.
    if (value != expect) {
      throw new IOException("Potentially malformed file.");
    }
  }

  // Similar to checkEqual, but for use when one of the values is not known
  // at compile time.
  public static void checkRange(long value, long maxValue) throws IOException {

    // Rejects negative values and anything past maxValue; a negative maxValue rejects every value.
    // Example: checkRange(10, 10) passes, checkRange(11, 10) throws.
    if (value >= 0 && maxValue >= 0 && value <= maxValue) {
      return;
    }

    throw new IOException("Potentially malformed file.");
  }


  // Allocate an array big enough to store all the string offsets, but don't
  // just throw OoM if it fails.
  public static long[] allocateOffsets(int count) throws IOException {
    // Callers range-check count first, so it is never negative here.
    try {
      return new long[count];
    } catch (OutOfMemoryError oom) {
      throw new IOException(
          "Unusually large allocation attempted and failed.");
    }
  }


  /**
   * Used to open and consume a resource file from a ZipFile.
   *
   * @param zip     The zip file to search.
   * @param visitor An object which should receive the string data.
   * @throws ParseException
   */
  public void parseFromZip(ZipFile zip, TrieVisitor visitor)
      throws ParseException {

    // A missing entry is a ParseException; any IOException while reading is wrapped the same way,
    // and the stream is closed on every path.
    ZipEntry entry = zip.getEntry(entryName);
    if (entry == null) {
      throw new ParseException("ZipFile missing entry: " + entryName);
    }
    InputStream inputStream = null;
    try {
      inputStream = zip.getInputStream(entry);
      ChunkReader reader = new ChunkReader(inputStream);
      parse(reader, entry.getSize(), visitor);
    } catch (IOException e) {
      throw new ParseException("IOException while reading arsc file, assuming zip is corrupt/encrypted", e);
    } finally {
      CommonUtils.closeQuietly(inputStream);
    }
  }

  // Subclass should implement this method to optionally capture the string
  // metadata out of the supplied reader.
  public abstract void readStringPool(ChunkReader reader, StringPoolHeader pool,
      long size) throws IOException;

  /**
   * Parses the supplied stream as if it were a resource.arsc file.
   *
   * @param in   The Reader we're parsing from, it should read an entire zip
   *             entry.
   * @param size The size of the resource file being read.
   */
  public void parse(ChunkReader in, long size, TrieVisitor visitor)
      throws IOException {
    // The header must be read first, because readStrings uses the offsets it fills in.
    StringPoolHeader metadata = new StringPoolHeader();
    readStringPool(in, metadata, size);
    readStrings(in, metadata, visitor, size);
  }
}
