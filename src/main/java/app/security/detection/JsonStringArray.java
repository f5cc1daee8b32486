/*
 * Builds a one-element JSON array around the given string and keeps that string in value.
 */
package app.security.detection;

import org.json.JSONArray;

public class JsonStringArray extends JSONArray {

    public final String value;

    public JsonStringArray(MalwareDetectionManager tmp, String _value) {
        super();
        value = _value;
        this.put(value);
    }
}
