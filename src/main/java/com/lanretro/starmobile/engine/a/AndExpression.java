/*
 * Joins child expressions with logical AND, sorted so that children with the lowest priority are
 * evaluated first.
 */
package com.lanretro.starmobile.engine.a;

import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Arrays;
import java.util.List;

public class AndExpression implements Expression {
    public final Expression[] children;

    public final Integer fixedPriority;

    public AndExpression(List<Expression> children, Integer fixedPriority) {
        this.children = children.toArray(new Expression[children.size()]);

        this.fixedPriority = fixedPriority;

        // The children are sorted in ascending priority, so the cheapest checks run first, and
        // getPriority can read the minimum from index 0.
        Arrays.sort(this.children, ExpressionComparator.getInstance());
    }

    @Override
    public int getPriority() {
        if (children.length == 0) {
            // No children: fall back to the lowest weight
            return 1;
        }
        return children[0].getPriority();
    }

    @Override
    public boolean evaluate(EvaluationContext context) throws StaplerException {
        // A child's StaplerException is held rather than thrown at once, so a later child that
        // returns false still yields false; the last exception is rethrown only if no child
        // returned false.
        StaplerException staplerException = null;
        for (Expression child : children) {
            try {
                if (!child.evaluate(context)) {
                    return false;
                }
            } catch (StaplerException e) {
                staplerException = e;
            }
        }

        if (staplerException == null) {
            // A fixed priority already recorded by a matching child takes precedence over this
            // node's own.
            if (context.getFixedPriority() == null) {
                context.setFixedPriority(fixedPriority);
            }
            return true;
        }
        throw staplerException;
    }
}
