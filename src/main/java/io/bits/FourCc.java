package io.bits;

/**
 * Four-character codes of MP4 box types.
 */
public final class FourCc {

    private FourCc() {
    }

    /** Packs four ASCII characters into a big-endian int, e.g. 'stco'. */
    public static int fromChars(char a, char b, char c, char d) {
        return ((a & 0xff) << 24) | ((b & 0xff) << 16) | ((c & 0xff) << 8) | (d & 0xff);
    }
}
