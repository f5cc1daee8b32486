package storage.mmap;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Random access to a region of bytes (a file or a part of it).
 */
public interface Storage {
    long size();

    /**
     * Reads size bytes starting at offset into a new buffer.
     */
    ByteBuffer getByteBuffer(long offset, int size) throws IOException;

    /**
     * The region of size bytes starting at offset, as a Storage of its own.
     */
    Storage slice(long offset, long size);

    /**
     * Copies size bytes starting at offset to the sink.
     */
    void transferTo(long offset, int size, FileHandle sink) throws IOException;
}
