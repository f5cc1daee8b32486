package com.lanretro.starmobile.stapler;

import java.util.List;

/**
 * String tags keyed by name, used as the specs of a job.
 */
public interface ITaggable {

    /**
     * @param key tag name
     * @return the value of the tag, or null if it is not set.
     */
    String tag(String key);

    /**
     * @return the names of the tags that are set.
     */
    List<String> tags();

    /**
     * Sets or adds a value to a tag.
     *
     * @param key tag name
     * @param value tag value
     */
    void tag(String key, String value);
}
