/*
 * Guava function that returns the queue of a CachedEventData row, used by EventSender to list the
 * queues with pending events.
 */
package app.network.probe;

import com.google.common.base.Function;
import com.galrovio.galrovio.database.raw_object.CachedEventData;


// Getter method extraction function
public class QueueExtractor implements Function {
    public QueueExtractor(CachedEventStorage storage) {
    }

    @Override
    public Object apply(Object from) {
        return ((CachedEventData) from).queue;
    }
}
