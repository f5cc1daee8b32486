package com.galrovio.galrovio.util.apk;

import storage.mmap.FileHandle;
import storage.mmap.MappedChunk;
import storage.mmap.RandomAccessFileStorage;
import storage.mmap.Storage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cuts the Frosting entry out of an APK Signing Block and writes a copy with both block size
 * fields and the ZIP central directory offset patched to match.
 */
public abstract class ApkFrostingBlockRemover {

    public static final Logger logger = LoggerFactory.getLogger(ApkFrostingBlockRemover.class);

    /**
     * APK Signature Frosting block found in APK Signing Block.
     */
    public static class FrostingBlockInfo {
        public final long signingBlockOffset; // offset of APK Signing Block
        public final long centralDirOffset; // offset of ZIP Central
        // Directory
        public final long eocdOffset; // offset of ZIP End of Central
        // Directory record

        // to remove the Frosting Block, we cut out frostingSize bytes starting at frostingOffset

        // Frosting block within APK Signing Block
        public final int frostingSize; // size of the Frosting block
        // including its 8-byte size field
        public final long frostingOffset; // offset of the block within
        // the entries of the APK Signing Block

        /**
         * Constructs a frosting block info with the provided data.
         *
         * @param frostingSize       size of the Frosting block.
         * @param frostingOffset     offset of the Frosting block.
         * @param signingBlockOffset offset of the APK Signing Block.
         * @param centralDirOffset   offset of the ZIP Central
         *                           Directory.
         * @param eocdOffset         offset of the ZIP End of Central
         *                           Directory record.
         * @param zipData            contents of the ZIP sections.
         */
        private FrostingBlockInfo(final int frostingSize,
                                  final long frostingOffset,
                                  final long signingBlockOffset,
                                  final long centralDirOffset,
                                  final long eocdOffset,
                                  final ByteBuffer zipData) {
            this.frostingSize = frostingSize;
            this.frostingOffset = frostingOffset;
            this.signingBlockOffset = signingBlockOffset;
            this.centralDirOffset = centralDirOffset;
            this.eocdOffset = eocdOffset;
        }
    }

    /**
     * Exception returned to callers when an APK signature block cannot be
     * found.
     */
    public static class SignatureNotFoundException extends Exception {
        public SignatureNotFoundException(final String message) {
            super(message);
        }
    }

    /**
     * Size of the uint64 size field at the start of the APK Signing Block.
     */
    private static final long BLOCK_BEGINNING_OFFSET = 8L;

    /**
     * Offset of the first entry in APK Signing Block.
     */
    private static final int BLOCK_ENTRY_OFFSET = 8;

    /**
     * ID for the Frosting block
     */
    private static final int FROSTING_ID = 0x2146444e;

    /**
     * Size of the APK Signing Block footer: the uint64 size of the block followed by the 16-byte magic number.
     */
    private static final long BLOCK_FOOTER_OFFSET = 24;
    /**
     * Width of each uint64 size field: the block header, the block footer and each entry length
     * prefix.
     */
    private static final int BLOCK_SIZE_FIELD_SIZE_BYTES = 8;
    /**
     * Magic number at the end of the APK Signing Block.
     */
    private static final long APK_SIG_SCHEME_V2_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_SCHEME_V2_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    /**
     * Upper bound for the size of the APK Signing Block.
     */
    private static final int CAP_BLOCK_SIZE = Integer.MAX_VALUE - 8;

