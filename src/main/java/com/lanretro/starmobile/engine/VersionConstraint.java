package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.PropertyOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches a version either by exact name (versionName set, parts null) or by numeric parts
 * compared with the operator (parts set, versionName null).
 */
public class VersionConstraint {

    public String versionName;

    public List<Integer> parts;

    public PropertyOperator operator;

    public VersionConstraint(PropertyOperator operator, String name, List<Integer> parts) {
        this.operator = operator;
        this.versionName = name;
        this.parts = parts;
    }

    /**
     * Parse the content and create a new VersionConstraint object.
     * 
     * If the content is a dot-separated integer string, create a version parts constraint with the given operator,
     * otherwise create a version name constraint.
     * 
     * In more details: <br>
     * 1. If the content can be parsed to a list of integers, create a version parts constraint. <br>
     * 2. If the operator is "==" or "!=", create a version name constraint, like "versionName == dummyVersionName". <br>
     * 3. Return null if the content can not be parsed to a list of integers and the operator is neither "==" nor
     * "!=". <br>
     *
     * @param operator
     *            Either "==" or "!=" or versionParts comparison.
     * @param content
     *            Either a version name or versionParts.
     * @return A new VersionConstraint object, or NULL if a version name constraint can not be used with the operator.
     */
    public static VersionConstraint create(PropertyOperator operator, String content) {
        List<Integer> parts = parseParts(content);
        if (parts != null) {
            // Numeric content keeps any operator, including the ordering ones.
            return new VersionConstraint(operator, null, parts);
        } else if (operator.equals(PropertyOperator.EQUAL) || operator.equals(PropertyOperator.NOT_EQUAL)) {
            // Non-numeric content can only be compared by exact string equality, so it is kept as
            // a name.
            return new VersionConstraint(operator, content, null);
        } else {
            // Ordering operators have no meaning for a plain name, so no constraint is built.
            return null;
        }
    }

    /*
     * Helper method to get parts item by index, if index is past the end of the list, return 0 instead of throwing
     * IndexOutOfBoundsException.
     */
    public static Integer partAt(List<Integer> parts, int index) {
        // Missing trailing parts count as 0, so [1] and [1, 0] compare equal.
        return index < parts.size() ? parts.get(index) : 0;
    }

    /*
     * Parse a version string to a list of integers as parts, return null when parsing failed.
     *
     * An empty string fails. An empty part is taken as zero only when it comes first, so "1.0", "1", "1.2.3.4.5.6",
     * ".1" and "1." are acceptable, while "1..2" and "..." are not.
     */
    public static List<Integer> parseParts(String version) {
        // Stays null when the loop never runs, so "" yields null rather than an empty list.
        List<Integer> parts = null;

        for (int i = 0, n = version.length(); i < n;) {
            int j = version.indexOf('.', i);
            if (j < 0) {
                j = n;
            }

            do {
                // An empty part comes from a leading dot or two dots in a row.
                if (i == j) {
                    // Only a leading empty part becomes 0: ".1" gives [0, 1].
                    if (parts == null || parts.isEmpty()) {
                        if (parts == null) {
                            parts = new ArrayList<>();
                        }
                        parts.add(0);
                    } else {
                        return null;
                    }

                    // Skips the numeric parse for this empty part.
                    break;
                }

                int value;
                try {
                    // Non-digits or a number outside the int range make the whole string fail,
                    // e.g. "1.a" or "1.99999999999".
                    value = Integer.valueOf(version.substring(i, j));
                } catch (NumberFormatException ex) {
                    return null;
                }

                if (parts == null) {
                    parts = new ArrayList<>();
                }
                parts.add(value);

            } while (false);

            // A trailing dot moves i to n and ends the loop without adding an empty part, so "1."
            // gives [1].
            i = j + 1;
        }

        return parts;
    }

