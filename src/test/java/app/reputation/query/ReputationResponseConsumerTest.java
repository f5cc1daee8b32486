package app.reputation.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.lanretro.starmobile.titan.messages.Item;
import com.lanretro.starmobile.titan.messages.ResultCode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * The titan reputation server answer: field 1 total, field 2 result code, field 3 one item per
 * queried file. The consumer parses it only on HTTP 200.
 */
public class ReputationResponseConsumerTest {

    private static byte[] response() throws Exception {
        Item item = Item.newBuilder().setWidth(24).setHeight(3)
                .setFormat(ByteString.copyFromUtf8("payload")).setDepth(7).build();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeUInt32(1, 1);
        out.writeEnum(2, ResultCode.SUCCESS.getNumber());
        out.writeMessage(3, item);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void successfulResponseIsParsedIntoReputationItems() throws Exception {
        ReputationResponseConsumer consumer = new ReputationResponseConsumer(null, null);
        consumer.consume(200, new ByteArrayInputStream(response()));

        assertTrue(consumer.consumed);
        assertEquals(ResultCode.SUCCESS, consumer.response.getHeader());
        Item item = consumer.response.getEntriesList().get(0);
        assertEquals(7, item.getSeverity());   // the job cookie
        assertEquals(24, item.getLevel());     // hours until the reputation expires
        assertEquals(3, item.getCode());       // payload format version
        assertEquals("payload", item.getDescription().toStringUtf8());
    }

    @Test
    public void errorResponseLeavesNoReputation() throws Exception {
        ReputationResponseConsumer consumer = new ReputationResponseConsumer(null, null);
        consumer.consume(500, new ByteArrayInputStream(response()));

        assertTrue(consumer.consumed);
        assertEquals(500, consumer.responseCode);
        assertNull(consumer.response);
    }
}
