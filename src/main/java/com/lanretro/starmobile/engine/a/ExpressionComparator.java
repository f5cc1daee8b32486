/*
 * Orders expressions by ascending getPriority; the And and Or expressions sort their children with
 * this shared instance.
 */
package com.lanretro.starmobile.engine.a;

import java.util.Comparator;

public class ExpressionComparator implements Comparator<Expression>
{
    public static final ExpressionComparator INSTANCE = new ExpressionComparator();

    public static ExpressionComparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Expression expr1, Expression expr2)
    {
        // Integer.compareTo gives the ordering without subtracting, so very large or negative
        // priorities cannot overflow.
        return Integer.valueOf(expr1.getPriority()).compareTo(expr2.getPriority());
    }
}