    public static boolean partsEqual(List<Integer> a, List<Integer> b) {
        int n = Math.max(a.size(), b.size());
        for (int i = 0; i < n; ++i) {
            Integer x = partAt(a, i);
            Integer y = partAt(b, i);
            if (!x.equals(y)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Parts are compared numerically and the first differing part decides, so [1, 2] is less than
     * [1, 10]. Equal versions give false.
     */
    public static boolean isLessThan(List<Integer> a, List<Integer> b) {
        int n = Math.max(a.size(), b.size());
        for (int i = 0; i < n; ++i) {
            Integer x = partAt(a, i);
            Integer y = partAt(b, i);

            int cmp = x.compareTo(y);
            if (cmp < 0) {
                return true;
            } else if (cmp > 0) {
                return false;
            }
        }

        return false;
    }

    /**
     * Mirrors isLessThan, so equal versions, including [1] and [1, 0], give false.
     */
    public static boolean isGreaterThan(List<Integer> a, List<Integer> b) {
        int n = Math.max(a.size(), b.size());
        for (int i = 0; i < n; ++i) {
            Integer x = partAt(a, i);
            Integer y = partAt(b, i);

            int cmp = x.compareTo(y);
            if (cmp > 0) {
                return true;
            } else if (cmp < 0) {
                return false;
            }
        }

        return false;
    }

    public static List<Integer> toParts(String versionName) {
        return parseParts(versionName);
    }

    public boolean matches(VersionInput versionInput) {
        if (versionName != null) {
            boolean nameEquals = versionName.equals(versionInput.getVersion());
            // create builds name constraints only for EQUAL and NOT_EQUAL, so any other operator
            // here acts as NOT_EQUAL.
            return operator.equals(PropertyOperator.EQUAL) ? nameEquals : !nameEquals;
        }

        List<Integer> parts = versionInput.getParts();
        // Input that fails to parse satisfies only NOT_EQUAL constraints.
        if (parts == null) {
            return operator.equals(PropertyOperator.NOT_EQUAL);
        }

        boolean toReturnEqual = false;
        boolean targetEqual = false;
        switch (operator) {
            case EQUAL:
                toReturnEqual = true;
                targetEqual = partsEqual(this.parts, parts);
                break;

            case NOT_EQUAL:
                toReturnEqual = false;
                targetEqual = partsEqual(this.parts, parts);
                break;

            case LESS_THAN:
                toReturnEqual = true;
                // The input is the left operand: LESS_THAN matches when the input version is below the
                // constraint.
                targetEqual = isLessThan(parts, this.parts);
                break;

            case GREATER_OR_EQUAL:
                toReturnEqual = false;
                // GREATER_OR_EQUAL negates LESS_THAN, so it also matches equal versions.
                targetEqual = isLessThan(parts, this.parts);
                break;

            case GREATER_THAN:
                toReturnEqual = true;
                targetEqual = isGreaterThan(parts, this.parts);
                break;

            case LESS_OR_EQUAL:
                toReturnEqual = false;
                targetEqual = isGreaterThan(parts, this.parts);
                break;

            default:
                throw new IllegalArgumentException("Unknown version name operator: " + operator);
        }

        // The NOT_ cases invert the comparison result.
        return toReturnEqual ? targetEqual : !targetEqual;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        VersionConstraint that = (VersionConstraint) obj;
        if (this.operator != that.operator) {
            return false;
        }

        if (this.parts == null) {
            if (that.parts != null) {
                return false;
            }
        } else {
            // Lists are compared by exact content, so [1] and [1, 0] give unequal constraints even
            // though they match the same inputs.
            if (!this.parts.equals(that.parts)) {
                return false;
            }
        }

        if (this.versionName == null) {
            if (that.versionName != null) {
                return false;
            }
        } else {
            if (!this.versionName.equals(that.versionName)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same three fields as equals, which keeps hashCode consistent with it.
        result = prime * result + (operator == null ? 0 : operator.hashCode());
        result = prime * result + (parts == null ? 0 : parts.hashCode());
        result = prime * result + (versionName == null ? 0 : versionName.hashCode());
        return result;
    }
}
