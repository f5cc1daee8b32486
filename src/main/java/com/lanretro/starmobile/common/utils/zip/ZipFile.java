package com.lanretro.starmobile.common.utils.zip;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipException;

/**
 * Zip reader working on the central directory. Unlike java.util.zip it keeps entries that share a
 * name (chained through {@link ZipEntry#getDuplicatedEntry()}) and records, without failing, the
 * local header inconsistencies that make zip readers disagree: a file name length differing from
 * the central directory ({@link #getNameLenException()}) and length fields with the top bit set
 * ({@link #getNegativeShortValueException()}). Subclasses may skip entries via
 * {@link #keepEntry(String)}.
 */
public class ZipFile implements Closeable {
    private static final int LOCAL_HEADER_SIGNATURE = 0x04034b50;
    private static final int CENTRAL_HEADER_SIGNATURE = 0x02014b50;
    private static final int END_SIGNATURE = 0x06054b50;
    private static final int END_HEADER_SIZE = 22;
    private static final int LOCAL_HEADER_SIZE = 30;
    private static final int MAX_COMMENT_SIZE = 0xffff;

    public final String name;
    public final RandomAccessFile raf;
    /** First entry of each name, in central directory order. */
    public final Map<String, ZipEntry> entries = new LinkedHashMap<>();
    public ZipEntryNameLenConflict nameLenException = null;
    public ZipNegativeShortValue negativeShortValueException = null;

    public ZipFile(File file) throws IOException {
        name = file.getPath();
        raf = new RandomAccessFile(file, "r");
        try {
            readCentralDirectory();
        } catch (IOException | RuntimeException e) {
            raf.close();
            throw e;
        }
    }

