/*
 * Implements DataInput over a stream, decoding multi-byte numbers from little-endian bytes.
 * Single-byte, line, UTF and skip operations go straight to a DataInputStream. Numeric reads fill
 * one shared 8-byte buffer through readFully, so a short stream raises EOFException and an
 * instance must not be shared between threads. readFloat and readDouble reinterpret the raw bits
 * returned by readInt and readLong.
 */
package app.io;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads primitive values in little-endian byte order.
 */
public final class DataInputReader
  implements DataInput
{
  public final byte[] buffer = new byte[8];
  
  public final DataInputStream dataStream;
  
  public final InputStream stream;
  
  public DataInputReader(InputStream in)
  {
    this.stream = in;
    this.dataStream = new DataInputStream(in);
  }
  
  public final boolean readBoolean()
    throws IOException
  {
    return this.dataStream.readBoolean();
  }
  
  public final byte readByte()
    throws IOException
  {
    return this.dataStream.readByte();
  }
  
  public final char readChar()
    throws IOException
  {
    this.dataStream.readFully(this.buffer, 0, 2);
    // For example, the bytes 0x34, 0x12 give the char 0x1234.
    return (char)((this.buffer[1] & 0xFF) << 8 | this.buffer[0] & 0xFF);
  }
  
  public final double readDouble()
    throws IOException
  {
    return Double.longBitsToDouble(readLong());
  }
  
  public final float readFloat()
    throws IOException
  {
    return Float.intBitsToFloat(readInt());
  }
  
  public final void readFully(byte[] bytes)
    throws IOException
  {
    this.dataStream.readFully(bytes, 0, bytes.length);
  }
  
  public final void readFully(byte[] bytes, int offset, int length)
    throws IOException
  {
    this.dataStream.readFully(bytes, offset, length);
  }
  
  public final int readInt()
    throws IOException
  {
    this.dataStream.readFully(this.buffer, 0, 4);
    // Only the top byte is left unmasked, so its sign becomes the int's sign; for example, 0x01
    // 0x00 0x00 0x80 gives 0x80000001. The masked pieces never overlap, so the additions cannot
    // carry.
    return (this.buffer[3] << 24) + ((this.buffer[2] & 0xFF) << 16) + ((this.buffer[1] & 0xFF) << 8) + (this.buffer[0] & 0xFF);
  }
  
  public final String readLine()
    throws IOException
  {
    return this.dataStream.readLine();
  }
  
  public final long readLong()
    throws IOException
  {
    this.dataStream.readFully(this.buffer, 0, 8);
    // Uses the same layout over 8 bytes; for example, eight 0xFF bytes give -1.
    return ((long)this.buffer[7] << 56) + ((long)(this.buffer[6] & 0xFF) << 48) + ((long)(this.buffer[5] & 0xFF) << 40) + ((long)(this.buffer[4] & 0xFF) << 32) + ((long)(this.buffer[3] & 0xFF) << 24) + ((long)(this.buffer[2] & 0xFF) << 16) + ((long)(this.buffer[1] & 0xFF) << 8) + (this.buffer[0] & 0xFF);
  }
  
  public final short readShort()
    throws IOException
  {
    this.dataStream.readFully(this.buffer, 0, 2);
    // The short cast keeps only the low 16 bits, so 0x00 0x80 reads as -32768. The 0xFFFFFFFF mask
    // does not change the value.
    return (short)(0xFFFFFFFF & (this.buffer[1] & 0xFF) << 8 | this.buffer[0] & 0xFF);
  }
  
  public final String readUTF()
    throws IOException
  {
    // Keeps DataInputStream's own format, including its big-endian two-byte length prefix.
    return this.dataStream.readUTF();
  }
  
  public final int readUnsignedByte()
    throws IOException
  {
    return this.dataStream.readUnsignedByte();
  }
  
  public final int readUnsignedShort()
    throws IOException
  {
    this.dataStream.readFully(this.buffer, 0, 2);
    // Reads the same bytes as readShort but without the cast, giving a value from 0 to 65535; for
    // example, 0x00 0x80 reads as 32768.
    return (this.buffer[1] & 0xFF) << 8 | this.buffer[0] & 0xFF;
  }
  
  public final int skipBytes(int count)
    throws IOException
  {
    return this.dataStream.skipBytes(count);
  }
}
