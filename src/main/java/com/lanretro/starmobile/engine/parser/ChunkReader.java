package com.lanretro.starmobile.engine.parser;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A reader that buffers input and reads an int at a time.
 */
public final class ChunkReader {

  // We fill this buffer with data taken from a resource.arsc file, it's
  // purpose is to buffer the InputStream in order to avoid the overhead of
  // issuing around 4 requests to said stream per integer read.
  public final byte[] buffer = new byte[8192];
  /**
   * Read forward only; ChunkReader never closes it.
   */
  public final InputStream stream;

  // The "limit" is simply the number of filled bytes in the buffer. The
  // position is how far we've read into the buffer.
  public int limit = 0;
  /**
   * Callers may set position past limit to skip ahead, but never below 0, because earlier bytes
   * are gone once the buffer is refilled.
   */
  public int position = 0;

  // This long represents the position that we are at in the stream - it
  // does not count the buffered data lying around in this object.
  public long streamOffset = 0;

  public ChunkReader(InputStream stream) {
    this.stream = stream;
  }

  public void fill() throws IOException {
    int start = 0;

    // A read might return less bytes than are requested, even if unlike
    // regular mechanisms, it does not do so upon an EOF.
    while (start < buffer.length) {
      // Keeps reading until the buffer is full or the stream ends, so a refill holds 8192 bytes
      // except at the end.
      int got = stream.read(buffer, start, buffer.length - start);
      if (got == -1) {
        break;
      }
      start += got;
    }

    // Only a refill that gets no bytes at all is treated as end of stream.
    if (start == 0) {
      throw new EOFException();
    }

    // Keep the position pointing at the same place in the stream, relative
    // to the new buffer contents.
    long absolute = streamOffset + position;
    // Example: streamOffset 0, limit 8192, position 8200 become streamOffset 8192, position 8. A
    // position still past the new limit makes the readers refill again.
    streamOffset += limit;
    limit = start;
    position = (int)(absolute - streamOffset);
  }

  public int readInt() throws IOException {
    while (position >= limit) {
      fill();
    }
    int byte0 = buffer[position++] & 0xFF;
    while (position >= limit) {
      fill();
    }
    int byte1 = buffer[position++] & 0xFF;
    while (position >= limit) {
      fill();
    }
    int byte2 = buffer[position++] & 0xFF;
    while (position >= limit) {
      fill();
    }
    int byte3 = buffer[position++] & 0xFF;
    // Little-endian: bytes 01 02 03 04 give 0x04030201.
    return (byte0) | (byte1 << 8) | (byte2 << 16) | (byte3 << 24);
  }

  public short readShort() throws IOException {
    while (position >= limit) {
      fill();
    }
    int byte0 = buffer[position++] & 0xFF;
    while (position >= limit) {
      fill();
    }
    int byte1 = buffer[position++] & 0xFF;
    return (short) ((byte0) | (byte1 << 8));
  }

  // Reads a one or two byte value: if the high bit of the first byte is set,
  // its low 7 bits are the high byte of the value and the next byte is the
  // low byte, thus the highest value you can represent like so is 0x7FFF.
  public int readVarInt() throws IOException {
    while (position >= limit) {
      fill();
    }
    // Example: bytes 0x81 0x02 give 0x0102 = 258; a single byte 0x05 gives 5.
    int key = buffer[position++] & 0xFF;
    if ((key & 128) == 0) {
      return key;
    } else {
      while (position >= limit) {
        fill();
      }
      int tmp = (key & 127) << 8;
      return tmp | (buffer[position++] & 0xFF);
    }
  }

  public int readOffset() throws IOException {
    // The first entry looks like a short, but it can turn into an int if the
    // high bit is set.
    int value = readShort() & 0xFFFF;

    // Here've we've switched from being a short-like to an int value.
    if ((value & 32768) != 0) {
      // Example: shorts 0x8001 then 0x0002 give 0x00010002 = 65538; the largest value is
      // 0x7FFFFFFF.
      value = (value & 32767) << 16;
      value = value | (readShort() & 65535);
    }
    return value;
  }
}
