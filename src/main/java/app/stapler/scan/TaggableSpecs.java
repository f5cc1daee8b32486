/*
 * Stores scan tags for the ITaggable interface as one string per key, joining repeated values for
 * a key with spaces and skipping exact repeats.
 */
package app.stapler.scan;

import com.j256.ormlite.logger.LoggerFactory;
import com.lanretro.starmobile.stapler.ITaggable;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaggableSpecs implements ITaggable {
    public Map<String, String> tagMap = new HashMap();

    static {
        LoggerFactory.getLogger(TaggableSpecs.class);
    }

    @Override // com.lanretro.starmobile.stapler.ITaggable
    public String tag(String key) {
        if (this.tagMap.containsKey(key)) {
            return this.tagMap.get(key);
        }
        return null;
    }

    @Override // com.lanretro.starmobile.stapler.ITaggable
    public List<String> tags() {
        // Returns a new list of the keys in HashMap order, so changes to it do not reach the map.
        return new ArrayList(this.tagMap.keySet());
    }

    @Override // com.lanretro.starmobile.stapler.ITaggable
    public void tag(String key, String value) {
        if (!this.tagMap.containsKey(key)) {
            this.tagMap.put(key, value);
            return;
        }
        // Several values for one tag are kept space-separated
        String values = this.tagMap.get(key);
        // A value already present as a whole space-separated entry is not added again.
        if ((" " + values + " ").contains(" " + value + " ")) {
            return;
        }
        this.tagMap.put(key, values + " " + value);
    }
}
