/*
 * Turns raw result maps keyed by small integers into typed reputation objects. A record whose key
 * 5 holds a behavior map becomes a greyware entry, and a record without one becomes a malware
 * threat inside the security result. The constructor counts records flagged custom under key 7,
 * and getSecurity compares that count with the number of threats to choose its score. getGreywares
 * and getSecurity cache what they build, and getFileReputation includes both only when resultCode
 * is 0.
 */
package com.lanretro.starmobile.reconsile;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.engine.FileReputation;
import com.lanretro.starmobile.engine.ReputationGreyware;
import com.lanretro.starmobile.engine.ReputationGreywareBehavior;
import com.lanretro.starmobile.engine.ReputationMalwareThreat;
import com.lanretro.starmobile.engine.ReputationSecurity;
import com.lanretro.starmobile.msecommon.FileReputationImpl;
import com.lanretro.starmobile.msecommon.ReputationGreywareBehaviorImpl;
import com.lanretro.starmobile.msecommon.ReputationGreywareImpl;
import com.lanretro.starmobile.msecommon.ReputationMalwareThreatImpl;
import com.lanretro.starmobile.msecommon.ReputationSecurityImpl;
import com.lanretro.starmobile.msecommon.ScoreToRatingMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class turns raw MSE result maps into MSE typed reputation results.
 */
public class ReputationReconciler {

    /**
     * Never null after construction; it is an empty list when the input was null or empty.
     */
    public List<Map<Integer, Object>> rawRecords;

    public int resultCode;

    /**
     * Counts records whose key 7 is Boolean true, greyware and threat records alike.
     */
    public int customDetectedCount = 0;

    /**
     * Built lazily by getGreywares. It stays null when no record has behaviors, so the scan then
     * repeats on each call.
     */
    public List<ReputationGreyware> greywares;

    public ReputationSecurity security;

    public static int totalCount;

    public ReputationReconciler(int resultCode, List<Map<Integer, Object>> mseResults) {
        this.resultCode = resultCode;
        if (mseResults == null || mseResults.isEmpty()) {
            rawRecords = Collections.emptyList();
        } else {
            rawRecords = mseResults;
            countCustomDetections(mseResults);
        }
    }

    /**
     * Builds one behavior per entry, in the map's insertion order, and returns null for a null or
     * empty map. The key goes through CommonUtils.toUpperCase into slot 1, and key 1 becomes the
     * severity in slot 2 with its rating in slot 3. Slots 5 and 6 hold a fixed confidence of 80
     * and its rating.
     */
    private List<ReputationGreywareBehavior> buildGreywareBehaviors(LinkedHashMap<String, Map<Integer, Object>> rawGreywareBehaviors) {
        if (rawGreywareBehaviors == null || rawGreywareBehaviors.isEmpty()) {
            Logxx.d("MSE Greyware behaivors is null or empty");
            return null;
        }
        ArrayList<ReputationGreywareBehavior> greywareBehaviors = new ArrayList<>(rawGreywareBehaviors.size());
        for (Map.Entry<String, Map<Integer, Object>> greywareBehavior : rawGreywareBehaviors.entrySet()) {
            ReputationGreywareBehavior r = new ReputationGreywareBehaviorImpl();
            String behaviorName = CommonUtils.toUpperCase(greywareBehavior.getKey());
            Map<Integer, Object> gb = greywareBehavior.getValue();
            r.set(1, behaviorName);
            Integer severity = (Integer) gb.get(1);
            r.set(2, severity);
            r.set(3, ScoreToRatingMapper.toGreywareBehaviorSeverityRating(severity));
            // greyware behaviors always get a fixed confidence of 80
            r.set(5, 80);
            r.set(6,
                    ScoreToRatingMapper.toGreywareBehaviorConfidenceRating(80));
            // Slot 4 is left unset when key 2 is absent.
            if (gb.get(2) != null) {
                r.set(4,
                        gb.get(2));
            }
            greywareBehaviors.add(r);
        }
        return greywareBehaviors;
    }

    private void countCustomDetections(List<Map<Integer, Object>> results) {
        for (Map<Integer, Object> mseResult : results) {
            // Key 7 must be a Boolean or absent; any other type throws ClassCastException.
            Boolean isCustomDetection = (Boolean) mseResult.get(7);
            if (isCustomDetection != null && isCustomDetection) {
                customDetectedCount++;
            }
        }
    }

