package app.stapler.scan;

import com.lanretro.starmobile.msecommon.ScoreToRatingMapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Label tables for the numeric ratings in a Stapler reputation, so the reported result carries a
 * readable label (e.g. security rating -20 -> "malicious"). The bands are those of
 * ScoreToRatingMapper. Ids without a known label table (privacy objects, leak types, performance
 * attributes, behavior categories) are passed through unchanged.
 */
public final class RatingLabels {

    public static final Map<Integer, String> securityRatings = new HashMap<>();
    public static final Map<Integer, String> severityRatings = levels();
    public static final Map<Integer, String> confidenceRatings = levels();
    public static final Map<Integer, String> performanceLevels = levels();
    public static final Map<Integer, String> privacyObjects = Collections.emptyMap();
    public static final Map<Integer, String> leakTypes = Collections.emptyMap();
    public static final Map<Integer, String> performanceAttributes = Collections.emptyMap();
    public static final Map<Integer, String> categoryLabels = Collections.emptyMap();

    static {
        securityRatings.put(ScoreToRatingMapper.SECURITY_MALICIOUS, "malicious");
        securityRatings.put(ScoreToRatingMapper.SECURITY_SUSPICIOUS, "suspicious");
        securityRatings.put(ScoreToRatingMapper.SECURITY_UNKNOWN, "unknown");
        securityRatings.put(ScoreToRatingMapper.SECURITY_CLEAN, "clean");
        securityRatings.put(ScoreToRatingMapper.SECURITY_TRUSTED, "trusted");
    }

    private RatingLabels() {
    }

    private static Map<Integer, String> levels() {
        Map<Integer, String> map = new HashMap<>();
        map.put(ScoreToRatingMapper.LEVEL_NONE, "none");
        map.put(ScoreToRatingMapper.LEVEL_LOW, "low");
        map.put(ScoreToRatingMapper.LEVEL_MEDIUM, "medium");
        map.put(ScoreToRatingMapper.LEVEL_HIGH, "high");
        return map;
    }

    /**
     * The label of value in table; the value itself when the table has no label for it; null for
     * a null value.
     */
    public static Object lookup(Object value, Map<Integer, String> table) {
        if (value == null) {
            return null;
        }
        if (value instanceof Integer) {
            String label = table.get(value);
            if (label != null) {
                return label;
            }
        }
        return value;
    }
}
