/*
 * Wraps a BufferedInputStream and adds the count returned by each read or skip to position. mark
 * records the current position and limit alongside the wrapped stream's mark, and reset restores
 * them. seek moves forward only, calling skip repeatedly until the target position is reached.
 */
package com.lanretro.starmobile.engine.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that not only keeps track of the read position in an input stream but also provides a "seek()"
 * that skips forward any number of bytes, calling skip() until all of them have been skipped.
 */
public final class PositionTrackingInputStream extends InputStream {
	public static int counter = 0;
    public long position = 0;
    /**
     * Both fields are -1 when no mark is active, and reset sets them back to -1.
     */
    public long markPosition = -1;
    public int markLimit = -1;
    public BufferedInputStream stream;

    public PositionTrackingInputStream(BufferedInputStream stream) {
        this.stream = stream;
        markPosition = -1;
        markLimit = -1;
    }

    public void seek(long position) throws IOException {
        // Bytes can only be skipped, so a target behind the current position throws.
        if (position < this.position) {
            throw new IllegalStateException("Cannot seek backwards to position " + position + " from position " +
                    this.position);
        }
        long toSkip = position - this.position;
        while (toSkip > 0) {
            // skip may move fewer bytes than asked, so the loop repeats: from position 10,
            // seek(100) needs 90, and a skip of 64 leaves 26. A zero return throws rather than
            // looping forever.
            long skipped = skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else {
                throw new IOException("Attempting to skip " + toSkip + " bytes failed to skip anything");
            }
        }
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
        markLimit = readLimit;
        markPosition = position;
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        int ret = stream.read();
        // A return of -1 means end of stream, so position stays unchanged.
        if (ret != -1) {
            position++;
        }
        return ret;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int ret = stream.read(buffer);
        if (ret != -1) {
            position += ret;
        }
        return ret;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int ret = stream.read(buffer, offset, length);
        if (ret != -1) {
            position += ret;
        }
        return ret;
    }

    @Override
    public void reset() throws IOException {
		// After mark(16) at position 100, reading to 120 gives 20 > 16, so the mark is dropped and
		// reset throws.
		if (markLimit == -1 || markPosition == -1 || (position - markPosition) > markLimit) {
			markPosition = -1;
			markLimit = -1;
			throw new IOException("Mark has been invalidated.");
		}
		// The mark is cleared after use, so a second reset without a new mark throws.
		stream.reset();
		position = markPosition;
		markPosition = -1;
		markLimit = -1;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long ret = stream.skip(byteCount);
        // Skipped bytes count toward position, since seek relies on it.
        position += ret;
        return ret;
    }
}