    /**
     * Matches only records without a behavior map whose key-2 name, after CommonUtils.toLowerCase,
     * starts with "android.masterkey".
     */
    private boolean isMasterKey(Map<Integer, Object> mseResult) {
        Object mseBehavior = mseResult.get(5);
        if (mseBehavior != null) {
            return false;
        }
        String obj = (String) mseResult.get(2);
        if (obj == null) {
            return false;
        }
        return CommonUtils.toLowerCase(obj).startsWith("android.masterkey");
    }

    /**
     * Copies key 2 into slot 1, key 1 into slot 2, key 3 into slot 3 and key 6 into slot 4, and
     * puts the built behaviors in slot 5.
     */
    private ReputationGreyware toGreyware(Map<Integer, Object> mseResult) {
        ReputationGreywareImpl r = new ReputationGreywareImpl();
        r.set(1, mseResult.get(2));
        r.set(2, mseResult.get(1));
        r.set(3, mseResult.get(3));
        r.set(4, mseResult.get(6));
        // Key 5 must be a LinkedHashMap; another Map type throws ClassCastException here.
        r.set(5, buildGreywareBehaviors(
                (LinkedHashMap<String, Map<Integer, Object>>) mseResult.get(5)));
        return r;
    }

    /**
     * Copies keys 1 to 3 into the same-numbered slots.
     */
    private ReputationMalwareThreat toMalwareThreat(Map<Integer, Object> mseResult) {
        ReputationMalwareThreat r = new ReputationMalwareThreatImpl();
        r.set(2, mseResult.get(2));
        r.set(1, mseResult.get(1));
        r.set(3, mseResult.get(3));
        return r;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean hasCustomDetections() {
        return customDetectedCount > 0;
    }

    /**
     * Returns the cached list if there is one. Otherwise it returns null for no records, or the
     * greyware built from each record with behaviors, in record order.
     */
    public List<ReputationGreyware> getGreywares() {
        if (greywares != null) {
            return greywares;
        }
        if (rawRecords.isEmpty()) {
            return null;
        }
        for (Map<Integer, Object> mseResult : rawRecords) {
            Object mseBehavrioBehavior = (LinkedHashMap) mseResult.get(5);
            if (mseBehavrioBehavior != null) {
                if (greywares == null) {
                    greywares = new ArrayList<>();
                }
                greywares.add(toGreyware(mseResult));
            }
        }
        return greywares;
    }

    /**
     * The score is 10 when there are no threats or when the custom count equals the threat count,
     * and -46 otherwise. Because greyware records are counted too, 2 threats plus 1 greyware, all
     * three custom, gives 3 against 2 and a score of -46.
     */
    public ReputationSecurity getSecurity() {
        if (security != null) {
            return security;
        }
        List<ReputationMalwareThreat> threats = null;
        for (Map<Integer, Object> mseResult : rawRecords) {
            Object mseBehavrioBehavior = mseResult.get(5);
            if (mseBehavrioBehavior == null) {
                if (threats == null) {
                    threats = new ArrayList<>();
                }
                threats.add(toMalwareThreat(mseResult));
            }
        }
        security = new ReputationSecurityImpl();
        if (threats != null) {
            if (customDetectedCount != threats.size()) {
                Logxx.d("total mse detection count is %d, custom detected is %d", threats.size(),
                        customDetectedCount);
                security.set(1, -46);
            } else {
                security.set(1, 10);
            }
            // The threat list is stored only when at least one threat exists.
            security.set(4, threats);
        } else {
            security.set(1, 10);
        }
        security.set(2,
                ScoreToRatingMapper.toSecurityRating((Integer) security.get(1)));
        return security;
    }

    /**
     * Returns a new object on each call, but the security and greyware parts inside it come from
     * the caches. A non-zero resultCode leaves only slot 1 set.
     */
    public FileReputation getFileReputation() {
        FileReputationImpl fr = new FileReputationImpl();
        fr.set(1, resultCode);
        if (resultCode == 0) {
            fr.set(2, getSecurity());
            fr.set(3, getGreywares());
        }
        return fr;
    }

    /**
     * Returns true at the first master-key record and false when there are no records.
     */
    public boolean hasMasterKey() {
        for (Map<Integer, Object> mseResult : rawRecords) {
            if (isMasterKey(mseResult)) {
                return true;
            }
        }
        return false;
    }
}
