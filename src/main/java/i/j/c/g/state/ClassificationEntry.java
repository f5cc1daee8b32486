/*
 * Holds a classification record: the four constructor values are returned as given, and a fresh
 * HashMap per instance backs the keyed attribute lookups.
 */
package i.j.c.g.state;

import com.lanretro.starmobile.stapler.IClassification;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ClassificationEntry implements IClassification {

    public String name;
    public int version;
    public long id;
    public int status;
    public Map<String, Object> attributes;
    
    public ClassificationEntry(String name, int version, long id, int status) {
        this.name = name;
        this.version = version;
        this.id = id;
        this.status = status;
        this.attributes = new HashMap<String, Object>();
    }
    
    @Override
    public boolean enriched() {
        // Always reports false, whatever attributes are stored.
        return false;
    }

    @Override
    public Object get(String key) {
        // Returns null for a key that was never stored.
        return attributes.get(key);
    }

    @Override
    public Set<String> get() {
        // Returns the map's live key view, so removing a key from it removes that attribute.
        return attributes.keySet();
    }

    @Override
    public long getID() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public int version() {
        return version;
    }

}
