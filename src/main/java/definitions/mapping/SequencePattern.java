/*
 * Prepares one byte sequence from the definitions for matching. It copies the pattern bytes,
 * builds their shift table once, and records a start/end search window and a priority.
 */
package definitions.mapping;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.ByteSequenceMatcher;

public final class SequencePattern {
    public final byte[] pattern;
    public final int priority;
    public final short[] shiftTable;
    public long start;
    public long end;

    public SequencePattern(MalwareDefsProtobuf.ByteSequence seq, int priority) {
        this.pattern = seq.getPattern().toByteArray();
        // Built from the final pattern array, so the table always corresponds to these bytes.
        this.shiftTable = ByteSequenceMatcher.buildShiftTable(pattern);
        this.start = seq.getStart();
        this.end = seq.getEnd();
        this.priority = priority;
        // a non-positive end means the sequence may occur anywhere after start
        if (this.end <= 0) {
            // An end of 0 or -5 both become Long.MAX_VALUE.
            this.end = Long.MAX_VALUE;
        }
    }
}
