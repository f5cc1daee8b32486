/*
 * Tests properties for expressions and holds the fixed priority that matching expressions record.
 */
package com.lanretro.starmobile.engine.a;

public interface EvaluationContext {
    public Integer getFixedPriority();

    public void setFixedPriority(Integer priority);

    public <T> boolean evaluate(Property<T> property);
}
