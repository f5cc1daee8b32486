/*
 * Leaf expression that asks the context to test a single property and records that property's
 * fixed priority on a match.
 */
package com.lanretro.starmobile.engine.a;

public class PropertyExpression<PropertyType> implements Expression
{
    public final Property<PropertyType> property;

    public PropertyExpression(Property<PropertyType> p) {
        this.property = p;
    }

    @Override
    public int getPriority() {
        // The priority used for sorting is the property's weight, not its priority field.
        return property.getWeight();
    }

    @Override
    public boolean evaluate(EvaluationContext context) {
        boolean matched = context.evaluate(property);

        // The first match to set a fixed priority wins, and later matches do not overwrite it.
        if (matched && context.getFixedPriority() == null) {
            context.setFixedPriority(property.getFixedPriority());
        }

        return matched;
    }
}
