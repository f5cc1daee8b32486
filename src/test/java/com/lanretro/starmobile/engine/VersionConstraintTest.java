package com.lanretro.starmobile.engine;

import static com.lanretro.starmobile.definitionsfiles.PropertyOperator.EQUAL;
import static com.lanretro.starmobile.definitionsfiles.PropertyOperator.GREATER_OR_EQUAL;
import static com.lanretro.starmobile.definitionsfiles.PropertyOperator.GREATER_THAN;
import static com.lanretro.starmobile.definitionsfiles.PropertyOperator.LESS_OR_EQUAL;
import static com.lanretro.starmobile.definitionsfiles.PropertyOperator.LESS_THAN;
import static com.lanretro.starmobile.definitionsfiles.PropertyOperator.NOT_EQUAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanretro.starmobile.definitionsfiles.PropertyOperator;

import java.util.Arrays;

import org.junit.Test;

/**
 * Version and count constraints of package property rules (VERSION_NAME and the *_COUNT
 * properties of the definitions).
 */
public class VersionConstraintTest {

    private static boolean matches(PropertyOperator operator, String constraint, String version) {
        return VersionConstraint.create(operator, constraint).matches(new VersionInput(version));
    }

    @Test
    public void versionStringsSplitIntoNumericParts() {
        assertEquals(Arrays.asList(1, 2, 10), VersionConstraint.parseParts("1.2.10"));
        assertEquals(Arrays.asList(0, 1), VersionConstraint.parseParts(".1"));
        assertEquals(Arrays.asList(1), VersionConstraint.parseParts("1."));
        assertNull(VersionConstraint.parseParts("1..2"));
        assertNull(VersionConstraint.parseParts(""));
        assertNull(VersionConstraint.parseParts("1.0-beta"));
        assertNull(VersionConstraint.parseParts("1.99999999999"));
    }

    @Test
    public void numericVersionsCompareByPartsWithMissingPartsAsZero() {
        assertTrue(matches(LESS_THAN, "1.10", "1.9"));
        assertFalse(matches(LESS_THAN, "1.10", "1.10"));
        assertTrue(matches(LESS_OR_EQUAL, "2.0", "2"));
        assertTrue(matches(GREATER_OR_EQUAL, "2.0", "2"));
        assertFalse(matches(GREATER_OR_EQUAL, "2.0", "1.99"));
        assertFalse(matches(GREATER_THAN, "2.0", "2.0.0"));
        assertTrue(matches(GREATER_THAN, "2.0", "2.0.1"));
        assertTrue(matches(EQUAL, "3.1", "3.1.0"));
        assertTrue(matches(NOT_EQUAL, "3.1", "3.2"));
    }

    @Test
    public void nonNumericVersionsCompareAsNames() {
        assertNull(VersionConstraint.create(LESS_THAN, "beta"));
        assertTrue(matches(EQUAL, "beta", "beta"));
        assertFalse(matches(EQUAL, "beta", "Beta"));
        assertTrue(matches(NOT_EQUAL, "beta", "Beta"));
        // An input that is not numeric satisfies a numeric constraint only through NOT_EQUAL.
        assertTrue(matches(NOT_EQUAL, "1.0", "1.0-rc"));
        assertFalse(matches(EQUAL, "1.0", "1.0-rc"));
        assertFalse(matches(LESS_THAN, "2", "1.0-rc"));
    }

    @Test
    public void countComparisonsTakeTheRuleValueAsRightHandSide() {
        assertTrue(new IntegralComparison(LESS_THAN, 5).evaluate(4));
        assertFalse(new IntegralComparison(LESS_THAN, 5).evaluate(5));
        assertTrue(new IntegralComparison(LESS_OR_EQUAL, 5).evaluate(5));
        assertTrue(new IntegralComparison(GREATER_THAN, 5).evaluate(6));
        assertFalse(new IntegralComparison(GREATER_OR_EQUAL, 5).evaluate(4));
        assertTrue(new IntegralComparison(EQUAL, 5).evaluate(5));
        assertTrue(new IntegralComparison(NOT_EQUAL, 5).evaluate(4));
    }
}
