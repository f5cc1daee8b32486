/*
 * Turns a glob pattern into a Java regular expression in which only an unescaped '*' acts as a
 * wildcard, and returns null when the pattern contains no such wildcard.
 */
package com.lanretro.starmobile.definitionsfiles;

public final class DefinitionUtils {
    /**
     * Literal runs are wrapped in \Q...\E, and each unescaped '*' closes the quote, adds .*, and
     * reopens it, so "*.apk" gives \Q\E.*\Q.apk\E. A backslash makes a following '*' literal;
     * before any other character, or at the very end, it is emitted as two backslash characters.
     */
    public static String makeRegex(String glob) {
        StringBuilder regex = new StringBuilder();
        boolean hasGlob = false;
        int length = glob.length();
        regex.append("\\Q");
        boolean escaping = false;
        for (int i = 0; i < length; i++) {
            char c = glob.charAt(i);
            switch (c) {
                case '*':
                    if (escaping) {
                        regex.append(c);
                    } else {
                        regex.append("\\E").append(".*").append("\\Q");
                        hasGlob = true;
                    }
                    break;
                case '\\':
                    if (escaping) {
                        regex.append("\\\\");
                    } else {
                        escaping = true;
                        // continue skips the reset at the bottom of the loop, so the escape flag
                        // carries over to the next character.
                        continue;
                    }
                    break;
                default:
                    if (escaping) {
                        regex.append("\\\\");
                    }
                    regex.append(c);
            }
            escaping = false;
        }
        if (escaping) {
            regex.append("\\\\");
        }
        regex.append("\\E");
        if (hasGlob) {
            return regex.toString();
        } else {
            return null;
        }
    }
}
