package io.bits;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * {@link ByteSource} reading a file.
 */
public class FileByteSource implements ByteSource, Closeable {
    public final RandomAccessFile file;

    public FileByteSource(String path) throws FileNotFoundException {
        file = new RandomAccessFile(path, "r");
    }

    @Override
    public synchronized long readAt(long offset, byte[] data, int size) {
        if (offset < 0) {
            return -1;
        }
        try {
            file.seek(offset);
            int total = 0;
            while (total < size) {
                int n = file.read(data, total, size - total);
                if (n < 0) {
                    break;
                }
                total += n;
            }
            return total;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
