package storage.mmap;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The sections of a ZIP archive: where its central directory starts, how long it is, and where
 * the End of Central Directory record starts. contents holds that record.
 */
public class MappedChunk {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT_SIZE = 0xffff;

    public final long centralDirectoryOffset;
    public final long centralDirectorySize;
    public final int centralDirectoryRecordCount;
    public final long eocdOffset;
    public final ByteBuffer contents;

    public MappedChunk(long centralDirectoryOffset, long centralDirectorySize, int centralDirectoryRecordCount,
                       long eocdOffset, ByteBuffer contents) {
        this.centralDirectoryOffset = centralDirectoryOffset;
        this.centralDirectorySize = centralDirectorySize;
        this.centralDirectoryRecordCount = centralDirectoryRecordCount;
        this.eocdOffset = eocdOffset;
        this.contents = contents;
    }

    /**
     * Locates the End of Central Directory record (searching back over a possible archive
     * comment) and reads the central directory's position from it. Returns null when the storage
     * is not a ZIP archive.
     */
    public static MappedChunk find(Storage storage) throws IOException {
        long fileSize = storage.size();
        if (fileSize < EOCD_MIN_SIZE) {
            return null;
        }
        int searchSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        long searchStart = fileSize - searchSize;
        ByteBuffer tail = storage.getByteBuffer(searchStart, searchSize);
        tail.order(ByteOrder.LITTLE_ENDIAN);
        for (int position = searchSize - EOCD_MIN_SIZE; position >= 0; position--) {
            if (tail.getInt(position) != EOCD_SIGNATURE) {
                continue;
            }
            int commentLength = tail.getShort(position + 20) & 0xffff;
            if (position + EOCD_MIN_SIZE + commentLength != searchSize) {
                continue;
            }
            long eocdOffset = searchStart + position;
            int recordCount = tail.getShort(position + 10) & 0xffff;
            long cdSize = tail.getInt(position + 12) & 0xffffffffL;
            long cdOffset = tail.getInt(position + 16) & 0xffffffffL;
            if (cdOffset + cdSize > eocdOffset) {
                return null;
            }
            ByteBuffer eocd = storage.getByteBuffer(eocdOffset, EOCD_MIN_SIZE + commentLength);
            eocd.order(ByteOrder.LITTLE_ENDIAN);
            return new MappedChunk(cdOffset, cdSize, recordCount, eocdOffset, eocd);
        }
        return null;
    }
}