    /**
     * Whether an entry of the central directory is kept. The default keeps all entries.
     *
     * @param entryFileName name of the entry
     */
    public boolean keepEntry(String entryFileName) {
        return true;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the first entry with the given name, or null.
     */
    public ZipEntry getEntry(String entryName) {
        return entries.get(entryName);
    }

    /**
     * @return the first entry of each name, in central directory order.
     */
    public Enumeration<? extends ZipEntry> entries() {
        return Collections.enumeration(new ArrayList<>(entries.values()));
    }

    /**
     * @return the first entry of each name that starts with the prefix and ends with the suffix
     * (a null prefix or suffix matches any name).
     */
    public Enumeration<? extends ZipEntry> getMatchingEntries(String prefix, String suffix) {
        List<ZipEntry> matching = new ArrayList<>();
        for (ZipEntry entry : entries.values()) {
            String entryName = entry.getName();
            if ((prefix == null || entryName.startsWith(prefix))
                    && (suffix == null || entryName.endsWith(suffix))) {
                matching.add(entry);
            }
        }
        return Collections.enumeration(matching);
    }

    public ZipEntryNameLenConflict getNameLenException() {
        return nameLenException;
    }

    public ZipNegativeShortValue getNegativeShortValueException() {
        return negativeShortValueException;
    }

    /**
     * Opens the (inflated) data of an entry.
     */
    public InputStream getInputStream(ZipEntry entry) throws IOException {
        long dataOffset = dataOffset(entry);
        InputStream raw = new EntryInputStream(dataOffset, entry.compressedSize);
        if (entry.method == 0) {
            return raw;
        } else if (entry.method == 8) {
            return new InflaterInputStream(raw, new Inflater(true), 8192) {
                @Override
                public void close() throws IOException {
                    super.close();
                    inf.end();
                }
            };
        }
        throw new ZipException("Unsupported compression method " + entry.method + " of " + entry.getName());
    }

    @Override
    public void close() throws IOException {
        raf.close();
    }

    private void readCentralDirectory() throws IOException {
        long length = raf.length();
        if (length < END_HEADER_SIZE) {
            throw new ZipException("File too short to be a zip file: " + name);
        }
        // Find the end of central directory record, searching back over a possible comment.
        int scanSize = (int) Math.min(length, END_HEADER_SIZE + MAX_COMMENT_SIZE);
        byte[] tail = new byte[scanSize];
        raf.seek(length - scanSize);
        raf.readFully(tail);
        int endOffset = -1;
        for (int i = scanSize - END_HEADER_SIZE; i >= 0; i--) {
            if (readInt(tail, i) == END_SIGNATURE) {
                endOffset = i;
                break;
            }
        }
        if (endOffset < 0) {
            throw new ZipException("End of central directory not found: " + name);
        }
        int entryCount = readShort(tail, endOffset + 10);
        long centralSize = readInt(tail, endOffset + 12) & 0xffffffffL;
        long centralOffset = readInt(tail, endOffset + 16) & 0xffffffffL;
        if (centralOffset + centralSize > length) {
            throw new ZipException("Central directory out of range: " + name);
        }
        byte[] central = new byte[(int) centralSize];
        raf.seek(centralOffset);
        raf.readFully(central);

        int pos = 0;
        for (int i = 0; i < entryCount; i++) {
            if (pos + 46 > central.length || readInt(central, pos) != CENTRAL_HEADER_SIGNATURE) {
                throw new ZipException("Bad central directory entry " + i + ": " + name);
            }
            int nameLength = readShort(central, pos + 28);
            int extraLength = readShort(central, pos + 30);
            int commentLength = readShort(central, pos + 32);
            if (pos + 46 + nameLength > central.length) {
                throw new ZipException("Bad central directory entry name " + i + ": " + name);
            }
            String entryName = new String(central, pos + 46, nameLength, StandardCharsets.UTF_8);
            ZipEntry entry = new ZipEntry(entryName);
            entry.method = readShort(central, pos + 10);
            entry.dosTime = readShort(central, pos + 12);
            entry.dosDate = readShort(central, pos + 14);
            entry.crc = readInt(central, pos + 16) & 0xffffffffL;
            entry.compressedSize = readInt(central, pos + 20) & 0xffffffffL;
            entry.size = readInt(central, pos + 24) & 0xffffffffL;
            entry.localHeaderOffset = readInt(central, pos + 42) & 0xffffffffL;
            entry.nameLength = nameLength;
            pos += 46 + nameLength + extraLength + commentLength;

            if (!keepEntry(entryName)) {
                continue;
            }
            checkLocalHeader(entry);
            ZipEntry first = entries.get(entryName);
            if (first == null) {
                entries.put(entryName, entry);
            } else {
                ZipEntry last = first;
                while (last.duplicatedEntry != null) {
                    last = last.duplicatedEntry;
                }
                last.duplicatedEntry = entry;
            }
        }
    }

    /**
     * Compares the local header of an entry with its central directory record and records the
     * first inconsistency of each kind.
     */
    private void checkLocalHeader(ZipEntry entry) throws IOException {
        byte[] header = readLocalHeader(entry);
        int localNameLength = readShort(header, 26);
        int localExtraLength = readShort(header, 28);
        if (localNameLength != entry.nameLength && nameLenException == null) {
            nameLenException = new ZipEntryNameLenConflict("Entry " + entry.getName()
                    + " has name length " + localNameLength + " in its local header and "
                    + entry.nameLength + " in the central directory");
        }
        if (((localNameLength | localExtraLength) & 0x8000) != 0 && negativeShortValueException == null) {
            negativeShortValueException = new ZipNegativeShortValue("Entry " + entry.getName()
                    + " has a negative short length in its local header (name " + (short) localNameLength
                    + ", extra " + (short) localExtraLength + ")");
        }
    }

    private byte[] readLocalHeader(ZipEntry entry) throws IOException {
        byte[] header = new byte[LOCAL_HEADER_SIZE];
        synchronized (raf) {
            if (entry.localHeaderOffset + LOCAL_HEADER_SIZE > raf.length()) {
                throw new ZipException("Local header out of range: " + entry.getName());
            }
            raf.seek(entry.localHeaderOffset);
            raf.readFully(header);
        }
        if (readInt(header, 0) != LOCAL_HEADER_SIGNATURE) {
            throw new ZipException("Bad local header: " + entry.getName());
        }
        return header;
    }

    private long dataOffset(ZipEntry entry) throws IOException {
        byte[] header = readLocalHeader(entry);
        return entry.localHeaderOffset + LOCAL_HEADER_SIZE + readShort(header, 26) + readShort(header, 28);
    }

    private static int readShort(byte[] b, int off) {
        return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8);
    }

    private static int readInt(byte[] b, int off) {
        return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8) | ((b[off + 2] & 0xff) << 16) | ((b[off + 3] & 0xff) << 24);
    }

    /**
     * Reads a range of the archive; each read seeks the shared file under its lock.
     */
    private class EntryInputStream extends InputStream {
        private long position;
        private long remaining;

        EntryInputStream(long start, long length) {
            position = start;
            remaining = length;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            int n = read(one, 0, 1);
            return n <= 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (remaining <= 0) {
                return -1;
            }
            int toRead = (int) Math.min(len, remaining);
            int n;
            synchronized (raf) {
                raf.seek(position);
                n = raf.read(b, off, toRead);
            }
            if (n < 0) {
                throw new EOFException("Unexpected end of zip file " + name);
            }
            position += n;
            remaining -= n;
            return n;
        }

        @Override
        public int available() {
            return (int) Math.min(Integer.MAX_VALUE, remaining);
        }
    }
}
