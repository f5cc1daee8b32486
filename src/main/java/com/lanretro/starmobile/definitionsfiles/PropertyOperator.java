package com.lanretro.starmobile.definitionsfiles;

/**
 * Comparison operator of a property expression in the definitions file. The numbers are the
 * operator values stored in the file, in declaration order starting at 1.
 */
public enum PropertyOperator {
    EQUAL(1),
    NOT_EQUAL(2),
    GREATER_THAN(3),
    GREATER_OR_EQUAL(4),
    LESS_THAN(5),
    LESS_OR_EQUAL(6);

    public int value;

    PropertyOperator(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown numbers throw IllegalArgumentException.
     */
    public static PropertyOperator valueOf(int value) {
        for (PropertyOperator operator : PropertyOperator.values()) {
            if (operator.getValue() == value) {
                return operator;
            }
        }
        throw new IllegalArgumentException("Invalid PropertyOperator value: " + value);
    }
}
