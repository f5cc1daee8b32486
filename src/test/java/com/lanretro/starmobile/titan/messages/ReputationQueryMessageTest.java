package com.lanretro.starmobile.titan.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;

import org.junit.Test;

/**
 * The titan reputation query (a lite message), filled in as ReputationQueryHandler fills it and
 * read back with the project's parser.
 */
public class ReputationQueryMessageTest {

    @Test
    public void queryIsBuiltWrittenAndParsedBack() throws Exception {
        ByteString sha2 = ByteString.copyFrom(new byte[] {1, 2, 3, 4});
        ByteString methodSignature = ByteString.copyFromUtf8("method-sig");
        ReportBuilder query = ScanReport3.newBuilder();
        query.setKind(1);
        query.setDataBytes(ByteString.copyFromUtf8("device-key"));
        query.setDataName("com.example.app");
        query.setCode(321);
        query.setLabel("partner-key");
        ReportBuilder2 entry = ScanEntry.newBuilder();
        entry.setFingerprint(sha2);
        entry.setPageCount(7);
        entry.setSeed(methodSignature);
        entry.setDomain("");
        query.addItem(entry);
        byte[] raw = query.build().toByteArray();

        ScanReport3 parsed = ScanReport3.PARSER.parseFrom(raw);

        assertEquals(1, parsed.getStatus());
        assertEquals("device-key", parsed.getTimestamp().toStringUtf8());
        assertEquals("com.example.app", parsed.getNonce().toStringUtf8());
        assertEquals(321, parsed.getVersion());
        assertEquals("partner-key", parsed.getPayload().toStringUtf8());
        assertEquals(1, parsed.getCount());
        assertEquals(sha2, parsed.getRecord(0).getPath());
        assertEquals(7, parsed.getRecord(0).getSize());
        assertEquals(methodSignature, parsed.getRecord(0).getOwner());
        assertArrayEquals(raw, parsed.toByteArray());
    }
}
