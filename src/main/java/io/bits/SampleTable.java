/*
 * Records where the boxes of an MP4 sample table sit in a `ByteSource` and validates their
 * headers: chunk offsets, sample sizes, sample-to-chunk runs and two further 32-bit tables. Some
 * of these are also loaded into arrays. Each parse method expects `pos` at the box's version word.
 * It requires that word to be zero, reads a 32-bit entry count, and checks the declared size
 * against that count before reading any entries. A position of -1 or a null array marks a box not
 * seen yet, so a second box of the same kind is refused as malformed. `findMaxSampleSize` reads
 * sizes straight from the sample-size box, so `parseSampleSizeBox` must have succeeded first.
 */
package io.bits;

import java.math.BigInteger;

import io.bits.Support.Ref;
import io.bits.Support.Status;

import org.slf4j.LoggerFactory;

///
///	@brief Provides random access to meta data on media samples
///
///	A MP4 file simply holds a number of media samples (pictures, sound
///	samples, ...) and groups of samples (chunks). This class parses the
///	boxes of the sample table that describe them.
///
public class SampleTable
{
	// +------------------------------------------------------------+
	// | Declarations															|
	// +------------------------------------------------------------+

	// ------- Constants -------

	static
	{
		LoggerFactory.getLogger(SampleTable.class);
	}

	/////-- types of sample tables
	public static final int STCO_BOX_TYPE = FourCc.fromChars('s', 't', 'c', 'o');
	/**
	 * CO64 is the chunk-offset form with 8-byte entries instead of STCO's 4-byte ones; STZ2 is the
	 * sample-size form with 4-, 8- or 16-bit fields instead of STSZ's 32-bit ones.
	 */
	public static final int CO64_BOX_TYPE = FourCc.fromChars('c', 'o', '6', '4');
	public static final int STSZ_BOX_TYPE = FourCc.fromChars('s', 't', 's', 'z');
	public static final int STZ2_BOX_TYPE = FourCc.fromChars('s', 't', 'z', '2');


	// ------- Extra datatypes -------


	///////-- Sample cache
	public class SampleCache
	{

	}

	/**
	 * One sample-to-chunk record: `firstChunk` holds the file value minus one, so it is
	 * zero-based, while the other two fields keep the values as read.
	 */
	public class ChunkRun
	{
		public long firstChunk;
		public long samplesPerChunk;
		public long sampleDescIndex;
	}
	// ------- Attributes -------

	////-- access
	public final ByteSource dataSource;
	/**
	 * Built in the constructor from this table; `findMaxSampleSize` reads sample sizes through the
	 * table this cursor holds.
	 */
	public SampleCursor sampleCursor;

	/////-- position of occurrence of those boxes
	public long chunkOffsetBoxPos;
	/**
	 * Set to `STCO_BOX_TYPE` or `CO64_BOX_TYPE`, which decides whether entries are 4 or 8 bytes.
	 */
	public long chunkOffsetBoxType;
	public long chunkOffsetCount;
	public long sampleToChunkBoxPos;
	public long sampleToChunkCount;
	public long sampleSizeBoxPos;
	/**
	 * Set to 32 for STSZ or 4, 8 or 16 for STZ2; a nonzero `uniformSampleSize` means every sample
	 * has that size and no per-sample fields are read.
	 */
	public long sampleFieldBits;
	public long uniformSampleSize;
	public long sampleCount;
	public long halfEntryCount;
	public long pairCount;
	public long chunkTableBoxPos;
	public long chunkTableCount;
	/**
	 * `halfEntries` and `pairEntries` hold two 32-bit values per entry, while `chunkTable` holds
	 * one zero-based value per entry.
	 */
	public long[] halfEntries;
	public long[] pairEntries;
	public long[] chunkTable;

	/////-- cache
	public SampleCache cache;
	/**
	 * One element per sample-to-chunk record; stays null until `parseSampleToChunkBox` allocates
	 * it.
	 */
	public ChunkRun[] chunkRuns;

	// ------- Constructors -------
	public SampleTable(ByteSource dataSource)
	{
		// These -1 positions and null arrays are the not-yet-parsed markers that the parse methods
		// test in order to reject duplicate boxes.
		chunkOffsetBoxPos = -1;
		chunkOffsetBoxType = 0;
		chunkOffsetCount = 0;
		sampleToChunkBoxPos = -1;
		sampleToChunkCount = 0;
		sampleSizeBoxPos = -1;
		sampleFieldBits = 0;
		uniformSampleSize = 0;
		sampleCount = 0;
		halfEntryCount = 0;
		halfEntries = null;
		pairCount = 0;
		pairEntries = null;
		cache = new SampleCache();
		chunkTableBoxPos = -1;
		chunkTableCount = 0;
		chunkTable = null;
		chunkRuns = null;


		this.dataSource = dataSource;
		sampleCursor = new SampleCursor(this);
	}

