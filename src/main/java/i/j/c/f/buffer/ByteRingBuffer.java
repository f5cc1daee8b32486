package i.j.c.f.buffer;

import com.lanretro.starmobile.engine.parser.TrieVisitor;

public class ByteRingBuffer {
    public final byte buffer[] = new byte[100];
    public int head = 100;
    public int count = 0;
    
    // Stores non-zero bytes, newest at the lowest index, keeping at most 100.
    public void push(byte b) {
        // Zero bytes are never stored or counted.
        if (b == 0) {
            return;
        }
        count++;
        if (count > 100) {
            count = 100;
        }
        // Writes go downward from 99 and wrap to 99 after 0, overwriting the oldest byte. Pushing
        // 1, 2, 3 into a fresh buffer leaves head at 97.
        if (head == 0) {
            head = 100;
        }
        head--;
        buffer[head] = b;
    }
    
    // Feeds the stored bytes, newest first, to the visitor until it rejects one.
    public void drain(TrieVisitor t) {
        int i = 0;
        int pos = head;
        // Reads go upward from head, wrapping from 99 to 0.
        while (i < count) {
            if (t.matches(buffer[pos]) == false) {
                break;
            }
            i++;
            pos++;
            if (pos == 100) {
                pos = 0;
            }
        }
    }
}
