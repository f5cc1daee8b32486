package internal.base.common.text;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return a new StringBuilder starting with the given text
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