	public long getSampleCount()
	{
		return sampleCount;
	}

	// ------- Methods -------

	// ---  External API
	public Status findMaxSampleSize(Ref<Long> max)
	{
		// Resetting to 0 means an empty table (`sampleCount` 0) yields 0 with `OK`.
		max.value = 0L;

		// This is brute force, but it should at least be safe.

		for(long i = 0; i < sampleCount; ++i)
		{
			// Look up the size of sample i in the cursor's table
			SampleTable table = sampleCursor.table;
			long size = 0;
			// Starting at `ERROR_IO` makes any short read below return that status.
			Status s = Status.ERROR_IO;
			if(i >= table.sampleCount)
				s = Status.ERROR_OUT_OF_RANGE;
			else if(table.uniformSampleSize > 0)
			{
				size = table.uniformSampleSize;
				s = Status.OK;
			}
			else
			{
				// Sample size fields start after version, field size and sample count
				long fieldsPos = table.sampleSizeBoxPos + 4 + 4 + 4;
				switch((int)table.sampleFieldBits)
				{
					case 8:
					{
						byte[] data = new byte[1];
						if(table.dataSource.readAt(fieldsPos + i, data, data.length) >= data.length)
						{
							size = data[0] & 0xff;
							s = Status.OK;
						}
						break;
					}
					case 16:
					{
						byte[] data = new byte[2];
						if(table.dataSource.readAt(fieldsPos + 2 * i, data, data.length) >= data.length)
						{
							size = Support.toUint16(Support.readUint16(data, 0));
							s = Status.OK;
						}
						break;
					}
					case 32:
					{
						byte[] data = new byte[4];
						if(table.dataSource.readAt(fieldsPos + 4 * i, data, data.length) >= data.length)
						{
							size = Support.toUint32(Support.readUint32(data, 0));
							s = Status.OK;
						}
						break;
					}
					default:
					{
						// Two 4-bit fields per byte, the even sample in the high nibble
						Support.check(table.sampleFieldBits == 4);
						byte[] data = new byte[1];
						if(table.dataSource.readAt(fieldsPos + i / 2, data, data.length) >= data.length)
						{
							// For example, `i` = 5 reads byte `fieldsPos + 2` and takes its low
							// nibble, while `i` = 4 takes that same byte's high nibble.
							size = (i & 1) != 0 ? data[0] & 0xf : (data[0] >> 4) & 0xf;
							s = Status.OK;
						}
						break;
					}
				}
			}
			// The first failing sample ends the scan, and `max` then holds the largest size seen
			// before it.
			if(s != Status.OK)
				return s;
			if(size > max.value)
				max.value = size;
		}
		return Status.OK;
	}

	// ---  Internal API
	public Status parseChunkOffsetBox(long boxType, long pos, long size)
	{
		// The position is stored before the header checks, so even a failed parse makes a later
		// chunk-offset box count as a duplicate.
		if(chunkOffsetBoxPos >= 0)
			return Status.ERROR_MALFORMED;
		Support.check(boxType == STCO_BOX_TYPE || boxType == CO64_BOX_TYPE);
		chunkOffsetBoxPos = pos;
		chunkOffsetBoxType = boxType;

		// Parse the box header
		if(size < 4 + 4)
			return Status.ERROR_MALFORMED;
		byte[] data = new byte[4 + 4];
		long bytesRead = dataSource.readAt(pos, data, data.length);
		if(bytesRead < data.length)
			return Status.ERROR_IO;
		// Version
		if(Support.readUint32(data, 0) != 0)
			return Status.ERROR_MALFORMED;
		// Entry count
		chunkOffsetCount = Support.readUint32(data, 4);
		// Only the size is checked here and no entries are read: 10 STCO entries need a size of at
		// least 8 + 40 = 48, and 10 CO64 entries need 88.
		if(chunkOffsetBoxType == STCO_BOX_TYPE)
		{
			if(size < 4 + 4 + chunkOffsetCount * 4)
				return Status.ERROR_MALFORMED;
		}
		else if(size < 4 + 4 + chunkOffsetCount * 8)
			return Status.ERROR_MALFORMED;

		return Status.OK;
	}

