/*
 * Maps six PropertyOperator constants, by ordinal, to case numbers: EQUAL 1, NOT_EQUAL 2,
 * GREATER_THAN 3, GREATER_OR_EQUAL 4, LESS_THAN 5, LESS_OR_EQUAL 6. PropertyOperatorMap numbers
 * the same constants differently, so 1 means EQUAL here but NOT_EQUAL there. A value read from
 * this table only makes sense against case labels written for it, and unlisted or missing
 * constants read as 0.
 */
package definitions.mapping;

import com.lanretro.starmobile.definitionsfiles.PropertyOperator;

public class PropertyOperatorAltMap {
    public static final int[] $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PropertyOperator = new int[PropertyOperator.values().length];

    static {
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PropertyOperator[PropertyOperator.EQUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PropertyOperator[PropertyOperator.GREATER_OR_EQUAL.ordinal()] = 4;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PropertyOperator[PropertyOperator.GREATER_THAN.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PropertyOperator[PropertyOperator.LESS_OR_EQUAL.ordinal()] = 6;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PropertyOperator[PropertyOperator.LESS_THAN.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PropertyOperator[PropertyOperator.NOT_EQUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e6) {
        }
    }
}
