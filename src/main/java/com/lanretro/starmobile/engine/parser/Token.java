package com.lanretro.starmobile.engine.parser;

/**
 * Value stored in the string tries of the package property matcher. One key can be searched in
 * three ways, each with its own bit id (null when the key is not searched that way):
 * <ul>
 * <li>prefix id: set while walking forward, as soon as the key has been read (accept value);</li>
 * <li>full id: set when the walk ends exactly at the key, i.e. the whole string is the key (end
 * value);</li>
 * <li>suffix id: the key is stored reversed, so it is set while walking the reversed string (match
 * value).</li>
 * </ul>
 */
public class Token {
    public Integer prefixId = null;
    public Integer suffixId = null;
    public Integer fullId = null;

    public Integer getPrefixId() {
        return prefixId;
    }

    public void setPrefixId(Integer prefixId) {
        this.prefixId = prefixId;
    }

    public Integer getSuffixId() {
        return suffixId;
    }

    public void setSuffixId(Integer suffixId) {
        this.suffixId = suffixId;
    }

    public Integer getFullId() {
        return fullId;
    }

    public void setFullId(Integer fullId) {
        this.fullId = fullId;
    }

    /** Bit set when a forward walk has read the key (prefix search). */
    public Integer getAcceptValue() {
        return prefixId;
    }

    /** Bit set when a walk ends exactly at the key (full string search). */
    public Integer getEndValue() {
        return fullId;
    }

    /** Bit set when a walk of the reversed string reaches the key (suffix search). */
    public Integer getMatchValue() {
        return suffixId;
    }
}
