/*
 * Builds and reads raw IPv4 packets held in ByteBuffers: a one's complement checksum, readers for
 * a label-encoded name and the destination address at fixed offsets, and two builders that answer
 * a UDP or TCP packet. Each builder swaps the original addresses, fills a fixed-size reply,
 * checksums the finished byte ranges and writes it, only logging write failures.
 */
package app.srp;


import java.nio.charset.Charset;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PacketUtils {
    public static final Logger LOG = LoggerFactory.getLogger(PacketUtils.class);

    // One's complement sum over 16-bit big-endian words.
    public static short checksum(byte[] pkt) {
        // An odd final byte is left out, and an empty array yields 0xFFFF.
        short[] shorts = new short[(pkt.length / 2)];
        ByteBuffer.wrap(pkt).order(ByteOrder.BIG_ENDIAN).asShortBuffer().get(shorts);
        long checksum = 0;
        for (short s : shorts) {
            checksum += (long) (s & 65535);
        }
        // The carry is folded once and the sum inverted: 0xFFFF plus 0x0001 sums to 0x10000, folds
        // to 0x0001 and inverts to 0xFFFE.
        return (short) ((int) (~((checksum & 65535) + ((checksum >> 16) & 65535)) & 65535));
    }

    // Reads the length-prefixed name labels starting at offset 40 of the packet.
    public static String readDomainName(ByteBuffer packet) {
        StringBuilder fqdn = new StringBuilder();
        byte[] payload = packet.array();
        int startIndex = 40;
        int limit = packet.limit();
        // Reading stops at a zero length byte or at the limit, so the bytes 3 a b c 2 d e 0 give
        // "abc.de".
        while (startIndex < limit && packet.get(startIndex) != 0) {
            int partLength = packet.get(startIndex) & 255;
            int startIndex2 = startIndex + 1;
            // A label that would run past the limit ends the loop, and the labels already read are
            // still returned.
            if (startIndex2 + partLength > limit) {
                break;
            }
            if (fqdn.length() > 0) {
                fqdn.append('.');
            }
            fqdn.append(new String(Arrays.copyOfRange(payload, startIndex2, startIndex2 + partLength), Charset.defaultCharset()));
            startIndex = startIndex2 + partLength;
        }
        return fqdn.toString().toLowerCase();
    }

    // Formats the IPv4 destination address (bytes 16..19).
    public static String readIpAddress(ByteBuffer packet) {
        StringBuilder fqdn = new StringBuilder();
        // Masking prints bytes above 127 unsigned, so C0 A8 00 01 gives 192.168.0.1.
        fqdn.append(packet.get(16) & 255);
        for (int i = 1; i < 4; i++) {
            fqdn.append('.');
            fqdn.append(packet.get(i + 16) & 255);
        }
        return fqdn.toString();
    }

    // Answers a UDP packet (protocol 17) with an ICMP unreachable reply.
    public static void sendIcmpUnreachable(ByteBuffer packet, FileOutputStream writer) {
        // Packets that are not UDP get no reply and nothing is written.
        if (packet.get(9) == 17) {
            ByteBuffer resp = ByteBuffer.allocate(56).order(ByteOrder.BIG_ENDIAN);
            int sourceIp = packet.getInt(12);
            int destIp = packet.getInt(16);
            resp.put(new byte[]{});
            resp.putInt(destIp);
            resp.putInt(sourceIp);
            resp.put(new byte[]{});
            resp.put(Arrays.copyOfRange(packet.array(), 0, 28));
            // Both checksum fields are still zero from allocate when their ranges are summed, and
            // neither range covers the other field.
            resp.putShort(22, checksum(Arrays.copyOfRange(resp.array(), 20, 56)));
            resp.putShort(10, checksum(Arrays.copyOfRange(resp.array(), 0, 20)));
            try {
                writer.write(resp.array(), 0, 56);
            } catch (Exception e) {
                LOG.error("Failed sending ICMP unreachable packet", e);
            }
        }
    }

    // Answers a TCP packet (protocol 6) with a reset reply.
    public static void sendTcpReset(ByteBuffer packet, FileOutputStream writer) {
        if (packet.get(9) == 6) {
            ByteBuffer resp = ByteBuffer.allocate(40).order(ByteOrder.BIG_ENDIAN);
            int sourceIp = packet.getInt(12);
            int destIp = packet.getInt(16);
            resp.put(new byte[]{});
            resp.putInt(destIp);
            resp.putInt(sourceIp);
            resp.putShort(10, checksum(Arrays.copyOfRange(resp.array(), 0, 20)));
            short sourcePort = packet.getShort(20);
            short destPort = packet.getShort(22);
            // The value is read unsigned, and the int cast wraps 0xFFFFFFFF plus one to 0.
            long ackNum = ((long) packet.getInt(24)) & 4294967295L;
            resp.putShort(destPort);
            resp.putShort(sourcePort);
            resp.putInt(0);
            resp.putInt((int) (1 + ackNum));
            resp.put(new byte[]{});
            ByteBuffer pseudoHeader = ByteBuffer.allocate(32).order(ByteOrder.BIG_ENDIAN);
            pseudoHeader.putInt(destIp);
            pseudoHeader.putInt(sourceIp);
            pseudoHeader.put(new byte[]{});
            // These bytes are copied before offset 36 is filled, so the checksum is summed over a
            // zero field.
            pseudoHeader.put(Arrays.copyOfRange(resp.array(), 20, 40));
            resp.putShort(36, checksum(pseudoHeader.array()));
            try {
                writer.write(resp.array(), 0, 40);
            } catch (IOException e) {
                LOG.warn("Failed sending RST reply packet", e);
            }
        }
    }
}
