package storage.mmap;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * A file written from its current position onwards.
 */
public class FileHandle {
    public final RandomAccessFile file;

    public FileHandle(RandomAccessFile file) {
        this.file = file;
    }

    public void write(byte[] bytes, int offset, int length) throws IOException {
        file.write(bytes, offset, length);
    }

    public void write(ByteBuffer buffer) throws IOException {
        file.getChannel().write(buffer);
    }
}