    /**
     * Returns true once a stripped copy has been written. Returns false when the ZIP cannot be
     * parsed or there is no Signing or Frosting block. IO failures while writing the copy are
     * logged inside writeStrippedApk and thrown from here.
     */
    public static boolean stripFrostingBlock(File apkFile, File strippedApk) throws IOException {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(apkFile, "r")) {
            Storage mmapedFile = new RandomAccessFileStorage(randomAccessFile);
            MappedChunk mappedChunk = MappedChunk.find(mmapedFile);
            if (mappedChunk == null) {
                throw new ZipFormatException("No ZIP End of Central Directory record");
            }
            FrostingBlockInfo frostingBlockInfo = findFrostingBlock(mmapedFile, mappedChunk);
            writeStrippedApk(mmapedFile, frostingBlockInfo, strippedApk);
            return true;
        } catch (ZipFormatException zipFormatException) {
            logger.error("error with reading apk {} error: {}", apkFile.getAbsolutePath(), zipFormatException);
        } catch (SignatureNotFoundException e) {
            // no signing block or no Frosting block found
            logger.info("signature block not found for file: {}", apkFile.getAbsolutePath());
        }
        return false;
    }

    public static void writeStrippedApk(Storage mmapedFile, FrostingBlockInfo frostingBlockInfo, File strippedApk) throws IOException {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(strippedApk, "rw")) {
            randomAccessFile.setLength(0);
            int frostingSize = frostingBlockInfo.frostingSize;
            // frostingOffset is relative to the entries, which begin after the 8-byte block
            // header. For example, a block at 1000 with the entry at 40 gives 1048; with
            // frostingSize 108 the cut ends at 1156.
            long frostingOffset = frostingBlockInfo.signingBlockOffset + BLOCK_BEGINNING_OFFSET + frostingBlockInfo.frostingOffset;
            long afterFrosting = frostingOffset + frostingSize;
            FileHandle fileHandle = new FileHandle(randomAccessFile);
            // Copy everything before the entry, then everything after it, so the output is exactly
            // frostingSize bytes shorter.
            mmapedFile.transferTo(0, (int)(frostingOffset), fileHandle);
            mmapedFile.transferTo(afterFrosting, (int)(mmapedFile.size() - afterFrosting), fileHandle);
            try (FileChannel fileChannel = randomAccessFile.getChannel()) {
                // Map the whole output only after both copies; every offset below refers to the
                // shortened file.
                MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, randomAccessFile.length());
                mappedByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // The stored size excludes its own 8-byte field, and the entry lies inside the
                // block, so the size shrinks by the full entry size.
                long updatedBlockSize = mappedByteBuffer.getLong((int) frostingBlockInfo.signingBlockOffset) - frostingSize;
                // the block size appears twice, once in the header, and once again in the footer
                mappedByteBuffer.putLong((int)frostingBlockInfo.signingBlockOffset, updatedBlockSize);
                // The footer size field sits 24 bytes before the central directory, which has
                // moved back by frostingSize.
                mappedByteBuffer.putLong((int)(frostingBlockInfo.centralDirOffset - BLOCK_FOOTER_OFFSET - frostingSize), updatedBlockSize);
                // we also need to fix the offset of the zip  central directory
                int updateZipCentralDirectoryOffset = mappedByteBuffer.getInt((int)(frostingBlockInfo.eocdOffset + 16 - frostingSize));
                // Offset 16 of the ZIP end of central directory record holds the 4-byte central
                // directory offset. The record itself has also moved back by frostingSize.
                mappedByteBuffer.putInt((int)(frostingBlockInfo.eocdOffset + 16 - frostingSize), updateZipCentralDirectoryOffset - frostingSize);

                // Write the patched fields to the file before the channel closes.
                mappedByteBuffer.force();
            }
        } catch (IOException ioException) {
            logger.error("failed to write apk data to a file ", ioException);
            throw ioException;
        }
    }

    /**
     * Finds the Signing Block that directly precedes the central directory and checks its footer
     * magic, footer size and header size. It then walks the length-prefixed entries looking for
     * FROSTING_ID. Any layout mismatch throws SignatureNotFoundException.
     */
    public static FrostingBlockInfo findFrostingBlock(Storage mmapedFile, MappedChunk mappedChunk) throws SignatureNotFoundException, IOException {
        // the central directory must be immediately followed by the end of central directory record
        long centralDirEnd = mappedChunk.centralDirectoryOffset + mappedChunk.centralDirectorySize;
        if (centralDirEnd != mappedChunk.eocdOffset) {
            throw new SignatureNotFoundException("ZIP Central Directory is not immediately followed by End of"
                                                 + " Central Directory."
                                                 + " CD end: " + centralDirEnd
                                                 + ", EoCD start: " + mappedChunk.eocdOffset);
        }
        long centralDirectoryStartOffset = mappedChunk.centralDirectoryOffset;

        // There must be room for the 24-byte footer plus the 8-byte header before the central
        // directory.
        if (centralDirectoryStartOffset < BLOCK_FOOTER_OFFSET + BLOCK_SIZE_FIELD_SIZE_BYTES) {
            throw new SignatureNotFoundException(
                "APK too small for APK Signing Block. ZIP Central Directory offset: " +
                centralDirectoryStartOffset);
        }
        ByteBuffer blockToRemoveFooter = mmapedFile.getByteBuffer(centralDirectoryStartOffset - BLOCK_FOOTER_OFFSET, 24);
        blockToRemoveFooter.order(ByteOrder.LITTLE_ENDIAN);
        // verify the magic number
        if (blockToRemoveFooter.getLong(BLOCK_SIZE_FIELD_SIZE_BYTES) != APK_SIG_SCHEME_V2_BLOCK_MAGIC_LO
            || blockToRemoveFooter.getLong(BLOCK_SIZE_FIELD_SIZE_BYTES + 8) != APK_SIG_SCHEME_V2_BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException(
                "No APK Signing Block before ZIP Central Directory");
        }
        // The size counts everything after the header field, footer included, so it must be at
        // least the 24 footer bytes.
        long blockSize = blockToRemoveFooter.getLong(0);
        // verify the size of the block
        if ((blockSize < blockToRemoveFooter.capacity())
            || (blockSize > CAP_BLOCK_SIZE)) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: "
                                                 + blockSize);
        }

        int frostingSize;
        long totalSize = (int) (BLOCK_BEGINNING_OFFSET + blockSize);
        // For example, a central directory at 100000 with blockSize 4096 puts the block start at
        // 100000 - 4104 = 95896.
        long signingBlockOffset = centralDirectoryStartOffset - totalSize;
        if (signingBlockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: "
                                                 + signingBlockOffset);
        }
        ByteBuffer blockToRemoveHeader = mmapedFile.getByteBuffer(signingBlockOffset, BLOCK_SIZE_FIELD_SIZE_BYTES);
        blockToRemoveHeader.order(ByteOrder.LITTLE_ENDIAN);
        long blockSizeFromHeader = blockToRemoveHeader.getLong(0);
        // Header and footer sizes must agree; otherwise the computed start does not mark a real
        // block.
        if (blockSizeFromHeader != blockSize) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: "
                                                + blockSizeFromHeader + " vs " + blockSize);
        }
        Storage blockStorage = mmapedFile.slice(signingBlockOffset, totalSize);
        ByteBuffer blockBuf = blockStorage.getByteBuffer(0, (int) blockStorage.size());
        blockBuf.order(ByteOrder.LITTLE_ENDIAN);
        int blockOffset = 0;
        if (blockBuf.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(
                "ByteBuffer byte order must be little endian");
        }
        // Entries run from after the 8-byte header to just before the 24-byte footer.
        int end = blockBuf.capacity() - 24;
        int start = BLOCK_ENTRY_OFFSET;
        if (end < start) {
            throw new IllegalArgumentException("end < start: " + end + " < " + start);
        }
        int capacity = blockBuf.capacity();
        if (end > blockBuf.capacity()) {
            throw new IllegalArgumentException("end > capacity: " + end + " > " + capacity);
        }
        int originalLimit = blockBuf.limit();
        int originalPosition = blockBuf.position();
        ByteBuffer entries;
        // Slice out the entry region, then restore blockBuf's position and limit even if slicing
        // fails.
        try {
            ((Buffer) blockBuf).position(0);
            ((Buffer) blockBuf).limit(end);
            ((Buffer) blockBuf).position(start);
            entries = blockBuf.slice();
            entries.order(blockBuf.order());
        } finally {
            ((Buffer) blockBuf).position(0);
            ((Buffer) blockBuf).limit(originalLimit);
            ((Buffer) blockBuf).position(originalPosition);
        }
        while (entries.hasRemaining()) {
            blockOffset++;
            if (entries.remaining() < 8) {
                throw new SignatureNotFoundException("Insufficient data to read size of"
                                                     + " APK Signing Block entry #" + blockOffset);
            }
            long size = entries.getLong();
            // An entry length covers its 4-byte ID plus the value, so 4 is the minimum.
            if ((size < 4) || (size > 2147483647L)) {
                throw new SignatureNotFoundException(
                    "APK Signing Block entry #" + blockOffset
                    + " size out of range: " + size);
            }
            // Record the next entry's start before reading the ID, because that read advances the
            // position.
            int nextEntryPos = entries.position() + (int) size;
            if ((int) size > entries.remaining()) {
                throw new SignatureNotFoundException(
                    "APK Signing Block entry #" + blockOffset
                    + " size out of range: " + size
                    + ", available: " + entries.remaining());
            }
            int entryId = entries.getInt();
            // Only the first entry with this ID is reported.
            if (entryId == FROSTING_ID) {
                // found the Frosting block
                frostingSize = (int)size;
                long entryStartOffest = entries.position();
                // The position is now past the 8-byte length and the 4-byte ID, so step back 12 to
                // the entry start within the entries slice.
                long frostingOffset = entryStartOffest - 12;
                // Add the 8-byte length prefix so the whole entry is cut, not just its ID and
                // value.
                return new FrostingBlockInfo(frostingSize + (int)(BLOCK_BEGINNING_OFFSET), frostingOffset, signingBlockOffset, mappedChunk.centralDirectoryOffset, mappedChunk.eocdOffset, mappedChunk.contents);
            }
            ((Buffer) entries).position(nextEntryPos);
        }
        throw new SignatureNotFoundException("No APK Signature Frosting block in APK Signing Block");
    }
}
