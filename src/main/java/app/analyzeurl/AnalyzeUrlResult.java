/*
 * Value object holding one URL's analysis outcome, with field-by-field equality and hashing so
 * that results compare by content.
 */
package app.analyzeurl;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can travel in a Bundle to a fragment; the no-arg constructor leaves url null,
 * which callers treat as a failed lookup.
 */
public class AnalyzeUrlResult implements Serializable {
    public String url;
    public String risk;
    public List<String> categories;

    public AnalyzeUrlResult() {

    }

    public AnalyzeUrlResult(String url, String risk, List<String> categories) {
        this.url = url;
        this.risk = risk;
        this.categories = categories;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AnalyzeUrlResult)) {
            return false;
        }
        AnalyzeUrlResult other = (AnalyzeUrlResult) o;
        // Each field check treats two nulls as equal and a null against a non-null as unequal.
        if (this.url == null ? other.url != null : !this.url.equals(other.url)) {
            return false;
        }
        if (this.risk == null ? other.risk != null : !this.risk.equals(other.risk)) {
            return false;
        }
        if (this.categories == null ? other.categories != null : !this.categories.equals(other.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses multiplier 59 and 43 for null fields, so objects equal under equals always hash
        // alike; with all fields null, ((59+43)*59+43)*59+43 gives 357642.
        int result = 59 + (this.url == null ? 43 : this.url.hashCode());
        result = result * 59 + (this.risk == null ? 43 : this.risk.hashCode());
        return result * 59 + (this.categories == null ? 43 : this.categories.hashCode());
    }

    @Override
    public String toString() {
        return "AnalyzeUrlResult(url=" + this.url + ", risk=" + this.risk + ", categories=" + this.categories + ")";
    }
}