	public Status parsePairTable(long pos, long size)
	{
		// Refuses a second pair table, or a box too small to hold version and count.
		if(pairEntries != null || size < 4 + 4)
			return Status.ERROR_MALFORMED;

		byte[] data = new byte[4 + 4];
		long bytesRead = dataSource.readAt(pos, data, data.length);

		if(bytesRead < data.length)
			return Status.ERROR_IO;
		// Version
		if(Support.readUint32(data, 0) != 0)
			return Status.ERROR_MALFORMED;
		// Entry count
		long count = Support.readUint32(data, 4);
		// size check
		if(size != ((4 + 4 + count * 8) & 0xffffffffL))
			return Status.ERROR_MALFORMED;
		// Reached only when the size equals exactly 8 plus 8 per pair, cut to 32 bits; 2 pairs
		// need a size of 24.
		pairCount = count;

		// assert overflow precondition: no term of expression may exceed 2^32.
		long x = 2 * pairCount;
		long y = 4;
		// BigInteger keeps the product from wrapping, so counts needing more than 0xffffffff bytes
		// of entries are refused before anything is allocated.
		BigInteger unboundedResult = BigInteger.valueOf(x).multiply(BigInteger.valueOf(y));
		if(unboundedResult.compareTo(BigInteger.valueOf(0xffffffffL)) > 0)
			return Status.ERROR_CVE_2015_1538_2;

		pairEntries = new long[(int)(2 * pairCount)];

		byte[] dataEntries = new byte[(int)(8 * pairCount)];
		bytesRead = dataSource.readAt(pos + 8, dataEntries, dataEntries.length);
		if(bytesRead < dataEntries.length)
		{
			// Resetting to null undoes the duplicate marker, so a later call may parse a pair
			// table again; `pairCount` keeps the count that was read.
			pairEntries = null;
			return Status.ERROR_IO;
		}

		// Each pair contributes two consecutive 32-bit values, kept in file order.
		for(int i = 0; i < 2 * pairCount; ++i)
			pairEntries[i] = Support.toUint32(Support.readUint32(dataEntries, 4 * i));

		return Status.OK;
	}

	public Status parseSampleSizeBox(long boxType, long pos, long size)
	{
		// Like the chunk-offset box, the position is recorded first, so any second sample-size box
		// is refused.
		if(sampleSizeBoxPos >= 0)
			return Status.ERROR_MALFORMED;
		Support.check(boxType == STSZ_BOX_TYPE || boxType == STZ2_BOX_TYPE);
		sampleSizeBoxPos = pos;

		// Parse the box header
		if(size < 4 + 4 + 4)
			return Status.ERROR_MALFORMED;
		byte[] data = new byte[4 + 4 + 4];
		long bytesRead = dataSource.readAt(pos, data, data.length);
		if(bytesRead < data.length)
			return Status.ERROR_IO;
		// Version
		if(Support.readUint32(data, 0) != 0)
			return Status.ERROR_MALFORMED;
		// Uniform Sample Size / Field Fields Size
		uniformSampleSize = Support.readUint32(data, 4);
		// Sample count
		sampleCount = Support.readUint32(data, 8);
		// Validate field sizes
		if(boxType == STSZ_BOX_TYPE)
		{
			// STSZ always has 32-bit fields. With a nonzero uniform size no per-sample table
			// follows, so the size is not checked against the count.
			sampleFieldBits = 32;
			if(uniformSampleSize != 0)
				return Status.OK;
			if(size < 4 + 4 + 4 + sampleCount * 4)
				return Status.ERROR_MALFORMED;
		}
		else
		{
			// In STZ2 the second word carries the field width in its low byte, and any higher bit
			// set is malformed.
			if((uniformSampleSize & ~0xffL) != 0)
				return Status.ERROR_MALFORMED;
			sampleFieldBits = uniformSampleSize & 0xff;
			// Cleared so that `findMaxSampleSize` reads per-sample fields for STZ2 instead of
			// taking a uniform size.
			uniformSampleSize = 0;
			if(sampleFieldBits != 4 && sampleFieldBits != 8 && sampleFieldBits != 16)
				return Status.ERROR_MALFORMED;
			// Adding 4 bits rounds up to whole bytes: 3 samples of 4 bits need (12 + 4) / 8 = 2
			// bytes, and 3 samples of 8 bits need (24 + 4) / 8 = 3.
			if(size < 4 + 4 + 4 + (sampleCount * sampleFieldBits + 4) / 8)
				return Status.ERROR_MALFORMED;
		}
		return Status.OK;
	}

