/*
 * Joins child expressions with logical OR: children run in ascending priority, and the first one
 * that returns true decides the result.
 */
package com.lanretro.starmobile.engine.a;

import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Arrays;
import java.util.List;

public class OrExpression implements Expression {
    public final Expression[] children;

    public final Integer fixedPriority;

    public int priority;

    public OrExpression(List<Expression> children, Integer fixedPriority) {
        this.children = children.toArray(new Expression[children.size()]);

        this.fixedPriority = fixedPriority;

        Arrays.sort(this.children, ExpressionComparator.getInstance());

        // With no children the priority stays at 1; otherwise it is the largest child priority, so
        // children of 1 and 30 give 30.
        priority = 1; // The default value
        // The loop reads the unsorted list, which does not matter because a maximum is the same in
        // any order.
        for (Expression child : children) {
            priority = Math.max(priority, child.getPriority());
        }
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean evaluate(EvaluationContext context) throws StaplerException {
        StaplerException staplerException = null;
        for (Expression child : children) {
            try {
                if (child.evaluate(context)) {
                    // A fixed priority already set by the matching child is kept; otherwise this
                    // node's own is recorded.
                    if (context.getFixedPriority() == null) {
                        context.setFixedPriority(fixedPriority);
                    }
                    return true;
                }
            } catch (StaplerException e) {
                // The exception is remembered and the loop goes on, so any child that returns true
                // overrides earlier failures; the last exception is thrown only when no child
                // matched.
                staplerException = e;
            }
        }

        if (staplerException == null) {
            return false;
        }
        throw staplerException;
    }
}
