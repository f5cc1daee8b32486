package io.bits;

/**
 * Position in the samples of a {@link SampleTable}.
 */
public class SampleCursor {
    public final SampleTable table;
    public long sampleIndex = 0;

    public SampleCursor(SampleTable table) {
        this.table = table;
    }
}
