package sdk.common.text.util;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return a new string holding the given characters
     */
    public static String fromChars(char[] chars) {
        return new String(chars);
    }
}
