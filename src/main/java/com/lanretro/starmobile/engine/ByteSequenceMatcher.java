package com.lanretro.starmobile.engine;

import android.util.SparseBooleanArray;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.definitionsfiles.HasFileContentProperty;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.EvaluationContext;
import com.lanretro.starmobile.engine.a.Property;

import definitions.mapping.SequencePattern;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A matcher for HasFileContentProperty. It searches for multiple byte sequences in a stream of bytes.
 *
 */
public class ByteSequenceMatcher implements EvaluationContext {
    public final Map<MalwareDefsProtobuf.ByteSequence, Integer> sequenceOffsets;
    public final BufferedInputStream input;
    public final byte[] buffer;

    /*
     * A buffer [windowStart, windowEnd) - is used to buffer the input data.
     * [minPosition, windowEnd) is a sliding window containing data to be searched.
     * [windowStart, minPosition) has been searched, and will not be searched again.
     * The matching position can exceed the buffer's boundaries (not contained in the sliding window).
     *
     */
    public long windowStart = 0;
    public long windowEnd = 0;

    /*
     * minPosition is the lowest byte index we care about. The
     * bytes before minPosition are not needed anymore and will be
     * discarded from the input stream.
     */
    public long minPosition = 0;
    // endOfStream indicates we've reached end of the input stream.
    public boolean endOfStream = false;
    // match result for each property, indexed by property id.
    public SparseBooleanArray matchResults = null;

    // Algorithm configurations
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Constructs an instance with default buffer size.
     */
    public ByteSequenceMatcher(Map<MalwareDefsProtobuf.ByteSequence, Integer> sequenceOffsets,
                               BufferedInputStream input,
                               long start) {
        this(sequenceOffsets, input, start, DEFAULT_BUFFER_SIZE);
    }

    public ByteSequenceMatcher(Map<MalwareDefsProtobuf.ByteSequence, Integer> sequenceOffsets,
                               BufferedInputStream input,
                               long start,
                               int bufferSize) {
        // Read-only view; searchAll builds its work list from it only on the first evaluate call.
        this.sequenceOffsets = Collections.unmodifiableMap(sequenceOffsets);
        this.input = input;
        // The stream's current position counts as offset 0; the first fill skips forward to start.
        this.minPosition = start;
        this.buffer = new byte[bufferSize];
    }

    /**
     * Boyer Moore substring search (bad character rule) over the buffered data.
     * Returns 1 on a match, 0 when no match is possible before the sequence's end,
     * and -1 when more data is needed.
     */
    private int searchSequence(SequencePattern sequence) {
        final byte[] pattern = sequence.pattern;
        final short[] shiftTable = sequence.shiftTable;
        // i and the bounds are relative to windowStart, while sequence.start and sequence.end are
        // absolute stream offsets.
        int i = (int) (sequence.start - windowStart);
        long expectedLength = sequence.end - windowStart;
        long lastIndex = windowEnd - windowStart;
        while (i <= lastIndex - pattern.length) {
            int expect = i + pattern.length;
            // A match must end at or before sequence.end; once a candidate would pass it, the
            // sequence is settled as not found.
            if (expect > expectedLength) {
                // No matching found.
                Logxx.d("no match");
                return 0;
            }
            int j = pattern.length - 1;
            while (j >= 0 && pattern[j] == buffer[i + j]) {
                j--;
            }

            int shift = 0;
            if (j < 0) {
                Logxx.d("find a match at: %d, byte seq id is %d", windowStart + i, sequence.priority);
                return 1; // Found it!
            } else {
                // A byte absent from the pattern has table value -1, giving a shift of j + 1:
                // length 4 with a mismatch at j = 3 shifts by 4. When the byte's last occurrence
                // lies right of j the difference is zero or negative, so the floor of 1 keeps the
                // scan moving.
                shift = Math.max(1, j - shiftTable[buffer[i + j] & 0xFF]);
            }
            i += shift;
        }
        // Saves the absolute resume point so the next window continues from here instead of
        // rescanning from the old start.
        sequence.start = windowStart + i;
        return -1;
    }

    /**
     * Generates the bad character table.
     */
    public static short[] buildBadCharTable(byte[] pattern) {
        final int SentryValue = -1;
        short[] badCharTable = new short[256];
        Arrays.fill(badCharTable, (short) SentryValue);
        // Later occurrences overwrite earlier ones, so each entry holds the last position of that
        // byte in the pattern.
        for (short i = 0; i < pattern.length; i++) {
            int chIndex = (int) (pattern[i] & 0xFF);
            badCharTable[chIndex] = i;
        }
        return badCharTable;
    }

