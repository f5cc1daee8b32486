/*
 * Computes a SHA-1 digest of written text in bounded memory: chars gather in a 128K-char buffer,
 * and each flush feeds the buffered part, encoded as US-ASCII, into the shared Hasher before
 * emptying the buffer. Close hashes the final partial buffer, so the digest should be read from
 * byteSink only after close.
 */
package app.detection.download;

import com.google.common.base.Charsets;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import java.io.Writer;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.CharBuffer;

public class BufferedEncodingWriter extends Writer {
    private final static int BUF_SIZE = 128 * 1024; // 128K chars
    public final CharBuffer buffer;
    public boolean empty;
    public Hasher byteSink;

    public BufferedEncodingWriter() {
        empty = true;
        buffer = CharBuffer.allocate(BUF_SIZE);
        byteSink = Hashing.sha1().newHasher();
    }

    @Override
    public void close() {
        if (!empty) {
            flush();
        }
    }

    @Override
    public void flush() {
        // Non-ASCII chars are encoded as a replacement byte.
        byteSink.putBytes(new String(buffer.array(), 0, buffer.position()).getBytes(Charsets.US_ASCII));
        ((Buffer) buffer).clear();
        empty = true;
    }

    /**
     * Writes to the internal buffer, flushes if the buffer is full.
     */
    @Override
    public void write(char[] cbuf, int offset, int len) {
        try {
            buffer.put(cbuf, offset, len);
            empty = false;
        } catch (BufferOverflowException e) {
            // A failed put transfers nothing, so the whole slice is retried after flushing; e.g.
            // 300K chars go in as 128K, 128K and 44K, and the last part stays buffered.
            flush();

            // handle the edge case where a single write is larger than the buffer.
            if (len > BUF_SIZE) {
                while (len > 0) {
                    int writeLen = Math.min(len, BUF_SIZE);
                    write(cbuf, offset, writeLen);
                    offset += writeLen;
                    len -= writeLen;
                    if (len > 0) {
                        flush();
                    }
                }
            } else {
                write(cbuf, offset, len);
            }
        }
    }
}
