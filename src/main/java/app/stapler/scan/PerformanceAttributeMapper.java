/*
 * Guava function that reads slot 1 of a ReputationPerformanceAttribute and returns the string form
 * of its RatingLabels.lookup in performanceAttributes.
 */
package app.stapler.scan;

import com.google.common.base.Function;
import com.lanretro.starmobile.engine.ReputationPerformanceAttribute;


public class PerformanceAttributeMapper implements Function {
    @Override // app.lib.base.functions.Function
    public Object apply(Object obj) {
        return RatingLabels.lookup(((ReputationPerformanceAttribute) obj).get(1), RatingLabels.performanceAttributes).toString();
    }
}
