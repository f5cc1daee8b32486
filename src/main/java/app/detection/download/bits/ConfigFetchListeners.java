package app.detection.download.bits;

import java.io.Closeable;
import java.io.IOException;

import io.bits.ByteSource;
import io.bits.FourCc;
import io.bits.SampleTable;
import io.bits.Support;
import io.bits.Support.Ref;
import io.bits.Support.Status;

/**
 * Walks the boxes of an MP4 file and checks the sample table of every track (moov / trak / mdia /
 * minf / stbl) with SampleTable, the way the media extractor reads them. execute() leaves the
 * outcome in status: OK, or the first error found (I/O, malformed box, or one of the
 * CVE-2015-1538 overflow patterns).
 */
public class ConfigFetchListeners {

    public static final int MOOV = FourCc.fromChars('m', 'o', 'o', 'v');
    public static final int TRAK = FourCc.fromChars('t', 'r', 'a', 'k');
    public static final int MDIA = FourCc.fromChars('m', 'd', 'i', 'a');
    public static final int MINF = FourCc.fromChars('m', 'i', 'n', 'f');
    public static final int STBL = FourCc.fromChars('s', 't', 'b', 'l');
    public static final int STSC = FourCc.fromChars('s', 't', 's', 'c');
    public static final int STTS = FourCc.fromChars('s', 't', 't', 's');
    public static final int CTTS = FourCc.fromChars('c', 't', 't', 's');
    public static final int STSS = FourCc.fromChars('s', 't', 's', 's');

    /**
     * Deepest box nesting followed; deeper boxes are skipped.
     */
    public static final int MAX_DEPTH = 16;

    public final ByteSource source;
    public Status status = Status.OK;

    public ConfigFetchListeners(ByteSource source) {
        this.source = source;
    }

    /**
     * Checks the whole file. The source is closed afterwards when it can be.
     */
    public void execute() {
        try {
            status = parseBoxes(0, Long.MAX_VALUE, 0, null);
        } finally {
            if (source instanceof Closeable) {
                try {
                    ((Closeable) source).close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Parses the boxes between start and end (end may be Long.MAX_VALUE for the top level, which
     * ends at the end of the file). table is the sample table of the enclosing stbl box, if any.
     */
    public Status parseBoxes(long start, long end, int depth, SampleTable table) {
        long pos = start;
        byte[] header = new byte[8];
        while (pos < end) {
            long read = source.readAt(pos, header, header.length);
            if (read <= 0 && end == Long.MAX_VALUE) {
                // end of file
                return Status.OK;
            }
            if (read < header.length) {
                return end == Long.MAX_VALUE ? Status.OK : Status.ERROR_IO;
            }
            long size = Support.readUint32(header, 0);
            int type = (int) Support.readUint32(header, 4);
            long headerSize = 8;
            if (size == 1) {
                byte[] large = new byte[8];
                if (source.readAt(pos + 8, large, large.length) < large.length) {
                    return Status.ERROR_IO;
                }
                size = (Support.readUint32(large, 0) << 32) | Support.readUint32(large, 4);
                headerSize = 16;
            } else if (size == 0) {
                // the box runs to the end of its parent (or of the file)
                if (end == Long.MAX_VALUE) {
                    size = Long.MAX_VALUE - pos;
                } else {
                    size = end - pos;
                }
            }
            if (size < headerSize || (end != Long.MAX_VALUE && size > end - pos)) {
                return Status.ERROR_MALFORMED;
            }
            long dataPos = pos + headerSize;
            long dataSize = size - headerSize;

            Status s = parseBox(type, dataPos, dataSize, depth, table);
            if (s != Status.OK) {
                return s;
            }
            if (size >= Long.MAX_VALUE - pos) {
                return Status.OK;
            }
            pos += size;
        }
        return Status.OK;
    }

    public Status parseBox(int type, long pos, long size, int depth, SampleTable table) {
        if (type == MOOV || type == TRAK || type == MDIA || type == MINF) {
            if (depth >= MAX_DEPTH) {
                return Status.OK;
            }
            return parseBoxes(pos, pos + size, depth + 1, table);
        }
        if (type == STBL) {
            if (depth >= MAX_DEPTH) {
                return Status.OK;
            }
            SampleTable sampleTable = new SampleTable(source);
            Status s = parseBoxes(pos, pos + size, depth + 1, sampleTable);
            if (s != Status.OK) {
                return s;
            }
            // Reads every sample size, as the extractor does when it sizes its buffers.
            return sampleTable.findMaxSampleSize(new Ref<Long>(0L));
        }
        if (table == null) {
            return Status.OK;
        }
        if (type == SampleTable.STCO_BOX_TYPE || type == SampleTable.CO64_BOX_TYPE) {
            return table.parseChunkOffsetBox(type, pos, size);
        }
        if (type == SampleTable.STSZ_BOX_TYPE || type == SampleTable.STZ2_BOX_TYPE) {
            return table.parseSampleSizeBox(type, pos, size);
        }
        if (type == STSC) {
            return table.parseSampleToChunkBox(pos, size);
        }
        if (type == STTS) {
            return table.parsePairTable(pos, size);
        }
        if (type == CTTS) {
            return table.parseHalfPairTable(pos, size);
        }
        if (type == STSS) {
            return table.parseChunkTable(pos, size);
        }
        return Status.OK;
    }
}
