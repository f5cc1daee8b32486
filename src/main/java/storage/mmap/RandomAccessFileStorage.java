package storage.mmap;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A Storage backed by a RandomAccessFile: the whole file, or a region of it.
 */
public class RandomAccessFileStorage implements Storage {
    private static final int COPY_BUFFER_SIZE = 64 * 1024;

    public final RandomAccessFile file;
    public final long offset;
    public final long size;

    public RandomAccessFileStorage(RandomAccessFile file) throws IOException {
        this(file, 0, file.length());
    }

    public RandomAccessFileStorage(RandomAccessFile file, long offset, long size) {
        this.file = file;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public long size() {
        return size;
    }

    private void checkRange(long start, long length) {
        if (start < 0 || length < 0 || start + length > size) {
            throw new IndexOutOfBoundsException("offset: " + start + ", size: " + length + ", storage size: " + size);
        }
    }

    @Override
    public ByteBuffer getByteBuffer(long start, int length) throws IOException {
        checkRange(start, length);
        ByteBuffer buffer = ByteBuffer.allocate(length);
        FileChannel channel = file.getChannel();
        long position = offset + start;
        while (buffer.hasRemaining()) {
            int read = channel.read(buffer, position);
            if (read < 0) {
                throw new IOException("Unexpected end of file");
            }
            position += read;
        }
        buffer.flip();
        return buffer;
    }

    @Override
    public Storage slice(long start, long length) {
        checkRange(start, length);
        return new RandomAccessFileStorage(file, offset + start, length);
    }

    @Override
    public void transferTo(long start, int length, FileHandle sink) throws IOException {
        checkRange(start, length);
        long done = 0;
        while (done < length) {
            int chunk = (int) Math.min(COPY_BUFFER_SIZE, length - done);
            sink.write(getByteBuffer(start + done, chunk));
            done += chunk;
        }
    }
}
