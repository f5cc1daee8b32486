package app.network.probe;

import com.galrovio.galrovio.database.raw_object.CachedEventData;

import i.d.c.a.g_2;

// Getter method extraction function
public class QueueExtractor implements g_2 {
    public QueueExtractor(CachedEventStorage storage) {
    }

    /**
     * Throws ClassCastException for anything other than a CachedEventData.
     */
    @Override
    public Object apply(Object from) {
        return ((CachedEventData) from).queue;
    }
}
