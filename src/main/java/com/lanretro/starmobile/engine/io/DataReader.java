/*
 * Reads single bytes, four-byte integers and base-128 varints from the wrapped stream. readInt
 * fills the shared four-byte buffer through readFully, which loops until every byte arrives and
 * throws EOFException at end of stream. readVarint reads byte by byte through readByte. The
 * littleEndian flag, true by default, picks the byte order readInt uses.
 */
package com.lanretro.starmobile.engine.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Data reader to read bytes, 4-byte integers and varints from a stream.
 *
 */
public final class DataReader {
    public InputStream input;
    public boolean littleEndian = true;
    public byte[] buffer = new byte[4];

    public DataReader(InputStream input) {
        this.input = input;
    }

    private void readFully(byte[] buf, int off, int length) throws IOException {
        int bytesRead = 0;
        while (bytesRead < length) {
            int count = input.read(buf, off + bytesRead, length - bytesRead);
            if (count < 0) {
                throw new EOFException("Unexpected end of file found");
            }
            bytesRead += count;
        }
    }

    public byte readByte() throws IOException {
        int ret = input.read();
        if (ret < 0) {
            throw new EOFException();
        }
        return (byte)ret;
    }

    public void setLittleEndian(boolean littleEndian) {
        this.littleEndian = littleEndian;
    }

    public int readInt() throws IOException {
        readFully(buffer, 0, 4);
        if (littleEndian) {
            // Masking with 0xff stops sign extension; bytes 01 00 00 00 give 1 here, but 16777216
            // in big-endian order.
            return (buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16) |
                    ((buffer[3] & 0xff) << 24);
        } else {
            return (buffer[3] & 0xff) | ((buffer[2] & 0xff) << 8) | ((buffer[1] & 0xff) << 16) |
                    ((buffer[0] & 0xff) << 24);
        }
    }

    public int readVarint() throws IOException {
        int result = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            // Bytes 0xAC 0x02 give 44, then 44 | (2 << 7) = 300; the loop stops at a byte without
            // its top bit or after five bytes.
            result = result | ((b & 0x7f) << shift);
            shift += 7;
        } while ((b & 0x80) != 0 && shift < 32);

        return result;
    }
}
