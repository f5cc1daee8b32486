/*
 * Provides a string list that starts with a single entry, DEFAULT_ENTRY, whose characters are
 * decoded once when the class loads.
 */
package net.ixletra.results;

import com.lanretro.starmobile.dendrite.network.handle.NetworkHandle;

import sdk.common.text.util.StringUtils;

import java.util.ArrayList;

public class DefaultEntryList extends ArrayList<String>
{
    public static final String DEFAULT_ENTRY;

    public DefaultEntryList(final NetworkHandle networkHandle) {
        super();
        // Each new instance begins with exactly one element, and that String is the same shared
        // object in every instance.
        this.add(DefaultEntryList.DEFAULT_ENTRY);
    }
    
    static {
        // XOR-decode the stored entry with a fixed byte and a rotating 7-char key
        final char[] charArray = "".toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            // Every character is first XORed with 100, then with a key character picked by i % 7.
            // For i = 8, 8 % 7 = 1 selects 'h', and the default branch covers i % 7 = 6.
            charArray[i] ^= 100;
            switch (i % 7) {
                case 0: {
                    charArray[i] ^= 'y';
                    break;
                }
                case 1: {
                    charArray[i] ^= 'h';
                    break;
                }
                case 2: {
                    charArray[i] ^= 'q';
                    break;
                }
                case 3: {
                    charArray[i] ^= 'H';
                    break;
                }
                case 4: {
                    charArray[i] ^= '\u0017';
                    break;
                }
                case 5: {
                    charArray[i] ^= 'W';
                    break;
                }
                default: {
                    charArray[i] ^= '<';
                    break;
                }
            }
        }
        DEFAULT_ENTRY = StringUtils.fromChars(charArray);
    }
}
