package lib.base.core.text;

/**
 * Stand-in for the string helper that DendriteDescriptors' static block calls on each decoded
 * chunk of its encoded descriptor. Encoded descriptor data is not decoded in this tree, so this
 * does no work and refuses.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String fromChars(char[] chars) {
        throw new UnsupportedOperationException("encoded descriptor data is not decoded");
    }
}
