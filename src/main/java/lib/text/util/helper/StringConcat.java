package lib.text.util.helper;

/**
 * String concatenation helpers used for log messages and cache keys.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatString(String first, String second) {
        return first + second;
    }
}
