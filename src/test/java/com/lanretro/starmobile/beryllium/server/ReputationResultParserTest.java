package com.lanretro.starmobile.beryllium.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.lanretro.starmobile.beryllium.proto.ChunkEntry;
import com.lanretro.starmobile.beryllium.proto.ChunkHeader;
import com.lanretro.starmobile.beryllium.proto.ChunkLabel;
import com.lanretro.starmobile.beryllium.proto.ScanReport2;
import com.lanretro.starmobile.beryllium.proto.StatusCode;
import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.DefsWire;
import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The beryllium reputation answer (field 1 version, 2 status, 3 one result per queried file,
 * 4 revoke list) parsed with the project's parser and turned into file reputations.
 */
public class ReputationResultParserTest {

    private static class Info extends AbstractPropertyBag implements FileInfo {
        Info(String extension) {
            set(105, extension);
        }
    }

    private static ScanReport2 response(StatusCode status, int... flags) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeUInt32(1, 3);
        out.writeEnum(2, status.getNumber());
        for (int flag : flags) {
            ChunkHeader result = ChunkHeader.newBuilder().setFirst(10 + flag).setSecond(2)
                    .setPayload(ByteString.copyFromUtf8("rep" + flag)).setThird(flag).build();
            out.writeMessage(3, result);
        }
        // a revoke rule by package name (key 1, name 2, value 3)
        ChunkLabel rule = ChunkLabel.PARSER.parseFrom(DefsWire.fields(2, "com.bad.app"));
        out.writeMessage(4, ChunkEntry.newBuilder().setNumber(7).setNested(rule).build());
        out.writeMessage(4, ChunkEntry.newBuilder().setNumber(9).build());
        out.flush();
        return ScanReport2.parseFrom(new ByteArrayInputStream(bytes.toByteArray()));
    }

    private static Map<Integer, FileInfo> queried() {
        Map<Integer, FileInfo> files = new HashMap<>();
        files.put(1, new Info("a"));
        files.put(2, new Info("b"));
        return files;
    }

    @Test
    public void successfulAnswerGivesEachFileItsReputation() throws Exception {
        ReputationResultParser parser = new ReputationResultParser(response(StatusCode.SUCCESS, 1, 2), queried());

        FileReputationCacheable second = parser.getReputations().get(2);
        assertEquals(0, second.get(1));
        assertEquals(12, second.get(101));
        assertEquals(2, second.get(103));
        assertArrayEquals("rep2".getBytes(), (byte[]) second.get(104));
        assertEquals("b", second.get(105));
        // the unlabelled revoke entry is skipped
        assertEquals(1, parser.getRevokeRules().size());
        assertEquals("com.bad.app", parser.getRevokeRules().get(0).pairedKey);
        assertEquals(7, parser.getLatestRevokeSequence());
    }

    @Test
    public void failedOrIncompleteAnswerGivesEveryFileTheErrorCode() throws Exception {
        ReputationResultParser failed = new ReputationResultParser(response(StatusCode.SERVER_ERROR, 1, 2), queried());
        assertEquals(6, failed.getReputations().get(1).get(1));
        assertNull(failed.getReputations().get(1).get(101));

        ReputationResultParser partial = new ReputationResultParser(response(StatusCode.SUCCESS, 1), queried());
        assertEquals("b", partial.getReputations().get(2).get(105));
        assertNull(partial.getReputations().get(2).get(104));
    }
}