    private void searchAll() {
        List<SequencePattern> toSearch = new ArrayList<>();
        for (Map.Entry<MalwareDefsProtobuf.ByteSequence, Integer> entry: sequenceOffsets.entrySet()) {
            toSearch.add(new SequencePattern(entry.getKey(), entry.getValue()));
        }
        while (!toSearch.isEmpty()) {
            fillBuffer();
            Iterator<SequencePattern> iter = toSearch.iterator();
            while (iter.hasNext()) {
                boolean canAdjustMinPosition = true;
                SequencePattern sequence = iter.next();
                // Only patterns lying fully inside the window are searched; the rest wait for a
                // later fill.
                if (sequence.start >= windowStart && sequence.start + sequence.pattern.length <= windowEnd) {
                    int res = searchSequence(sequence);
                    if (res == 1) { // Found a match, remove it from the set.
                        canAdjustMinPosition = false;
                        matchResults.put(sequence.priority, true);
                        iter.remove();
                    } else if (res == 0) { // no match, don't try to search it anymore.
                        canAdjustMinPosition = false;
                        matchResults.put(sequence.priority, false);
                        iter.remove();
                    }
                }
                if (canAdjustMinPosition) {
                    // fillBuffer leaves minPosition at windowEnd; lowering it to the earliest
                    // pending start makes the next fill re-read from there.
                    minPosition = Math.min(minPosition, sequence.start);
                }
                // A pattern still pending after the final window can never match, so it is
                // recorded false; this is what empties the list and ends the loop.
                if (canAdjustMinPosition && endOfStream) { // No matching is found until end of stream.
                    matchResults.put(sequence.priority, false);
                    iter.remove();
                }
            }
        }
    }

    public static short[] buildShiftTable(byte[] pattern) {
        return buildBadCharTable(pattern);
    }

    private void fillBuffer() {
        try {
            if (endOfStream) {
                // The input stream is exhausted.
                windowStart = 0;
                windowEnd = 0;
                return;
            }
            long skips = 0;
            if (windowEnd - minPosition == 0) {
                // Nothing to re-read or skip, fill the whole buffer from minPosition.
                skips = 0;
            } else if (windowEnd - minPosition > 0) {
                // We need to backward input stream to the previously marked position.
                input.reset();
                // Equals minPosition - windowStart: rewind to the mark at windowStart, then skip
                // to minPosition. Window [0, 4096) with minPosition 100 gives the next window
                // [100, 4196).
                skips = (windowEnd - windowStart) - (windowEnd - minPosition);
            } else {
                // We need to move forward input stream.
                skips = minPosition - windowEnd;
            }
            if (skips > 0) {
                long skipped;
                do {
                    skipped = input.skip(skips);
                    skips -= skipped;
                } while (skipped > 0 && skips > 0);
                // If skip stops early, minPosition is moved back by the shortfall to the offset
                // actually reached.
                minPosition -= skips; // The actual starting position.
            }
            int total = 0;
            int num = 0;
            // The mark covers exactly one buffer, so the next fill can still rewind to
            // windowStart.
            input.mark(buffer.length);
            // A single read may return fewer bytes, so this loops until the buffer is full or read
            // returns -1.
            while (total < buffer.length && (num = input.read(buffer, total, buffer.length - total)) >= 0) {
                total += num;
            }
            if (num < 0) {
                endOfStream = true;
            }
            windowStart = minPosition; // The actual starting position.
            windowEnd = minPosition + total;
            // Assumes everything read is consumed; searchAll lowers it again for patterns still
            // pending.
            minPosition = windowEnd;
        } catch (IOException e) {
            // Treat a read failure as the end of the input stream.
            endOfStream = true;
            // After a failure the window is empty, so in the pass that follows every pending
            // pattern is recorded false.
            windowStart = 0;
            windowEnd = 0;
        }
    }

    @Override
    public void setFixedPriority(Integer value) {
    }

    @Override
    public Integer getFixedPriority() {
        return null;
    }

    @Override
    public <T> boolean evaluate(Property<T> property) {
        boolean result = false;
        // A property whose value is not a HasFileContentProperty fails this cast; other enum
        // values evaluate to false.
        HasFileContentProperty prop = (HasFileContentProperty) property.getValue();
        switch (prop) {
            case BYTE_SEQUENCE:
                // The full search runs once, on the first fingerprint property; later calls read
                // cached results keyed by sequence priority, which must equal
                // property.getPriority().
                if (matchResults == null) {
                    matchResults = new SparseBooleanArray();
                    searchAll();
                }
                // SparseBooleanArray returns false for an absent key.
                result = matchResults.get(property.getPriority());
                break;
        }
        Logxx.d("match result for property with id %d is %b", property.getPriority(), result);
        return result;
    }
}
