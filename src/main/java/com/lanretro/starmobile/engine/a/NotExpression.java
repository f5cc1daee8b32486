/*
 * Negates a single child expression and reports that child's priority as its own.
 */
package com.lanretro.starmobile.engine.a;

import com.lanretro.starmobile.stapler.StaplerException;

public class NotExpression implements Expression
{
   public final Expression child;

   public final Integer fixedPriority;

   public NotExpression(Expression child, Integer fixedPriority) {
      this.child = child;

      this.fixedPriority = fixedPriority;
   }

   @Override
   public int getPriority() {
      return child.getPriority();
   }

   @Override
   public boolean evaluate(EvaluationContext context) throws StaplerException {
      // A StaplerException from the child propagates unchanged; it is not treated as a match.
      boolean matched = !child.evaluate(context);

      // This node's fixed priority is recorded only when the negation succeeds and the context has
      // none yet.
      if (matched && context.getFixedPriority() == null) {
          context.setFixedPriority(fixedPriority);
      }

      return matched;
   }
}
