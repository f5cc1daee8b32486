package com.lanretro.starmobile.engine;

import static com.lanretro.starmobile.engine.DefsWire.fields;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanretro.starmobile.definitionsfiles.HasFileContentProperty;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.HasFileContentPropertyHolder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The file content rule of the definitions: byte sequences (field 1 pattern, 2 start, 3 end)
 * searched in a file through a sliding window, each reported under its property id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ByteSequenceMatcherTest {
    private static final byte[] PATTERN = "EVIL".getBytes();

    private static MalwareDefsProtobuf.ByteSequence sequence(long start, long end) throws Exception {
        return MalwareDefsProtobuf.ByteSequence.PARSER.parseFrom(fields(1, PATTERN, 2, start, 3, end));
    }

    private static boolean found(ByteSequenceMatcher matcher, int id) {
        return matcher.evaluate(new HasFileContentPropertyHolder(HasFileContentProperty.BYTE_SEQUENCE, id));
    }

    @Test
    public void sequencesAreFoundAcrossWindowsWithinTheirRange() throws Exception {
        byte[] file = new byte[100];
        System.arraycopy(PATTERN, 0, file, 14, PATTERN.length); // spans the first 16-byte window
        System.arraycopy(PATTERN, 0, file, 70, PATTERN.length);
        Map<MalwareDefsProtobuf.ByteSequence, Integer> ids = new LinkedHashMap<>();
        ids.put(sequence(0, 0), 1);     // anywhere: found at 14
        ids.put(sequence(20, 74), 2);   // ends exactly at the range end: found at 70
        ids.put(sequence(20, 73), 3);   // would end past the range
        ids.put(sequence(71, 0), 4);    // starts after the last copy
        ids.put(sequence(15, 60), 5);   // no copy inside [15, 60)

        ByteSequenceMatcher matcher = new ByteSequenceMatcher(ids,
                new BufferedInputStream(new ByteArrayInputStream(file)), 0, 16);

        assertTrue(found(matcher, 1));
        assertTrue(found(matcher, 2));
        assertFalse(found(matcher, 3));
        assertFalse(found(matcher, 4));
        assertFalse(found(matcher, 5));
    }
}
