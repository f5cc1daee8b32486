package com.lanretro.starmobile.msecommon;

/**
 * Maps the raw scores of the reputation sources onto the rating bands stored beside them
 * (security rating under tag 2, behavior severity rating under tag 3, behavior confidence rating
 * under tag 6).
 *
 * Security scores are signed: negative scores are bad (custom detections score -46, untrusted
 * -110), positive ones good (clean 10, trusted 110/120). The security rating uses the same
 * -20..20 scale as the AppInsight category, so a rating below 0 is a bad one and 0 is unknown.
 */
public final class ScoreToRatingMapper {

    public static final int SECURITY_MALICIOUS = -20;
    public static final int SECURITY_SUSPICIOUS = -10;
    public static final int SECURITY_UNKNOWN = 0;
    public static final int SECURITY_CLEAN = 10;
    public static final int SECURITY_TRUSTED = 20;

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;

    private ScoreToRatingMapper() {
    }

    /**
     * @param score signed security score
     * @return the security rating band of the score
     */
    public static int toSecurityRating(int score) {
        if (score <= -100) {
            return SECURITY_MALICIOUS;
        } else if (score < 0) {
            return SECURITY_SUSPICIOUS;
        } else if (score == 0) {
            return SECURITY_UNKNOWN;
        } else if (score < 100) {
            return SECURITY_CLEAN;
        }
        return SECURITY_TRUSTED;
    }

    /**
     * @param severity behavior severity from the definitions (1 is the default level), may be null
     * @return the severity rating band, LEVEL_NONE when no severity is known
     */
    public static int toGreywareBehaviorSeverityRating(Integer severity) {
        if (severity == null || severity <= 0) {
            return LEVEL_NONE;
        } else if (severity == 1) {
            return LEVEL_LOW;
        } else if (severity == 2) {
            return LEVEL_MEDIUM;
        }
        return LEVEL_HIGH;
    }

    /**
     * @param confidence confidence percentage (0..100), may be null
     * @return the confidence rating band, LEVEL_NONE when no confidence is known
     */
    public static int toGreywareBehaviorConfidenceRating(Integer confidence) {
        if (confidence == null || confidence <= 0) {
            return LEVEL_NONE;
        } else if (confidence < 40) {
            return LEVEL_LOW;
        } else if (confidence < 75) {
            return LEVEL_MEDIUM;
        }
        return LEVEL_HIGH;
    }
}
