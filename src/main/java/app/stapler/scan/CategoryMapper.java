/*
 * Guava function that turns an Integer category id into the string form of its RatingLabels.lookup
 * in categoryLabels.
 */
package app.stapler.scan;

import com.google.common.base.Function;


public class CategoryMapper implements Function {
    @Override // app.lib.base.functions.Function
    public Object apply(Object obj) {
        return RatingLabels.lookup((Integer) obj, RatingLabels.categoryLabels).toString();
    }
}
