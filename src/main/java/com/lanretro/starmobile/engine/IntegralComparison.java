/*
 * Tests an int against one fixed value using the stored operator. The evaluate method switches on
 * that operator. Both equals and hashCode use the operator and the value, so two comparisons with
 * the same pair are interchangeable as keys in hash-based collections.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.PropertyOperator;

/**
 * Compares an int against a fixed value with one operator; value is always the right-hand side, so
 * LESS_THAN with value 5 matches 4 but not 5.
 */
public class IntegralComparison {
    public PropertyOperator operator;
    public int value;

    public IntegralComparison(PropertyOperator operator, int value) {
        this.operator = operator;
        this.value = value;
    }

    /**
     * If the operator is null, the switch throws NullPointerException before any case is reached.
     */
    public boolean evaluate(int actual) {
        switch (operator) {
            case EQUAL:
                return actual == value;

            case NOT_EQUAL:
                return actual != value;

            case LESS_THAN:
                return actual < value;

            case GREATER_THAN:
                return actual > value;

            case LESS_OR_EQUAL:
                return actual <= value;

            case GREATER_OR_EQUAL:
                return actual >= value;

            // This is reached only by an operator constant that has no case above, so adding a
            // PropertyOperator constant needs a branch here.
            default:
                throw new IllegalArgumentException("Unknown integral expression operator: " + operator);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        IntegralComparison other = (IntegralComparison)obj;
        if (operator != other.operator)
            return false;
        if (value != other.value)
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null operator hashes as 0 instead of throwing.
        result = prime * result + ((operator == null) ? 0 : operator.hashCode());
        result = prime * result + value;
        return result;
    }
}
