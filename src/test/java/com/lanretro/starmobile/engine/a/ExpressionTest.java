package com.lanretro.starmobile.engine.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanretro.starmobile.definitionsfiles.PackageProperty;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The boolean rule tree the scan engine evaluates: cheap properties first, errors only when they
 * decide the result, and the signature id of the matching node reported through the context.
 */
public class ExpressionTest {

    /** Answers from a set of matching properties and records the order they were asked in. */
    private static class Context implements EvaluationContext {
        final Set<PackageProperty> matching;
        final List<Object> asked = new ArrayList<>();
        Integer fixedPriority;

        Context(PackageProperty... matching) {
            this.matching = new HashSet<>(Arrays.asList(matching));
        }

        public Integer getFixedPriority() {
            return fixedPriority;
        }

        public void setFixedPriority(Integer priority) {
            fixedPriority = priority;
        }

        public <T> boolean evaluate(Property<T> property) {
            asked.add(property.getValue());
            return matching.contains(property.getValue());
        }
    }

    private static Expression prop(PackageProperty property) {
        return new PropertyExpression<>(new PackagePropertyHolder(property, 0));
    }

    private static final Expression FAILING = new Expression() {
        public int getPriority() {
            return 1;
        }

        public boolean evaluate(EvaluationContext context) throws StaplerException {
            throw new StaplerException("unreadable apk", 2);
        }
    };

    private static boolean throwsStapler(Expression expression, Context context) {
        try {
            expression.evaluate(context);
            return false;
        } catch (StaplerException e) {
            return true;
        }
    }

    @Test
    public void andChecksCheapPropertiesFirstAndStopsAtTheFirstMiss() throws Exception {
        Context context = new Context();
        Expression rule = new AndExpression(Arrays.asList(
                prop(PackageProperty.PERMISSION), prop(PackageProperty.SF_SHA2), prop(PackageProperty.PACKAGE_NAME)), null);

        assertFalse(rule.evaluate(context));
        assertEquals(Collections.singletonList(PackageProperty.PACKAGE_NAME), context.asked);
    }

    @Test
    public void errorsSurfaceOnlyWhenTheyDecideTheResult() throws Exception {
        Expression yes = prop(PackageProperty.PACKAGE_NAME);
        Expression no = prop(PackageProperty.VERSION_CODE);
        Context context = new Context(PackageProperty.PACKAGE_NAME);

        assertTrue(new OrExpression(Arrays.asList(FAILING, yes), null).evaluate(context));
        assertFalse(new AndExpression(Arrays.asList(FAILING, no), null).evaluate(context));
        assertTrue(throwsStapler(new OrExpression(Arrays.asList(FAILING, no), null), context));
        assertTrue(throwsStapler(new AndExpression(Arrays.asList(FAILING, yes), null), context));
    }

    @Test
    public void matchingNodeReportsItsSignatureId() throws Exception {
        Context context = new Context(PackageProperty.PACKAGE_NAME, PackageProperty.VERSION_CODE);
        Expression both = new AndExpression(Arrays.asList(
                prop(PackageProperty.PACKAGE_NAME), prop(PackageProperty.VERSION_CODE)), 77);
        assertTrue(new OrExpression(Collections.singletonList(both), 5).evaluate(context));
        assertEquals(Integer.valueOf(77), context.fixedPriority);

        Context innerFirst = new Context(PackageProperty.PACKAGE_NAME);
        Expression fixedProperty = new PropertyExpression<>(new PackagePropertyHolder(PackageProperty.PACKAGE_NAME, 0, 12));
        assertTrue(new AndExpression(Collections.singletonList(fixedProperty), 77).evaluate(innerFirst));
        assertEquals(Integer.valueOf(12), innerFirst.fixedPriority);

        Context notContext = new Context();
        assertTrue(new NotExpression(prop(PackageProperty.PERMISSION), 9).evaluate(notContext));
        assertEquals(Integer.valueOf(9), notContext.fixedPriority);
        assertFalse(new NotExpression(prop(PackageProperty.PERMISSION), 9).evaluate(new Context(PackageProperty.PERMISSION)));
    }
}
