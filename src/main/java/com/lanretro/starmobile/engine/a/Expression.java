/*
 * Contract for boolean expression nodes: a sort priority, and evaluation that may throw
 * StaplerException.
 */
package com.lanretro.starmobile.engine.a;

import com.lanretro.starmobile.stapler.StaplerException;

public interface Expression {
    public int getPriority();

    public boolean evaluate(EvaluationContext context) throws StaplerException;
}