	public Status parseSampleToChunkBox(long pos, long size)
	{
		if(sampleToChunkBoxPos >= 0)
			return Status.ERROR_MALFORMED;
		sampleToChunkBoxPos = pos;

		// Parse the box header
		if(size < 4 + 4)
			return Status.ERROR_MALFORMED;
		byte[] data = new byte[4 + 4];
		long bytesRead = dataSource.readAt(pos, data, data.length);
		if(bytesRead < data.length)
			return Status.ERROR_IO;
		// Version
		if(Support.readUint32(data, 0) != 0)
			return Status.ERROR_MALFORMED;
		// Entry count
		sampleToChunkCount = Support.readUint32(data, 4);
		// Validate size
		if(size < ((4 + 4 + sampleToChunkCount * 12) & 0xffffffffL))
			return Status.ERROR_MALFORMED;
		// CVE-2015-1538
		if(0x15555555L <= sampleToChunkCount)
			return Status.ERROR_CVE_2015_1538_1;

		// Parse the records
		chunkRuns = new ChunkRun[(int)sampleToChunkCount];
		// Each 12-byte record sits at box position + 8 + 12·i, so 3 records need a size of at
		// least 44. A short read stops with `ERROR_IO`, leaving `chunkRuns` only partly filled.
		for(long i = 0; i < sampleToChunkCount; ++i)
		{
			data = new byte[4 + 4 + 4];
			bytesRead = dataSource.readAt(sampleToChunkBoxPos + 4 + 4 + i * 12, data, data.length);
			if(bytesRead != data.length)
				return Status.ERROR_IO;

			// Parse each record
			Support.check(Support.readUint32(data, 0) >= 1);
			chunkRuns[(int)i] = new ChunkRun();
			chunkRuns[(int)i].firstChunk = Support.readUint32(data, 0) - 1;
			chunkRuns[(int)i].samplesPerChunk = Support.readUint32(data, 4);
			chunkRuns[(int)i].sampleDescIndex = Support.readUint32(data, 8);
		}


		return Status.OK;
	}

	public Status parseChunkTable(long pos, long size)
	{
		// Refuses a second chunk table or a box too small for version and count.
		if(chunkTableBoxPos >= 0 || size < 8)
			return Status.ERROR_MALFORMED;
		chunkTableBoxPos = pos;

		byte[] dataHead = new byte[4 + 4];
		long bytesRead = dataSource.readAt(pos, dataHead, dataHead.length);
		if(bytesRead < dataHead.length)
			return Status.ERROR_IO;

		if(Support.readUint32(dataHead, 0) != 0)
			return Status.ERROR_MALFORMED;

		chunkTableCount = Support.readUint32(dataHead, 4);

		// CVE-2015-1538
		if(BigInteger.valueOf(chunkTableCount).multiply(BigInteger.valueOf(4)).compareTo(BigInteger.valueOf(0xffffffffL)) > 0)
			return Status.ERROR_CVE_2015_1538_4;

		chunkTable = new long[(int)(chunkTableCount)];

		byte[] dataEntries = new byte[(int)(chunkTableCount * 4)];
		bytesRead = dataSource.readAt(chunkTableBoxPos + 4 + 4, dataEntries, dataEntries.length);
		// The read must return exactly count·4 bytes. On failure `chunkTable` stays allocated and
		// `chunkTableBoxPos` stays set, so a retry is refused as a duplicate.
		if(bytesRead != dataEntries.length)
			return Status.ERROR_IO;

		// Each 4-byte entry is stored zero-based, so a stored 1 becomes 0.
		for(long i = 0; i < chunkTableCount; ++i)
			chunkTable[(int)i] = Support.toUint32(Support.readUint32(dataEntries, (int)(i * 4))) - 1;

		return Status.OK;
	}

	public Status parseHalfPairTable(long pos, long size)
	{
		// Refuses a second table of this kind or a box too small for version and count.
		if(halfEntries != null || size < 4 + 4)
			return Status.ERROR_MALFORMED;

		byte[] dataHead = new byte[4 + 4];
		long bytesRead = dataSource.readAt(pos, dataHead, dataHead.length);
		if(bytesRead < dataHead.length)
			return Status.ERROR_IO;

		if(Support.readUint32(dataHead, 0) != 0)
			return Status.ERROR_MALFORMED;

		halfEntryCount = Support.readUint32(dataHead, 4);
		// Each entry takes 8 bytes, so 4 entries need a size of at least 40 after the sum is cut
		// to 32 bits.
		if(size < ((4 + 4 + halfEntryCount * 8) & 0xffffffffL))
			return Status.ERROR_MALFORMED;

		// CVE-2015-1538
		if(BigInteger.valueOf(halfEntryCount).multiply(BigInteger.valueOf(2)).multiply(BigInteger.valueOf(4)).compareTo(BigInteger.valueOf(0xffffffffL)) > 0)
			return Status.ERROR_CVE_2015_1538_3;

		halfEntries = new long[(int)(halfEntryCount * 2)];

		long x = halfEntryCount;
		long y = 4;
		long z = 2;
		long entriesSize = y * x * z; // invariant: < 2^32

		byte[] dataEntries = new byte[(int)(entriesSize)];
		bytesRead = dataSource.readAt(pos + 4 + 4, dataEntries, dataEntries.length);
		if(bytesRead < dataEntries.length)
			return Status.ERROR_IO;

		// Each entry yields two consecutive 32-bit values, which is why the loop runs to twice the
		// count.
		for(int i = 0; i < halfEntryCount * 2; ++i)
			halfEntries[i] = Support.toUint32(Support.readUint32(dataEntries, 4 * i));

		return Status.OK;
	}
}
