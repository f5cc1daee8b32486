package internal.decode.common.io.arsc;

import com.lanretro.starmobile.engine.parser.ChunkReader;
import com.lanretro.starmobile.engine.parser.TrieVisitor;

import i.j.c.f.buffer.ByteRingBuffer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Feeds the strings of a resource string pool to a {@link TrieVisitor}: a forward walk (accept,
 * then end when the walk covered the whole string) for prefix and full-string searches, and, when
 * a {@link ByteRingBuffer} is given, a backward walk over the last bytes of the string (matches)
 * for suffix searches.
 */
public final class AppContext {

    private AppContext() {
    }

    /**
     * Reads one zero-terminated UTF-8 string at the reader's position.
     *
     * @param cache ring buffer for the suffix walk, or null when no suffix walk is needed (or it
     *              was already done on the buffered bytes)
     */
    public static void readUtf8Strings(TrieVisitor visitor, ChunkReader reader, ByteRingBuffer cache)
            throws IOException {
        resetCache(cache);
        visitor.begin();
        boolean walking = true;
        while (true) {
            while (reader.position >= reader.limit) {
                reader.fill();
            }
            byte value = reader.buffer[reader.position++];
            if (value == 0) {
                break;
            }
            if (walking) {
                walking = visitor.accept(value);
            }
            if (cache != null) {
                cache.push(value);
            } else if (!walking) {
                break;
            }
        }
        if (walking) {
            visitor.end();
        }
        walkSuffix(visitor, cache);
    }

    /**
     * Reads one UTF-16 string whose length (in code units) was already read; its characters are
     * fed as UTF-8 bytes.
     */
    public static void readUtf16Strings(TrieVisitor visitor, ChunkReader reader, ByteRingBuffer cache,
                                        int length) throws IOException {
        byte[] bytes = readUtf16(reader, length);
        resetCache(cache);
        visitor.begin();
        boolean walking = true;
        for (byte value : bytes) {
            if (walking) {
                walking = visitor.accept(value);
            }
            if (cache != null) {
                cache.push(value);
            } else if (!walking) {
                break;
            }
        }
        if (walking) {
            visitor.end();
        }
        walkSuffix(visitor, cache);
    }

    /**
     * Reads the length and then one UTF-16 string; without a cache only the forward walk is made.
     */
    public static void readUtf16Uncached(TrieVisitor visitor, ChunkReader reader, ByteRingBuffer cache)
            throws IOException {
        int length = reader.readOffset();
        readUtf16Strings(visitor, reader, cache, length);
    }

    private static byte[] readUtf16(ChunkReader reader, int length) throws IOException {
        char[] chars = new char[Math.max(0, length)];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (reader.readShort() & 0xFFFF);
        }
        return new String(chars).getBytes(StandardCharsets.UTF_8);
    }

    private static void resetCache(ByteRingBuffer cache) {
        if (cache != null) {
            cache.count = 0;
            cache.head = cache.buffer.length;
        }
    }

    private static void walkSuffix(TrieVisitor visitor, ByteRingBuffer cache) {
        if (cache != null && cache.count > 0) {
            visitor.begin();
            cache.drain(visitor);
        }
    }
}
